/* Part of the backend stand-in (stubs/server, see README): ExamApi. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Letter, vowel and consonant themes (learn + test), the user's test levels, and open classes. */
class ExamApi {
    /** theme id to theme: id, title, level, type, letters, exam. */
    private final List<JsonObject> themes = new ArrayList<>();
    private final List<JsonObject> openClasses;
    private final List<JsonObject> answers = new ArrayList<>();

    ExamApi(State s) {
        JsonObject seed = s.data("letters");
        for (Map.Entry<String, JsonElement> type : seed.getAsJsonObject("themes").entrySet()) {
            int level = 0;
            for (JsonObject t : State.list(type.getValue().getAsJsonArray())) {
                t.addProperty("type", type.getKey());
                t.addProperty("level", ++level);
                int sort = 0;
                for (JsonObject l : State.list(t.getAsJsonArray("letters"))) {
                    int id = l.get("id").getAsInt();
                    l.addProperty("pic_file", s.media("letter_" + id + ".jpg"));
                    l.addProperty("voice_file", s.media("letter_" + id + ".mp3"));
                    l.addProperty("vod_file", s.media("letter_" + id + ".mp4"));
                    l.addProperty("type", 1);
                    l.addProperty("sort", ++sort);
                    l.addProperty("example", l.get("example").toString());
                }
                for (JsonObject e : State.list(t.getAsJsonArray("exam"))) {
                    e.add("theme_id", t.get("id"));
                    e.addProperty("options", e.get("options").toString());
                }
                themes.add(t);
            }
        }
        openClasses = State.list(seed.getAsJsonArray("open_classes"));
    }

    void register(Map<String, StubServer.Handler> r) {
        r.put("french/v3/examThemeList", this::themeList);
        r.put("french/v3/examThemeTitle", this::theme);
        r.put("french/v3/examAnsTitle", this::answer);
        r.put("french/v3/examSaveAnsLevel", this::saveLevel);
        r.put("french/v3/examThemeLevelRecord", q -> {
            JsonObject o = new JsonObject();
            o.addProperty("level", q.user().levels.getOrDefault(q.str("type"), 1));
            return o;
        });
        r.put("french/v3/openClassDetails", this::openClass);
    }

    /** The open class summaries (id, title, thumb_16_9, views) for the home page. */
    List<JsonObject> openClassList() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : openClasses) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "thumb_16_9", "views"}) {
                o.add(k, c.get(k));
            }
            l.add(o);
        }
        return l;
    }

    List<String> answersOf(State.User u) {
        List<String> l = new ArrayList<>();
        for (JsonObject a : answers) {
            if (a.get("user_id").getAsInt() == u.id) {
                l.add(a.get("title_id") + " " + a.get("answer").getAsString() + " " + a.get("is_right"));
            }
        }
        return l;
    }

    private Object themeList(Req q) {
        String type = q.need("type", "类型");
        JsonArray out = new JsonArray();
        for (JsonObject t : themes) {
            if (t.get("type").getAsString().equals(type)) {
                JsonObject o = new JsonObject();
                o.add("id", t.get("id"));
                o.add("title", t.get("title"));
                o.add("level", t.get("level"));
                o.add("type", t.get("type"));
                o.add("letter_info", t.get("letters"));
                out.add(o);
            }
        }
        if (out.size() == 0) {
            throw ApiError.fail("暂无数据");
        }
        return out;
    }

    private JsonObject themeOf(Req q) {
        JsonObject t = State.findById(themes, q.num("theme_id", 0));
        if (t == null) {
            throw ApiError.fail("主题不存在");
        }
        return t;
    }

    private Object theme(Req q) {
        JsonObject t = themeOf(q);
        JsonObject o = new JsonObject();
        o.add("letter", t.get("letters"));
        o.add("exam", t.get("exam"));
        return o;
    }

    private Object answer(Req q) {
        State.User u = q.user();
        JsonObject t = themeOf(q);
        JsonObject a = new JsonObject();
        a.addProperty("id", answers.size() + 1);
        a.addProperty("user_id", u.id);
        a.add("theme_id", t.get("id"));
        a.addProperty("title_id", q.num("title_id", 0));
        a.addProperty("answer", q.str("answer"));
        a.addProperty("is_right", q.num("is_right", 0));
        a.addProperty("create_time", State.now());
        answers.add(a);
        q.msg = "提交成功";
        return null;
    }

    /** Passing a test unlocks the next level; a lower level never replaces a higher one. */
    private Object saveLevel(Req q) {
        State.User u = q.user();
        String type = q.need("type", "类型");
        int level = q.num("level", 0);
        if (level <= 0) {
            throw ApiError.fail("参数错误");
        }
        u.levels.put(type, Math.max(level, u.levels.getOrDefault(type, 1)));
        JsonObject o = new JsonObject();
        o.addProperty("level", u.levels.get(type));
        q.msg = "提交成功";
        return o;
    }

    private Object openClass(Req q) {
        JsonObject c = State.findById(openClasses, q.num("id", 0));
        if (c == null) {
            throw ApiError.fail("课程不存在");
        }
        c.addProperty("views", c.get("views").getAsInt() + 1);
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("title", c.get("title"));
        o.add("content", c.get("content"));
        o.add("video", c.get("video"));
        return o;
    }
}
