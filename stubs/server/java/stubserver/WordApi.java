/* Part of the backend stand-in (stubs/server, see README): WordApi. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Word books, words, the user's word records (type 1 learned, 2 practised, 3 collected, each with
 * a familiarity 1 unknown, 2 vague, 3 familiar), translation, the alphabet and common phrases.
 */
class WordApi {
    private final State s;
    private final List<JsonObject> books;
    private final List<JsonObject> words = new ArrayList<>();
    private final JsonArray alphabet = new JsonArray();
    private int nextRecordId;

    WordApi(State s) {
        this.s = s;
        JsonObject seed = s.data("lexicons");
        books = State.list(seed.getAsJsonArray("books"));
        int sort = 0;
        for (JsonObject w : State.list(seed.getAsJsonArray("words"))) {
            int id = w.get("id").getAsInt();
            w.addProperty("pic_file", s.media("word_" + id + ".jpg"));
            w.addProperty("voice_file", s.media("word_" + id + ".mp3"));
            w.addProperty("vod_file", "");
            w.addProperty("type", 1);
            w.addProperty("sort", ++sort);
            w.addProperty("example", w.get("example").toString());
            w.addProperty("mold_type", 0);
            words.add(w);
        }
        for (JsonObject l : State.list(s.data("letters").getAsJsonArray("alphabet"))) {
            String name = "alphabet_" + l.get("word").getAsString();
            l.addProperty("pic_file", s.media(name + ".png"));
            l.addProperty("voice_file", s.media(name + ".mp3"));
            l.addProperty("vod_file", s.media(name + ".mp4"));
            alphabet.add(l);
        }
    }

    void register(Map<String, StubServer.Handler> r) {
        r.put("french/v3/letterBookList", this::bookList);
        r.put("french/v3/letterBookWordList", q -> wordsOf(q.num("book_id", 0)));
        r.put("french/v3/userAddLetter", this::addRecord);
        r.put("french/v3/userDelLetter", this::delRecord);
        r.put("french/v3/userLetterList", this::recordList);
        r.put("french/v3/userLetterDayType", this::dayCounts);
        r.put("french/v3/userLetterDate", this::familiarityCounts);
        r.put("french/v3/onlineTranslation", this::translate);
        r.put("french/v3/wordsTable", q -> alphabet);
        r.put("french/v3/usuallyWordsList", q -> State.page(
                State.list(s.data("lexicons").getAsJsonArray("phrases")), q.num("page", 1), q.num("limit", 10)));
    }

    private JsonObject book(int id) {
        return State.findById(books, id);
    }

    private int unitOf(JsonObject word) {
        return word.get("unit_id").getAsInt();
    }

    /** Words of a unit, or of all units of a lexicon. */
    private List<JsonObject> wordsOf(int bookId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : words) {
            JsonObject unit = book(unitOf(w));
            if (unitOf(w) == bookId || unit.get("parent_id").getAsInt() == bookId) {
                l.add(w);
            }
        }
        return l;
    }

    private List<JsonObject> records(State.User u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : s.letterRecords) {
            if (o.get("user_id").getAsInt() == u.id) {
                l.add(o);
            }
        }
        return l;
    }

    /** Distinct words of a unit that have a record of the given type. */
    private int done(State.User u, int unitId, int type) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (u != null) {
            for (JsonObject o : records(u)) {
                if (o.get("type").getAsInt() == type && o.get("book_unit_id").getAsInt() == unitId) {
                    ids.add(o.get("letter_id").getAsInt());
                }
            }
        }
        return ids.size();
    }

    /** parent_id 0: the lexicons; a lexicon id: its units with the caller's progress. */
    private Object bookList(Req q) {
        int parent = q.num("parent_id", 0);
        State.User u = q.userOrNull();
        JsonArray out = new JsonArray();
        for (JsonObject b : books) {
            if (b.get("parent_id").getAsInt() != parent) {
                continue;
            }
            JsonObject o = b.deepCopy();
            int id = b.get("id").getAsInt();
            if (parent == 0) {
                int units = 0;
                for (JsonObject c : books) {
                    units += c.get("parent_id").getAsInt() == id ? 1 : 0;
                }
                o.addProperty("child_num", units);
            } else {
                List<String> ids = new ArrayList<>();
                for (JsonObject w : wordsOf(id)) {
                    ids.add(w.get("id").getAsString());
                }
                o.addProperty("child_id", String.join(",", ids));
                o.addProperty("child_num", ids.size());
                o.addProperty("practise", done(u, id, 2));
                o.addProperty("learned", done(u, id, 1));
            }
            out.add(o);
        }
        if (out.size() == 0 && parent != 0) {
            throw ApiError.fail("词书不存在");
        }
        return out;
    }

    private JsonObject record(State.User u, int letterId, int type) {
        for (JsonObject o : records(u)) {
            if (o.get("letter_id").getAsInt() == letterId && o.get("type").getAsInt() == type) {
                return o;
            }
        }
        return null;
    }

    private Object addRecord(Req q) {
        State.User u = q.user();
        int letterId = q.num("letter_id", 0);
        JsonObject word = State.findById(words, letterId);
        if (word == null) {
            throw ApiError.fail("单词不存在");
        }
        int type = q.num("type", 1);
        if (type < 1 || type > 3) {
            throw ApiError.fail("参数错误");
        }
        JsonObject o = record(u, letterId, type);
        if (o == null) {
            o = new JsonObject();
            o.addProperty("id", ++nextRecordId);
            o.addProperty("letter_id", letterId);
            o.addProperty("user_id", u.id);
            o.addProperty("create_time", State.now());
            s.letterRecords.add(o);
        }
        int unit = unitOf(word);
        o.addProperty("familiarity", q.num("familiarity", 3));
        o.addProperty("update_time", State.now());
        o.addProperty("book_id", book(unit).get("parent_id").getAsInt());
        o.addProperty("book_unit_id", unit);
        o.addProperty("type", type);
        q.msg = type == 3 ? "收藏成功" : "提交成功";
        return null;
    }

    private Object delRecord(Req q) {
        JsonObject o = record(q.user(), q.num("letter_id", 0), q.num("type", 3));
        if (o == null) {
            throw ApiError.fail("记录不存在");
        }
        s.letterRecords.remove(o);
        q.msg = "已取消";
        return null;
    }

    /** Filters book_id, unit_id, type, familiarity (each when sent), newest first, paged. */
    private Object recordList(Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : records(q.user())) {
            if (q.has("book_id") && o.get("book_id").getAsInt() != q.num("book_id", 0)
                    || q.has("unit_id") && o.get("book_unit_id").getAsInt() != q.num("unit_id", 0)
                    || q.has("type") && o.get("type").getAsInt() != q.num("type", 0)
                    || q.has("familiarity") && o.get("familiarity").getAsInt() != q.num("familiarity", 0)) {
                continue;
            }
            JsonObject c = o.deepCopy();
            c.add("letter_info", State.findById(words, o.get("letter_id").getAsInt()));
            l.add(c);
        }
        l.sort(Comparator.comparing((JsonObject o) -> o.get("update_time").getAsString())
                .thenComparing(o -> o.get("id").getAsInt()).reversed());
        return State.page(l, q.num("page", 1), q.num("limit", 10));
    }

    private static Date parse(String time, Date def) {
        try {
            return new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(time);
        } catch (ParseException e) {
            return def;
        }
    }

    /** One row per day from start_time's day to end_time's day (today when absent): records of type made that day. */
    private Object dayCounts(Req q) {
        State.User u = q.user();
        Date end = parse(q.str("end_time"), new Date());
        Calendar day = Calendar.getInstance();
        day.setTime(parse(q.str("start_time"), new Date(end.getTime() - 15L * 86400000)));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String last = f.format(end);
        JsonArray out = new JsonArray();
        for (int guard = 0; guard < 400; guard++) {
            String d = f.format(day.getTime());
            int cnt = 0;
            for (JsonObject o : records(u)) {
                if ((!q.has("type") || o.get("type").getAsInt() == q.num("type", 0))
                        && o.get("create_time").getAsString().startsWith(d)) {
                    cnt++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("date", d);
            row.addProperty("cnt", cnt);
            row.addProperty("familiarity", 0);
            out.add(row);
            if (d.compareTo(last) >= 0) {
                break;
            }
            day.add(Calendar.DATE, 1);
        }
        return out;
    }

    /** Records of type made between start_time and end_time, counted by familiarity 1..3. */
    private Object familiarityCounts(Req q) {
        State.User u = q.user();
        String start = q.str("start_time");
        String end = q.has("end_time") ? q.str("end_time") : "9999";
        int[] cnt = new int[4];
        for (JsonObject o : records(u)) {
            String t = o.get("create_time").getAsString();
            int fam = o.get("familiarity").getAsInt();
            if ((!q.has("type") || o.get("type").getAsInt() == q.num("type", 0))
                    && t.compareTo(start) >= 0 && t.compareTo(end) <= 0 && fam >= 1 && fam <= 3) {
                cnt[fam]++;
            }
        }
        JsonArray out = new JsonArray();
        for (int fam = 1; fam <= 3; fam++) {
            JsonObject row = new JsonObject();
            row.addProperty("familiarity", fam);
            row.addProperty("cnt", cnt[fam]);
            out.add(row);
        }
        return out;
    }

    /** Looks the text up in the server's own words and phrases, French to Chinese or back. */
    private Object translate(Req q) {
        String text = q.need("sourceText", "要翻译的内容");
        boolean fromZh = q.str("source").startsWith("zh");
        String key = text.toLowerCase().replaceAll("[\\s.!?？！。，,]+$", "").trim();
        String found = null;
        List<JsonObject> pairs = new ArrayList<>();
        for (JsonObject w : words) {
            JsonObject p = new JsonObject();
            p.add("fr", w.get("word"));
            p.addProperty("zh", w.get("note").getAsString().replaceFirst("^[a-z. ]+\\s", ""));
            pairs.add(p);
        }
        for (JsonElement e : s.data("lexicons").getAsJsonArray("phrases")) {
            JsonObject p = new JsonObject();
            p.add("fr", e.getAsJsonObject().get("original"));
            p.add("zh", e.getAsJsonObject().get("chinese"));
            pairs.add(p);
        }
        for (JsonObject p : pairs) {
            String fr = p.get("fr").getAsString();
            String zh = p.get("zh").getAsString();
            String from = (fromZh ? zh : fr).toLowerCase().replaceAll("[\\s.!?？！。，,]+$", "").trim();
            boolean hit = fromZh ? from.equals(key) || from.matches(".*(^|[，；])" + java.util.regex.Pattern.quote(key) + "($|[，；（]).*")
                    : from.equals(key);
            if (hit) {
                found = fromZh ? fr : zh;
                break;
            }
        }
        if (found == null) {
            throw ApiError.fail("暂无该内容的翻译");
        }
        JsonObject o = new JsonObject();
        o.addProperty("RequestId", java.util.UUID.randomUUID().toString());
        o.addProperty("Source", fromZh ? "zh" : "fr");
        o.addProperty("Target", fromZh ? "fr" : "zh");
        o.addProperty("TargetText", found);
        return o;
    }
}
