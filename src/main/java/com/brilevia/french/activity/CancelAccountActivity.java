/*
 * Cancels the logged-in account. The phone field is filled in from the current User, a code is
 * requested for that phone, and the phone and the entered code are sent to the presenter. A
 * successful cancel opens LoginActivity in a cleared task and finishes this activity; failures are
 * shown as toasts.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.User;
import com.brilevia.french.presenter.CancelAccountPresenter;
import com.brilevia.french.view.CancelAccountView;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;

/**
 * Cancels the account with an SMS code sent to its phone; afterwards only login is left.
 */
public class CancelAccountActivity extends BaseActivity<CancelAccountPresenter> implements CancelAccountView {
    @BindView(R.id.etCurrentPhone)
    ClearEditText etCurrentPhone;
    @BindView(R.id.etCurrentCode)
    ClearEditText etCurrentCode;
    @BindView(R.id.bt1)
    CountDownButton bt1;
    @BindView(R.id.btCommit)
    ShadowButton btCommit;
    @BindView(R.id.tvCode)
    TextView tvCode;

    @OnClick(R.id.bt1)
    public void sendSecurity() {
        // With no phone entered, the button's countdown is cancelled so the button can be pressed
        // again at once.
        if (TextUtils.isEmpty(etCurrentPhone.getText())) {
            bt1.cancelCountDown();
            mToast.makeText("请输入手机号");
        } else {
            p.sendSecurityCode(etCurrentPhone.getText().toString());
        }
    }

    @OnClick(R.id.btCommit)
    public void commit() {
        // Only the code is checked here; the phone is sent as it stands in its field.
        if (TextUtils.isEmpty(etCurrentCode.getText())) {
            mToast.makeText("请输入验证码");
        } else {
            p.cancelAccount(etCurrentPhone.getText().toString(), etCurrentCode.getText().toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_account;
    }

    @Override
    public void bindView() {
        if (User.getInstance() != null) {
            // The field stays empty when no User instance exists.
            etCurrentPhone.setText(User.getInstance().getPhone());
        }
    }

    @Override
    public void updateData() {

    }

    @Override
    public void sendSecuritySucceed(String code) {
        // The code returned by the presenter is shown in tvCode.
        tvCode.setText(code);
    }

    @Override
    public void sendSecurityError(String msg) {
        mToast.makeText(msg);
        // A failed send stops the countdown so the user can retry right away.
        bt1.cancelCountDown();
    }

    @Override
    public void cancelAccountSucceed() {
        mToast.makeText("注销成功");
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so back cannot
        // return to the cancelled account's screens.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void cancelAccountError(String msg) {
        mToast.makeText(msg);
    }
}
