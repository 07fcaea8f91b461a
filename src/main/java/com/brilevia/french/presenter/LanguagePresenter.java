/*
 * Pages through a goods list for one lexicon, ten items per page, with refresh starting again at
 * page one.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.GoodsBean;
import com.brilevia.french.view.LanguageView;

public class LanguagePresenter extends BasePresenter<LanguageView> {
    /**
     * Last page delivered; it changes only on success, so a failed request is retried with the
     * same page number.
     */
    private int page =1;
    public void load(int lexiconId){
        // Asks for the page after the current one. For example, after refresh page is 1, so load
        // requests 2; on success page becomes 2 and the next load asks for 3.
        addDisposable(apiService().getGoodsList(page +1,10,lexiconId),new ApiBack<GoodsBean>() {
            @Override
            public void onSuccessful(GoodsBean bean) {
                page++;
                getView().loadGridView(bean.getD().getData());
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void end() {

            }
        });
    }
    public  void refresh(int lexiconId){
        addDisposable(apiService().getGoodsList(1,10,lexiconId),new ApiBack<GoodsBean>() {
            @Override
            public void onSuccessful(GoodsBean bean) {
                // Resets paging so the next load continues from page 2.
                page =1;
                getView().refreshGridView(bean.getD().getData());
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void end() {

            }
        });
    }
}
