package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

/**
 * Paged list of the reading items of one reading category.
 */
public class BookBean extends BaseBean<BookBean.BookDataBean> {

    /**
     * One page of reading items, read through getData.
     */
    public static class BookDataBean extends ListData<BookDataBean.BookMessage> {

        /**
         * One reading item; the same fields as the home page's reading items.
         */
        public static class BookMessage extends ReadDataDTO {
        }
    }
}
