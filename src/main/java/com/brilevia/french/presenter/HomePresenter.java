/*
 * Fetches the home page data once and hands each section (banners, daily item, read list, classes,
 * teacher) to the view.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.HomeBean;
import com.brilevia.french.log.Logx;
import com.brilevia.french.view.HomeView;

public  class HomePresenter extends BasePresenter<HomeView> {
    public void loadHomeData(){
        addDisposable(apiService().getHomeData(),new ApiBack<HomeBean>() {
            @Override
            public void onSuccessful(HomeBean bean){
                getView().loadBanner(bean.getD().getRotation());
                // The daily section is optional; loadDaily is skipped when it is absent.
                if(bean.getD().getDaily()!=null)
                getView().loadDaily(bean.getD().getDaily());
                getView().loadReadListView(bean.getD().getRead().getData());
                getView().loadClassListView(bean.getD().getOpen_class());
                getView().loadTeacher(bean.getD().getTeacher());
            }

            @Override
            public void onError(String error) {
                Logx.e(error);
            }

            @Override
            public void end() {
                // Reported from end rather than from onSuccessful, while onError only logs the
                // message.
                if(isViewAttached())
                getView().loadSucceed();
            }
        },false);
    }
}
