/*
 * Loads the details of one class by its goods serial number and reports playback progress back to
 * the server.
 */
package com.brilevia.french.presenter;

import android.util.Log;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.DownloadSqlBean;
import com.brilevia.french.bean.HttpClassDetailsBean;
import com.brilevia.french.view.HttpClassDetailsView;
import com.brilevia.french.widget.mToast;

public class HttpClassDetailsPresenter extends BasePresenter<HttpClassDetailsView> {
    public void load(String goods_sn){
        addDisposable(apiService().getHttpClassDetails(goods_sn),new ApiBack<HttpClassDetailsBean>() {
            @Override
            public void onSuccessful(HttpClassDetailsBean bean){
                // Passes the detail payload unchanged; errors go to a toast instead of to the
                // view.
                getView().load(bean.getD());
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
    /**
     * Logs the record, then sends its chapter id, goods serial, record id and total time; the
     * reply and any error are ignored.
     */
    public void commitPlaySchedule(DownloadSqlBean downloadSqlBean){
     Log.v(TAG,downloadSqlBean.toString());
        addDisposable(apiService().commitPlaySchedule(downloadSqlBean.chapterId,downloadSqlBean.goodsSn,downloadSqlBean.id,downloadSqlBean.totalTime),new ApiBack() {
            @Override
            public void onSuccessful(Object bean) {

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
