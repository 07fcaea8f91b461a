package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list of topics (posts) of the circle.
 */
public class QuanZiBean extends BaseBean<QuanZiBean.QuanZiData> {

    /**
     * Serializing reaches DataDTO and UserInfo, so both must be Serializable or writing throws
     * NotSerializableException.
     */
    public static class QuanZiData implements Serializable {
        /**
         * The paging fields have no getters, so callers see only data.
         */
        private int current_page;
        /**
         * Public, so screens can put a header placeholder in front of the entries.
         */
        public List<DataDTO> data;
        private int last_page;
        private int per_page;
        private int total;

        public List<DataDTO> getData() {
            return data;
        }

        /**
         * One topic: its text, up to four pictures, its author and its like and reply counts.
         * is_like is 1 when the user likes it, else 0.
         */
        public static class DataDTO implements Serializable {
            private int id;
            private String msg;
            private String img1;
            private String img2;
            private String img3;
            private String img4;
            private String create_time;
            private int message_num;
            private int like;
            private int is_like;
            private UserInfo user_info;

            public int getId() {
                return id;
            }

            public String getMsg() {
                return msg;
            }

            public String getImg1() {
                return img1;
            }

            public String getImg2() {
                return img2;
            }

            public String getImg3() {
                return img3;
            }

            public String getImg4() {
                return img4;
            }

            public String getCreate_time() {
                return create_time;
            }

            /**
             * The counts are returned as text, ready for a TextView.
             */
            public String getMessage_num() {
                return String.valueOf(message_num);
            }

            public String getLike() {
                return String.valueOf(like);
            }

            /**
             * Only the local count changes. Pair this with setIs_like(1) so the two stay in step.
             */
            public void addLikeNum() {
                like++;
            }

            /**
             * There is no lower bound: called at 0 it gives -1, shown as "-1".
             */
            public void diminishing() {
                like--;
            }

            public int getIs_like() {
                return is_like;
            }

            /**
             * Leaves like unchanged, so adjust the count separately.
             */
            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public UserInfo getUser_info() {
                return user_info;
            }
        }
    }
}
