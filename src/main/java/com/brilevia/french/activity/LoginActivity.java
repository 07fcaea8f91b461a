/*
 * Signs a user in with a phone number plus either a password or an SMS code, leaving every request
 * to the presenter p and reacting to its callbacks. bindView wires the controls and asks for the
 * area code list. The tvSwitch toggle flips isCodeLogin, which decides both which input row is
 * visible and which presenter call login makes. After a successful login the presenter is asked
 * about the FAQ, and loadIsFaq opens the next screen and closes this one.
 */
package com.brilevia.french.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BaseBean;
import com.brilevia.french.bean.AreaCodeBean;
import com.brilevia.french.presenter.LoginPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.view.LoginView;
import com.brilevia.french.widget.AreaCodeWindow;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

import java.util.List;

/**
 * Login: phone with area code, then either the password or an SMS code; after login the FAQ
 * answers decide between FAQActivity and the main screen.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    private TextView areaLoginTv;
    private ClearEditText phoneLoginEt;
    private PasswordEditText editPwd;
    private ClearEditText verifyLoginEt;
    private CountDownButton verifyLoginBtn;
    private View layoutPwd;
    private View layoutSecurity;
    private TextView tvSwitch;
    private List<AreaCodeBean.AreaCode> areaCodes;
    /**
     * true: SMS code login, false: password login.
     */
    private boolean isCodeLogin = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void bindView() {
        areaLoginTv = findViewById(R.id.area_login_tv);
        phoneLoginEt = findViewById(R.id.phone_login_et);
        editPwd = findViewById(R.id.edit_pwd);
        verifyLoginEt = findViewById(R.id.verify_login_et);
        verifyLoginBtn = findViewById(R.id.verify_login_btn);
        layoutPwd = findViewById(R.id.layoutPwd);
        layoutSecurity = findViewById(R.id.layoutSecurity);
        tvSwitch = findViewById(R.id.tvSwitch);
        // Requested here; until loadAreaCodeSucceed stores the result, areaCodes is null and
        // openAreaSelect passes that null to the window.
        p.getAreaCode();
        areaLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAreaSelect();
            }
        });
        verifyLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSecurity();
            }
        });
        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag and both visibilities together keeps exactly one input row
                // shown; the label then names the other mode, the one a further tap would switch
                // to.
                isCodeLogin = !isCodeLogin;
                layoutPwd.setVisibility(isCodeLogin ? View.GONE : View.VISIBLE);
                layoutSecurity.setVisibility(isCodeLogin ? View.VISIBLE : View.GONE);
                tvSwitch.setText(isCodeLogin ? "密码登录" : "验证码登录");
            }
        });
        findViewById(R.id.ok_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.tvForget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().start(ChangePwdActivity.class);
            }
        });
        findViewById(R.id.tvOneClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().start(PhoneVerifyActivity.class);
            }
        });
    }

    /**
     * Checks the phone first, then only the field the current mode uses, and shows a toast for the
     * first empty one; the text of areaLoginTv is sent as the area code. A phone of only spaces
     * counts as empty because of trim, while the password and code are sent as typed.
     */
    public void login() {
        String phone = phoneLoginEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            mToast.makeText("请输入手机号");
        } else if (isCodeLogin) {
            if (TextUtils.isEmpty(verifyLoginEt.getText().toString())) {
                mToast.makeText("请输入验证码");
            } else {
                p.securityCodeLogin(areaLoginTv.getText().toString(), phone, verifyLoginEt.getText().toString());
            }
        } else if (TextUtils.isEmpty(editPwd.getText().toString())) {
            mToast.makeText("请输入密码");
        } else {
            p.pwdLogin(areaLoginTv.getText().toString(), phone, editPwd.getText().toString());
        }
    }

    /**
     * With no phone, any running countdown on the button is cancelled and nothing is sent;
     * sendSecurityError does the same when sending fails.
     */
    public void sendSecurity() {
        String phone = phoneLoginEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            verifyLoginBtn.cancelCountDown();
            mToast.makeText("请输入手机号");
        } else {
            p.sendSecurityCode(areaLoginTv.getText().toString(), phone, "手机号登录");
        }
    }

    public void openAreaSelect() {
        AreaCodeWindow window = new AreaCodeWindow(this, areaCodes);
        window.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The chosen row's code replaces the label text, which login and sendSecurity
                // later send as the area code.
                areaLoginTv.setText(window.getItem(position).code);
                window.dismiss();
            }
        });
    }

    @Override
    public void updateData() {

    }

    @Override
    public void loginSucceed(BaseBean bean) {
        // Login success does not leave the screen yet; the presenter's answer arrives in
        // loadIsFaq.
        p.getIsFaq();
    }

    @Override
    public void loginError(String msg) {
        mToast.makeText(msg);
    }

    @Override
    public void loadIsFaq(boolean faq) {
        // true opens MainActivity and false opens FAQActivity; finish removes the login screen
        // from the back stack either way.
        AppManager.getAppManager().start(faq ? MainActivity.class : FAQActivity.class);
        finish();
    }

    @Override
    public void sendSecuritySucceed(String code) {
        mToast.makeText(code);
    }

    @Override
    public void sendSecurityError(String msg) {
        mToast.makeText(msg);
        // Ends the countdown that the failed request left running.
        verifyLoginBtn.cancelCountDown();
    }

    @Override
    public void loadAreaCodeSucceed(List<AreaCodeBean.AreaCode> items) {
        this.areaCodes = items;
    }

    @Override
    public void loadAreaCodeError(String msg) {

    }
}
