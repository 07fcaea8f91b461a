/*
 * Loads practice statistics for a review screen: a practice count list for a date range goes
 * straight to the view, and loadTodayGoOver adds up familiarity counts over four past days.
 * loadTodayGoOver starts a fresh round in counts and map, then sends one request per offset in
 * gap. Each reply adds into counts and records its timestamp in map. When map holds four keys, the
 * three totals go to the view.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.lexicon.PracticeCountItem;
import com.brilevia.french.utils.DateUtils;
import com.brilevia.french.view.GoOverView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoOverPresenter extends BasePresenter<GoOverView> {
    /**
     * Keys are the timestamps of days whose reply has been added up; a size of 4 means every day
     * is in. The value is unused.
     */
    private Map<Long,Integer> map =new HashMap<>();
    /**
     * Day offsets back from now, one request each.
     */
    private int[] gap ={1, 4, 7, 15};
    private int[] counts ;
    public void load15Day(String startTime,String endTime,final int lexiconId){
        getView().openHttpDialog("加载中...");
        addDisposable(apiService().getPracticeCount(startTime,endTime,lexiconId), new ApiBack<BaseBean<List<PracticeCountItem>>>() {
            @Override
            public void onSuccessful(BaseBean<List<PracticeCountItem>> listBaseBean) {
                if(isViewAttached())
                getView().loadSucceed(listBaseBean.getD());
            }

            @Override
            public void onError(String error) {
                if(isViewAttached())
                getView().loadError(error);
            }

            @Override
            public void end() {
                if(isViewAttached())
                getView().cancelDialog();
            }
        });
    }
    public void loadTodayGoOver(){
        // A new array, not a reset in place, so callbacks still holding the previous array see the
        // mismatch and drop out.
        counts = new int[]{0,0,0};
        map.clear();
        for(int i=0;i<4;i++){
            // Days are turned into milliseconds with int arithmetic; the largest value,
            // 15*86400000 = 1,296,000,000, still fits below Integer.MAX_VALUE.
            sendHttp(System.currentTimeMillis()-gap[i]*24*60*60*1000);
        }

    }
    private void sendHttp(final long t){
        // Replies of an earlier round, whose counts a later call replaced, are dropped.
        final int[] round = counts;
        addDisposable(apiService().getFamiliarity(DateUtils.getStartOfDay(new Date(t)), DateUtils.getEndOfDay(new Date(t)),2), new ApiBack<BaseBean<List<PracticeCountItem>>>() {
            @Override
            public void onSuccessful(BaseBean<List<PracticeCountItem>> data) {
                if(isViewAttached() && round == counts) {
                    if(data.getD()!=null&&data.getD().size()!=0)
                    for (PracticeCountItem item : data.getD()) {
                        // Familiarity 1 goes to counts[0], 2 to counts[1], and any other value to
                        // counts[2]; for example, items (1,3),(2,5),(3,2) add 3, 5 and 2.
                        if (item.getFamiliarity() == 1) {
                            counts[0] += item.getCnt();
                        } else if (item.getFamiliarity() == 2) {
                            counts[1] += item.getCnt();
                        } else {
                            counts[2] += item.getCnt();
                        }
                    }
                    map.put(t,-1);
                    // The four offsets give four distinct timestamps; a repeated reply for the
                    // same t overwrites its key and does not advance the size.
                    if(map.size()==4)
                        getView().loadTodayGoOverCountSucceed(counts[0],counts[1],counts[2]);
                }

            }

            @Override
            public void onError(String error) {
                if(isViewAttached())
                getView().loadTodayGoOverCountError(error);
            }

            @Override
            public void end() {

            }
        });
    }

}
