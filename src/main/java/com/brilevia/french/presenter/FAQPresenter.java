/*
 * Submits a four-part feedback form, reading data[0] to data[3] as the four request arguments, so
 * the array needs at least four entries. A dialog shows while sending. Success reports a fixed
 * message and errors pass their text, each only while the view is attached.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.ApiBack;

public class FAQPresenter extends BasePresenter<BaseView<String>> {
    public void commit(String[] data) {
        getView().openHttpDialog("提交中...");
        addDisposable(apiService().commitFAQ(data[0], data[1], data[2], data[3]), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                if (isViewAttached())
                    getView().loadSucceed("提交成功");
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached())
                    getView().loadError(msg);
            }

            @Override
            public void end() {
                if (isViewAttached())
                    getView().cancelDialog();
            }
        });
    }
}
