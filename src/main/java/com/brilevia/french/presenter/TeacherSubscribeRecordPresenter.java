/*
 * Loads the current user's appointments between start and end, sorts them and hands them to a
 * generic list view, with a loading dialog shown while the request runs. Each refresh first
 * cancels any earlier request still in flight.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.AppointMentListBean;
import com.brilevia.french.bean.User;

import java.util.Collections;
import java.util.List;

/**
 * The view is the generic BaseView over the appointment items, so no dedicated view interface is
 * needed.
 */
public class TeacherSubscribeRecordPresenter extends BasePresenter<BaseView<List<AppointMentListBean.AppointMentListBeanData.DataDTO>>> {
    public void refresh(String start, String end) {
        // A load still pending for the day shown before is dropped, so its reply cannot land on
        // the page shown now.
        removeAllDisposable();
        getView().openHttpDialog("加载中...");
        addDisposable(apiService().appopintMentList(start, end, User.getInstance().getId()), new ApiBack<AppointMentListBean>() {
            @Override
            public void onSuccessful(AppointMentListBean appointMentBeans) {
                if (!isViewAttached())return;
                // Sorts in place by the items' natural order, so DataDTO must implement
                // Comparable; the view receives this same sorted list.
                Collections.sort(appointMentBeans.getD().getData());
                getView().loadSucceed(appointMentBeans.getD().getData());
            }

            @Override
            public void onError(String error) {
                if (!isViewAttached())return;
                getView().loadError(error);
            }

            // Closes the dialog after either outcome while the view is attached.
            @Override
            public void end() {
                if (!isViewAttached()) return;
                getView().cancelDialog();
            }
        });
    }
}
