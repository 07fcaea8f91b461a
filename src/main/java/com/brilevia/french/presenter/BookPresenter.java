/*
 * Loads a book list for a given type and the list of book categories, and passes the inner data of
 * each reply to a BookView. The type is handed back with the list so the view can tell which
 * request answered. Failures are dropped, so on error the view hears nothing and keeps what it
 * had.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.BookBean;
import com.brilevia.french.bean.BookClassBean;
import com.brilevia.french.view.BookView;

public class BookPresenter extends BasePresenter<BookView> {
    public void loadBook(int type) {
        addDisposable(apiService().getBookList(type), new ApiBack<BookBean>() {
            @Override
            public void onSuccessful(BookBean bookBean) {
                // The type comes from the enclosing call, not from the reply.
                getView().loadBookSucceed(bookBean.getD().getData(),type);
            }

            @Override
            public void onError(String msg) {
                
            }

            @Override
            public void end() {

            }
        });
    }

    public void loadBookClass() {
        addDisposable(apiService().getBookClass(), new ApiBack<BookClassBean>() {
            @Override
            public void onSuccessful(BookClassBean bookClassBean) {
                getView().loadBookClassSucceed(bookClassBean.getD().getData());
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void end() {

            }
        });
    }
}
