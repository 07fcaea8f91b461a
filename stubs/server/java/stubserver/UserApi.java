/* Part of the backend stand-in (stubs/server, see README): UserApi. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

/** Start screen, login, account and profile endpoints. */
class UserApi {
    private final State s;

    UserApi(State s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> r) {
        r.put("french/v3/start", q -> s.app.get("start_ad"));
        r.put("french/v3/advert", q -> s.app.get("home_ad"));
        r.put("french/v3/getTreaty", this::treaty);
        r.put("french/v3/areaCode", q -> s.app.get("area_codes"));
        r.put("french/v3/getSmsCode", this::smsCode);
        r.put("french/v3/accountLogin", this::accountLogin);
        r.put("french/v3/phoneLogin", this::phoneLogin);
        r.put("french/v3/retrievePwd", this::retrievePwd);
        r.put("french/v3/oneClickLogin", q -> {
            throw ApiError.fail("一键登录不可用，请使用验证码登录");
        });
        r.put("french/v3/getUserInfo", q -> q.user());
        r.put("french/v3/getSourceByUserId", this::faq);
        r.put("french/v3/addSourceInfo", this::addFaq);
        r.put("french/v3/getContact", q -> s.app.get("contacts"));
        r.put("french/v3/reportCosToken", this::cosToken);
        r.put("french/v3/getUserCount", this::userCount);
        r.put("french/v3/editUserInfo", this::editUserInfo);
        r.put("french/v3/editPwd", this::editPwd);
        r.put("french/v3/changePhone", this::changePhone);
        r.put("french/v3/cancelAccount", this::cancelAccount);
        r.put("french/v3/modifyAvatar", this::modifyAvatar);
        r.put("french/v3/leaveMsg", this::leaveMsg);
        r.put("french/v3/userIdentity", this::identity);
    }

    private Object treaty(Req q) {
        JsonElement page = s.app.getAsJsonObject("treaty").get(q.str("mode"));
        if (page == null) {
            throw ApiError.fail("协议不存在");
        }
        JsonObject o = new JsonObject();
        o.add("content", page);
        return o;
    }

    private Object smsCode(Req q) {
        String phone = q.need("phone", "手机号");
        if (!phone.matches("\\d{5,15}")) {
            throw ApiError.fail("手机号格式错误");
        }
        String op = q.str("operation");
        if ((op.contains("找回") || op.contains("注销")) && s.byPhone(phone) == null) {
            throw ApiError.fail("账号不存在");
        }
        s.makeSms(q.str("area_code"), phone);
        q.msg = "验证码已发送";
        return null;
    }

    private Object login(Req q, State.User u) {
        q.issuedToken = s.issueToken(u);
        q.msg = "登录成功";
        return null;
    }

    private Object accountLogin(Req q) {
        String phone = q.need("phone", "手机号");
        String pwd = q.need("password", "密码");
        State.User u = s.byPhone(phone);
        if (u == null) {
            throw ApiError.fail("账号不存在");
        }
        if (u.password == null || !u.password.equals(pwd)) {
            throw ApiError.fail("密码错误");
        }
        return login(q, u);
    }

    /** A right code logs in; a new phone gets a new account. */
    private Object phoneLogin(Req q) {
        String phone = q.need("phone", "手机号");
        s.checkSms(phone, q.need("code", "验证码"));
        State.User u = s.byPhone(phone);
        if (u == null) {
            u = s.newUser(q.str("area_code"), phone);
        }
        return login(q, u);
    }

    private Object retrievePwd(Req q) {
        String phone = q.need("phone", "手机号");
        State.User u = s.byPhone(phone);
        if (u == null) {
            throw ApiError.fail("账号不存在");
        }
        String code = q.need("code", "验证码");
        String pwd = q.need("new_password", "新密码");
        if (!pwd.equals(q.str("rep_password"))) {
            throw ApiError.fail("两次密码不一致");
        }
        s.checkSms(phone, code);
        u.password = pwd;
        s.dropTokens(u);
        return login(q, u);
    }

    /** Success with the answers when the user filled in the FAQ, else an error. */
    private Object faq(Req q) {
        State.User u = q.user();
        if (u.faq == null) {
            throw ApiError.fail("暂无数据");
        }
        return u.faq;
    }

    private Object addFaq(Req q) {
        State.User u = q.user();
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        for (String k : new String[]{"ability", "level", "desc", "is_sign"}) {
            o.addProperty(k, q.str(k));
        }
        o.addProperty("create_time", State.now());
        u.faq = o;
        q.msg = "提交成功";
        return null;
    }

    /** Temporary upload credentials and a fresh object key for one upload. */
    private Object cosToken(Req q) {
        State.User u = q.user();
        JsonObject cos = s.app.getAsJsonObject("cos");
        long now = System.currentTimeMillis() / 1000;
        JsonObject cred = new JsonObject();
        cred.addProperty("tmpSecretId", "stub-id-" + u.id);
        cred.addProperty("tmpSecretKey", UUID.randomUUID().toString().replace("-", ""));
        cred.addProperty("sessionToken", UUID.randomUUID().toString());
        JsonObject o = new JsonObject();
        o.add("credentials", cred);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        o.addProperty("expiration", iso.format(new Date((now + 1800) * 1000)));
        o.addProperty("requestId", UUID.randomUUID().toString());
        o.addProperty("key", "french/" + u.id + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg");
        o.addProperty("startTime", now);
        o.addProperty("expiredTime", now + 1800);
        o.add("Bucket", cos.get("bucket"));
        o.add("Region", cos.get("region"));
        return o;
    }

    private Object userCount(Req q) {
        State.User u = q.user();
        int topics = 0;
        int likes = 0;
        for (JsonObject t : s.topics) {
            if (t.get("user_id").getAsInt() == u.id) {
                topics++;
                likes += t.getAsJsonArray("likers").size();
            }
        }
        int words = 0;
        for (JsonObject w : s.wordBook) {
            if (w.get("user_id").getAsInt() == u.id) {
                words++;
            }
        }
        int letters = 0;
        for (JsonObject l : s.letterRecords) {
            if (l.get("user_id").getAsInt() == u.id) {
                letters++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("topic_num", topics);
        o.addProperty("topic_like", likes);
        o.addProperty("words_num", words);
        o.addProperty("letter_num", letters);
        return o;
    }

    /** Changes the profile fields sent (nickname, gender, desc, ...); other fields are ignored. */
    private Object editUserInfo(Req q) throws IllegalAccessException {
        State.User u = q.user();
        for (Map.Entry<String, String> e : q.params.entrySet()) {
            Field f;
            try {
                f = State.User.class.getDeclaredField(e.getKey());
            } catch (NoSuchFieldException ex) {
                continue;
            }
            if (Modifier.isTransient(f.getModifiers()) || f.getName().matches("id|phone|area_code|userGold")) {
                continue;
            }
            if (f.getName().equals("nickname") && e.getValue().trim().isEmpty()) {
                throw ApiError.fail("昵称不能为空");
            }
            if (f.getType() == int.class) {
                try {
                    f.setInt(u, Integer.parseInt(e.getValue().trim()));
                } catch (NumberFormatException ex) {
                    throw ApiError.fail("参数错误");
                }
            } else {
                f.set(u, e.getValue());
            }
        }
        u.update_time = (int) (System.currentTimeMillis() / 1000);
        q.msg = "修改成功";
        return null;
    }

    private Object editPwd(Req q) {
        State.User u = q.user();
        String old = q.need("old_password", "原密码");
        String pwd = q.need("new_password", "新密码");
        if (u.password != null && !u.password.equals(old)) {
            throw ApiError.fail("原密码错误");
        }
        if (!pwd.equals(q.str("rep_password"))) {
            throw ApiError.fail("两次密码不一致");
        }
        u.password = pwd;
        q.msg = "修改成功";
        return null;
    }

    /** code is for the current phone, new_code for new_phone. */
    private Object changePhone(Req q) {
        State.User u = q.user();
        String phone = q.need("new_phone", "新手机号");
        if (s.byPhone(phone) != null) {
            throw ApiError.fail("该手机号已注册");
        }
        s.checkSms(u.phone, q.need("code", "验证码"));
        s.checkSms(phone, q.need("new_code", "新手机验证码"));
        u.phone = phone;
        u.area_code = State.area(q.str("new_area_code"));
        q.msg = "修改成功";
        return null;
    }

    private Object cancelAccount(Req q) {
        State.User u = q.user();
        if (!u.phone.equals(q.str("phone"))) {
            throw ApiError.fail("手机号与当前账号不符");
        }
        s.checkSms(u.phone, q.need("code", "验证码"));
        s.dropTokens(u);
        s.users.remove(u);
        s.topics.removeIf(t -> t.get("user_id").getAsInt() == u.id);
        s.letterRecords.removeIf(t -> t.get("user_id").getAsInt() == u.id);
        s.wordBook.removeIf(t -> t.get("user_id").getAsInt() == u.id);
        q.msg = "注销成功";
        return null;
    }

    /** Multipart "avatar" file: stored like an upload, the user's avatar then points at it. */
    private Object modifyAvatar(Req q) {
        State.User u = q.user();
        byte[] img = q.files.get("avatar");
        if (img == null || img.length == 0) {
            throw ApiError.fail("请选择头像");
        }
        String key = "avatar/" + u.id + "_" + System.currentTimeMillis() + ".jpg";
        String bucket = s.app.getAsJsonObject("cos").get("bucket").getAsString();
        s.objects.put(bucket + "/" + key, img);
        u.avatar = s.base + "cos/" + bucket + "/" + key;
        q.msg = "修改成功";
        JsonObject o = new JsonObject();
        o.addProperty("avatar", u.avatar);
        return o;
    }

    private Object leaveMsg(Req q) {
        String remark = q.need("remark", "反馈内容");
        State.User u = q.userOrNull();
        JsonObject o = new JsonObject();
        o.addProperty("id", s.messages.size() + 1);
        o.addProperty("user_id", u == null ? 0 : u.id);
        o.addProperty("phone", q.str("phone"));
        o.addProperty("remark", remark);
        o.addProperty("create_time", State.now());
        s.messages.add(o);
        System.out.println("Feedback from " + q.str("phone") + ": " + remark);
        q.msg = "提交成功";
        return null;
    }

    private Object identity(Req q) {
        State.User u = q.user();
        boolean signed = u.signed;
        for (JsonObject order : u.courses.values()) {
            signed |= order.get("is_contract").getAsInt() == 1;
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_user", u.ordered || !u.courses.isEmpty());
        o.addProperty("is_sign", signed);
        o.addProperty("teacher", u.teacher);
        return o;
    }
}
