/*
 * Runs one-tap phone login for a PhoneVerifyView through the JVerification SDK, then trades the
 * SDK's token with the app's server. login first checks that the SDK is initialised and that
 * verification works on the view's context, then opens a dialog. On the SDK success code it
 * enqueues oneClickLogin, and a body with code 1 stores the access token with User.login before
 * reporting loginSucceed. The pending Retrofit request is kept in call so that detachView can
 * cancel it.
 */
package com.brilevia.french.presenter;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.User;
import com.brilevia.french.view.PhoneVerifyView;
import com.brilevia.french.widget.mToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneVerifyPresenter extends BasePresenter<PhoneVerifyView> {

    /**
     * Holds only the latest oneClickLogin request; it stays null until an SDK login succeeds.
     */
    private Call call;

    @Override
    public void detachView() {
        super.detachView();
        if (call != null) {
            call.cancel();
        }
    }

    public void login() {
        if (JVerificationInterface.isInitSuccess() &&
                JVerificationInterface.checkVerifyEnable(getView().getView().getContext())) {
            getView().openHttpDialog("加载中...");
            JVerificationInterface.loginAuth(getView().getView().getContext(), new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator) {
                    // 6000: the SDK returned a login token in content
                    if (code == 6000) {
                        call = apiService().oneClickLogin(content);
                        call.enqueue(new Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                // A reply with no body, or with a body code other than 1, counts
                                // as failure. The error text comes from the body's message when
                                // there is a body, otherwise from the HTTP status message.
                                if (response.body() != null
                                        && response.body().getCode() == 1) {
                                    User.login(response.body().getAccess_token());
                                    getView().loginSucceed();
                                } else {
                                    getView().loginError(response.body() != null
                                            ? response.body().getMsg() : response.message());
                                }
                                // The dialog is closed after both branches, so any response that
                                // arrives ends the loading state whether login worked or not.
                                getView().cancelDialog();
                            }

                            @Override
                            public void onFailure(Call<BaseBean> call, Throwable t) {
                                // Also reached when detachView cancels the call; the view is gone then.
                                if (isViewAttached()) {
                                    getView().loginError(
                                            t.getMessage()
                                    );
                                    getView().cancelDialog();
                                }
                            }
                        });
                    }else{
                        getView().loginError(
                                content
                        );
                        // On SDK failure the dialog is closed here; on the network path it is
                        // closed when the request ends.
                        getView().cancelDialog();
                    }
                }
            });
        } else {
            // No dialog was opened on this path, so only a toast is shown.
            mToast.makeText("网络异常！");
        }
    }
}
