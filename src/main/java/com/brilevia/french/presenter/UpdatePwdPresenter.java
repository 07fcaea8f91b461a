/*
 * Submits a password change and reports the outcome to a string-typed BaseView. The old password
 * and both entries of the new one are each passed through Phone.encryption and sent together as
 * one form map.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.utils.Phone;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdPresenter extends BasePresenter<BaseView<String>> {

    public void updatePwd(String oldPwd, String newPwd1, String newPwd2) {
        // Both new-password entries are sent as given, and this method does not compare them.
        Map<String, String> map = new HashMap<>();
        map.put("old_password", Phone.encryption(oldPwd));
        map.put("new_password", Phone.encryption(newPwd1));
        map.put("rep_password", Phone.encryption(newPwd2));
        if (isViewAttached()) {
            getView().openHttpDialog("提交中...");
        }
        addDisposable(apiService().editPwd(map), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                if (isViewAttached()) {
                    // Success always reports a fixed message rather than any text from the server.
                    getView().loadSucceed("修改成功");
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
                getView().cancelDialog();
            }
        });
    }


}
