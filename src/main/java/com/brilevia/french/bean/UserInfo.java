package com.brilevia.french.bean;

/**
 * A snapshot of avatar and nickname copied at call time. Later profile changes do not update it.
 */
public class UserInfo {
    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public static UserInfo getInstance() {
        // Copies from User.getInstance(), which returns null while logged out.
        UserInfo userInfo = new UserInfo();
        userInfo.avatar = User.getInstance().getAvatar();
        userInfo.nickname = User.getInstance().getNickname();
        return userInfo;
    }
}
