/*
 * Loads the items of one book course unit and passes the list, or the error message, to a
 * list-typed BaseView. Every callback checks isViewAttached first, so a response that arrives
 * after the view is detached is dropped.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.lexicon.UnitBean;
import com.brilevia.french.lexicon.UnitItem;

import java.util.List;

public class UnitListPresenter extends BasePresenter<BaseView<List<UnitItem>>> {

    public void loadUnitList(int bookCourseUnitId) {
        addDisposable(apiService().getUnitList(bookCourseUnitId), new ApiBack<UnitBean>() {
            @Override
            public void onSuccessful(UnitBean o) {
                if (isViewAttached()) {
                    getView().loadSucceed(o.getD());
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().loadError(error);
                }
            }

            @Override
            public void end() {
                // cancelDialog is called here even though loadUnitList opens no dialog itself.
                if (isViewAttached()) {
                    getView().cancelDialog();
                }
            }
        });
    }
}
