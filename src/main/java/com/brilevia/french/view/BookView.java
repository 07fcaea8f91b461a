/*
 * Screen callbacks that receive book class items and book entries; the book callback also passes
 * the page the entries belong to.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.BookBean;
import com.brilevia.french.bean.BookClassBean;

import java.util.List;

public interface BookView extends BaseWindow {

    void loadBookClassSucceed(List<BookClassBean.BookClassData.item> list);

    void loadBookSucceed(List<BookBean.BookDataBean.BookMessage> list, int page);
}
