/*
 * Lets the user change their nickname. A click on the commit button reads the text field and
 * passes it to presenter p as the "nickname" entry of a map. The outcome comes back through
 * updateSucceed or updateError. On success the shared User instance takes the new name, and the
 * field's hint shows it. bindView sets the starting hint from the same User, so the field shows
 * the current name until the user types.
 */
package com.brilevia.french.activity;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.User;
import com.brilevia.french.presenter.UpdateUserMessagePresenter;
import com.brilevia.french.view.UpdateUserMessageView;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class UpdateNameActivity extends BaseActivity<UpdateUserMessagePresenter> implements UpdateUserMessageView {

    @BindView(R.id.etName)
    ClearEditText etName;
    @BindView(R.id.btCommit)
    ShadowButton btCommit;
    /**
     * Holds the name from the last commit so updateSucceed stores exactly what was sent. It stays
     * null until commit has run.
     */
    private String nickname;

    public UpdateNameActivity() {

    }

    @OnClick(R.id.btCommit)
    public void commit() {
        Map<String, String> map = new HashMap<>();
        // The assignment inside put also records the sent name in nickname. An empty field sends
        // an empty string, because commit applies no check of its own.
        map.put("nickname", nickname = etName.getText().toString());
        p.commit(map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_name;
    }

    @Override
    public void bindView() {
        etName.setHint(User.getInstance().getNickname());
    }

    @Override
    public void updateData() {

    }

    @Override
    public void updateError(String msg) {
        mToast.makeText(msg);
    }

    @Override
    public void updateSucceed() {
        // The name sent is the one stored, even if the field was edited while the request was in
        // flight.
        User.getInstance().updateNickname(nickname);
        etName.setHint(nickname);
        mToast.makeText("修改成功");
    }
}
