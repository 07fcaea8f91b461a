/*
 * Fetches the word records for a lexicon, unit and type in one request and hands the list to the
 * attached view, or the error text if the call fails. The loading dialog is closed when the call
 * ends.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.ListBean;
import com.brilevia.french.lexicon.WordRecordItem;
import com.brilevia.french.view.ListView;

/**
 * Loads the user's word records of one type for a lexicon unit.
 */
public class WordRecordPresenter extends BasePresenter<ListView<WordRecordItem>> {

    public void loadWordRecordList(int lexiconId, int unitId, int type) {
        // Asks for up to 1000 entries at once, so this presenter does no paging.
        addDisposable(apiService().getWordRecordList(lexiconId, unitId, type, 1000), new ApiBack<ListBean<WordRecordItem>>() {
            @Override
            public void onSuccessful(ListBean<WordRecordItem> listBean) {
                if (isViewAttached()) {
                    getView().loadSucceed(listBean.getD().getData());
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
                if (isViewAttached()) {
                    getView().cancelDialog();
                }
            }
        });
    }
}
