/*
 * Response bean for a paged list of id and name items: BookClassData holds the paging counters and
 * the item list, all exposed read-only through getters.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.util.List;

public class BookClassBean extends BaseBean<BookClassBean.BookClassData> {
    public static class BookClassData {

        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        /**
         * No setters exist, so these fields are filled only reflectively by whatever deserializes
         * the response. The item class is lowercase, so references spell
         * BookClassBean.BookClassData.item.
         */
        private List<BookClassBean.BookClassData.item> data;


        public int getTotal() {
            return total;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<BookClassBean.BookClassData.item> getData() {
            return data;
        }

        public static class item {
            private int id;
            private String name;


            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }


}
