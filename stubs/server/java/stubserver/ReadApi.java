/* Part of the backend stand-in (stubs/server, see README): ReadApi. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Reading categories and readings, the user's read records and word book. */
class ReadApi {
    private final State s;
    private final List<JsonObject> cates;
    private final List<JsonObject> readings;
    /** user_id, content_id, read_time. */
    private final List<JsonObject> reads = new ArrayList<>();
    /** Word book entry ids. */
    private int nextWordId = 10000;

    ReadApi(State s) {
        this.s = s;
        JsonObject seed = s.data("readings");
        cates = State.list(seed.getAsJsonArray("cates"));
        readings = State.list(seed.getAsJsonArray("readings"));
    }

    void register(Map<String, StubServer.Handler> r) {
        r.put("french/v3/readCates", q -> State.page(cates, 1, Math.max(1, cates.size())));
        r.put("french/v3/readContents", this::contents);
        r.put("french/v3/readDetail", this::detail);
        r.put("french/v3/readAddRecord", this::addRecord);
        r.put("french/v3/readAddUserWords", this::addWord);
        r.put("french/v3/userWordsList", this::wordList);
        r.put("french/v3/delWordBook", this::delWord);
    }

    private JsonObject readOf(State.User u, int contentId) {
        if (u != null) {
            for (JsonObject o : reads) {
                if (o.get("user_id").getAsInt() == u.id && o.get("content_id").getAsInt() == contentId) {
                    return o;
                }
            }
        }
        return null;
    }

    /** id, title, cover, is_read, read_time of a reading as the caller sees it. */
    JsonObject summary(JsonObject reading, State.User u) {
        JsonObject o = new JsonObject();
        o.add("id", reading.get("id"));
        o.add("cate_id", reading.get("cate_id"));
        o.add("title", reading.get("title"));
        o.add("cover", reading.get("cover"));
        JsonObject read = readOf(u, reading.get("id").getAsInt());
        o.addProperty("is_read", read != null);
        o.addProperty("read_time", read == null ? "" : read.get("read_time").getAsString());
        return o;
    }

    /** The first readings, for the home page. */
    List<JsonObject> latest(State.User u, int n) {
        List<JsonObject> l = new ArrayList<>();
        for (int i = 0; i < Math.min(n, readings.size()); i++) {
            l.add(summary(readings.get(i), u));
        }
        return l;
    }

    private Object contents(Req q) {
        int cate = q.num("cate_id", 0);
        State.User u = q.userOrNull();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : readings) {
            if (cate == 0 || r.get("cate_id").getAsInt() == cate) {
                l.add(summary(r, u));
            }
        }
        return State.page(l, q.num("page", 1), q.num("limit", 10));
    }

    private JsonObject reading(int id) {
        JsonObject r = State.findById(readings, id);
        if (r == null) {
            throw ApiError.fail("文章不存在");
        }
        return r;
    }

    private JsonObject bookEntry(State.User u, int wordsId) {
        for (JsonObject w : s.wordBook) {
            if (w.get("user_id").getAsInt() == u.id && w.get("words_id").getAsInt() == wordsId) {
                return w;
            }
        }
        return null;
    }

    private Object detail(Req q) {
        JsonObject r = reading(q.num("id", 0));
        State.User u = q.userOrNull();
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "cover", "content", "translation"}) {
            o.add(k, r.get(k));
        }
        int finished = 0;
        for (JsonObject read : reads) {
            finished += u != null && read.get("user_id").getAsInt() == u.id && !read.get("content_id").equals(r.get("id")) ? 1 : 0;
        }
        o.addProperty("finish_read_total", finished);
        JsonArray words = new JsonArray();
        for (JsonObject w : State.list(r.getAsJsonArray("words"))) {
            JsonObject c = w.deepCopy();
            c.addProperty("add", u != null && bookEntry(u, w.get("id").getAsInt()) != null);
            words.add(c);
        }
        o.add("words_list", words);
        return o;
    }

    private Object addRecord(Req q) {
        State.User u = q.user();
        int id = reading(q.num("content_id", 0)).get("id").getAsInt();
        JsonObject read = readOf(u, id);
        if (read == null) {
            read = new JsonObject();
            read.addProperty("user_id", u.id);
            read.addProperty("content_id", id);
            reads.add(read);
        }
        read.addProperty("read_time", State.now());
        q.msg = "打卡成功";
        return null;
    }

    private JsonObject word(int wordsId) {
        for (JsonObject r : readings) {
            JsonObject w = State.findById(State.list(r.getAsJsonArray("words")), wordsId);
            if (w != null) {
                return w;
            }
        }
        throw ApiError.fail("单词不存在");
    }

    private Object addWord(Req q) {
        State.User u = q.user();
        JsonObject w = word(q.num("words_id", 0));
        if (bookEntry(u, w.get("id").getAsInt()) != null) {
            throw ApiError.fail("已加入生词本");
        }
        JsonObject e = new JsonObject();
        e.addProperty("id", ++nextWordId);
        e.addProperty("user_id", u.id);
        e.add("words_id", w.get("id"));
        e.addProperty("create_time", State.now());
        e.add("word", w.get("word"));
        e.add("voice", w.get("voice"));
        e.add("syntax", w.get("syntax"));
        s.wordBook.add(e);
        q.msg = "已加入生词本";
        return null;
    }

    /** The caller's word book, newest first. */
    private Object wordList(Req q) {
        State.User u = q.user();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : s.wordBook) {
            if (w.get("user_id").getAsInt() == u.id) {
                l.add(0, w);
            }
        }
        return State.page(l, q.num("page", 1), q.num("limit", 10));
    }

    /** id is the word's words_id. */
    private Object delWord(Req q) {
        JsonObject e = bookEntry(q.user(), q.num("id", 0));
        if (e == null) {
            throw ApiError.fail("单词不存在");
        }
        s.wordBook.remove(e);
        q.msg = "删除成功";
        return null;
    }
}
