/*
 * Loads the user's status and the teacher's WeChat handle for a UserStatusView. Each request has a
 * progress dialog that is opened before it and closed in end(). Both loaders report failure
 * through loadError, but the WeChat loader passes null instead of the message.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.TeacherWxBean;
import com.brilevia.french.bean.UserStatus;
import com.brilevia.french.view.UserStatusView;

public class UserStatusPresenter extends BasePresenter<UserStatusView> {

    public void loadUserStatus() {
        getView().openHttpDialog("加载中...");
        addDisposable(apiService().getUserStatus(), new ApiBack<BaseBean<UserStatus>>() {
            @Override
            public void onSuccessful(BaseBean<UserStatus> o) {
                if (isViewAttached()) {
                    // The status payload from the generic BaseBean is forwarded without further
                    // checks.
                    getView().loadSucceed(o.getD());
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
                if (isViewAttached()) {
                    getView().cancelDialog();
                }
            }
        });
    }


    public void loadTeacherWx() {
        getView().openHttpDialog("加载中...");
        addDisposable(apiService().getTeacherWx(), new ApiBack<TeacherWxBean>() {
            @Override
            public void onSuccessful(TeacherWxBean o) {
                // An absent or empty list returns early and shows nothing, and otherwise only the
                // first entry's handle is used.
                if (o.getD() == null || o.getD().size() == 0) {
                    return;
                }
                getView().loadWxSucceed(o.getD().get(0).getWechat());
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    // A null message is passed, so the view receives no error text for this
                    // request.
                    getView().loadError(null);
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
}
