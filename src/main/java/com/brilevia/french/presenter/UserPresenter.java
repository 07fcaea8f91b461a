/*
 * Loads three things for a UserView: the teacher's WeChat handle, the user profile and the user's
 * counts. Only loadWx shows a progress dialog and guards its callbacks with isViewAttached. The
 * other two loaders call the view directly and ignore errors.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.TeacherWxBean;
import com.brilevia.french.bean.UserBean;
import com.brilevia.french.bean.UserCountBean;
import com.brilevia.french.view.UserView;

public class UserPresenter extends BasePresenter<UserView> {

    public void loadWx() {
        getView().openHttpDialog("加载中...");
        addDisposable(apiService().getTeacherWx(), new ApiBack<TeacherWxBean>() {
            @Override
            public void onSuccessful(TeacherWxBean o) {
                // Only the first entry is read; an absent or empty list shows nothing.
                if (isViewAttached() && o.getD() != null && o.getD().size() != 0) {
                    getView().loadWx(o.getD().get(0).getWechat());
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    // A failed request is reported through loadWxError with the error message.
                    getView().loadWxError(error);
                }
            }

            @Override
            public void end() {
                if (isViewAttached()) {
                    getView().cancelDialog();
                }
            }
        });
    }

    /**
     * Requests the profile through the addDisposable overload that takes an extra true flag,
     * unlike the other two loaders here.
     */
    public void getUserData() {

        /*
         * 获取用户信息
         **/
        addDisposable(apiService().getUserData(), new ApiBack<UserBean>() {
            @Override
            public void onSuccessful(UserBean o) {
                getView().loadUserData(o.getD());
            }

            @Override
            public void end() {
            }

            @Override
            public void onError(String e) {
            }
        }, true);
    }

    public void getUserCount() {
        addDisposable(apiService().getUserCount(), new ApiBack<UserCountBean>() {
            @Override
            public void onSuccessful(UserCountBean o) {
                // Count data is forwarded as is, and failures leave the view unchanged.
                getView().loadCountSucceed(o.getD());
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
