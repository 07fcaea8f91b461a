/*
 * Wraps, through BaseBean, one teacher record: id, mold, name, description, avatar, show_app,
 * display and closed flags, content, view count, and create and update times. Fields have no
 * setters and are only read through getters, so their values come from deserialization.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.io.Serializable;

public class TeacherBean extends BaseBean<TeacherBean.TeacherData> {
    public static class TeacherData implements Serializable {
        private int id;
        private String mold;
        private String name;
        private String desc;
        private String avatar;
        private String show_app;
        /**
         * display and closed are raw int values that the getters return unchanged, so callers
         * decide what each value means.
         */
        private int display;
        private String content;
        private int closed;
        /**
         * create_time and update_time are int, so they fit epoch seconds but not millisecond
         * timestamps.
         */
        private int create_time;
        private int update_time;
        private int views;


        public int getId() {
            return id;
        }

        public String getMold() {
            return mold;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getShow_app() {
            return show_app;
        }

        public int getDisplay() {
            return display;
        }

        public String getContent() {
            return content;
        }

        public int getClosed() {
            return closed;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public int getViews() {
            return views;
        }
    }

}
