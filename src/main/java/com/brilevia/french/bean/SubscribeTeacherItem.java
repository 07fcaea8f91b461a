package com.brilevia.french.bean;

/**
 * A teacher who can be booked; user_id is the teacher's account id.
 */
public class SubscribeTeacherItem {
    /**
     * Read from the key user_id; 0 when the key is absent.
     */
    private int user_id;
    private String name;
    private String avatar;

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
