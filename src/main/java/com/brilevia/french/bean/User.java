/*
 * Holds the user's profile as one in-memory cached copy, mirrored as JSON in the public shared
 * preferences beside a login flag. putUser writes the cache, the stored user id and the JSON
 * together, and each update method calls it so that edits persist at once. getInstance lazily
 * restores the cache from storage and returns it only while the flag is set. login and LogOut
 * change only the token and the flag.
 */
package com.brilevia.french.bean;

import com.google.gson.Gson;
import com.brilevia.french.lexicon.LexiconItem;
import com.brilevia.french.lexicon.UnitItem;
import com.brilevia.french.utils.ClassCompareUtil;
import com.brilevia.french.utils.MyApp;
import com.brilevia.french.utils.Sp;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class User extends ClassCompareUtil implements Serializable {
    /**
     * Process-wide cache that stays null until getInstance or putUser fills it; LogOut does not
     * clear it.
     */
    private static User user;
    public static final String USER_DATA = null;
    public static final String IS_LOGIN = "isLogin";

    private int id;
    private String nickname;
    private String area_code;
    private String phone;
    private String avatar;
    private String background;
    private String desc;
    private String name;
    private String address;
    private String birthday;
    private int gender;
    private String interest;
    private String job;
    private String school;
    private String email;

    private String wechat;
    private String qq;
    private String source;
    private String login_port;
    private String login_ip;
    private int login_time;
    private int validate_time;
    private int is_validate;
    private int create_time;
    private int update_time;
    private String wechat_name;
    private int wechat_is_bind;
    private UserGoldDTO userGold;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Each update method changes one field and then rewrites the whole user through putUser, which
     * also makes this object the cached instance and sets the login flag to true.
     */
    public void updateNickname(String nickname) {
        this.nickname = nickname;
        putUser(this);
    }

    public String getArea_code() {
        return area_code;
    }

    public String getPhone() {
        return phone;
    }

    public void updatePhone(String phone) {
        this.phone = phone;
        putUser(this);
    }

    public String getAvatar() {
        return avatar;
    }

    public void updateAvatar(String avatar) {
        this.avatar = avatar;
        putUser(this);
    }


    public String getBackground() {
        return background;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Maps gender 0 to "男", 1 to "女", and any other value, such as 2 or -1, to "保密".
     */
    public String getGenderCn(){
        if (gender==0)
            return "男";
        if (gender==1)
            return "女";
        return "保密";
    }

    public void updateGender(int gender){
        this.gender=gender;
        putUser(this);
    }

    public String getInterest() {
        return interest;
    }

    public String getJob() {
        return job;
    }

    public String getSchool() {
        return school;
    }

    public String getEmail() {
        return email;
    }

    public String getWechat() {
        return wechat;
    }

    public String getQq() {
        return qq;
    }

    public String getSource() {
        return source;
    }

    public String getLogin_port() {
        return login_port;
    }

    public String getLogin_ip() {
        return login_ip;
    }

    public int getLogin_time() {
        return login_time;
    }

    public int getValidate_time() {
        return validate_time;
    }

    public int getIs_validate() {
        return is_validate;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public String getWechat_name() {
        return wechat_name;
    }

    public int getWechat_is_bind() {
        return wechat_is_bind;
    }

    public UserGoldDTO getUserGold() {
        return userGold;
    }

    public static User getInstance() {
        if (user == null) {
            // The stored JSON is read only while the cache is null; if Gson returns null, the
            // cache stays null and the next call reads storage again.
            user = new Gson().fromJson(Sp.getInstance().getPublicSp().getString(USER_DATA, ""), User.class);
        }
        // Re-syncs the stored user id on every call when a user with a non-zero id is cached, even
        // when the login flag is false.
        if (user != null && user.id!=0)
        {Sp.getInstance().setUserId(user.id);}
        // The login flag gates the result: when it is false this returns null, even though the
        // cache may still hold the last user.
        if (!isLogin()) return null;
        return user;
    }

    public static boolean isLogin() {
        return Sp.getInstance().getPublicSp().getBoolean(IS_LOGIN, false);
    }

    /**
     * Expects a non-null user because user.id is read at once; commit writes synchronously, so the
     * JSON and the flag are stored before this returns.
     */
    public static void putUser(User user) {
        User.user = user;
        Sp.getInstance().setUserId(user.id);
        Sp.getInstance().getPublicSp().edit().putString(USER_DATA, new Gson().toJson(user)).putBoolean(IS_LOGIN, true).commit();
    }


    public static void LogOut() {
        //清除本地数据
        DataSupport.deleteAll(LexiconItem.class);
        DataSupport.deleteAll(UnitItem.class);

        Sp.getInstance().getPublicSp().edit()
                .putString("token", "")
                .putBoolean(IS_LOGIN, false).commit();
    }

    /**
     * Calls MyApp's initUmSdk and then stores the token and sets the flag; the cached user is
     * untouched, so profile data still needs putUser.
     */
    public static void login(String token) {
        MyApp.getInstance().initUmSdk();
        Sp.getInstance().publicEdit()
                .putString("token", token).putBoolean(IS_LOGIN, true).commit();
    }

    public static class UserGoldDTO extends ClassCompareUtil implements Serializable {

        private int total;
        private int days;
        private Object profit;
        private int surplus;
        private int level;

        public UserGoldDTO() {
        }
    }
}
