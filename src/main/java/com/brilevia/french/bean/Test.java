/*
 * Describes a goods record with price, purchase, login and contract flags, a thumbnail, a
 * category, and a list of libs, each holding ordered chapters with task and learning progress. No
 * accessors are declared, so fields are reachable only through deserialization or reflection, and
 * the nested types follow the nesting of the payload.
 */
package com.brilevia.french.bean;

import java.io.Serializable;
import java.util.List;

public class Test implements Serializable {

    private int id;
    private int cate_id;
    private String goods_name;
    private String goods_sn;
    /**
     * price is kept as a String, so any arithmetic must parse it first.
     */
    private String price;
    private int expire;
    private int is_open;
    private String desc;
    private String content;
    private int views;
    private int is_buy;
    private String order_sn;
    private int buy_num;
    private int teacher_id;
    private int thumb_id;
    private int is_login;
    private int is_contract;
    private ThumbDTO thumb;
    private CateDTO cate;
    private List<LibDTO> lib;
    /**
     * teacher is an untyped list, so its elements have no declared shape here.
     */
    private List<?> teacher;

    public static class ThumbDTO implements Serializable {

        private String file_name;
        private int width;
        private int height;
        private String avthumb;
        private String file_size;

    }

    public static class CateDTO implements Serializable {

        private int id;
        private String title;
        private String mold;
    }

    public static class LibDTO implements Serializable {

        private int id;
        private String lib_name;
        private int lib_order;
        private List<ChapterDTO> chapter;

        public static class ChapterDTO implements Serializable {

            private int id;
            private String chapter_name;
            private int chapter_order;
            private int is_task;
            private int task_time;
            private String file_key;
            private int finish_task;
            private int progress;
            /**
             * is_choose is the only boolean among the chapter flags; is_task, finish_task and
             * finish_learn are int.
             */
            private boolean is_choose;
            private int study_time;
            private int learn_time;
            private int finish_learn;
            private String duration;
            private int file_id;
            private String file_size;
        }
    }
}
