/*
 * Groups four independent loads for a home screen: rotation ads, the lexicon list, the units of
 * one lexicon and a teacher contact. Each callback reports to the view only while it is attached.
 * The unit and contact loads open a loading dialog that their end callback closes.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.HomeBean;
import com.brilevia.french.bean.TeacherWxBean;
import com.brilevia.french.lexicon.LexiconBean;
import com.brilevia.french.lexicon.UnitBean;
import com.brilevia.french.log.Logx;
import com.brilevia.french.view.HomeView1;

public  class HomePresenter1 extends BasePresenter<HomeView1> {
    public void loadAd(){
        // Reuses the home data request but passes on only the rotation entries.
        addDisposable(apiService().getHomeData(),new ApiBack<HomeBean>() {
            @Override
            public void onSuccessful(HomeBean bean){
                if(isViewAttached())
                getView().loadAd(bean.getD().getRotation());

            }

            @Override
            public void onError(String error) {
                Logx.e(error);
            }

            @Override
            public void end() {
            }
        });
    }
    public void loadLexiconList(){
        // Requests the list with argument 0; failures are dropped without telling the view, and
        // end still closes the dialog.
        addDisposable(apiService().getLexiconList(0),new ApiBack<LexiconBean>() {
            @Override
            public void onSuccessful(LexiconBean lexiconBean) {
                if(isViewAttached())
                getView().loadLexiconListSucceed(lexiconBean.getD());
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void end() {
                if(isViewAttached())
                getView().cancelDialog();
            }
        });
    }
    /**
     * The dialog is opened without an attach check, so the view must be attached when this is
     * called.
     */
    public void loadUnitList(int id){
        getView().openHttpDialog("加载中...");
        addDisposable(apiService().getUnitList(id),new ApiBack<UnitBean>() {
            @Override
            public void onSuccessful(UnitBean unitBean) {
                if(isViewAttached())
                getView().loadUnitListSucceed(unitBean.getD());
            }

            @Override
            public void onError(String error) {
                if(isViewAttached())
                getView().loadUnitListError(error);
            }

            @Override
            public void end() {
                if(isViewAttached())
                getView().cancelDialog();
            }
        });
    }
    public void loadWx(){
        getView().openHttpDialog("加载中...");
        addDisposable(apiService().getTeacherWx(),new ApiBack<TeacherWxBean>() {
            @Override
            public void onSuccessful(TeacherWxBean teacherWxBean) {
                // Only the first entry's wechat value is passed on; a null or empty list leaves
                // the view untouched.
                if(isViewAttached() && teacherWxBean.getD() != null && teacherWxBean.getD().size() != 0)
                    getView().loadWx(teacherWxBean.getD().get(0).getWechat());
            }

            @Override
            public void onError(String error) {
                // The error text goes through the same loadWx call, so the view receives the
                // message in place of a contact.
                if(isViewAttached())
                    getView().loadWx(error);
            }

            @Override
            public void end() {
                if(isViewAttached())
                getView().cancelDialog();
            }
        });
    }
}
