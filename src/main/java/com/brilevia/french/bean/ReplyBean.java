package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

/**
 * Response to sending a reply; its payload holds one int, data.
 */
public class ReplyBean extends BaseBean<ReplyBean.ReplyData> {

    public static class ReplyData {
        /**
         * The payload's one int; 0 when the response leaves it out.
         */
        private int data;

        public int getData() {
            return data;
        }
    }
}
