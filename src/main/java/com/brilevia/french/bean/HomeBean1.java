/*
 * Response bean for learning progress. HomeData holds unit, book and letter ids, practice, needed
 * and learned counts, and a BookInfo with cover, name, unit count and book total; both classes are
 * read-only.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

public class HomeBean1 extends BaseBean<HomeBean1.HomeData> {
    /**
     * HomeData and BookInfo are non-static inner classes, so each instance holds a reference to an
     * enclosing HomeBean1 and cannot be created outside one.
     */
    public class HomeData {

        private int book_unit_id;
        private int book_id;
        private int letter_id;

        private BookInfo book_info;

        public int getPractise() {
            return practise;
        }

        private int practise;

        public int getTotal_need() {
            return total_need;
        }

        private int total_need;

        public int getLearned() {
            return learned;
        }

        private int learned;

        public int getBook_unit_id() {
            return book_unit_id;
        }

        public int getBook_id() {
            return book_id;
        }

        public int getLetter_id() {
            return letter_id;
        }

        public BookInfo getBook_info() {
            return book_info;
        }
    }

    /**
     * Book summary reached through book_info; its learned count is a separate field from
     * HomeData's own learned.
     */
    public class BookInfo {

        public int getLearned() {
            return learned;
        }

        public int getUnit_num() {
            return unit_num;
        }

        public int getBook_total() {
            return book_total;
        }

        private int learned;
        private int unit_num;

        public String getCover() {
            return cover;
        }

        private String cover;
        private String name;
        private int book_total;

        public String getName() {
            return name;
        }
    }
}
