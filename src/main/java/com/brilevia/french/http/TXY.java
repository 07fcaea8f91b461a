/*
 * Uploads local image files to cloud object storage and remembers, per screen, which object keys
 * were uploaded. The getInstance singleton asks the server through getTXY for temporary
 * credentials, bucket, region and object key, and builds the storage client with
 * MySessionCredentialProvider once they arrive. uploadImage reuses the cached response only while
 * it is present and unexpired. startUpload then uses it up, records the request under the current
 * activity's class name in taskMap and starts an asynchronous put. getUrls, removeUrl and the
 * cancel methods read or clear those per-activity records.
 */
package com.brilevia.french.http;

import android.app.Activity;
import android.util.Log;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.TXYBean;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyApp;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TXY {
    private static TXY txy;
    public  static final String BASE_URL = "https://storage-bucket.example/";

    private  CosXmlServiceConfig serviceConfig;
    private  CosXmlService cosXmlService;
    private  TransferConfig transferConfig;
    private  TransferManager transferManager;
    /**
     * The last credential response. It is cleared after each upload, so a later upload fetches a
     * fresh response and object key.
     */
    private TXYBean.TXYData data;
    /**
     * Upload records keyed by activity class name, so every instance of the same activity class
     * shares one list.
     */
    private Map<String, List<Item>> taskMap = new HashMap<>();
    /**
     * Creates the singleton on the first call and starts the credential request. The storage
     * fields stay null until that response arrives on the main thread.
     */
    public static TXY getInstance(){
        if(txy==null){
            txy = new TXY();
            txy.create();
        }
       return txy;
    }
    /**
     * Collects the object keys recorded for this activity's class in upload order, and returns
     * null rather than an empty list when nothing is recorded.
     */
    public List<String> getUrls(Activity activity){
        List<String> imageList =new ArrayList<>();
        List<TXY.Item> taskList = taskMap.get(activity.getClass().getName());
        if(taskList!=null&&taskList.size()!=0){
            for (TXY.Item task : taskList) {
               imageList.add(task.cosUrl);
            }
            return imageList;
        }
        return  null;
    }
    /**
     * Forgets the upload of that local file made from the activity, so getUrls leaves it out.
     */
    public void removeUrl(Activity activity, String url) {
        List<Item> taskList = taskMap.get(activity.getClass().getName());
        if (taskList != null) {
            for (Item item : taskList) {
                if (item.url.equals(url)) {
                    // Removing inside the for-each loop works only because the method returns at
                    // once, before the iterator advances. Only the first matching path is removed.
                    taskList.remove(item);
                    return;
                }
            }
        }
    }
    /**
     * Stores the response's data even when code is not 1, then reports success or the server's
     * message. end is called only from onComplete, so a network error reaches onError and end is
     * never called.
     */
    public void getData(ApiBack<TXYBean> back ){
        RetrofitManager.getApiService().getTXY()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TXYBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(TXYBean txyDataBaseBean) {
                data  =txyDataBaseBean.getD();
                if(txyDataBaseBean.getCode()==1){
                    back.onSuccessful(txyDataBaseBean);
                }else{
                    back.onError(txyDataBaseBean.getMsg());
                }
            }
            @Override
            public void onError(Throwable e) {
                back.onError(e.getMessage());
            }
            @Override
            public void onComplete() {
                back.end();
            }
        });
    }
    public void create(){
        create(null);
    }
    /**
     * Fetches credentials and rebuilds the region config, storage service and transfer manager
     * from them, replacing any earlier instances. The optional callback is told afterwards, and a
     * null one is skipped.
     */
    public void create(ApiBack apiBack){
        getData( new ApiBack<TXYBean>() {
            @Override
            public void onSuccessful(TXYBean data_) {
                data = data_.getD();
                serviceConfig = new CosXmlServiceConfig.Builder().setRegion(data.getRegion()).isHttps(true).builder();
                cosXmlService = new CosXmlService(MyApp.getInstance(), serviceConfig, MySessionCredentialProvider.getInstance(data));
                transferConfig = new TransferConfig.Builder().build();
                transferManager = new TransferManager(cosXmlService, transferConfig);
                if(apiBack!=null){
                    apiBack.onSuccessful(data_);
                }
            }
            @Override
            public void onError(String errorMsg) {
                if(apiBack!=null){
                    apiBack.onError(errorMsg);
                }
            }
            @Override
            public void end() {
                if(apiBack!=null){
                    apiBack.end();
                }
            }
        });
    }

    /**
     * Refreshes first when no response is cached or it has expired, comparing in seconds. With
     * currentTimeMillis at 5000999 the current second is 5000: an expiredTime of 4999 forces a
     * refresh, while 5000 still counts as valid. If the refresh fails, the listener's onFail
     * receives three nulls.
     */
    public void uploadImage(String url,CosXmlResultListener cosXmlResultListener){
        if(data==null||(System.currentTimeMillis()/1000L)>data.getExpiredTime()){
            create(new ApiBack<BaseBean<TXYBean.TXYData>>() {
                @Override
                public void onSuccessful(BaseBean<TXYBean.TXYData> data_) {
                    data = data_.getD();
                    startUpload(url,cosXmlResultListener);
                }
                @Override
                public void onError(String errorMsg) {
                    cosXmlResultListener.onFail(null,null,null);
                }
                @Override
                public void end() { }
            });
        }else{
            startUpload(url,cosXmlResultListener);
        }
    }
    /**
     * The request writes the file to the bucket under the response's object key, and the same key
     * is stored as the item's cosUrl. The record goes under AppManager's current activity, and
     * data is cleared before the put so that key is not used again.
     */
    private void startUpload(String url,CosXmlResultListener cosXmlResultListener){
        String srcPath = url;
        PutObjectRequest request = new PutObjectRequest(data.getBucket(), data.getKey(), srcPath);
        put(AppManager.getAppManager().currentActivity().getClass().getName(), srcPath, request, data.getKey());
        data = null;
        cosXmlService.putObjectAsync(request, cosXmlResultListener);
    }

    /**
     * One recorded upload: the request used for cancelling, the local path matched by removeUrl,
     * and the object key returned by getUrls.
     */
    private class Item{
        private boolean isUpload  =false;
        private PutObjectRequest task;
        private String url;
        private  String cosUrl;
    }
    /**
     * Creates the activity's list on first use and then appends, so uploading the same path twice
     * adds two items.
     */
    private  void put(String key,String url,PutObjectRequest task,String cosUrl){
        if(taskMap.get(key)==null){
            taskMap.put(key,new ArrayList<Item>());
        }
        Item item = new Item();
        item.cosUrl = cosUrl;
        item.task = task;
        item.url = url;
        taskMap.get(key).add(item);
    }

    /**
     * Cancels every recorded request for that activity class and empties its list, so getUrls then
     * returns null for it.
     */
    public void cancelUpload(String key){
        List<Item > taskList  = taskMap.get(key);
        if(taskList!=null&&taskList.size()!=0){
            for (Item item : taskList) {
                cosXmlService.cancel(item.task);
            }
            taskList.clear();
            taskMap.remove(taskList);
        }
    }
    public void cancelAllUpload(){
        for (String s : taskMap.keySet()) {
          cancelUpload(s);
        }
    }
    /**
     * Uploads each path with one shared listener that only logs successful results and ignores
     * failures. startUpload clears data, so each path that finds no cached response sends its own
     * credential request and gets its own object key.
     */
    public void uploadImages(List<String > list){
        CosXmlResultListener cosXmlResultListener =  new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                Log.v("",result.printResult());

            }
            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
            }
        };
        for (String s : list) {
         uploadImage(s,cosXmlResultListener);
        }
    }
    public interface OnUploadImage{
        void loadSucceed(List<Item> pathList);
        void loadError(List<Item> pathList,int state);
    }



}
