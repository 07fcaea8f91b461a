package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list of the replies to one topic.
 */
public class QuanZiDetailsListBean extends BaseBean<QuanZiDetailsListBean.QuanZiDetailsListData> {

    public static class QuanZiDetailsListData implements Serializable {
        private int current_page;
        private List<DataDTO> data;
        private int last_page;
        private int per_page;
        private int total;

        public List<DataDTO> getData() {
            return data;
        }

        /**
         * One reply; reply_id is the reply it answers, 0 for a reply to the topic itself.
         */
        public static class DataDTO implements Serializable {
            private int id;
            private int reply_id;
            private String msg;
            private String create_time;
            private int like;
            private int is_like;
            private UserInfo user_info;
        }
    }
}
