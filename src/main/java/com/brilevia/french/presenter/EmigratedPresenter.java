/*
 * Loads the level, the letter lists and per-lesson study or exam data for an EmigratedView. The
 * three lesson entry points, openLearn, openEmigrated and loadTheme, all go through
 * getLearnOrEmigrated. That method keeps each lesson's reply in memory, so a later call for the
 * same id answers at once, with no request and no dialog. Each entry point then takes its own part
 * of the reply: the letters, the exam, or the whole bean with an index. Lesson errors are shown as
 * a toast.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.LetterLearnMessageBean;
import com.brilevia.french.bean.LetterSelectedBean;
import com.brilevia.french.bean.LevelBean;
import com.brilevia.french.view.EmigratedView;
import com.brilevia.french.widget.mToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EmigratedPresenter extends BasePresenter<EmigratedView> {

    /**
     * Lesson replies keyed by lesson id. Entries are only ever added, so they last as long as this
     * presenter.
     */
    private Map<Integer, LetterLearnMessageBean> messageBeanMap = new HashMap<>();

    public void loadLevel(String recId) {
        addDisposable(apiService().getLevel(recId), new ApiBack<LevelBean>() {
            @Override
            public void onSuccessful(LevelBean levelBean) {
                getView().loadLevel(levelBean.getD().getLevel());
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void end() {

            }
        });
    }

    public void loadEmigratedList(String cate) {
        addDisposable(apiService().getEmigratedList(cate), new ApiBack<LetterSelectedBean>() {
            @Override
            public void onSuccessful(LetterSelectedBean letterSelectedBean) {
                getView().loadList(letterSelectedBean.getD());
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void end() {

            }
        });
    }

    public void openLearn(int id) {
        getLearnOrEmigrated(id, new ApiBack<LetterLearnMessageBean>() {
            @Override
            public void onSuccessful(LetterLearnMessageBean letterLearnMessageBean) {
                getView().openLearn((ArrayList) letterLearnMessageBean.getD().getLetter());
            }

            @Override
            public void onError(String msg) {
                mToast.makeText(msg);
            }

            @Override
            public void end() {

            }
        });
    }

    public void openEmigrated(int id, boolean isCommit) {
        getLearnOrEmigrated(id, new ApiBack<LetterLearnMessageBean>() {
            @Override
            public void onSuccessful(LetterLearnMessageBean letterLearnMessageBean) {
                // isCommit is passed to the view unchanged, alongside the exam list.
                getView().openEmigrated((ArrayList) letterLearnMessageBean.getD().getExam(), isCommit);
            }

            @Override
            public void onError(String msg) {
                mToast.makeText(msg);
            }

            @Override
            public void end() {

            }
        });
    }

    public void loadTheme(int id, int index, boolean isOpenWindow) {
        getLearnOrEmigrated(id, new ApiBack<LetterLearnMessageBean>() {
            @Override
            public void onSuccessful(LetterLearnMessageBean letterLearnMessageBean) {
                // index is handed back with the whole reply so the view knows which item to show.
                getView().loadData(letterLearnMessageBean,index);
            }

            @Override
            public void onError(String msg) {
                mToast.makeText(msg);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Gives the caller's callback one lesson's reply, from the cache or from the network.
     */
    public void getLearnOrEmigrated(int lessonId, ApiBack<LetterLearnMessageBean> apiBack) {
        // answers from the cache when this lesson was already loaded
        LetterLearnMessageBean messageBean = messageBeanMap.get(lessonId);
        if (messageBean != null) {
            // On a cache hit only onSuccessful runs: no dialog opens and apiBack.end is not
            // called.
            apiBack.onSuccessful(messageBean);
            return;
        }
        getView().openHttpDialog("等待中...");
        addDisposable(apiService().getLearnOrEmigrated(lessonId), new ApiBack<LetterLearnMessageBean>() {
            @Override
            public void onSuccessful(LetterLearnMessageBean messageBean) {
                // The reply is cached before the caller's callback runs, so any later call for
                // this id, even one made inside that callback, hits the cache. Errors are not
                // cached, so a retry requests again.
                messageBeanMap.put(lessonId, messageBean);
                apiBack.onSuccessful(messageBean);
            }

            @Override
            public void onError(String msg) {
                apiBack.onError(msg);
            }

            @Override
            public void end() {
                // The dialog closes before the caller's end runs.
                getView().cancelDialog();
                apiBack.end();
            }
        });
    }
}
