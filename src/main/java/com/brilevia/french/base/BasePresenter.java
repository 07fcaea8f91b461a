/*
 * Presenter base that holds a view reference and runs network observables on an IO thread,
 * delivering results on the main thread to an ApiBack callback. Every subscription goes into one
 * CompositeDisposable, which detachView or removeAllDisposable clears to cancel pending requests.
 * Responses can optionally be cached as JSON in the user SharedPreferences, keyed by class. A
 * cached copy is then delivered at subscribe time, and the callback fires again only when the
 * fresh data differs.
 */
package com.brilevia.french.base;

import android.util.Log;

import com.google.gson.Gson;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.http.ApiService;
import com.brilevia.french.http.RetrofitManager;
import com.brilevia.french.utils.Sp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BasePresenter<V extends BaseWindow> {
    /**
     * Errors whose message equals this text are not passed to onError, though end is still called.
     */
    public static final String ERROR_NULL = "Null is not a valid element";
    private V mvpView;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    public String TAG = getClass().toString();

    /**
     * 绑定View
     * @param mvpView
     */
    public void bindView(V mvpView){
        this.mvpView = mvpView;
    }

    /**
     * 解除View
     */
    public void detachView(){
        this.mvpView = null;
        // Clearing disposes every pending request, so their callbacks stop.
        removeAllDisposable();
    }

    /**
     * 是否绑定了View
     * @return bool
     */
    protected boolean isViewAttached(){
        return mvpView != null;
    }

    /**
     * 获取View
     * @return
     */
    protected V getView(){
        return mvpView;
    }

    /**
     * 获取请求方法
     * @return ApiService
     */
    protected ApiService apiService(){
        return RetrofitManager.getRetrofitManager().getApiService();
    }

    /**
     * 加载本地数据
     * @param mClass
     * @return 存在输出类，不存在为空
     */
    private BaseBean loadLocalData(Class<BaseBean> mClass) {
        if (mClass == null){
            return null;
        }
        // The key is the class's toString form, so it matches only data that putLocalData saved
        // for that exact runtime class.
        String json = Sp.getInstance().getUserSp().getString(mClass.toString(), null);
        if (json == null){
            return null;
        }
        return new Gson().fromJson(json,mClass);
    }

    /**
     * 将数据输入本地
     * @param t
     */
    private void putLocalData(BaseBean t) {
        String json = new Gson().toJson(t);
        // commit writes synchronously, and this runs from onNext, which is observed on the main
        // thread.
        Sp.getInstance().userEdit().putString(t.getClass().toString(),json).commit();
    }

    /**
     * 进行Http请求
     * @param observable 方法
     * @param apiBack 回调
     */
    protected void addDisposable(Observable observable, final ApiBack apiBack){
        addDisposable(observable,apiBack,false);
    }

    /**
     * 进行Http请求
     * @param observable 方法
     * @param apiBack 回调
     * @param isLoadLocal 是否输出本地数据
     */
    protected void addDisposable(Observable observable, final ApiBack apiBack,final boolean isLoadLocal){
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        // The cache lookup runs on every subscription, but cached data is
                        // delivered only when isLoadLocal is set and its D part is non-null.
                        BaseBean baseBean = loadLocalData(apiBack.mClass);
                        if (isLoadLocal && baseBean != null && baseBean.getD()!= null){
                            apiBack.onSuccessful(baseBean);
                        }
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Code 1 means success; any other code passes the server message to
                        // onError and caches nothing.
                        if (baseBean.getCode() == 1){
                            if (isLoadLocal){
                                BaseBean lb = loadLocalData(apiBack.mClass);
                                // Example: if the cached D equals the fresh D, the callback is
                                // skipped because onSubscribe already delivered that copy;
                                // otherwise the fresh bean is stored and delivered.
                                if (lb != null && lb.getD() != null && lb.getD().equals(baseBean.getD())){
                                    Log.v(TAG," true");
                                }else{
                                    putLocalData(baseBean);
                                    apiBack.onSuccessful(baseBean);
                                }
                            }else {
                                apiBack.onSuccessful(baseBean);
                            }
                        }else {
                            apiBack.onError(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!ERROR_NULL.equals(e.getMessage())){
                            apiBack.onError(e.getMessage());
                        }
                        // end runs on both terminal paths, error and completion; a disposed
                        // subscription reaches neither.
                        apiBack.end();
                    }

                    @Override
                    public void onComplete() {
                        apiBack.end();
                    }
                });
    }

    /**
     * 关闭全部任务
     */
    public void removeAllDisposable(){
        // Unlike dispose, clear leaves the container usable, so later addDisposable calls still
        // register.
        compositeDisposable.clear();
    }
}
