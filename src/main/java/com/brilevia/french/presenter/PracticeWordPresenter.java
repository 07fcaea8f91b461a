/*
 * Fetches a unit's word records for the practice and learn screens and sends familiarity changes,
 * passing each result to the attached view. loadPracticeRecord starts two requests in parallel,
 * one for the unit's practice records and one for the collected words. Both callbacks write to the
 * fields below, and whichever reply lands second runs parseData and then hands the practice list
 * to the view. loadLearnRecord and commit are each a single independent request.
 */
package com.brilevia.french.presenter;

import android.util.Log;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.ListBean;
import com.brilevia.french.lexicon.WordRecordItem;
import com.brilevia.french.view.PracticeWordView;

import java.util.List;

public class PracticeWordPresenter extends BasePresenter<PracticeWordView> {
    /**
     * Counts the replies received in the current loadPracticeRecord round; the list is shown only
     * once it reaches 2.
     */
    private int httpCount = 0;
    /**
     * Practice records from the first request; parseData flags these items in place, so the view
     * receives the flagged objects.
     */
    private List<WordRecordItem> wordRecordItems;
    private List<WordRecordItem> collectionList;

    public void loadPracticeRecord(int lexiconId,int unitId) {
        // Reset at the start of each round so it does not reuse lists or a count left over from an
        // earlier call.
        wordRecordItems = null;
        collectionList = null;
        httpCount = 0;
        // Both the practice records and the collection list must arrive before the list is shown
        addDisposable(apiService().getWordRecordList(lexiconId,unitId,2,1000), new ApiBack<ListBean<WordRecordItem>>() {
            @Override
            public void onSuccessful(ListBean<WordRecordItem> wordRecordItemListBean) {
                // The reply is counted and stored before the attach check, so the shared state is
                // the same whichever reply comes second.
                httpCount++;
                wordRecordItems = wordRecordItemListBean.getD().getData();

                if (!isViewAttached()) return;
                // True only in the later of the two callbacks; e.g. if the collection reply lands
                // first, the count there is 1 and this branch runs here with a count of 2.
                if (httpCount >= 2) {
                    parseData();
                    getView().loadPracticeList(wordRecordItems);
                }
            }

            @Override
            public void onError(String error) {
                if (!isViewAttached()) return;
                getView().loadError(error);
            }

            @Override
            public void end() {

            }
        });
        // Second request of the round, with different arguments from the first; its reply fills
        // collectionList.
        addDisposable(apiService().getWordRecordList(3, 1000), new ApiBack<ListBean<WordRecordItem>>() {
            @Override
            public void onSuccessful(ListBean<WordRecordItem> wordRecordItemListBean) {
                httpCount++;
                collectionList = wordRecordItemListBean.getD().getData();
                if (!isViewAttached()) return;
                if (httpCount >= 2) {
                    parseData();
                    getView().loadPracticeList(wordRecordItems);
                }
            }

            @Override
            public void onError(String error) {
                if (!isViewAttached()) return;
                getView().loadError(error);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * For each collected item, scans the practice records for one whose letter info has the same
     * id and marks it as collected; e.g. 50 collected items against 200 records take up to 10,000
     * comparisons. Reads both lists, so it runs only after both replies have arrived.
     */
    public void parseData(){
        for(WordRecordItem item : collectionList){
            for(WordRecordItem wordItem : wordRecordItems){
                if(wordItem.getLetter_info().getId()==item.getLetter_info().getId()){
                    wordItem.getLetter_info().setCollection(true);
                    // Only the first record with a matching id is flagged; later records with the
                    // same id stay unflagged.
                    break;
                }
            }
        }
    }

    /**
     * Loads the unit's learn records with a single request and passes the list straight to the
     * view; it does not touch the fields used by the practice round.
     */
    public void loadLearnRecord(int lexiconId,int unitId) {
        addDisposable(apiService().getWordRecordList(lexiconId,unitId,1, 1000), new ApiBack<ListBean<WordRecordItem>>() {
            @Override
            public void onSuccessful(ListBean<WordRecordItem> listBean) {
                if (!isViewAttached()) return;
                getView().loadLearnList(listBean.getD().getData());
            }

            @Override
            public void onError(String error) {
                if (!isViewAttached()) return;
                getView().loadError(error);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Opens a progress dialog, sends the familiarity value for one word, and reports success or
     * the error text; end closes the dialog.
     */
    public void commit(int wordId, int unitId, int lexiconId, int familiarity, int type) {
        getView().openHttpDialog("提交中...");
        Log.v(TAG, wordId + " " + unitId + " " + lexiconId + " " + familiarity + " " + type);
        addDisposable(apiService().commitFamiliarity(wordId, unitId, lexiconId, familiarity, type), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                if (!isViewAttached()) return;
                getView().loadSucceed("提交成功");
            }

            @Override
            public void onError(String s) {
                if (!isViewAttached()) return;
                getView().loadError(s);
            }

            // Runs after either outcome, so the dialog opened at the top of commit is closed.
            @Override
            public void end() {
                if (!isViewAttached()) return;
                getView().cancelDialog();
            }
        });
    }
}
