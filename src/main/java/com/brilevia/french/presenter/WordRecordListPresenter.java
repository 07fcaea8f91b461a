/*
 * Both loaders deliver results to the same loadSucceed, so the callback alone does not tell a
 * first page from a later one. loadWordRecordList resets the counter to 1 and fetches that page.
 * loadMoreWordRecordList fetches the next page and advances the counter only on success. Errors go
 * to loadError while the view is attached, and no dialog is shown.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.ListBean;
import com.brilevia.french.lexicon.WordRecordItem;

import java.util.List;

/**
 * Pages through the word records for one familiarity and type filter.
 */
public class WordRecordListPresenter extends BasePresenter<BaseView<List<WordRecordItem>>> {
    /**
     * Holds the last page fetched: a first load sets it to 1 and each successful load-more adds 1,
     * so after two load-mores it is 3.
     */
    private int page = 1;

    public void loadWordRecordList(int familiarity, int type) {
        // The reset happens before the response arrives, so even after a failed first load the
        // next load-more asks for page 2.
        page = 1;
        addDisposable(apiService().getWordRecordList(familiarity, type, page), new ApiBack<ListBean<WordRecordItem>>() {
            @Override
            public void onSuccessful(ListBean<WordRecordItem> wordRecordItemListBean) {
                if (isViewAttached()) {
                    getView().loadSucceed(wordRecordItemListBean.getD().getData());
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().loadError(error);
                }
            }

            @Override
            public void end() {

            }
        });
    }

    public void loadMoreWordRecordList(int familiarity, int type) {
        // Uses the same familiarity and type as the first load; a different filter would mix pages.
        addDisposable(apiService().getWordRecordList(familiarity, type, page + 1), new ApiBack<ListBean<WordRecordItem>>() {
            @Override
            public void onSuccessful(ListBean<WordRecordItem> wordRecordItemListBean) {
                if (isViewAttached()) {
                    getView().loadSucceed(wordRecordItemListBean.getD().getData());
                }
                page++;
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().loadError(error);
                }
            }

            @Override
            public void end() {

            }
        });
    }
}
