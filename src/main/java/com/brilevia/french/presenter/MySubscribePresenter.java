/*
 * Loads the user's appointments between two times for a generic BaseView and shows them sorted.
 * refresh drops pending requests, opens a dialog and, on success, sorts the returned list in place
 * with Collections.sort using the item type's natural ordering. It then passes that same list to
 * loadSucceed, and the dialog closes in end.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.AppointMentListBean;
import com.brilevia.french.bean.User;

import java.util.Collections;
import java.util.List;

public class MySubscribePresenter extends BasePresenter<BaseView<List<AppointMentListBean.AppointMentListBeanData.DataDTO>>> {

    public void refresh(String startTime,String lastTime) {
        // A load still pending for the day shown before is dropped, so its reply cannot land on
        // the page shown now.
        removeAllDisposable();
        getView().openHttpDialog("加载中...");
        addDisposable(apiService().userAppopintMentList(
                startTime,
                lastTime,
                User.getInstance().getId()
        ),new ApiBack<AppointMentListBean>() {
            @Override
            public void onSuccessful(AppointMentListBean appointMentListBean) {
                if (isViewAttached()){
                    // Sorting reorders the list held by the reply object, so the view receives
                    // that reordered list itself rather than a sorted copy.
                    Collections.sort(appointMentListBean.getD().getData());
                    getView().loadSucceed(appointMentListBean.getD().getData());
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()){
                    getView().loadError(error);
                }
            }

            @Override
            public void end() {
                if (isViewAttached()){
                    getView().cancelDialog();
                }
            }
        });
    }

}
