/*
 * Response bean for a paged list of entries, each with user id, nickname, start and end times,
 * state and note. BaseBean carries one AppointMentListBeanData page, and its DataDTO entries order
 * by start time so the list can be sorted directly.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.utils.DateUtils;

import java.io.Serializable;
import java.util.List;

public class AppointMentListBean extends BaseBean<AppointMentListBean.AppointMentListBeanData> {


    public static class AppointMentListBeanData implements Serializable {
        /**
         * The paging counters have no getters, so outside code reads only the data list.
         */
        private int current_page;
        private List<DataDTO> data;
        private int last_page;
        private int per_page;
        private int total;


        public List<DataDTO> getData() {
            return data;
        }

        /**
         * One entry; being Comparable, a List<DataDTO> sorts in place with Collections.sort or
         * List.sort.
         */
        public static class DataDTO implements Serializable, Comparable<DataDTO> {

            private int id;
            private int user_id;
            private int goods_id;
            private int type;
            private int admin_teacher_id;
            private int score;
            private String nickName;
            private String start_time;
            private String end_time;
            private int cost_time;
            private String reason;
            private int state;
            private String note;
            private String create_time;


            public String getNote() {
                return note;
            }

            public String getNickName() {
                return nickName;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public int getState() {
                return state;
            }

            /**
             * Each comparison parses both strings again, so sorting n entries parses roughly
             * 2·n·log n strings; equal times compare as 0, and the stable sort keeps their order.
             */
            @Override
            public int compareTo(DataDTO o) {
                // Earlier start times first. Both start times are passed to
                // DateUtils.getStringToDate.
                return Long.compare(DateUtils.getStringToDate(getStart_time()), DateUtils.getStringToDate(o.getStart_time()));
            }
        }
    }
}
