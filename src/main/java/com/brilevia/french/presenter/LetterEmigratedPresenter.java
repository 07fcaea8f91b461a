/*
 * Submits exam answers for a LetterEmigratedView. commitSingle posts one answer with no feedback,
 * while allCorrectCommit saves a finished level behind a progress dialog and then reports success
 * or error.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.view.LetterEmigratedView;

public class LetterEmigratedPresenter extends BasePresenter<LetterEmigratedView> {

    public void commitSingle(int theme_id,int title_id,
                              String answer, boolean isRight){

        // The boolean is sent as 1 for right and 0 for wrong. All three callbacks are empty, so
        // the outcome of this request never reaches the view.
        addDisposable(apiService().commitExam(theme_id, title_id, answer, isRight ? 1 : 0), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void end() {

            }
        });

    }

    public void allCorrectCommit(int id,String type){
        getView().openHttpDialog("提交中...");
        // The level saved is id + 1; for example, id 2 records level 3.
        addDisposable(apiService().examSaveAnsLevel(
                type, id + 1
        ), new ApiBack() {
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
