/*
 * Lets the user change gender with a spinner. bindView preselects the stored value, and commit
 * sends the selected index to the presenter as the "gender" field and remembers it. updateSucceed
 * then writes that remembered index into the local User.
 */
package com.brilevia.french.activity;

import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.User;
import com.brilevia.french.presenter.UpdateUserMessagePresenter;
import com.brilevia.french.view.UpdateUserMessageView;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import java.util.HashMap;
import java.util.Map;

public class UpdateGenderActivity extends BaseActivity<UpdateUserMessagePresenter>
        implements UpdateUserMessageView {
    @BindView(R.id.spinner)
    MaterialSpinner spinner;
    @BindView(R.id.btCommit)
    ShadowButton btCommit;
    private int gender;

    @OnClick(R.id.btCommit)
    public void commit() {
        Map<String, String> map = new HashMap<>();
        // The assignment stores the index in gender for updateSucceed; for example, index 1 is
        // sent as the string "1".
        map.put("gender", "" + (gender = spinner.getSelectedIndex()));
        p.commit(map);
    }

    @Override
    public void bindView() {
        // The stored gender is used directly as a spinner index, so gender codes must follow the
        // spinner's item order.
        spinner.setSelectedIndex(User.getInstance().getGender());
        Log.v(TAG, User.getInstance().getGender() + "");
    }

    @Override
    public void updateData() {

    }

    @Override
    public void updateSucceed() {
        // Local user is updated only after the server confirms, with the value that was sent.
        User.getInstance().updateGender(gender);
        mToast.makeText("修改成功");
    }

    @Override
    public void updateError(String s) {
        mToast.makeText(s);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_gender;
    }
}
