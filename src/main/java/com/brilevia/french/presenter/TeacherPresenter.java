/*
 * Loads a teacher's profile and a contact record for the teacher view, with one request for each.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.TeacherBean;
import com.brilevia.french.bean.TeacherWxBean;
import com.brilevia.french.view.TeacherView;

public class TeacherPresenter extends BasePresenter<TeacherView> {
    /**
     * Hands the profile payload to the view; failures are ignored.
     */
    public void loadTeacherMessage(int tid) {
        addDisposable(apiService().getTeacherMessage(tid), new ApiBack<TeacherBean>() {
            @Override
            public void onSuccessful(TeacherBean teacherBean) {
                getView().loadTeacherMessage(teacherBean.getD());
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Only the first entry of the returned list is used.
     */
    public void loadTeacherWx() {
        addDisposable(apiService().getTeacherWx(), new ApiBack<TeacherWxBean>() {
            @Override
            public void onSuccessful(TeacherWxBean teacherWxBean) {
                // A null or empty list returns without calling the view, while a failed request
                // calls it with null, so the view receives null only on error.
                if (teacherWxBean.getD() == null || teacherWxBean.getD().size() == 0) {
                    return;
                }
                getView().loadTeacherWx(teacherWxBean.getD().get(0));
            }

            @Override
            public void onError(String s) {
                if (!isViewAttached()) return;

                getView().loadTeacherWx(null);
            }

            @Override
            public void end() {

            }
        });
    }
}
