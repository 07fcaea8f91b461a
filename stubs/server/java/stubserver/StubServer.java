/* Part of the backend stand-in (stubs/server, see README): StubServer. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: serves the ApiService endpoints from in-memory state seeded from
 * /data/*.json, plus the object storage (/cos/...) and placeholder media (/media/...).
 */
public class StubServer {
    /** One endpoint: returns the answer's data, or throws ApiError for an error answer. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final State state;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final FileApi files;
    private final CommunityApi community;
    private final ExamApi exams;

    private StubServer(int port) throws IOException {
        state = new State("http://127.0.0.1:" + port + "/");
        files = new FileApi(state);
        exams = new ExamApi(state);
        LessonApi lessons = new LessonApi(state);
        ReadApi reads = new ReadApi(state);
        new UserApi(state).register(routes);
        new WordApi(state).register(routes);
        exams.register(routes);
        community = new CommunityApi(state);
        community.register(routes);
        lessons.register(routes);
        new CourseApi(state).register(routes);
        reads.register(routes);
        new AppApi(state, exams, lessons, reads).register(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            System.out.println("Stub server on " + s.state.base);
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        Thread.currentThread().join();
    }

    // Test-only access to the state.

    public String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    public void grantLessonCredit(String phone, int lessons) {
        state.account(phone).lessonCredit += lessons;
    }

    public void grantPass(String phone) {
        State.User u = state.account(phone);
        u.ordered = true;
        u.signed = true;
    }

    /** Unlocks the account's tests of the type up to that level. */
    public void grantLevel(String phone, String type, int level) {
        state.account(phone).levels.put(type, level);
    }

    public void grantCourse(String phone, String goodsSn) {
        if (!state.data("goods").toString().contains("\"goods_sn\":\"" + goodsSn + "\"")) {
            throw new IllegalArgumentException("no course " + goodsSn);
        }
        state.grantCourse(state.account(phone), goodsSn);
    }

    /** The reports made so far, as JSON. */
    public String reports() {
        synchronized (state) {
            return community.reports.toString();
        }
    }

    /** Test-only: moves the account's word records back by days, as if they were made then. */
    public void backdateWordRecords(String phone, int days) throws Exception {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        synchronized (state) {
            int id = state.account(phone).id;
            for (JsonObject o : state.letterRecords) {
                if (o.get("user_id").getAsInt() == id) {
                    long t = f.parse(o.get("create_time").getAsString()).getTime() - days * 86400000L;
                    o.addProperty("create_time", f.format(new java.util.Date(t)));
                }
            }
        }
    }

    /** The last feedback kept (leaveMsg), as JSON, or null. */
    public String lastFeedback() {
        synchronized (state) {
            return state.messages.isEmpty() ? null : state.messages.get(state.messages.size() - 1).toString();
        }
    }

    public void expireTokens(String phone) {
        state.expireTokens(state.account(phone));
    }

    /** The user's test answers, oldest first, each as "title_id answer is_right". */
    public List<String> examAnswers(String phone) {
        synchronized (state) {
            return exams.answersOf(state.account(phone));
        }
    }

    /** Test-only: the contact list (getContact) answers empty. */
    public void clearContacts() {
        synchronized (state) {
            state.app.add("contacts", new com.google.gson.JsonArray());
        }
    }

    public String lastUpdateSystem() {
        return state.updateSystem;
    }

    public void setAppVersion(String version, String url) {
        state.appVersion = version;
        state.appUrl = url;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("cos/") || path.startsWith("media/")) {
                files.serve(ex, path);
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                send(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(ex, state);
            JsonObject out = new JsonObject();
            Object data;
            try {
                synchronized (state) {
                    data = h.handle(r);
                }
                out.addProperty("code", 1);
                out.addProperty("msg", r.msg);
            } catch (ApiError e) {
                data = null;
                out.addProperty("code", e.code);
                out.addProperty("msg", e.getMessage());
            }
            out.add("data", GSON.toJsonTree(data));
            if (r.issuedToken != null) {
                out.addProperty("access_token", r.issuedToken);
                out.addProperty("token_exp", State.TOKEN_SECONDS);
            }
            out.addProperty("time", System.currentTimeMillis() / 1000);
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
