/*
 * Handles sign-in for a LoginView: SMS codes, code or password login, password change, the
 * area-code list and a FAQ flag. The three login-style requests do not report success directly.
 * They store the returned access token with User.login and then chain to loadUserMessage, which
 * caches the profile with User.putUser and is the only place loginSucceed is called. A login
 * therefore completes only once the profile has loaded. Passwords are passed through
 * Phone.encryption before they are sent. The methods that open a progress dialog close it in end.
 */
package com.brilevia.french.presenter;

import android.util.Log;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.AreaCodeBean;
import com.brilevia.french.bean.User;
import com.brilevia.french.http.RetrofitManager;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.view.LoginView;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * The three arguments are sent as one map under the keys area_code, phone and operation, with
     * event going in as operation. On success the view shows the server's own message, not fixed
     * text.
     */
    public void sendSecurityCode(String areaCode, String mobile, String event) {
        getView().openHttpDialog("发送中...");

        Map<String, String> map = new HashMap<>();
        map.put("area_code", areaCode);
        map.put("phone", mobile);
        map.put("operation", event);
        addDisposable(RetrofitManager.getApiService().getSmsCode(
                map
        ), new ApiBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean o) {
                if (isViewAttached()) {
                    getView().sendSecuritySucceed(o.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                getView().sendSecurityError(error);
            }

            @Override
            public void end() {
                if (isViewAttached()) {
                    getView().cancelDialog();
                }
            }
        });
    }

    /**
     * Phone-code login with the area code the code was sent to.
     */
    public void securityCodeLogin(String areaCode, String mobile, String code) {
        getView().openHttpDialog("登录中...");
        addDisposable(RetrofitManager.getApiService().phoneLogin(
                areaCode,
                mobile,
                code
        ), new ApiBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean loginBean) {
                // The token is stored and loadUserMessage is started; its callbacks, not this one,
                // tell the view whether login finished.
                User.login(loginBean.getAccess_token());
                loadUserMessage();
            }

            @Override
            public void onError(String error) {
                getView().loginError(error);
            }

            @Override
            public void end() {
                if (isViewAttached()) {
                    getView().cancelDialog();
                }
            }
        });
    }

    public void pwdLogin(String areaCode, String account, String pwd) {
        getView().openHttpDialog("登录中...");
        // Only the encrypted form of the password goes into the request.
        String encryption = Phone.encryption(pwd);
        addDisposable(apiService().accountLogin(
                areaCode,
                account,
                encryption
        ), new ApiBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean loginBean) {
                User.login(loginBean.getAccess_token());
                loadUserMessage();
            }

            @Override
            public void onError(String error) {
                getView().loginError(error);
            }

            @Override
            public void end() {
                if (isViewAttached()) {
                    getView().cancelDialog();
                }
            }
        });
    }

    public void changePwd(String areaCode, String phone, String code,
                          String newPwd, String confirmPwd) {
        getView().openHttpDialog("提交中...");
        // The new and confirmed passwords are encrypted separately and both are sent. No
        // comparison between them is made here.
        String newPwdEn = Phone.encryption(newPwd);
        String confirmPwdEn = Phone.encryption(confirmPwd);
        addDisposable(apiService().changePwd(
                areaCode,
                phone,
                code,
                newPwdEn,
                confirmPwdEn
        ), new ApiBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean loginBean) {
                // A successful change logs the user in with the returned token through the same
                // path as login. Failures also go to loginError.
                User.login(loginBean.getAccess_token());
                loadUserMessage();
            }

            @Override
            public void onError(String error) {
                getView().loginError(error);
            }

            @Override
            public void end() {
                if (isViewAttached()) {
                    getView().cancelDialog();
                }
            }
        });
    }

    /**
     * The profile is stored with User.putUser before loginSucceed runs, so the stored user is
     * already in place when the view reacts. The whole reply wrapper is passed to the view, not
     * just its data.
     */
    public void loadUserMessage() {
        addDisposable(apiService().getUserData(), new ApiBack<BaseBean<User>>() {
            @Override
            public void onSuccessful(BaseBean<User> user) {

                User.putUser(user.getD());
                if (isViewAttached()){
                    getView().loginSucceed(user);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()){
                    getView().loginError(error);
                }
            }

            @Override
            public void end() {

            }
        });

    }

    /**
     * On success the view gets the area-code data from the reply; on failure it gets the error
     * text.
     */
    public void getAreaCode() {
        addDisposable(apiService().getAreaCode(),
                new ApiBack<AreaCodeBean>() {
                    @Override
                    public void onSuccessful(AreaCodeBean areaCodeBean) {
                        if (isViewAttached()) {
                            getView().loadAreaCodeSucceed(areaCodeBean.getD());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (isViewAttached()) {
                            getView().loadAreaCodeError(error);
                        }
                    }

                    @Override
                    public void end() {

                    }
                },
                false);
    }

    public void getIsFaq(){
        // The flag reflects only whether the request succeeds: any success gives true and any
        // error gives false. The body is only logged and never inspected.
        addDisposable(apiService().getIsFAQ(), new ApiBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean baseBean) {
                Log.v(TAG,baseBean.toString());
                if (isViewAttached()){
                    getView().loadIsFaq(true);
                }
            }

            @Override
            public void onError(String error) {
                Log.v(TAG, error);
                if (isViewAttached()){
                    getView().loadIsFaq(false);
                }
            }

            @Override
            public void end() {
                if (isViewAttached()){
                    getView().cancelDialog();
                }
            }
        });
    }
}
