/* Part of the backend stand-in (stubs/server, see README): State. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The server's state, in memory, seeded from the classpath's /data/*.json. */
class State {
    static final int CODE_LOGIN = -1;
    static final int TOKEN_SECONDS = 7 * 24 * 3600;
    static final long SMS_MILLIS = 5 * 60 * 1000;
    static final String SEED_BASE = "http://127.0.0.1:8765/";

    /** An account; the transient fields are server-side only and never sent. */
    static class User {
        int id;
        String nickname = "";
        String area_code = "";
        String phone = "";
        String avatar = "";
        String background = "";
        String desc = "";
        String name = "";
        String address = "";
        String birthday = "";
        int gender = 2;
        String interest = "";
        String job = "";
        String school = "";
        String email = "";
        String wechat = "";
        String qq = "";
        String source = "";
        String login_port = "";
        String login_ip = "";
        int login_time;
        int validate_time;
        int is_validate;
        int create_time;
        int update_time;
        String wechat_name = "";
        int wechat_is_bind;
        JsonObject userGold = JsonParser.parseString(
                "{\"total\":0,\"days\":0,\"profit\":0,\"surplus\":0,\"level\":1}").getAsJsonObject();
        transient String password;
        transient boolean ordered;
        transient boolean signed;
        transient boolean teacher;
        transient int lessonCredit;
        transient JsonObject faq;
        /** Exam type (french_letter, ...) to the level reached; 1 when absent. */
        transient Map<String, Integer> levels = new HashMap<>();
        /** goods_sn to its order: order_sn, is_contract, client, IdCard. */
        transient Map<String, JsonObject> courses = new LinkedHashMap<>();
        /** chapter id to progress, finish_learn, learn_time, study_time, finish_task, task_time. */
        transient Map<Integer, JsonObject> chapters = new HashMap<>();
    }

    private static class Sms {
        String code;
        long expires;
    }

    private static class Token {
        int userId;
        long expires;
    }

    final String base;
    final SecureRandom random = new SecureRandom();
    final List<User> users = new ArrayList<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private int nextUserId;
    final JsonObject app;
    String appVersion;
    String appUrl;
    /** The system the last update check named. */
    String updateSystem;
    /** Object storage: "bucket/key" to the bytes put there. */
    final Map<String, byte[]> objects = new HashMap<>();
    final List<JsonObject> messages = new ArrayList<>();
    /** Community topics (newest first), each with its replies and likers. */
    final List<JsonObject> topics = new ArrayList<>();
    /** Letter/word learning records: one per user, letter and type. */
    final List<JsonObject> letterRecords = new ArrayList<>();
    /** Reading word book entries. */
    final List<JsonObject> wordBook = new ArrayList<>();

    State(String base) {
        this.base = base;
        JsonObject seed = seed("users");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = StubServer.GSON.fromJson(o, User.class);
            u.password = o.get("password").getAsString();
            users.add(u);
            nextUserId = Math.max(nextUserId, u.id);
        }
        app = data("app");
        appVersion = app.getAsJsonObject("version").get("version").getAsString();
        appUrl = app.getAsJsonObject("version").get("url").getAsString();
    }

    private final Map<String, JsonObject> seeds = new HashMap<>();

    /** The seed /data/name.json, read once. */
    JsonObject data(String name) {
        return seeds.computeIfAbsent(name, this::seed);
    }

    /** Reads /data/name.json from the classpath; media addresses follow this server's port. */
    JsonObject seed(String name) {
        try (InputStream in = State.class.getResourceAsStream("/data/" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("seed /data/" + name + ".json not on the classpath");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(SEED_BASE, base);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // Accounts, tokens and SMS codes.

    static String area(String areaCode) {
        String a = areaCode == null ? "" : areaCode.trim().replace("+", "");
        return a.isEmpty() ? "86" : a;
    }

    User byPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User byId(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** For the test-only grants: the account of that phone, which must exist. */
    User account(String phone) {
        synchronized (this) {
            User u = byPhone(phone);
            if (u == null) {
                throw new IllegalArgumentException("no account for " + phone);
            }
            return u;
        }
    }

    User newUser(String areaCode, String phone) {
        User u = new User();
        u.id = ++nextUserId;
        u.area_code = area(areaCode);
        u.phone = phone;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.avatar = base + "media/avatar.png";
        u.create_time = u.update_time = (int) (System.currentTimeMillis() / 1000);
        users.add(u);
        return u;
    }

    String issueToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        Token t = new Token();
        t.userId = u.id;
        t.expires = System.currentTimeMillis() + TOKEN_SECONDS * 1000L;
        tokens.put(sb.toString(), t);
        u.login_time = (int) (System.currentTimeMillis() / 1000);
        return sb.toString();
    }

    User userByToken(String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null || t.expires < System.currentTimeMillis()) {
            return null;
        }
        return byId(t.userId);
    }

    void dropTokens(User u) {
        tokens.values().removeIf(t -> t.userId == u.id);
    }

    /** Test-only: lets the user's tokens run out now. */
    synchronized void expireTokens(User u) {
        for (Token t : tokens.values()) {
            if (t.userId == u.id) {
                t.expires = 0;
            }
        }
    }

    String makeSms(String areaCode, String phone) {
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.expires = System.currentTimeMillis() + SMS_MILLIS;
        sms.put(phone, s);
        System.out.println("SMS to " + area(areaCode) + " " + phone + ": " + s.code);
        return s.code;
    }

    synchronized String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** Checks a code sent to phone and uses it up; a wrong or stale code answers an error. */
    void checkSms(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null || code == null || !s.code.equals(code.trim())) {
            throw ApiError.fail("验证码错误");
        }
        if (s.expires < System.currentTimeMillis()) {
            throw ApiError.fail("验证码已过期");
        }
        sms.remove(phone);
    }

    // Courses owned.

    JsonObject grantCourse(User u, String goodsSn) {
        synchronized (this) {
            JsonObject order = u.courses.get(goodsSn);
            if (order == null) {
                order = new JsonObject();
                order.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                        + String.format("%04d", random.nextInt(10000)));
                order.addProperty("goods_sn", goodsSn);
                order.addProperty("is_contract", 0);
                order.addProperty("create_time", now());
                u.courses.put(goodsSn, order);
            }
            return order;
        }
    }

    // Helpers shared by the endpoint classes.

    static String now() {
        return format(new Date());
    }

    static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    /** A media address on this server, e.g. media("a.png"). */
    String media(String name) {
        return base + "media/" + name;
    }

    /** Laravel-style page: total, per_page, current_page, last_page and this page's data. */
    static JsonObject page(List<? extends JsonElement> all, int page, int limit) {
        page = Math.max(1, page);
        limit = limit <= 0 ? 10 : limit;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            data.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.addProperty("per_page", limit);
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (all.size() + limit - 1) / limit));
        o.add("data", data);
        return o;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    static JsonObject findById(List<JsonObject> l, int id) {
        for (JsonObject o : l) {
            if (o.get("id").getAsInt() == id) {
                return o;
            }
        }
        return null;
    }
}
