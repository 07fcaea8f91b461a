/*
 * Asks the server whether an update exists, sending the platform, the app's version name, the
 * device brand and model, and an OS label. The returned update data or the error text goes
 * straight to the view.
 */
package com.brilevia.french.presenter;

import android.os.Build;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.UpdateBean;
import com.brilevia.french.utils.Phone;

public class AppVersionsPresenter extends BasePresenter<BaseView<UpdateBean.UpdateData>> {
    public void getVersionsMessage() {
        // The OS label keeps only the first character of the release string, so release "9" gives
        // "Android9".
        addDisposable(apiService().updateApp("android", Phone.getVersionName(), Build.BRAND, Build.MODEL, "Android" + Build.VERSION.RELEASE.substring(0, 1), "android"), new ApiBack<UpdateBean>() {
            @Override
            public void onSuccessful(UpdateBean o) {
                getView().loadSucceed(o.getD());
            }

            @Override
            public void onError(String msg) {
                getView().loadError(msg);
            }

            @Override
            public void end() {

            }
        });

    }
}
