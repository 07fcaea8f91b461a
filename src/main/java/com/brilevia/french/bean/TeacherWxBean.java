/*
 * Wraps, through BaseBean, a list of teacher contact entries, each with id, name, wechat, qrcode,
 * mediaId and effective_time values. The payload is a List, so a response may carry zero or more
 * entries.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class TeacherWxBean extends BaseBean<List<TeacherWxBean.TeacherWxData>> {

    public static class TeacherWxData implements Serializable {


        private int id;
        private String name;
        private String wechat;
        private String qrcode;
        private String mediaId;
        private int effective_time;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getWechat() {
            return wechat;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getMediaId() {
            return mediaId;
        }

        public int getEffective_time() {
            return effective_time;
        }
    }

}
