/*
 * Login screen for one-step phone verification, with links to the user agreement and privacy
 * policy. The base presenter p handles login, while a second TreatyPresenter is created and bound
 * in bindView and detached in destroy, and it fetches the agreement URLs. Each resume asks for the
 * phone permissions, shows the device number and initialises the verification SDK. Login only
 * starts once the agreement box is ticked; success opens MainActivity, and agreement URLs open in
 * WebActivity.
 */
package com.brilevia.french.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.log.Logx;
import com.brilevia.french.presenter.PhoneVerifyPresenter;
import com.brilevia.french.presenter.TreatyPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.view.PhoneVerifyView;
import com.brilevia.french.view.TreatyView;
import com.brilevia.french.widget.RadioImage;
import com.brilevia.french.widget.mToast;

public class PhoneVerifyActivity extends BaseActivity<PhoneVerifyPresenter> implements PhoneVerifyView, TreatyView {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.isSelected)
    RadioImage radioImage;

    /**
     * Not managed by the base class, so this activity binds and detaches it itself; its results
     * come back through the TreatyView methods below.
     */
    private TreatyPresenter treatyPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_verify;
    }

    @Override
    public void bindView() {
        this.treatyPresenter = new TreatyPresenter();
        treatyPresenter.bindView(this);
    }

    @Override
    public void updateData() {

    }

    public void back(View v) {
        finish();
    }

    @OnClick(R.id.login_tv1)
    public void openUserAgreement() {
        treatyPresenter.loadUserAgreement();
    }

    @OnClick(R.id.login_tv2)
    public void openPrivacy() {
        treatyPresenter.loadPrivacy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the permission dialog or another screen repeats
        // the check, the number lookup and SDK init.
        checkPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        tvPhone.setText(Phone.getPhone());
        JVerificationInterface.setDebugMode(true);
        // The init callback only logs the result code and message; nothing here waits for it
        // before login can be tapped.
        JVerificationInterface.init(this, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                Logx.e("[init] code = " + code + " result = " + result + " consists = " + System.currentTimeMillis());

            }
        });
    }

    public void openPhoneVerify(View view) {
        // Login goes ahead only while the agreement box is ticked; otherwise a toast asks the user
        // to tick it.
        if (radioImage.isChecked) {
            p.login();
        } else {
            mToast.makeText("请勾选协议");
        }
    }

    public void openLoginView(View view) {
        AppManager.getAppManager().start(LoginActivity.class);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Guarded because destroy can run before bindView has created the presenter.
        if (treatyPresenter != null) treatyPresenter.detachView();
    }

    @Override
    public void loginSucceed() {
        AppManager.getAppManager().start(MainActivity.class);
    }

    @Override
    public void loginError(String error) {
        mToast.makeText(error);
    }

    @Override
    public void loadUserAgreement(String url) {
        WebActivity.start(url, "用户协议", false);
    }

    @Override
    public void loadPrivacy(String url) {
        WebActivity.start(url, "隐私政策", false);
    }

    /**
     * Nothing to show on a plain load; this screen acts only on login and agreement callbacks.
     */
    @Override
    public void loadSucceed(String s) {

    }

    @Override
    public void loadError(String error) {
        mToast.makeText(error);
    }
}
