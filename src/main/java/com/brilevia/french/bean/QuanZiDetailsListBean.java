/*
 * Holds the server payload for a topic's replies. The outer bean carries a page of DataDTO entries
 * through ListData, and each entry holds the reply text, its time, its author, a like count and
 * the user's own like flag. The count is kept as an int but handed out as text. The reply list
 * changes it in place with addLikeNum or diminishing, together with setIs_like.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.io.Serializable;

/**
 * Paged list of the replies to one topic.
 */
public class QuanZiDetailsListBean extends BaseBean<QuanZiDetailsListBean.QuanZiDetailsListData> {

    public static class QuanZiDetailsListData extends ListData<QuanZiDetailsListData.DataDTO> {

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

            /**
             * Leaves like and is_like at 0, so a reply built here starts with no likes and not
             * liked by the user.
             */
            public DataDTO(int id, int reply_id, String msg, String create_time, UserInfo user_info) {
                this.id = id;
                this.reply_id = reply_id;
                this.msg = msg;
                this.create_time = create_time;
                this.user_info = user_info;
            }

            public int getId() {
                return id;
            }

            public int getReply_id() {
                return reply_id;
            }

            public String getMsg() {
                return msg;
            }

            public String getCreate_time() {
                return create_time;
            }

            /**
             * Returns the count as text so it can go straight onto a label; a count of 3 becomes
             * "3".
             */
            public String getLike() {
                return String.valueOf(like);
            }

            public void addLikeNum() {
                like++;
            }

            public void diminishing() {
                like--;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public UserInfo getUser_info() {
                return user_info;
            }
        }
    }
}
