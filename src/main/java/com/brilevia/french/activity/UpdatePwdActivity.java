/*
 * Changes the user's password. commit checks the old password, then the new password, then its
 * repeat, and shows the first problem as a toast. Only when all checks pass does it hand the three
 * values to presenter p. The result arrives as a message string: loadSucceed shows it and closes
 * the screen, and loadError shows it and leaves the screen open. A second button opens
 * ChangePwdActivity instead.
 */
package com.brilevia.french.activity;

import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.presenter.UpdatePwdPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

public class UpdatePwdActivity extends BaseActivity<UpdatePwdPresenter> implements BaseView<String> {

    @BindView(R.id.edit_pwd)
    PasswordEditText editPwd;
    @BindView(R.id.edit_pwd2)
    PasswordEditText editPwd2;
    @BindView(R.id.btCommit)
    ShadowButton btCommit;
    @BindView(R.id.edit_old_pwd)
    PasswordEditText editOldPwd;

    public UpdatePwdActivity() {

    }

    @OnClick(R.id.btOpenGetBackPwd)
    public void openGetBackPwd() {
        AppManager.getAppManager().start(ChangePwdActivity.class);
    }

    @OnClick(R.id.btCommit)
    public void commit() {
        // The checks stop at the first failure. For example, with the old password filled, the new
        // one empty and the repeat filled, the user sees the new-password prompt, not the mismatch
        // message.
        if (TextUtils.isEmpty(editOldPwd.getText().toString())) {
            mToast.makeText("请输出久密码");
        } else if (TextUtils.isEmpty(editPwd.getText().toString())) {
            mToast.makeText("请输出新的密码");
        } else if (TextUtils.isEmpty(editPwd2.getText().toString())) {
            mToast.makeText("请再次输入新的密码");
        } else if (!editPwd2.getText().toString().equals(editPwd.getText().toString())){
            mToast.makeText("2次输入的密码不一致");
        }else {
            p.updatePwd(editOldPwd.getText().toString(),editPwd.getText().toString(),editPwd2.getText().toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void updateData() {

    }

    @Override
    public void loadSucceed(String s) {
        mToast.makeText(s);
        // Only success closes the screen; on error the fields keep their contents for another try.
        finish();
    }

    @Override
    public void loadError(String s) {
        mToast.makeText(s);
    }

    @Override
    public void bindView() {

    }
}
