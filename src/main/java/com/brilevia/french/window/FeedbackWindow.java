/*
 * Shows a full-screen popup where a logged-in user types feedback and sends it through the
 * presenter p, using the user's phone as the identifier. The presenter answers through one of two
 * callbacks. commitSucceed shows a toast and closes the popup. commitError shows the message and
 * leaves the popup open, so the text can be sent again.
 */
package com.brilevia.french.window;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BasePopup;
import com.brilevia.french.bean.User;
import com.brilevia.french.presenter.UserBackPresenter;
import com.brilevia.french.view.UserBackView;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public class FeedbackWindow extends BasePopup<UserBackPresenter> implements UserBackView {
    private View view;

    public FeedbackWindow(BaseActivity activity) {
        super(activity);
        bindView();
    }

    @Override
    public void commitSucceed() {
        Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void commitError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void bindView() {
        MultiLineEditText tvContent = getView(R.id.tvContent);
        getView().findViewById(R.id.btCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: a user who is not logged in gets a login prompt, and
                // empty or null text gets an empty-input warning. Only otherwise is a request
                // sent.
                if (User.isLogin()) {
                    String userContent = tvContent.getContentText();
                    if (TextUtils.isEmpty(userContent))
                        Toast.makeText(activity, "评价不能为空", Toast.LENGTH_SHORT).show();
                    else
                        p.commitUserBack(User.getInstance().getPhone(), userContent);
                } else
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View getView() {
        // The view is inflated once and cached, so every call returns the same view that the
        // listeners were bound to.
        if (view == null) {
            view = View.inflate(activity, R.layout.window_feedback, null);
        }
        return view;
    }

    @Override
    public int getPopupHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

}
