/*
 * Submits a chapter by its id and reports back to the CommitSchoolView with the same chapter
 * object, either on success or together with the error text. This lets the view tell which chapter
 * each answer belongs to when several are in flight.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.HttpClassDetailsBean;
import com.brilevia.french.view.CommitSchoolView;

public class CommitSchoolPresenter extends BasePresenter<CommitSchoolView> {
    public void commit(HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO chapter) {
        addDisposable(apiService().commitSchool(chapter.getId()), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                getView().commitSucceed(chapter);
            }

            @Override
            public void onError(String msg) {
                getView().commitError(msg, chapter);
            }

            @Override
            public void end() {

            }
        });
    }
}
