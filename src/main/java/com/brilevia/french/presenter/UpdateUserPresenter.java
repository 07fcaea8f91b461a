/*
 * Handles profile edits for an UpdateUserView: uploading an avatar file, changing gender, changing
 * the phone number and requesting an SMS code for the new number. Each method opens a progress
 * dialog, issues one request through addDisposable and closes the dialog in end(). A successful
 * phone change also updates the phone stored on the User singleton. The SMS request goes through
 * RetrofitManager.getApiService() rather than the presenter's apiService().
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.User;
import com.brilevia.french.http.RetrofitManager;
import com.brilevia.french.log.Logx;
import com.brilevia.french.view.UpdateUserView;
import com.brilevia.french.widget.mToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateUserPresenter extends BasePresenter<UpdateUserView> {
    //修改头像
    public void updateAvatar(final String url) {
        getView().openHttpDialog("提交中...");
        // The file at url is sent as a multipart form part named avatar, with a fixed file name
        // and image/jpg type, plus a _method field set to PUT.
        addDisposable(apiService().updateAvatar(new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("avatar", "avatar1.jpg",
                        RequestBody.create(MediaType.parse("image/jpg"), new File(url)))
                .addFormDataPart("_method", "PUT")
                .build()), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                // On success the local file path given by the caller is passed back, not any value
                // from the response.
                getView().updateSucceed(url);
            }

            @Override
            public void onError(String error) {
                getView().updateError(error);
            }

            @Override
            public void end() {
                getView().cancelDialog();
            }
        });
    }

    /**
     * 修改性别
     */
    public void commitUpdateMessage(int gender) {

        Map map = new HashMap<>();
        // The gender int is sent as its decimal string, so 1 becomes "1".
        map.put("gender", gender + "");
        getView().openHttpDialog("提交中...");
        addDisposable(apiService().editUserInfo(map), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                if (isViewAttached()) {
                    getView().updateGenderSucceed(gender);
                }
            }

            @Override
            public void onError(String error) {
                getView().updateError(error);
            }

            @Override
            public void end() {
                getView().cancelDialog();
            }
        });
    }

    public void updatePhone(String code, final String newPhone, String newCode) {
        getView().openHttpDialog("提交中...");
        // The area code is fixed to +86, newCode goes before the new phone and the original code
        // after it, in the order the service method takes them.
        addDisposable(apiService().updatePhone("+86", newCode, newPhone, code), new ApiBack() {
            @Override
            public void onSuccessful(Object o) {
                // The User singleton is updated before the view is notified.
                User.getInstance().updatePhone(newPhone);
                getView().updateSucceed("提交成功");
            }

            @Override
            public void onError(String error) {
                getView().updateError(error);
            }

            @Override
            public void end() {
                getView().cancelDialog();
            }
        });
    }

    public void sendSecurityCode(String newPhone, final int timeCount) {
        getView().openHttpDialog("发送中");
        Map<String, String> map = new HashMap<>();
        map.put("area_code", "+86");
        map.put("phone", newPhone);
        map.put("operation", "手机号登录");
        addDisposable(RetrofitManager.getApiService().getSmsCode(map), new ApiBack<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean o) {
                Logx.v(o.getMsg());
                // timeCount is passed back unchanged on both success and failure.
                getView().sendSecurityCodeSucceed(timeCount);
            }

            @Override
            public void onError(String error) {
                getView().sendSecurityCodeError(timeCount);
                // Failure also shows a fixed toast in addition to notifying the view.
                mToast.makeText("发送验证码失败!");
            }

            @Override
            public void end() {
                getView().cancelDialog();
            }
        });
    }

}
