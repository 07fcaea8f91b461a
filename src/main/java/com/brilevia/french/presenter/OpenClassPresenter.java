/*
 * Loads one open class by id for an OpenClassView. A loading dialog stays open until the request
 * ends, and the reply's data or the error text is passed to the view.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.OpenClassBean;
import com.brilevia.french.view.OpenClassView;

public class OpenClassPresenter extends BasePresenter<OpenClassView> {
    /**
     * id goes unchanged to getOpenClass, and each call starts a new request with its own dialog.
     */
    public void loadOpenClass(int id) {
        getView().openHttpDialog("加载中...");
        addDisposable(apiService().getOpenClass(id), new ApiBack<OpenClassBean>() {
            @Override
            public void onSuccessful(OpenClassBean openClassBean) {
                getView().loadSucceed(openClassBean.getD());
            }

            @Override
            public void onError(String error) {
                getView().loadError(error);
            }

            @Override
            public void end() {
                if (isViewAttached()){
                    getView().cancelDialog();
                }
            }
        });
    }
}
