/*
 * Changes the account's phone number in two steps. First the user requests a code for the current
 * phone with bt1 (type 0) and for the new phone with bt2 (type 1). Then the user submits both
 * codes together with the new number. Presenter p makes the requests, and the results come back
 * through sendSecurityCodeError, which stops the matching button's countdown, and through
 * updateSucceed or updateError. A text watcher set up in bindView switches on bt2's countdown only
 * while the new-phone field holds at least four characters.
 */
package com.brilevia.french.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.User;
import com.brilevia.french.presenter.UpdateUserPresenter;
import com.brilevia.french.view.UpdateUserView;
import com.brilevia.french.widget.TitleLayout;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public class UpdatePhoneActivity extends BaseActivity<UpdateUserPresenter> implements UpdateUserView {
     
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    @BindView(R.id.etCurrentPhone)
    EditText etCurrentPhone;

    @BindView(R.id.etCurrentCode)
    ClearEditText etCurrentCode;
    @BindView(R.id.etNewPhone)
    ClearEditText etNewPhone;
    @BindView(R.id.etNewCode)
    ClearEditText etNewCode;

    @BindView(R.id.bt1)
    CountDownButton bt1;
    @BindView(R.id.bt2)
    CountDownButton bt2;
    @BindView(R.id.btCommit)
    ShadowButton btCommit;

    /**
     * Mirrors whether the new-phone field has four or more characters; afterTextChanged keeps it
     * current.
     */
    private  boolean isPhone = false;
    private  boolean isCode1 = false;
    private  boolean isCode2 = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    public UpdatePhoneActivity() {

    }



    @OnClick(R.id.bt1)
    public void bt1(){
        // TextUtils.isEmpty is true for null and for zero-length text, so either case shows the
        // prompt and sends no request.
        if (!TextUtils.isEmpty(etCurrentPhone.getText())){
            p.sendSecurityCode(etCurrentPhone.getText().toString(),0);
        }else {
            mToast.makeText("请输入手机号");
        }
    }

    @OnClick(R.id.bt2)
    public void bt2(){
        if (!TextUtils.isEmpty(etNewPhone.getText())){
            p.sendSecurityCode(etNewPhone.getText().toString(),1);
        }else {
            mToast.makeText("请输入手机号");
        }
    }

    @OnClick(R.id.btCommit)
    public void commit(){
        // Both phones must be non-empty before the codes are checked, so a missing phone shows the
        // phone prompt even when codes are missing too. The current phone itself is not sent:
        // updatePhone receives the current code, the new phone and the new code.
        if (!TextUtils.isEmpty(etNewPhone.getText()) && !TextUtils.isEmpty(etCurrentPhone.getText())){
           if (!TextUtils.isEmpty(etNewCode.getText()) && !TextUtils.isEmpty(etCurrentCode.getText())){
               p.updatePhone(etCurrentCode.getText().toString(),etNewPhone.getText().toString(),etNewCode.getText().toString());
           }else {
               mToast.makeText("请输入验证码");
           }
        }else {
            mToast.makeText("请输入正确手机号");
        }
    }

    @Override
    public void bindView() {
       // When no User instance exists, the current phone stays blank and bt1's countdown is turned
       // off.
       if (User.getInstance()!=null){
           etCurrentPhone.setText(User.getInstance().getPhone());
       }else {
           bt1.setEnableCountDown(false);
       }

        // bt2 starts with no countdown; the watcher below turns it on once the new-phone field has
        // enough text.
        bt2.setEnableCountDown(false);
       etNewPhone.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
                // For example, typing 138 keeps the countdown off, a fourth digit turns it on, and
                // deleting back to three characters turns it off again.
                if (s.length()>=4){
                    isPhone = true;
                    bt2.setEnableCountDown(true);
                }else {
                    isPhone = false;
                    bt2.setEnableCountDown(false);
                }
           }
       });
    }

    @Override
    public void updateSucceed(String message) {
        mToast.makeText("修改成功");
        // Closes the screen only after a successful change; errors leave it open.
        finish();
    }

    @Override
    public void sendSecurityCodeSucceed(int type) {

    }

    @Override
    public void sendSecurityCodeError(int type) {
        // Type 0 means the current phone and any other value the new one, matching the values bt1
        // and bt2 pass to sendSecurityCode.
        if (type == 0){
            bt1.cancelCountDown();
        }else {
            bt2.cancelCountDown();
        }
    }

    @Override
    public void updateError(String msg) {
        mToast.makeText(msg);
    }

    @Override
    public void updateData() {

    }

    @Override
    public void updateGenderSucceed(int gender) {

    }
}
