/*
 * Loads a lexicon's word list together with the records fetched with argument 3, then merges them
 * so each word carries a collection flag and familiarity. The two requests run concurrently. Each
 * stores its result and bumps httpCount, and whichever succeeds second calls parseData and
 * delivers the merged list; by then both fields are set. load clears both fields and the counter
 * first, so a new call does not start from the previous lists.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.ListBean;
import com.brilevia.french.lexicon.WordBean;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.lexicon.WordRecordItem;

import java.util.List;

public class LearnWordListPresenter extends BasePresenter<BaseView<List<WordItem>>> {
    private List<WordItem> wordItems;
    private List<WordRecordItem> wordRecordItems;
    private int httpCount =0;
    public void load(int lexiconId){
        wordItems = null;
        wordRecordItems =null;
        httpCount =0;
        getView().openHttpDialog("加载中...");
                addDisposable(apiService().getWordList(lexiconId), new ApiBack<WordBean>() {
                    @Override
                    public void onSuccessful(WordBean wordBean) {
                        wordItems = wordBean.getD();
                        httpCount++;
                        if(isViewAttached()&&httpCount>=2)
                        getView().loadSucceed(parseData(wordItems,wordRecordItems));
                    }

                    @Override
                    public void onError(String error) {
                        if(isViewAttached())
                        getView().loadError(error);
                    }

                    @Override
                    public void end() {
                        // The dialog is closed only once the counter shows both replies, so it
                        // stays open while the other request is pending.
                        if(isViewAttached()&&httpCount>=2)
                        getView().cancelDialog();
                    }
                });
        addDisposable(apiService().getWordRecordList( 3, 1000), new ApiBack<ListBean<WordRecordItem>>() {
            @Override
            public void onSuccessful(ListBean<WordRecordItem> wordRecordItemListBean) {
                httpCount++;
                wordRecordItems = wordRecordItemListBean.getD().getData();
                if(isViewAttached()&&httpCount>=2)
                getView().loadSucceed(parseData(wordItems,wordRecordItems));
            }

            @Override
            public void onError(String error) {
                if(isViewAttached())
                getView().loadError(error);
            }

            @Override
            public void end() {
                if(isViewAttached()&&httpCount>=2)
                getView().cancelDialog();
            }
        });
    }
    /**
     *把收藏了的词汇在原列表中标记出来
     */
    public List<WordItem> parseData(List<WordItem> wordItems, List<WordRecordItem> wordRecordItems){
        // Each word is matched against the records by letter id. The first match sets collection
        // and copies that record's familiarity; for example, word id 7 with a record for id 7 at
        // familiarity 2 becomes collected with familiarity 2. Unmatched words keep their values,
        // and the same list is changed in place and returned.
        for(WordItem item :wordItems){
            for(WordRecordItem record : wordRecordItems){
                if(item.getId()==record.getLetter_info().getId()){
                    item.setCollection(true);
                    item.setFamiliarity(record.getFamiliarity());
                    break;
                }
            }

        }
        return wordItems;
    }
}
