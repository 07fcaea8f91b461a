/*
 * Sends text to the translation endpoint and passes the translated target text, or the error
 * message, to a TranslateView. A progress dialog is opened before the request and closed in end().
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.TranslateBean;
import com.brilevia.french.view.TranslateView;

public class TranslatePresenter extends BasePresenter<TranslateView> {

    public void loadTranslate(String content, boolean isZh) {
        getView().openHttpDialog("获取中...");
        // isZh picks the direction: true sends source zh and target fr, and false sends source fr
        // and target zh.
        addDisposable(apiService().getTranslation(content,
                isZh ? "zh" : "fr", isZh ? "fr" : "zh"), new ApiBack<TranslateBean>() {
            @Override
            public void onSuccessful(TranslateBean translateBean) {
                getView().loadSucceed(translateBean.getD().getTargetText());
            }

            @Override
            public void onError(String error) {
                getView().loadError(error);
            }

            @Override
            public void end() {
                getView().cancelDialog();
            }
        });
    }
}
