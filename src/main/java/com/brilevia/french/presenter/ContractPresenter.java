/*
 * Signs a contract by sending a file reference, the student's name and identity card number, and
 * separately loads the image to show when no contract is signed. Signing shows a progress dialog,
 * toasts on success, reports errors to the view and closes the dialog in end. Loading the image
 * ignores errors.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.ContractImageBean;
import com.brilevia.french.http.RetrofitManager;
import com.brilevia.french.view.ContractView;
import com.brilevia.french.widget.mToast;

public class ContractPresenter extends BasePresenter<ContractView> {
    public void commit(String file, String studentName, String identityCard) {
        getView().openHttpDialog("提交中...");
        addDisposable(RetrofitManager.getApiService().contractSign(file, studentName, identityCard, 1), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                mToast.makeText("提交成功");
                // The toast appears before the view is told of success.
                getView().commitSucceed();
            }

            @Override
            public void onError(String msg) {
                getView().commitError(msg);
            }

            @Override
            public void end() {
                getView().cancelDialog();
            }
        });
    }

    public void loadNoContract() {
        addDisposable(apiService().noContractSign(), new ApiBack<ContractImageBean>() {
            @Override
            public void onSuccessful(ContractImageBean contractImageBean) {
                // The picture field is read directly off the reply's data object.
                getView().loadImage(contractImageBean.getD().picture);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void end() {

            }
        });
    }
}
