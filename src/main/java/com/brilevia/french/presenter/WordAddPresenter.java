/*
 * Adds or deletes a word by id through the API and tells a WordAddView which outcome occurred.
 * Neither call opens or closes a progress dialog. Both sets of callbacks reach the view without
 * checking isViewAttached.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.view.WordAddView;

public class WordAddPresenter extends BasePresenter<WordAddView> {

    public void addWord(int id) {
        addDisposable(apiService().addWord(id), new ApiBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean o) {
                getView().addWordSucceed();
            }

            @Override
            public void onError(String error) {
                getView().addWordError(error);
            }

            @Override
            public void end() {

            }
        });
    }

    public void deleteWord(int wordId) {
        // The untyped ApiBack is used here, and the response body is not read.
        addDisposable(apiService().deleteWord(wordId), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                getView().deleteWordSucceed();
            }

            @Override
            public void onError(String error) {
                getView().deleteWordError(error);
            }

            @Override
            public void end() {

            }
        });
    }
}
