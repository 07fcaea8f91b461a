/* Part of the backend stand-in (stubs/server, see README): CourseApi. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Course categories, goods (courses) with lessons and chapters, the user's courses, study progress, tasks and contracts. */
class CourseApi {
    private final State s;
    private final List<JsonObject> cates;
    private final List<JsonObject> goods;

    CourseApi(State s) {
        this.s = s;
        JsonObject seed = s.data("goods");
        cates = State.list(seed.getAsJsonArray("cates"));
        goods = State.list(seed.getAsJsonArray("goods"));
    }

    void register(Map<String, StubServer.Handler> r) {
        r.put("school/getGoodsCate2", q -> cates);
        r.put("school/getGoodsList", this::goodsList);
        r.put("school/getGoodsDetails", this::details);
        r.put("school/getGoodsMy", this::myGoods);
        r.put("school/noContractSign", this::unsignedContract);
        r.put("school/signContract", this::sign);
        r.put("school/writeStudyGoods", this::study);
        r.put("school/submitTaskGoods", this::task);
    }

    private JsonObject bySn(String sn) {
        for (JsonObject g : goods) {
            if (g.get("goods_sn").getAsString().equals(sn)) {
                return g;
            }
        }
        throw ApiError.fail("课程不存在");
    }

    private JsonObject summary(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "goods_name", "goods_sn", "desc", "price", "views", "buy_num", "thumb"}) {
            o.add(k, g.get(k));
        }
        o.add("thumb_id", g.get("id"));
        return o;
    }

    /** cate_id 0 or absent: every category. */
    private Object goodsList(Req q) {
        int cate = q.num("cate_id", 0);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goods) {
            if (cate == 0 || g.get("cate_id").getAsInt() == cate) {
                l.add(summary(g));
            }
        }
        return State.page(l, q.num("page", 1), q.num("limit", 10));
    }

    /** A chapter with its lesson and course, or an error. */
    private JsonObject[] chapter(int chapterId) {
        for (JsonObject g : goods) {
            for (JsonObject lib : State.list(g.getAsJsonArray("lib"))) {
                for (JsonObject c : State.list(lib.getAsJsonArray("chapter"))) {
                    if (c.get("id").getAsInt() == chapterId) {
                        return new JsonObject[]{g, lib, c};
                    }
                }
            }
        }
        throw ApiError.fail("章节不存在");
    }

    private Object details(Req q) {
        JsonObject g = bySn(q.need("goods_sn", "课程编号"));
        g.addProperty("views", g.get("views").getAsInt() + 1);
        State.User u = q.userOrNull();
        JsonObject order = u == null ? null : u.courses.get(g.get("goods_sn").getAsString());
        JsonObject o = summary(g);
        for (String k : new String[]{"content", "cate_id", "expire", "is_open", "teacher_id"}) {
            o.add(k, g.get(k));
        }
        o.add("cate", State.findById(cates, g.get("cate_id").getAsInt()));
        o.addProperty("is_login", u == null ? 0 : 1);
        o.addProperty("is_buy", order == null ? 0 : 1);
        o.addProperty("order_sn", order == null ? "" : order.get("order_sn").getAsString());
        o.addProperty("is_contract", order == null ? 0 : order.get("is_contract").getAsInt());
        JsonObject t = State.findById(State.list(s.data("teachers").getAsJsonArray("teachers")), g.get("teacher_id").getAsInt());
        JsonObject teacher = new JsonObject();
        for (String k : new String[]{"name", "desc", "avatar", "show_app"}) {
            teacher.add(k, t == null ? null : t.get(k));
        }
        o.add("teacher", teacher);
        JsonArray libs = new JsonArray();
        for (JsonObject lib : State.list(g.getAsJsonArray("lib"))) {
            JsonObject l = lib.deepCopy();
            JsonArray chapters = new JsonArray();
            for (JsonObject c : State.list(lib.getAsJsonArray("chapter"))) {
                JsonObject cc = c.deepCopy();
                cc.addProperty("file_key", s.media("course_" + c.get("id").getAsInt() + ".mp4"));
                cc.addProperty("is_choose", false);
                JsonObject p = progress(u, c.get("id").getAsInt());
                for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                    cc.add(e.getKey(), e.getValue());
                }
                chapters.add(cc);
            }
            l.add("chapter", chapters);
            libs.add(l);
        }
        o.add("lib", libs);
        return o;
    }

    private static JsonObject progress(State.User u, int chapterId) {
        JsonObject p = u == null ? null : u.chapters.get(chapterId);
        if (p == null) {
            p = new JsonObject();
            for (String k : new String[]{"progress", "finish_learn", "learn_time", "study_time", "finish_task", "task_time"}) {
                p.addProperty(k, 0);
            }
            if (u != null) {
                u.chapters.put(chapterId, p);
            }
        }
        return p;
    }

    private Object myGoods(Req q) {
        State.User u = q.user();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject order : u.courses.values()) {
            JsonObject o = summary(bySn(order.get("goods_sn").getAsString()));
            o.add("order_sn", order.get("order_sn"));
            o.add("is_contract", order.get("is_contract"));
            l.add(o);
        }
        return State.page(l, q.num("page", 1), q.num("limit", 10));
    }

    private JsonObject owned(State.User u, JsonObject g) {
        JsonObject order = u.courses.get(g.get("goods_sn").getAsString());
        if (order == null && g.get("is_open").getAsInt() != 1) {
            throw ApiError.fail("请先购买该课程");
        }
        return order;
    }

    /** The contract picture of the caller's first unsigned order. */
    private Object unsignedContract(Req q) {
        State.User u = q.user();
        for (JsonObject order : u.courses.values()) {
            if (order.get("is_contract").getAsInt() == 0) {
                JsonObject o = new JsonObject();
                o.addProperty("picture", s.media("contract_" + order.get("order_sn").getAsString() + ".png"));
                o.add("order_sn", order.get("order_sn"));
                o.add("goods_sn", order.get("goods_sn"));
                return o;
            }
        }
        throw ApiError.fail("暂无待签署的合同");
    }

    private Object sign(Req q) {
        State.User u = q.user();
        String sn = q.need("order_sn", "订单号");
        JsonObject order = null;
        for (JsonObject o : u.courses.values()) {
            order = o.get("order_sn").getAsString().equals(sn) ? o : order;
        }
        if (order == null) {
            throw ApiError.fail("订单不存在");
        }
        if (order.get("is_contract").getAsInt() == 1) {
            throw ApiError.fail("合同已签署");
        }
        if (q.num("is_agree", 0) != 1) {
            throw ApiError.fail("请先同意合同条款");
        }
        String client = q.need("client", "姓名");
        String card = q.need("IdCard", "身份证号");
        if (!card.matches("\\d{15}|\\d{17}[\\dXx]")) {
            throw ApiError.fail("身份证号格式错误");
        }
        order.addProperty("is_contract", 1);
        order.addProperty("client", client);
        order.addProperty("IdCard", card);
        order.addProperty("sign_time", State.now());
        q.msg = "签署成功";
        return null;
    }

    /** progress is the position reached in milliseconds; 90% of the duration finishes the chapter. */
    private Object study(Req q) {
        State.User u = q.user();
        JsonObject[] found = chapter(q.num("chapter_id", 0));
        if (q.has("goods_sn") && !found[0].get("goods_sn").getAsString().equals(q.str("goods_sn"))) {
            throw ApiError.fail("章节不属于该课程");
        }
        owned(u, found[0]);
        long progress = Math.max(0, Long.parseLong(q.str("progress").isEmpty() ? "0" : q.str("progress")));
        JsonObject p = progress(u, found[2].get("id").getAsInt());
        String[] hms = found[2].get("duration").getAsString().split(":");
        long durationMs = 0;
        for (String part : hms) {
            durationMs = durationMs * 60 + Integer.parseInt(part);
        }
        durationMs *= 1000;
        p.addProperty("progress", Math.max(p.get("progress").getAsLong(), progress));
        if (p.get("progress").getAsLong() >= durationMs * 9 / 10) {
            p.addProperty("finish_learn", 1);
        }
        p.addProperty("learn_time", (int) (System.currentTimeMillis() / 1000));
        p.addProperty("study_time", (int) Math.min(Integer.MAX_VALUE, p.get("progress").getAsLong() / 1000));
        q.msg = "记录成功";
        return null;
    }

    private Object task(Req q) {
        State.User u = q.user();
        JsonObject[] found = chapter(q.num("chapter_id", 0));
        owned(u, found[0]);
        if (found[2].get("is_task").getAsInt() != 1) {
            throw ApiError.fail("该章节没有作业");
        }
        JsonObject p = progress(u, found[2].get("id").getAsInt());
        if (p.get("finish_task").getAsInt() == 1) {
            throw ApiError.fail("作业已提交");
        }
        p.addProperty("finish_task", 1);
        p.addProperty("task_time", (int) (System.currentTimeMillis() / 1000));
        q.msg = "提交成功";
        return null;
    }
}
