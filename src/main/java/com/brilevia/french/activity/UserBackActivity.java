/*
 * Collects feedback text and a contact value and sends both to the presenter p when the commit
 * button is tapped. The presenter answers through commitSucceed, which closes the screen, or
 * through commitError, which shows its message as a toast.
 */
package com.brilevia.french.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.presenter.UserBackPresenter;
import com.brilevia.french.view.UserBackView;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public class UserBackActivity extends BaseActivity<UserBackPresenter> implements UserBackView {
    @BindView(R.id.tvDesc)
    MultiLineEditText tvDesc;
    @BindView(R.id.tvContact)
    ClearEditText tvContact;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.btCommit)
    RoundButton btCommit;

    @OnClick(R.id.btCommit)
    public void commit() {
        // Contact text comes from the plain edit field and the description from the multi-line
        // field's content. No checks are made here before submitting.
        p.commitUserBack(tvContact.getText().toString(), tvDesc.getContentText());
    }

    @Override
    public void updateData() {

    }

    @Override
    public void commitSucceed() {
        finish();
    }

    @Override
    public void commitError(String content) {
        mToast.makeText(content);
    }

    @Override
    public void bindView() {
        SpannableStringBuilder builder = new SpannableStringBuilder("更多问题可添加示例小助手微信(微信号:demo123456)");
        // Indices 14 to 30 cover the last 16 characters of the 30-character hint. That is the
        // parenthetical, from its opening bracket to the end, and it is drawn blue.
        builder.setSpan(new ForegroundColorSpan(getColor(R.color.blue)), 14, 30, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvHint.setText(builder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_back;
    }
}
