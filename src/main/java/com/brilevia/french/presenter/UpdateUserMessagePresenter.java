/*
 * Sends a caller-built map of profile fields to editUserInfo and tells an UpdateUserMessageView
 * whether the update succeeded. A progress dialog is opened first and closed in end().
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.view.UpdateUserMessageView;

import java.util.Map;

public class UpdateUserMessagePresenter extends BasePresenter<UpdateUserMessageView> {
    public void commit(Map<String, String> map) {
        getView().openHttpDialog("提交中...");
        // The map is passed through unchanged, and its keys come from the caller.
        addDisposable(apiService().editUserInfo(map), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                getView().updateSucceed();
            }

            @Override
            public void onError(String error) {
                getView().updateError(error);
            }

            @Override
            public void end() {
                getView().cancelDialog();
            }
        });
    }
}
