/* Part of the backend stand-in (stubs/server, see README): CommunityApi. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The circle: topics with up to four pictures, replies, likes and reports. */
class CommunityApi {
    private final State s;
    private final List<JsonObject> authors;
    private final List<JsonObject> replies;
    final List<JsonObject> reports = new ArrayList<>();
    private int nextTopicId;
    private int nextReplyId;

    CommunityApi(State s) {
        this.s = s;
        JsonObject seed = s.data("community");
        authors = State.list(seed.getAsJsonArray("authors"));
        s.topics.addAll(State.list(seed.getAsJsonArray("topics")));
        replies = State.list(seed.getAsJsonArray("replies"));
        for (JsonObject t : s.topics) {
            nextTopicId = Math.max(nextTopicId, t.get("id").getAsInt());
        }
        for (JsonObject r : replies) {
            nextReplyId = Math.max(nextReplyId, r.get("id").getAsInt());
        }
    }

    void register(Map<String, StubServer.Handler> r) {
        r.put("french/v3/topicList", this::topicList);
        r.put("french/v3/topicDetail", q -> {
            int id = q.has("topci_id") ? q.num("topci_id", 0) : q.num("topic_id", 0);
            return topicView(topic(id), q.userOrNull());
        });
        r.put("french/v3/replyList", this::replyList);
        r.put("french/v3/replyAdd", this::replyAdd);
        r.put("french/v3/updateTopicLike", q -> like(q, topic(q.num("topic_id", 0))));
        r.put("french/v3/updateReplyLike", q -> like(q, reply(q.num("reply_id", 0))));
        r.put("french/v3/topicAdd", this::topicAdd);
        r.put("french/v3/addReport", this::report);
    }

    private JsonObject topic(int id) {
        JsonObject t = State.findById(s.topics, id);
        if (t == null) {
            throw ApiError.fail("帖子不存在");
        }
        return t;
    }

    private JsonObject reply(int id) {
        JsonObject r = State.findById(replies, id);
        if (r == null) {
            throw ApiError.fail("评论不存在");
        }
        return r;
    }

    private JsonObject userInfo(int userId) {
        JsonObject o = new JsonObject();
        State.User u = s.byId(userId);
        JsonObject a = State.findById(authors, userId);
        o.addProperty("nickname", u != null ? u.nickname : a != null ? a.get("nickname").getAsString() : "已注销用户");
        o.addProperty("avatar", u != null ? u.avatar : a != null ? a.get("avatar").getAsString() : s.media("avatar.png"));
        return o;
    }

    private static boolean likedBy(JsonObject o, State.User u) {
        return u != null && o.getAsJsonArray("likers").contains(new JsonPrimitive(u.id));
    }

    private JsonObject topicView(JsonObject t, State.User viewer) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "user_id", "msg", "img1", "img2", "img3", "img4", "create_time", "essence"}) {
            o.add(k, t.get(k));
        }
        int n = 0;
        for (JsonObject r : replies) {
            n += r.get("topic_id").equals(t.get("id")) ? 1 : 0;
        }
        o.addProperty("message_num", n);
        o.addProperty("like", t.getAsJsonArray("likers").size());
        o.addProperty("is_like", likedBy(t, viewer) ? 1 : 0);
        o.add("user_info", userInfo(t.get("user_id").getAsInt()));
        return o;
    }

    /** essence=1: featured topics only; user_id: that user's topics; newest first. */
    private Object topicList(Req q) {
        State.User viewer = q.userOrNull();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : s.topics) {
            if (q.num("essence", 0) == 1 && t.get("essence").getAsInt() != 1
                    || q.has("user_id") && t.get("user_id").getAsInt() != q.num("user_id", 0)) {
                continue;
            }
            l.add(topicView(t, viewer));
        }
        l.sort(Comparator.comparing((JsonObject o) -> o.get("create_time").getAsString())
                .thenComparing(o -> o.get("id").getAsInt()).reversed());
        return State.page(l, q.num("page", 1), q.num("limit", 10));
    }

    /** Replies of a topic, oldest first. */
    private Object replyList(Req q) {
        JsonObject t = topic(q.num("topic_id", 0));
        State.User viewer = q.userOrNull();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : replies) {
            if (r.get("topic_id").equals(t.get("id"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "topic_id", "reply_id", "user_id", "msg", "create_time"}) {
                    o.add(k, r.get(k));
                }
                o.addProperty("like", r.getAsJsonArray("likers").size());
                o.addProperty("is_like", likedBy(r, viewer) ? 1 : 0);
                o.add("user_info", userInfo(r.get("user_id").getAsInt()));
                l.add(o);
            }
        }
        return State.page(l, q.num("page", 1), q.num("limit", 10));
    }

    /** Answers data.data = the new reply's id. */
    private Object replyAdd(Req q) {
        State.User u = q.user();
        JsonObject t = topic(q.num("topic_id", 0));
        String msg = q.need("msg", "评论内容");
        int replyId = q.num("reply_id", 0);
        if (replyId != 0 && !reply(replyId).get("topic_id").equals(t.get("id"))) {
            throw ApiError.fail("评论不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", ++nextReplyId);
        o.add("topic_id", t.get("id"));
        o.addProperty("reply_id", replyId);
        o.addProperty("user_id", u.id);
        o.addProperty("msg", msg);
        o.addProperty("create_time", State.now());
        o.add("likers", new JsonArray());
        replies.add(o);
        q.msg = "评论成功";
        JsonObject d = new JsonObject();
        d.addProperty("data", nextReplyId);
        return d;
    }

    /** like 1 likes, -1 (or 0) takes the like back. */
    private Object like(Req q, JsonObject target) {
        State.User u = q.user();
        JsonArray likers = target.getAsJsonArray("likers");
        JsonPrimitive me = new JsonPrimitive(u.id);
        if (q.num("like", 1) == 1) {
            if (!likers.contains(me)) {
                likers.add(me);
            }
            q.msg = "点赞成功";
        } else {
            likers.remove(me);
            q.msg = "已取消点赞";
        }
        JsonObject o = new JsonObject();
        o.addProperty("like", likers.size());
        return o;
    }

    /** img1..img4 are uploaded object keys (or full addresses); keys become /cos/ addresses. */
    private Object topicAdd(Req q) {
        State.User u = q.user();
        String msg = q.str("msg");
        JsonObject t = new JsonObject();
        t.addProperty("id", ++nextTopicId);
        t.addProperty("user_id", u.id);
        t.addProperty("msg", msg);
        boolean pictures = false;
        String bucket = s.app.getAsJsonObject("cos").get("bucket").getAsString();
        for (int i = 1; i <= 4; i++) {
            String img = q.str("img" + i);
            if (!img.isEmpty() && !img.startsWith("http")) {
                img = s.base + "cos/" + bucket + "/" + img.replaceAll("^/+", "");
            }
            pictures |= !img.isEmpty();
            t.addProperty("img" + i, img);
        }
        if (msg.isEmpty() && !pictures) {
            throw ApiError.fail("请输入内容");
        }
        t.addProperty("create_time", State.now());
        t.addProperty("essence", 0);
        t.add("likers", new JsonArray());
        s.topics.add(t);
        q.msg = "发布成功";
        return null;
    }

    /** type 1 reports a topic, 2 a reply; pics is a list of uploaded keys as sent. */
    private Object report(Req q) {
        State.User u = q.user();
        int type = q.num("type", 1);
        int id = q.num("id", 0);
        if (type == 2) {
            reply(id);
        } else {
            topic(id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", reports.size() + 1);
        o.addProperty("user_id", u.id);
        o.addProperty("type", type);
        o.addProperty("target_id", id);
        o.addProperty("reason", q.need("reason", "举报原因"));
        o.addProperty("pics", q.str("pics"));
        o.addProperty("desc", q.str("desc"));
        o.addProperty("create_time", State.now());
        reports.add(o);
        q.msg = "举报成功";
        return null;
    }
}
