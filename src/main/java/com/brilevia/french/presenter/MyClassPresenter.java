/*
 * Loads the user's purchased goods in pages of 10, plus a contract picture, for a MyClassView.
 * page holds the last page loaded: load asks for page + 1 and advances it on success, and refresh
 * loads page 1 and sets page back to 1. Error callbacks are empty in all three requests, so a
 * failed load leaves both page and the view unchanged.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.ContractImageBean;
import com.brilevia.french.bean.ListData;
import com.brilevia.french.bean.MyGoodsBean;
import com.brilevia.french.view.MyClassView;

public class MyClassPresenter extends BasePresenter<MyClassView> {

    private int page = 1;

    public void load() {
        // For example, with page at 3 this asks for page 4, and page becomes 4 only once that
        // reply arrives.
        addDisposable(apiService().getMyGoods(page + 1, 10), new ApiBack<MyGoodsBean>() {
            @Override
            public void onSuccessful(MyGoodsBean myGoodsBean) {
                getView().load(myGoodsBean.getD().getData());
                page++;
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void end() {

            }
        });
    }

    public void refresh() {
        addDisposable(apiService().getMyGoods(1, 10), new ApiBack<MyGoodsBean>() {
            @Override
            public void onSuccessful(MyGoodsBean myGoodsBean) {
                getView().refresh(myGoodsBean.getD().getData());
                page = 1;
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * The dialog opened here is closed only in end. On success the picture field of the reply data
     * is passed to loadContract.
     */
    public void getContract() {
        getView().openHttpDialog("加载中...");
        addDisposable(apiService()
                        .noContractSign(),
                new ApiBack<ContractImageBean>() {
                    @Override
                    public void onSuccessful(ContractImageBean contractImageBean) {
                        getView().loadContract(contractImageBean.getD().picture);
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void end() {
                        getView().cancelDialog();
                    }
                });
    }
}
