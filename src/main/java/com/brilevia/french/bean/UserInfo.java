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
        // Copies from User.getInstance(), which returns null while logged out; then both stay null.
        UserInfo userInfo = new UserInfo();
        User user = User.getInstance();
        if (user != null) {
            userInfo.avatar = user.getAvatar();
            userInfo.nickname = user.getNickname();
        }
        return userInfo;
    }
}
