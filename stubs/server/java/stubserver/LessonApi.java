/* Part of the backend stand-in (stubs/server, see README): LessonApi. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Teachers, their weekly time configs (one-hour slots per week day 1 Monday .. 7 Sunday, state 1
 * opened for booking, 0 closed) and appointments (state 1 pending, 2 booked, -1 failed).
 */
class LessonApi {
    static final int CODE_NO_CREDIT = -5;
    static final int CODE_SLOT_TAKEN = -6;

    private final List<JsonObject> teachers;
    /** All slots: id, user_id (teacher), week_day, state, type, start_time, end_time. */
    private final List<JsonObject> slots = new ArrayList<>();
    private final List<JsonObject> appointments = new ArrayList<>();

    LessonApi(State s) {
        JsonObject seed = s.data("teachers");
        teachers = State.list(seed.getAsJsonArray("teachers"));
        for (JsonObject t : teachers) {
            State.User account = s.byId(t.get("user_id").getAsInt());
            if (account != null) {
                account.teacher = true;
            }
        }
        int first = seed.get("first_hour").getAsInt();
        int last = seed.get("last_hour").getAsInt();
        for (JsonObject t : teachers) {
            for (int day = 1; day <= 7; day++) {
                for (int h = first; h <= last; h++) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("id", slots.size() + 1);
                    slot.add("user_id", t.get("user_id"));
                    slot.addProperty("week_day", day);
                    boolean open = t.getAsJsonArray("week_days").contains(new JsonPrimitive(day))
                            && t.getAsJsonArray("open_hours").contains(new JsonPrimitive(h));
                    slot.addProperty("state", open ? 1 : 0);
                    slot.addProperty("type", h < 12 ? "am" : h < 18 ? "pm" : "night");
                    slot.addProperty("start_time", String.format("%02d:00", h));
                    slot.addProperty("end_time", String.format("%02d:00", h + 1));
                    slots.add(slot);
                }
            }
        }
    }

    void register(Map<String, StubServer.Handler> r) {
        r.put("french/v3/teacherList", this::teacherList);
        r.put("french/v3/getTeacherDetails", this::teacher);
        r.put("french/v3/getConfigList", this::configList);
        r.put("french/v3/updateMulTimeConfig", this::updateConfig);
        r.put("french/v3/appointMentList", q -> appointments(q, "admin_teacher_id", q.num("user_id", 0)));
        r.put("french/v3/userAppointMents", q -> appointments(q, "user_id", q.user().id));
        r.put("french/v3/addOneCourseAppointMents", this::book);
    }

    /** The teacher cards (id, name, avatar, views) for the home page. */
    List<JsonObject> teacherCards() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : teachers) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "avatar", "views"}) {
                o.add(k, t.get(k));
            }
            l.add(o);
        }
        return l;
    }

    private JsonObject teacherByUser(int userId) {
        for (JsonObject t : teachers) {
            if (t.get("user_id").getAsInt() == userId) {
                return t;
            }
        }
        return null;
    }

    private Object teacherList(Req q) {
        int day = q.num("week_day", 0);
        if (day < 1 || day > 7) {
            throw ApiError.fail("参数错误");
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : teachers) {
            boolean open = false;
            for (JsonObject slot : slots) {
                open |= slot.get("user_id").equals(t.get("user_id")) && slot.get("week_day").getAsInt() == day
                        && slot.get("state").getAsInt() == 1;
            }
            if (t.get("closed").getAsInt() == 0 && open) {
                JsonObject o = new JsonObject();
                o.add("user_id", t.get("user_id"));
                o.add("name", t.get("name"));
                o.add("avatar", t.get("avatar"));
                out.add(o);
            }
        }
        return out;
    }

    private Object teacher(Req q) {
        JsonObject t = State.findById(teachers, q.num("id", 0));
        if (t == null) {
            throw ApiError.fail("老师不存在");
        }
        t.addProperty("views", t.get("views").getAsInt() + 1);
        JsonObject o = t.deepCopy();
        o.remove("week_days");
        o.remove("open_hours");
        return o;
    }

    /** A teacher's config: "1".."7" to a page of that day's slots. user_id is the teacher's. */
    private Object configList(Req q) {
        int teacher = q.has("user_id") ? q.num("user_id", 0) : q.num("id", q.num("teacher_id", 0));
        JsonObject out = new JsonObject();
        for (int day = 1; day <= 7; day++) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject slot : slots) {
                if (slot.get("user_id").getAsInt() == teacher && slot.get("week_day").getAsInt() == day) {
                    l.add(slot);
                }
            }
            out.add(String.valueOf(day), State.page(l, 1, Math.max(1, l.size())));
        }
        if (teacherByUser(teacher) == null) {
            throw ApiError.fail("老师不存在");
        }
        return out;
    }

    /** Body {"data":[{"id":slot id,"state":0|1}]}: the caller (a teacher) opens or closes slots. */
    private Object updateConfig(Req q) {
        State.User u = q.user();
        if (q.json == null || !q.json.has("data")) {
            throw ApiError.fail("参数错误");
        }
        for (JsonElement e : q.json.getAsJsonArray("data")) {
            JsonObject change = e.getAsJsonObject();
            JsonObject slot = State.findById(slots, change.get("id").getAsInt());
            if (slot == null) {
                throw ApiError.fail("时间段不存在");
            }
            if (slot.get("user_id").getAsInt() != u.id || !u.teacher) {
                throw ApiError.fail("无权修改");
            }
            slot.addProperty("state", change.get("state").getAsInt() == 1 ? 1 : 0);
        }
        q.msg = "保存成功";
        return null;
    }

    /**
     * Appointments whose field equals id, starting between start_time and end_time. nickName is
     * the student's; in a student's own list (by user_id) it is the teacher's name.
     */
    private Object appointments(Req q, String field, int id) {
        q.user();
        String start = q.str("start_time");
        String end = q.has("end_time") ? q.str("end_time") : "9999";
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : appointments) {
            String t = a.get("start_time").getAsString();
            if (a.get(field).getAsInt() == id && t.compareTo(start) >= 0 && t.compareTo(end) <= 0) {
                JsonObject o = a.deepCopy();
                if (field.equals("user_id")) {
                    o.add("nickName", teacherByUser(a.get("admin_teacher_id").getAsInt()).get("name"));
                }
                l.add(o);
            }
        }
        l.sort((a, b) -> a.get("start_time").getAsString().compareTo(b.get("start_time").getAsString()));
        return State.page(l, 1, Math.max(1, l.size()));
    }

    /**
     * Body {"data":[{start_time, end_time, note, cost_time, admin_teacher_id}]} with
     * "yyyy-MM-dd HH:mm:ss" times. Needs cost_time lesson credits (-5 without) and a free opened
     * slot (-6 when someone booked it).
     */
    private Object book(Req q) throws ParseException {
        State.User u = q.user();
        if (q.json == null || !q.json.has("data") || q.json.getAsJsonArray("data").size() == 0) {
            throw ApiError.fail("参数错误");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<JsonObject> made = new ArrayList<>();
        int credit = u.lessonCredit;
        for (JsonElement e : q.json.getAsJsonArray("data")) {
            JsonObject b = e.getAsJsonObject();
            int teacher = b.get("admin_teacher_id").getAsInt();
            int cost = b.has("cost_time") ? b.get("cost_time").getAsInt() : 1;
            String start = b.get("start_time").getAsString();
            Date startDate = f.parse(start);
            Calendar c = Calendar.getInstance();
            c.setTime(startDate);
            int day = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            String hour = String.format("%02d:00", c.get(Calendar.HOUR_OF_DAY));
            boolean open = false;
            for (JsonObject slot : slots) {
                open |= slot.get("user_id").getAsInt() == teacher && slot.get("week_day").getAsInt() == day
                        && slot.get("start_time").getAsString().equals(hour) && slot.get("state").getAsInt() == 1;
            }
            if (!open || startDate.before(new Date())) {
                throw ApiError.fail("该时段不可预约");
            }
            for (JsonObject a : appointments) {
                if (a.get("admin_teacher_id").getAsInt() == teacher && a.get("start_time").getAsString().equals(start)
                        && a.get("state").getAsInt() != -1) {
                    throw new ApiError(CODE_SLOT_TAKEN, "该时段已被预约");
                }
            }
            if (credit < cost) {
                throw new ApiError(CODE_NO_CREDIT, "课时不足，请先购买课程");
            }
            credit -= cost;
            JsonObject a = new JsonObject();
            a.addProperty("id", appointments.size() + made.size() + 1);
            a.addProperty("user_id", u.id);
            a.addProperty("goods_id", 0);
            a.addProperty("type", 1);
            a.addProperty("admin_teacher_id", teacher);
            a.addProperty("score", 0);
            a.addProperty("nickName", u.nickname);
            a.addProperty("start_time", start);
            a.add("end_time", b.get("end_time"));
            a.addProperty("cost_time", cost);
            a.addProperty("reason", "");
            a.addProperty("state", 1);
            a.addProperty("note", b.has("note") && !b.get("note").isJsonNull() ? b.get("note").getAsString() : "");
            a.addProperty("create_time", State.now());
            made.add(a);
        }
        appointments.addAll(made);
        u.lessonCredit = credit;
        q.msg = "预约成功";
        return null;
    }
}
