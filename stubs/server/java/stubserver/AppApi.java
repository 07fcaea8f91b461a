/* Part of the backend stand-in (stubs/server, see README): AppApi. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Map;

/** The home page, the app version check and the module switches. */
class AppApi {
    private final State s;
    private final ExamApi exams;
    private final LessonApi lessons;
    private final ReadApi reads;

    AppApi(State s, ExamApi exams, LessonApi lessons, ReadApi reads) {
        this.s = s;
        this.exams = exams;
        this.lessons = lessons;
        this.reads = reads;
    }

    void register(Map<String, StubServer.Handler> r) {
        r.put("french/v3/index", this::index);
        r.put("french/v3/updateAndroid", this::update);
    }

    private Object index(Req q) {
        State.User u = q.userOrNull();
        JsonObject read = new JsonObject();
        JsonArray latest = new JsonArray();
        for (JsonObject o : reads.latest(u, 3)) {
            latest.add(o);
        }
        read.add("data", latest);
        JsonArray daily = s.data("lexicons").getAsJsonArray("daily");
        JsonObject o = new JsonObject();
        o.add("read", read);
        o.add("rotation", s.app.get("rotation"));
        o.add("daily", daily.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % daily.size()));
        o.add("open_class", StubServer.GSON.toJsonTree(exams.openClassList()));
        o.add("teacher", StubServer.GSON.toJsonTree(lessons.teacherCards()));
        return o;
    }

    /** update is true when the server's version is newer than the version sent. */
    private Object update(Req q) {
        s.updateSystem = q.str("system");
        JsonObject o = new JsonObject();
        o.addProperty("url", s.appUrl);
        o.addProperty("version", s.appVersion);
        o.addProperty("update", compare(s.appVersion, q.str("version")) > 0);
        o.addProperty("collect", false);
        return o;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(x, i) - num(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
