/*
 * Loads the letter grid and a paged word list for a LetterView. page holds the last page shown:
 * loadList asks for page + 1 and advances page only once a reply arrives, and refreshList reloads
 * page 1 and then sets page back to 1. Errors appear as a toast, and only refreshList also gives
 * the view an empty list on failure.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.LetterGridBean;
import com.brilevia.french.bean.LetterListBean;
import com.brilevia.french.bean.ListData;
import com.brilevia.french.view.LetterView;
import com.brilevia.french.widget.mToast;

import java.util.ArrayList;

public class LetterPresenter extends BasePresenter<LetterView> {

    /**
     * Because page starts at 1, the first loadList call asks for page 2. This matches the case
     * where page 1 came from refreshList.
     */
    private int page=1;

    public void loadGrid(){

        addDisposable(apiService().getWordsTable(),new ApiBack<LetterGridBean>() {
            @Override
            public void onSuccessful(LetterGridBean letterGridBean) {
                getView().loadGridData(letterGridBean.getD());
            }

            @Override
            public void onError(String error) {
                mToast.makeText(error);
            }

            @Override
            public void end() {

            }
        });
    }

    public void loadList(){
        addDisposable(apiService().usuallyWordsList(page+1,10),new ApiBack<LetterListBean>() {
            @Override
            public void onSuccessful(LetterListBean letterListBean) {
                getView().loadListData(letterListBean.getD().getData());

                // page advances only on success, so a failed load asks for the same page again
                // next time; for example, page 3 stays 3 and the retry still requests page 4.
                page++;
            }

            @Override
            public void onError(String error) {
                mToast.makeText(error);
            }

            @Override
            public void end() {

            }
        });
    }



    public void refreshList(){

        addDisposable(apiService().usuallyWordsList(1,10),new ApiBack<LetterListBean>() {
            @Override
            public void onSuccessful(LetterListBean letterListBean) {
                getView().refreshListData(letterListBean.getD().getData());

                page=1;
            }

            @Override
            public void onError(String error) {
                mToast.makeText(error);
                if (isViewAttached()){
                    // On failure an empty list is passed to refreshListData, so the view's refresh
                    // callback still runs even though nothing loaded.
                    getView().refreshListData(new ArrayList<>());
                }
            }

            @Override
            public void end() {

            }
        });
    }

}
