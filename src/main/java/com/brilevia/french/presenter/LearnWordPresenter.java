/*
 * Sends word-learning actions to the server and passes each outcome to a LearnWordView. commit
 * posts a familiarity rating and, by type, reports either a collected word or a plain commit;
 * clearCollection undoes a collection; loadAd fetches the home data only for its rotation list.
 * commit and clearCollection open a progress dialog before the request and close it in end, while
 * loadAd shows none. Callbacks check isViewAttached before touching the view, so a reply that
 * arrives after the view has detached is dropped.
 */
package com.brilevia.french.presenter;

import android.util.Log;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.HomeBean;
import com.brilevia.french.log.Logx;
import com.brilevia.french.view.LearnWordView;

public class LearnWordPresenter extends BasePresenter<LearnWordView> {
    /**
     * All five values go to commitFamiliarity unchanged. wordId and type are final because the
     * anonymous callback reads them after this method has returned: type picks the view callback,
     * and wordId tells the view which word was collected.
     */
    public void commit(final int wordId, int unitId, int lexiconId, final int familiarity, final int type) {
        getView().openHttpDialog("提交中...");
        Log.v(TAG, "send" + wordId);
        addDisposable(apiService().commitFamiliarity(
                wordId,
                unitId,
                lexiconId,
                familiarity,
                type
        ), new ApiBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean baseBean) {
                Log.v(TAG, baseBean.getMsg());
                if (isViewAttached()) {
                    // type 3 marks the word as collected
                    if (type==3){
                        getView().collectionSucceed(wordId);
                    }else {
                        getView().commitSucceed("提交成功");
                    }
                }
            }

            @Override
            public void onError(String error) {
                Log.v(TAG, error);
                if (isViewAttached()) {
                    getView().commitError(error);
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

    /**
     * Loads the home data only to pass its rotation list to the view; a failure is logged and
     * passes no list (null), so the view still builds its pages.
     */
    public void loadAd() {
        addDisposable(apiService().getHomeData(), new ApiBack<HomeBean>() {
            @Override
            public void onSuccessful(HomeBean homeBean) {
                if (isViewAttached()) {
                    getView().loadAd(homeBean.getD().getRotation());
                }
            }

            @Override
            public void onError(String error) {
                Logx.e(error);
                if (isViewAttached()) {
                    getView().loadAd(null);
                }
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Failures share commitError with commit, so the view shows both kinds of error the same way.
     * On success only the id passed in is handed back, and the reply body is never read.
     */
    public void clearCollection(int id, int type) {
        getView().openHttpDialog("提交中...");
        addDisposable(apiService().clearCollection(
                id,type),new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                if (isViewAttached()) {
                    getView().clearCollectionSucceed(id);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().commitError(error);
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
