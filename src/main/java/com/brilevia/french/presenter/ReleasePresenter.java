/*
 * Publishes a new topic with its text and four uploaded image keys, and shows a progress dialog
 * until the request ends.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.view.ReleaseView;

public class ReleasePresenter extends BasePresenter<ReleaseView> {
    public void release(String text, String[] ossKeys) {
        getView().openHttpDialog("提交中...");
        // ossKeys must hold at least four entries, since indexes 0 to 3 are read before the
        // request is built.
        addDisposable(apiService().releaseTopic(text, ossKeys[0],ossKeys[1],ossKeys[2],ossKeys[3]), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                getView().releaseSucceed();
            }

            @Override
            public void onError(String message) {
                getView().releaseError(message);
            }

            // Runs after success or error, so the dialog closes either way while the view is
            // attached.
            @Override
            public void end() {
                if (!isViewAttached()) return;
                getView().cancelDialog();
            }
        });
    }
}
