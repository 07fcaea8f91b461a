/*
 * Loads one reading passage and records its completion, forwarding each outcome to the reading
 * view. The two requests are independent. The completion callbacks check the view before using it,
 * while the content callbacks do not.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.ReadContentBean;
import com.brilevia.french.view.ReadView;

public class ReadPresenter extends BasePresenter<ReadView> {

    /**
     * Passes the payload of the content reply to the view, or the error text if the request fails.
     */
    public void loadReadContent(int id) {
        addDisposable(apiService().getReadContent(id), new ApiBack<ReadContentBean>() {
            @Override
            public void onSuccessful(ReadContentBean readContentBean) {
                getView().loadReadContentSucceed(readContentBean.getD());
            }

            @Override
            public void onError(String error) {
                getView().loadReadContentError(error);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Marks the reading record as complete; success and error reach the view only while it is
     * still there.
     */
    public void commitReadComplete(int recordId) {
        addDisposable(apiService().readAddRecord(recordId), new ApiBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean baseBean) {
                if (getView() == null) return;
                getView().commitReadCompleteSucceed();
            }

            @Override
            public void onError(String s) {
                if (!isViewAttached()) return;
                getView().commitReadCompleteError();
            }

            @Override
            public void end() {

            }
        });
    }
}
