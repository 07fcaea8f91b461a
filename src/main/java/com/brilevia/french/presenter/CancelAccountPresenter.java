/*
 * Runs account cancellation in two steps: request an SMS code for the phone, then send the phone
 * and that code to cancel. Each request opens a progress dialog before it starts and closes it in
 * end. Between those, success or the error text goes to the CancelAccountView.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.User;
import com.brilevia.french.http.RetrofitManager;
import com.brilevia.french.view.CancelAccountView;

import java.util.HashMap;
import java.util.Map;

public class CancelAccountPresenter extends BasePresenter<CancelAccountView> {


    public void sendSecurityCode(String phone) {
        getView().openHttpDialog("发送中...");
        Map<String, String> map = new HashMap<>();
        // The area code is fixed to +86, and the operation label is sent with the phone. This
        // request goes through RetrofitManager's service directly instead of apiService().
        map.put("area_code", "+86");
        map.put("phone", phone);
        map.put("operation", "注销账号");
        addDisposable(RetrofitManager.getApiService().getSmsCode(map), new ApiBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean o) {
                getView().sendSecuritySucceed(o.getMsg());
            }

            @Override
            public void onError(String msg) {
                getView().sendSecurityError(msg);
            }

            @Override
            public void end() {
                // Closes the dialog opened at the start of this call.
                getView().cancelDialog();
            }
        });
    }

    public void cancelAccount(String phone, String code) {
        getView().openHttpDialog("注销中...");
        Map<String, String> map = new HashMap<>();
        map.put("area_code", "+86");
        map.put("phone", phone);
        map.put("code", code);
        addDisposable(apiService().cancelAccount(map), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                // The view hears of success before User.LogOut clears the local login.
                getView().cancelAccountSucceed();
                User.LogOut();
            }

            @Override
            public void onError(String msg) {
                getView().cancelAccountError(msg);
            }

            @Override
            public void end() {
                getView().cancelDialog();
            }
        });
    }
}
