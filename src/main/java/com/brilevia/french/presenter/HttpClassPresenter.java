/*
 * Fetches the class category list and hands it to the view, or signals a failure.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.CateBean;
import com.brilevia.french.view.HttpClassView;

public class HttpClassPresenter extends BasePresenter<HttpClassView> {

    public void loadCate() {
        addDisposable(apiService().getCate(),new ApiBack<CateBean>() {
            @Override
            public void onSuccessful( CateBean cateBean) {
                getView().loadCate(cateBean.getD());
            }

            @Override
            public void onError(String error) {
                // The error text is discarded; the view only learns that loading failed.
                getView().loadError();
            }

            @Override
            public void end() {

            }
        });
    }
}
