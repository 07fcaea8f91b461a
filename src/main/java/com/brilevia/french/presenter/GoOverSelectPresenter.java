/*
 * Builds three review word lists from two concurrent requests. Word records fetched with argument
 * 2 are sorted by familiarity into list1, list2 and list3, and records fetched with argument 3 are
 * kept as collectionList. httpCount counts successful replies. Whichever reply arrives second
 * calls parseData to flag listed words that also appear in collectionList, then hands the three
 * lists to the view. load resets httpCount, so both replies of one call must succeed before
 * anything is shown.
 */
package com.brilevia.french.presenter;

import android.util.Log;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.ListBean;
import com.brilevia.french.lexicon.WordRecordItem;
import com.brilevia.french.utils.DateUtils;
import com.brilevia.french.view.GoOverSelectView;
import com.brilevia.french.widget.mToast;

import java.util.ArrayList;
import java.util.List;

public class GoOverSelectPresenter extends BasePresenter<GoOverSelectView> {
    private List<WordRecordItem> collectionList;
    private List<WordRecordItem> list1,list2,list3;
    /**
     * Number of the two replies received in the current load; 2 means both sources are in place.
     */
    private int httpCount =0;
    public void load(){
        httpCount = 0;
        addDisposable(apiService().getWordRecordList( 2, 1000), new ApiBack<ListBean<WordRecordItem>>() {
            @Override
            public void onSuccessful(ListBean<WordRecordItem> wordRecordItemListBean) {
                httpCount++;
                if (isViewAttached()) {
                    // Only records created on one of the four dates from getDates are kept; all
                    // others are dropped.
                    String[] dates =getDates();
                     list1 = new ArrayList<>();
                     list2 = new ArrayList<>();
                     list3 =new ArrayList<>();
                    for(int i=0;i<wordRecordItemListBean.getD().getData().size();i++){
                        WordRecordItem item =wordRecordItemListBean.getD().getData().get(i);
                        Log.v(TAG,item.getCreate_time());
                        for(int k=0;k<dates.length;k++){
                            // Matching is a substring test of create_time against each date
                            // string, so a full timestamp that contains the day's date counts as a
                            // match.
                            if(item.getCreate_time().contains(dates[k])){
                                // Familiarity 1 and 2 start selected; any other value goes to
                                // list3 unselected.
                                if(item.getFamiliarity()==1){
                                    item.isSelect = true;
                                    list1.add(item);
                                }else if(item.getFamiliarity()==2){
                                    item.isSelect = true;
                                    list2.add(item);
                                }else{
                                    item.isSelect = false;
                                    list3.add(item);
                                }
                                // Stops at the first matching date, so an item is added to at most
                                // one list, and only once.
                                break ;
                            }
                        }

                    }
                }
                // The lists are rebuilt only while the view is attached, so this check is needed
                // before parseData reads them.
                if (isViewAttached()&&httpCount>=2) {
                    parseData();
                    getView().loadUnfamiliar(list1);
                    getView().loadFuzzy(list2);
                    getView().loadFamiliar(list3);
                }
            }

            @Override
            public void onError(String error) {
                mToast.makeText(error);
            }

            @Override
            public void end() {

            }
        });
        addDisposable(apiService().getWordRecordList( 3, 1000), new ApiBack<ListBean<WordRecordItem>>() {
            @Override
            public void onSuccessful(ListBean<WordRecordItem> wordRecordItemListBean) {
                httpCount++;
                if (isViewAttached()) {
                    // Stored so parseData can compare it against the three lists.
                    collectionList = wordRecordItemListBean.getD().getData();
                }
                if (isViewAttached()&&httpCount>=2) {
                    parseData();
                    getView().loadUnfamiliar(list1);
                    getView().loadFuzzy(list2);
                    getView().loadFamiliar(list3);
                }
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
    public String[] getDates(){
        long t = System.currentTimeMillis();
        // Dates 1, 4, 7 and 15 days before now, formatted by DateUtils.getDate; 15 days is
        // 1,296,000,000 ms, which is within int range.
        return new String[]{DateUtils.getDate(t-24*60*60*1000),DateUtils.getDate(t-4*24*60*60*1000),DateUtils.getDate(t-7*24*60*60*1000),DateUtils.getDate(t-15*24*60*60*1000)};
    }
    public void parseData(){
        // For each collected record, the first entry in each list with the same letter id gets its
        // collection flag set. For example, a collected id 42 marks the id-42 entry in list2 if it
        // is there, while later entries with id 42 in that list stay unmarked.
        for(WordRecordItem collected :collectionList){
            for(WordRecordItem record : list1){
                if(record.getLetter_info().getId()==collected.getLetter_info().getId()){
                    record.getLetter_info().setCollection(true);
                    break;
                }
            }
            for(WordRecordItem record : list2){
                if(record.getLetter_info().getId()==collected.getLetter_info().getId()){
                    record.getLetter_info().setCollection(true);
                    break;
                }
            }
            for(WordRecordItem record : list3){
                if(record.getLetter_info().getId()==collected.getLetter_info().getId()){
                    record.getLetter_info().setCollection(true);
                    break;
                }
            }
        }
    }
}
