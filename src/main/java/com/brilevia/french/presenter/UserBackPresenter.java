/*
 * Posts a feedback number and text and reports success or the error to a UserBackView. A progress
 * dialog is shown around the request.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.utils.TaskNew;
import com.brilevia.french.view.UserBackView;

public class UserBackPresenter extends BasePresenter<UserBackView> {

    public void commitUserBack(String number, String content) {
        getView().openHttpDialog("提交中...");
        // The feedback counter on TaskNew is increased before the request is sent, so it counts
        // attempts whether or not the post succeeds.
        TaskNew.getInstance().addFeedbackCount();
        addDisposable(apiService().postUserBack(number, content), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                getView().commitSucceed();
            }

            @Override
            public void onError(String error) {
                getView().commitError(error);
            }

            @Override
            public void end() {
                getView().cancelDialog();
            }
        });
    }
}
