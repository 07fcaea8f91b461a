/*
 * Submits a report about one item, named by type and id, with a reason, a picture string and a
 * description, and shows a dialog while the request runs.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.view.ReportView;

public class ReportPresenter extends BasePresenter<ReportView> {
    /**
     * Nothing is read from the reply; only the outcome is passed to commitSucceed or commitError.
     */
    public void commit(int type, int id, String reason, String pics, String desc) {
        getView().openHttpDialog("提交中...");
        addDisposable(apiService().report(type, id, reason, pics, desc), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                getView().commitSucceed();
            }

            @Override
            public void onError(String message) {
                getView().commitError(message);
            }

            // Closes the dialog after either outcome.
            @Override
            public void end() {
                getView().cancelDialog();
            }
        });
    }
}
