/*
 * Lets a user reset the password with an area code, a phone number, an SMS verification code and a
 * new password entered twice. Four TextWatchers keep isPhone, isCode, isPwd1 and isPwd2 in step
 * with the fields, and isOpenLogin enables the submit button only when all four hold. Submitting
 * runs a fuller validation before handing the values to p.changePwd. The LoginView callbacks then
 * show errors, store the area code list, or on success log in with the returned token and open
 * MainActivity.
 */
package com.brilevia.french.activity;

import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BaseBean;
import com.brilevia.french.bean.AreaCodeBean;
import com.brilevia.french.bean.User;
import com.brilevia.french.presenter.LoginPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.view.LoginView;
import com.brilevia.french.widget.AreaCodeWindow;
import com.brilevia.french.widget.ThumbnailImageView;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

import java.util.List;

public class ChangePwdActivity extends BaseActivity<LoginPresenter> implements LoginView {


    @BindView(R.id.back_login_btn)
    ThumbnailImageView backLoginBtn;
    @BindView(R.id.area_login_tv)
    TextView areaLoginTv;
    @BindView(R.id.phone_login_et)
    ClearEditText phoneLoginEt;
    @BindView(R.id.verify_login_et)
    EditText verifyLoginEt;
    @BindView(R.id.verify_login_btn)
    CountDownButton verifyLoginBtn;
    @BindView(R.id.layoutSecurity)
    LinearLayout layoutSecurity;

    @BindView(R.id.edit_pwd)
    PasswordEditText editPwd;
    @BindView(R.id.edit_pwd2)
    PasswordEditText editPwd2;
    @BindView(R.id.ok_login_btn)
    ShadowButton okLoginBtn;


    /**
     * Gate flags written only by the text watchers in bindView and read only by isOpenLogin; they
     * start false, so the button can be enabled only after every field has been edited into a
     * valid state.
     */
    private boolean isPhone=false;
    private boolean isCode=false;
    private boolean isPwd1;
    private boolean isPwd2;
    @OnClick(R.id.back_login_btn)
    public void back(){finish();}
    /**
     * Null until loadAreaCodeSucceed stores the list; openAreaSelect passes whatever is here to
     * the picker.
     */
    private List<AreaCodeBean.AreaCode> areaCodes;

    @OnClick(R.id.ok_login_btn)
    public void login(){
        // Checks run in a fixed order and stop at the first failure with a toast: phone, code,
        // first password, its length, second password, its length, then equality. For example,
        // "abc123" and "abc124" pass every length check and fail only on the last comparison.
        if(TextUtils.isEmpty(phoneLoginEt.getText().toString())){
            mToast.makeText("请输出手机号码");
            return;
        }
        if(TextUtils.isEmpty(verifyLoginEt.getText().toString())) {
            mToast.makeText("请输出验证码");
            return;
        }
        if(TextUtils.isEmpty(editPwd.getText().toString())) {
            mToast.makeText("请输出新的密码");

            return;
        }
        if(editPwd.getText().toString().length()<6) {
            mToast.makeText("密码过短");

            return;
        }
        if(TextUtils.isEmpty(editPwd2.getText().toString())){
            mToast.makeText("请再次输入新的密码");

            return;
        }
        if(editPwd2.getText().toString().length()<6){
            mToast.makeText("密码过短");

            return;
        }
        // The watchers gate only on lengths, so this is the only place where the two passwords are
        // compared.
        if(!editPwd2.getText().toString().equals(editPwd.getText().toString())){
            mToast.makeText("2次输入的密码不一致");
            return;
        }
        // The area code shown in areaLoginTv goes in as the first argument, so the picker's choice
        // is part of the request.
        p.changePwd(areaLoginTv.getText().toString(),phoneLoginEt.getText().toString(),verifyLoginEt.getText().toString()
        ,editPwd.getText().toString(),editPwd2.getText().toString());
    }

    @OnClick(R.id.verify_login_btn)
    public void sendSecurity() {
        // Trimmed, so input of only spaces counts as empty and shows a toast instead of sending.
        String phone = phoneLoginEt.getText().toString().trim();
        if (phone!=null&&!phone.equals("")){
            p.sendSecurityCode(areaLoginTv.getText().toString(),phone,"找回密码");
        }else {
           Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void bindView() {
        p.getAreaCode();
        // The countdown stays off until the phone field has text, matching isPhone.
        verifyLoginBtn.setEnableCountDown(false);
        phoneLoginEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty phone text counts; its format is not checked here.
                if(editable.length()>0){
                    isPhone=true;
                    verifyLoginBtn.setEnableCountDown(true);
                }else {
                    verifyLoginBtn.setEnableCountDown(false);
                    isPhone=false;
                }
                isOpenLogin();
            }
        });
        verifyLoginEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exactly six characters: "12345" and "1234567" both leave isCode false.
                if(editable.length()==6){
                    isCode=true;
                }else {
                    isCode=false;
                }
                isOpenLogin();
            }
        });
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Six or more characters set isPwd1; "12345" keeps the button disabled, matching
                // the length check in login.
                if(editable.length()>=6){
                    isPwd1=true;
                }else {
                    isPwd1=false;
                }
                isOpenLogin();
            }
        });
        editPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same six-character minimum as the first password, tracked separately so the two
                // fields can be edited in any order.
                if(editable.length()>=6){
                    isPwd2=true;
                }else {
                    isPwd2=false;
                }
                isOpenLogin();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void loadAreaCodeError(String msg) {

    }

    @Override
    public void sendSecuritySucceed(String msg) {

    }

    @Override
    public void sendSecurityError(String msg) {
        // Cancels the countdown started on click, so the button does not keep counting after a
        // failed send.
        mToast.makeText(msg);
        verifyLoginBtn.cancelCountDown();
    }

    @Override
    public void loginSucceed(BaseBean bean) {
        // Stores the token from the result before closing this screen, then opens MainActivity
        // through AppManager.
        User.login(bean.getAccess_token());
        finish();
        AppManager.getAppManager().start(MainActivity.class);
    }


    @Override
    public void updateData() {

    }


    @OnClick(R.id.area_login_tv)
    public void openAreaSelect(){
        // Each tap builds a new window from the current areaCodes; the chosen item's code replaces
        // the text in areaLoginTv, and the window closes.
        AreaCodeWindow window=new AreaCodeWindow(this,areaCodes);
        window.showAtLocation(getView(), Gravity.BOTTOM,0,0);
        window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                areaLoginTv.setText(window.getItem(position).code);
                window.dismiss();
            }
        });

    }

    @Override
    public void loginError(String msg) {
        mToast.makeText(msg);
    }

    @Override
    public void loadAreaCodeSucceed(List<AreaCodeBean.AreaCode> list) {
        this.areaCodes=list;
    }

    public void isOpenLogin(){
        // Recomputed after every edit, so clearing any one field disables the button again.
        if(isPhone && isCode && isPwd1 && isPwd2){
            openLogin();
        }else {
            closeLogin();
        }
    }

    @Override
    public void loadIsFaq(boolean isHave) {

    }

    public void openLogin(){
        // Context.getColor(int) exists only from API 23, so older devices keep the previous
        // unpressed colour while the button is still enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            okLoginBtn.setUnpressedColor(getColor(R.color.mainColor));
        okLoginBtn.setEnabled(true);
    }

    public void closeLogin(){
        // Greys out and disables the button; this runs whenever any gate flag is false.
        okLoginBtn.setUnpressedColor(Color.parseColor("#cccccc"));
        okLoginBtn.setEnabled(false);
    }

}
