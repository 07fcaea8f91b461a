/*
 * Fetches a class's details by id and gives the view only the lib part of the reply. A failed
 * request is dropped, so the view is not told of errors and no dialog is involved.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.HttpClassDetailsBean;
import com.brilevia.french.view.CacheView;

public class CachePresenter extends BasePresenter<CacheView> {
    public void getClassList(String id) {
        addDisposable(apiService().getHttpClassDetails(id), new ApiBack<HttpClassDetailsBean>() {
            @Override
            public void onSuccessful(HttpClassDetailsBean bean) {
                getView().loadClassDetails(bean.getD().getLib());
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
