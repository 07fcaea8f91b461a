package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.HttpClassDetailsBean;
import com.brilevia.french.view.CommitSchoolView;

public class CommitSchoolPresenter extends BasePresenter<CommitSchoolView> {
    public void commit(HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO c) {
        addDisposable(apiService().commitSchool(c.getId()), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                // The chapter is handed back so the view can update the matching row.
                getView().commitSucceed(c);
            }

            @Override
            public void onError(String msg) {
                getView().commitError(msg, c);
            }

            @Override
            public void end() {

            }
        });
    }
}
