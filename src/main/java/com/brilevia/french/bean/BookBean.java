package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.util.List;

/**
 * Paged list of the reading items of one reading category.
 */
public class BookBean extends BaseBean<BookBean.BookDataBean> {

    public static class BookDataBean {
        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        private List<BookMessage> data;

        public List<BookMessage> getData() {
            return data;
        }

        /**
         * One reading item; the same fields as the home page's reading items.
         */
        public static class BookMessage extends ReadDataDTO {
        }
    }
}
