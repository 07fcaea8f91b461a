/* Part of the backend stand-in (stubs/server, see README): Req. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One API request: query and form fields merged, multipart files, a JSON body, the caller's token. */
class Req {
    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    JsonObject json;
    final String token;
    /** Message of a success answer. */
    String msg = "success";
    /** Set by the login endpoints: goes out as access_token. */
    String issuedToken;
    private final State state;

    Req(HttpExchange ex, State state) throws IOException {
        this.state = state;
        token = ex.getRequestHeaders().getFirst("token");
        parseUrlEncoded(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.startsWith("application/json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            json = e.isJsonObject() ? e.getAsJsonObject() : null;
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Works on ISO-8859-1 text so that each char is one byte of the body. */
    private void parseMultipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(m.group(1), bytes);
            } else {
                params.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** The logged-in caller; answers "log in again" without a valid token. */
    State.User user() {
        State.User u = state.userByToken(token);
        if (u == null) {
            throw new ApiError(State.CODE_LOGIN, "请重新登录");
        }
        return u;
    }

    /** The caller when a valid token came along, else null. */
    State.User userOrNull() {
        return state.userByToken(token);
    }

    String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    String need(String name, String what) {
        String v = str(name);
        if (v.isEmpty()) {
            throw ApiError.fail("请输入" + what);
        }
        return v;
    }

    int num(String name, int def) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean has(String name) {
        return !str(name).isEmpty();
    }
}
