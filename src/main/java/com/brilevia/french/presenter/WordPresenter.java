/*
 * Pages through a word list ten entries at a time for a WordView and deletes single words.
 * refreshList reloads page 1 and resets the page counter. loadList requests the page after the
 * counter and advances it on success, so the counter tracks the last page delivered. Only
 * deleteWord shows a progress dialog.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.WordListBean;
import com.brilevia.french.view.WordView;

public class WordPresenter extends BasePresenter<WordView> {
    /**
     * Starts at 1, so a loadList before any refresh asks for page 2.
     */
    private int page = 1;

    public void loadList() {
        addDisposable(apiService().loadWordList(page + 1, 10), new ApiBack<WordListBean>() {
            @Override
            public void onSuccessful(WordListBean wordListBean) {
                getView().loadList(wordListBean.getD().data);
                // The counter moves only after a successful load, so a failed load leaves it in
                // place and the same page is asked for next time.
                page++;
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void end() {

            }
        });
    }

    public void refreshList() {
        addDisposable(apiService().loadWordList(1, 10), new ApiBack<WordListBean>() {
            @Override
            public void onSuccessful(WordListBean wordListBean) {
                getView().refreshList(wordListBean.getD().data);
                page = 1;
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void end() {

            }
        });
    }

    public void deleteWord(int id) {
        getView().openHttpDialog("删除中...");
        addDisposable(apiService().deleteWord(id), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                getView().deleteSucceed(id);
            }

            @Override
            public void onError(String error) {
                getView().deleteError(error);
            }

            @Override
            public void end() {
                getView().cancelDialog();
            }
        });
    }
}
