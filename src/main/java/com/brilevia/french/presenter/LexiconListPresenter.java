/*
 * Fetches the lexicon list and passes its items to a generic BaseView of LexiconItem lists.
 * Failures go to loadError, and the dialog is closed in end. Each view call checks isViewAttached,
 * so a reply that arrives late after detach is dropped.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.lexicon.LexiconBean;
import com.brilevia.french.lexicon.LexiconItem;

import java.util.List;

public class LexiconListPresenter extends BasePresenter<BaseView<List<LexiconItem>>> {
    public void load() {
        // load opens no dialog itself, yet end calls cancelDialog. A dialog the caller opened
        // before load is therefore closed when this request finishes.
        addDisposable(apiService().getLexiconList(0),new ApiBack<LexiconBean>() {
            @Override
            public void onSuccessful(LexiconBean lexiconBean) {
                if (isViewAttached()){
                    getView().loadSucceed(lexiconBean.getD());
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()){
                    getView().loadError(error);
                }
            }

            @Override
            public void end() {
                if (isViewAttached()){
                    getView().cancelDialog();
                }
            }
        });
    }
}
