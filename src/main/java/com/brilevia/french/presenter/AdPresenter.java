/*
 * Fetches the startup ad and hands the key of the first entry in its list to a string view, or the
 * error text on failure. Both callbacks touch the view only while it is still attached.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.AdBean;
import com.brilevia.french.bean.ApiBack;

public class AdPresenter extends BasePresenter<BaseView<String>> {

    public void load() {
        addDisposable(apiService().getStartAd(), new ApiBack<AdBean>() {
            @Override
            public void onSuccessful(AdBean adBean) {
                if (isViewAttached()) {
                    // A missing or empty list sends nothing, so the view gets neither success nor
                    // error.
                    if (adBean.getD() != null && adBean.getD().size() > 0) {
                        getView().loadSucceed(adBean.getD().get(0).getKey());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().loadError(msg);
                }
            }

            @Override
            public void end() {

            }
        });
    }
}
