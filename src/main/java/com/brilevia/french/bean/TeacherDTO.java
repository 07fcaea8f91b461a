/*
 * Read-only data for one home-page teacher card: id, name, avatar address and view count, with no
 * setters.
 */
package com.brilevia.french.bean;

import com.brilevia.french.utils.ClassCompareUtil;

/**
 * Teacher card of the home page.
 */
public class TeacherDTO extends ClassCompareUtil {
    private int id;
    private String name;
    private String avatar;
    private int views;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getViews() {
        return views;
    }
}
