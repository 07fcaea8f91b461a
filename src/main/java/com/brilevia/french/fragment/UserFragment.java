package com.brilevia.french.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilevia.french.R;
import com.brilevia.french.activity.UpdateUserActivity;
import com.brilevia.french.activity.UserBackActivity;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.User;
import com.brilevia.french.bean.UpdateBean;
import com.brilevia.french.bean.UserCountBean;
import com.brilevia.french.presenter.AppVersionsPresenter;
import com.brilevia.french.presenter.UserPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.view.UserView;
import com.brilevia.french.widget.mToast;

/**
 * User centre tab: the account, its counts, the contact WeChat id and the version check.
 */
public class UserFragment extends BaseFragment<UserPresenter> implements UserView, BaseView<UpdateBean.UpdateData> {

    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvPhone;
    private TextView tvTopicNum;
    private TextView tvTopicLike;
    private TextView tvWordsNum;
    private TextView tvLetterNum;
    private TextView tvWx;
    private TextView tvVersion;
    private AppVersionsPresenter versionsPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void bindView() {
        ivAvatar = getView().findViewById(R.id.ivAvatar);
        tvNickname = getView().findViewById(R.id.tvNickname);
        tvPhone = getView().findViewById(R.id.tvPhone);
        tvTopicNum = getView().findViewById(R.id.tvTopicNum);
        tvTopicLike = getView().findViewById(R.id.tvTopicLike);
        tvWordsNum = getView().findViewById(R.id.tvWordsNum);
        tvLetterNum = getView().findViewById(R.id.tvLetterNum);
        tvWx = getView().findViewById(R.id.tvWx);
        getView().findViewById(R.id.tvProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogin()) {
                    AppManager.getAppManager().start(UpdateUserActivity.class);
                } else {
                    getSuperActivity().openLoginDialog();
                }
            }
        });
        getView().findViewById(R.id.tvFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().start(UserBackActivity.class);
            }
        });
        tvVersion = getView().findViewById(R.id.tvVersion);
        tvVersion.setText("检查更新（当前版本 " + Phone.getVersionName() + "）");
        versionsPresenter = new AppVersionsPresenter();
        versionsPresenter.bindView(this);
        tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionsPresenter.getVersionsMessage();
            }
        });
        p.loadWx();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (versionsPresenter != null) versionsPresenter.detachView();
    }

    @Override
    public void loadSucceed(UpdateBean.UpdateData data) {
        tvVersion.setText((data.isUpdate() ? "发现新版本 " : "已是最新版本 ") + data.getVersion());
    }

    @Override
    public void loadError(String msg) {
        mToast.makeText(msg);
    }

    @Override
    public void updateData() {
        User user = User.getInstance();
        if (user == null) {
            tvNickname.setText("未登录");
            tvPhone.setText("");
            ivAvatar.setImageResource(R.mipmap.icon_user_un);
            for (TextView count : new TextView[]{tvTopicNum, tvTopicLike, tvWordsNum, tvLetterNum}) {
                count.setText("0");
            }
            return;
        }
        loadUserData(user);
        p.getUserData();
        p.getUserCount();
    }

    @Override
    public void loadWx(String wx) {
        tvWx.setText("客服微信：" + wx);
    }

    @Override
    public void loadWxError(String msg) {
        mToast.makeText(msg);
    }

    @Override
    public void loadUserData(User user) {
        tvNickname.setText(user.getNickname());
        tvPhone.setText(user.getArea_code() + " " + user.getPhone());
        if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
            Glide.with(ivAvatar).load(new MyGlideUrl(user.getAvatar())).into(ivAvatar);
        }
    }

    @Override
    public void loadCountSucceed(UserCountBean.UserCountData data) {
        tvTopicNum.setText(String.valueOf(data.getTopic_num()));
        tvTopicLike.setText(String.valueOf(data.getTopic_like()));
        tvWordsNum.setText(String.valueOf(data.getWords_num()));
        tvLetterNum.setText(String.valueOf(data.getLetter_num()));
    }
}
