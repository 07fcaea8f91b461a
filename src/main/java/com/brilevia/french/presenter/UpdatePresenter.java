/*
 * Asks the server whether a newer app build exists and fetches the home-window ad for an
 * AppUpdateView. getUpdate sends the platform, the app version name, the device brand and model
 * and the major OS version. It opens a progress dialog before the call and closes it in end().
 * Errors from both requests are ignored.
 */
package com.brilevia.french.presenter;

import android.os.Build;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.AdBean;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.UpdateBean;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.view.AppUpdateView;

public class UpdatePresenter extends BasePresenter<AppUpdateView> {

    public void getUpdate() {
        getView().openHttpDialog("加载中...");
        // Only the major version of the release string is sent, so "13" stays "Android13" and
        // "8.1.0" becomes "Android8".
        addDisposable(apiService().updateApp("android", Phone.getVersionName(), Build.BRAND, Build.MODEL, "Android" + Build.VERSION.RELEASE.split("\\.")[0], "android"), new ApiBack<UpdateBean>() {
            @Override
            public void onSuccessful(UpdateBean o) {
                // The update dialog appears only when the server flags an update, and otherwise
                // nothing is shown besides the progress dialog that end() closes.
                if (o.getD().isUpdate()) {
                    getView().showUpdateDialog(o.getD().getUrl());
                }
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
        addDisposable(apiService().getHomeWindowAd(), new ApiBack<AdBean>() {
            @Override
            public void onSuccessful(AdBean adBean) {
                if (isViewAttached()) {
                    // The ad payload is forwarded as is, with no check for null or empty data.
                    getView().loadAd(adBean.getD());
                }
            }

            @Override
            public void end() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
