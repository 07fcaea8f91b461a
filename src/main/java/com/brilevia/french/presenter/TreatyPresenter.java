/*
 * Fetches agreement texts and the start-screen ad for a TreatyView. The two agreement loaders
 * differ only in the key passed to getTreaty and the view method that receives the content. Both
 * open a progress dialog first, close it in end() and do not report errors to the view. loadAd
 * shows no dialog and only touches the view while it is attached.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.AdBean;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.TreatyBean;
import com.brilevia.french.view.TreatyView;

public class TreatyPresenter extends BasePresenter<TreatyView> {

    public void loadUserAgreement() {
        getView().openHttpDialog("加载中...");
        addDisposable(apiService().getTreaty("user"), new ApiBack<TreatyBean>() {
            @Override
            public void onSuccessful(TreatyBean treatyBean) {
                getView().loadUserAgreement(treatyBean.getD().getContent());
            }

            @Override
            public void end() {
                getView().cancelDialog();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void loadPrivacy() {
        getView().openHttpDialog("加载中...");
        addDisposable(apiService().getTreaty("FrenchAppPrivacy"), new ApiBack<TreatyBean>() {
            @Override
            public void onSuccessful(TreatyBean treatyBean) {
                getView().loadPrivacy(treatyBean.getD().getContent());
            }

            @Override
            public void end() {
                getView().cancelDialog();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void loadAd() {
        addDisposable(apiService().getStartAd(), new ApiBack<AdBean>() {
            @Override
            public void onSuccessful(AdBean adBean) {
                // Only the first ad's key is passed on, and a null or empty list leaves the view
                // unchanged.
                if (isViewAttached() && adBean.getD() != null && adBean.getD().size() > 0) {
                    getView().loadSucceed(adBean.getD().get(0).getKey());
                }
            }

            @Override
            public void onError(String error) {
                // A failed ad request is reported through loadError, which the two agreement
                // loaders never call.
                if (isViewAttached()) {
                    getView().loadError(error);
                }
            }

            @Override
            public void end() {

            }
        });
    }
}
