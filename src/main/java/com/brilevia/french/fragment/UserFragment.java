/*
 * Builds the user centre tab from three presenters. The fragment's own presenter p loads the
 * contact WeChat id, the user's data and the counts; statusPresenter answers the booking row;
 * versionsPresenter answers the version check and reports to the anonymous versionView. bindView
 * wires the rows and starts the WeChat id load, and updateData fills the account part, falling
 * back to a logged-out look with zero counts when there is no user. destroy detaches both extra
 * presenters.
 */
package com.brilevia.french.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilevia.french.R;
import com.brilevia.french.activity.MyQuanZiActivity;
import com.brilevia.french.activity.HttpClassActivity;
import com.brilevia.french.activity.MyClassActivity;
import com.brilevia.french.activity.SubscribeActivity;
import com.brilevia.french.activity.TeacherSubscribeRecordActivity;
import com.brilevia.french.activity.UpdateUserActivity;
import com.brilevia.french.activity.UserBackActivity;
import com.brilevia.french.activity.WordActivity;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.UpdateBean;
import com.brilevia.french.bean.User;
import com.brilevia.french.bean.UserCountBean;
import com.brilevia.french.bean.UserStatus;
import com.brilevia.french.presenter.AppVersionsPresenter;
import com.brilevia.french.presenter.UserPresenter;
import com.brilevia.french.presenter.UserStatusPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.view.UserStatusView;
import com.brilevia.french.view.UserView;
import com.brilevia.french.widget.CopyWxWindow;
import com.brilevia.french.widget.mToast;

/**
 * User centre tab: the account, its counts, the contact WeChat id and the version check.
 */
public class UserFragment extends BaseFragment<UserPresenter> implements UserView, UserStatusView {

    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvPhone;
    private TextView tvTopicNum;
    private TextView tvTopicLike;
    private TextView tvWordsNum;
    private TextView tvLetterNum;
    private TextView tvWx;
    private TextView tvVersion;
    /**
     * Created in bindView, so it stays null if the fragment is destroyed before its view is bound,
     * which destroy allows for.
     */
    private AppVersionsPresenter versionsPresenter;
    /**
     * Created with the fragment and bound to it in bindView, since the fragment itself implements
     * UserStatusView.
     */
    private final UserStatusPresenter statusPresenter = new UserStatusPresenter();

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
                // Profile editing needs an account; without one the hosting activity's login
                // dialog opens instead.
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
        // The row shows the installed version name, e.g. 检查更新（当前版本 V）; a version check's answer
        // later replaces this text.
        tvVersion.setText("检查更新（当前版本 " + Phone.getVersionName() + "）");
        versionsPresenter = new AppVersionsPresenter();
        // Bound before the click listener below is set, since a tap calls the presenter directly.
        versionsPresenter.bindView(versionView);
        tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionsPresenter.getVersionsMessage();
            }
        });
        getView().findViewById(R.id.tvMyQuanZi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyQuanZiActivity.start();
            }
        });
        // The customer-service WeChat id is fetched once per view binding, not on each updateData;
        // loadWx or loadWxError receives the answer.
        p.loadWx();
        getView().findViewById(R.id.tvHttpClass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), HttpClassActivity.class));
            }
        });
        getView().findViewById(R.id.tvMyClass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MyClassActivity.class));
            }
        });
        statusPresenter.bindView(this);
        getView().findViewById(R.id.tvSubscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The booking row opens no screen by itself: the user status is fetched first, and
                // loadSucceed picks where to go.
                statusPresenter.loadUserStatus();
            }
        });
        getView().findViewById(R.id.tvWordBook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordActivity.start();
            }
        });
    }

    @Override
    public void destroy() {
        // Detaches both extra presenters after the base cleanup; versionsPresenter is null-checked
        // because only bindView creates it.
        super.destroy();
        statusPresenter.detachView();
        if (versionsPresenter != null) versionsPresenter.detachView();
    }

    /**
     * Shows the version check's answer in its row; the fragment itself already answers the
     * user status.
     */
    private final BaseView<UpdateBean.UpdateData> versionView = new BaseView<UpdateBean.UpdateData>() {
        @Override
        public void loadSucceed(UpdateBean.UpdateData data) {
            // Writes a found-new-version or already-latest prefix followed by the server's
            // version, e.g. "发现新版本 V" when isUpdate is true.
            tvVersion.setText((data.isUpdate() ? "发现新版本 " : "已是最新版本 ") + data.getVersion());
        }

        @Override
        public void loadError(String msg) {
            mToast.makeText(msg);
        }

        @Override
        public View getView() {
            return UserFragment.this.getView();
        }

        @Override
        public BasePresenter createPresenter() {
            // Returns the presenter made in bindView instead of creating a new one.
            return versionsPresenter;
        }

        @Override
        public void destroy() {
        }

        @Override
        public void openHttpDialog(String msg) {
            // Loading dialogs of the version check are shown and dismissed through the fragment.
            UserFragment.this.openHttpDialog(msg);
        }

        @Override
        public void cancelDialog() {
            UserFragment.this.cancelDialog();
        }

        @Override
        public int getLayoutId() {
            // Has no layout of its own, and the lifecycle hooks below are empty, because this
            // object only relays results into the fragment's widgets.
            return 0;
        }

        @Override
        public void bindView() {
        }

        @Override
        public void updateData() {
        }

        @Override
        public void addTopNavigationView() {
        }
    };

    /**
     * A teacher opens the booking records, a student who passes opens booking; others get the
     * teacher's WeChat id.
     */
    @Override
    public void loadSucceed(UserStatus status) {
        // Teacher is checked first, so an account that is a teacher and also passes still lands on
        // the booking records.
        if (status.isTeacher()) {
            AppManager.getAppManager().start(TeacherSubscribeRecordActivity.class);
        } else if (status.isPass()) {
            AppManager.getAppManager().start(SubscribeActivity.class);
        } else {
            // Asks for the teacher's WeChat id; the answer comes back through loadWxSucceed.
            statusPresenter.loadTeacherWx();
        }
    }

    @Override
    public void loadError(String msg) {
        mToast.makeText(msg);
    }

    @Override
    public void loadWxSucceed(String wx) {
        // The window shows the id with a prompt to add the teacher on WeChat to open course
        // booking, anchored to the fragment's root view.
        new CopyWxWindow(getContext(), wx, "添加老师微信，开通预约课程").show(getView());
    }

    @Override
    public void updateData() {
        User user = User.getInstance();
        // A null user counts as logged out: the name, phone, avatar and all four counts are reset,
        // so a logout clears the values shown before.
        if (user == null) {
            tvNickname.setText("未登录");
            tvPhone.setText("");
            ivAvatar.setImageResource(R.mipmap.icon_user_un);
            for (TextView count : new TextView[]{tvTopicNum, tvTopicLike, tvWordsNum, tvLetterNum}) {
                count.setText("0");
            }
            return;
        }
        // Shows the stored user at once, then asks the server for fresh user data and counts,
        // which arrive in loadUserData and loadCountSucceed.
        loadUserData(user);
        p.getUserData();
        p.getUserCount();
    }

    @Override
    public void loadWx(String wx) {
        // Puts the customer-service WeChat label in front of the id.
        tvWx.setText("客服微信：" + wx);
    }

    @Override
    public void loadWxError(String msg) {
        mToast.makeText(msg);
    }

    @Override
    public void loadUserData(User user) {
        tvNickname.setText(user.getNickname());
        // Area code and number are joined by a space; area code 33 and number 612345678 give "33
        // 612345678".
        tvPhone.setText(user.getArea_code() + " " + user.getPhone());
        // A null or empty avatar leaves the current image in place, such as the logged-out icon.
        if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
            Glide.with(ivAvatar).load(new MyGlideUrl(user.getAvatar())).into(ivAvatar);
        }
    }

    @Override
    public void loadCountSucceed(UserCountBean.UserCountData data) {
        // Each count is turned to text; a count of 0 shows as "0", the same as the logged-out
        // default.
        tvTopicNum.setText(String.valueOf(data.getTopic_num()));
        tvTopicLike.setText(String.valueOf(data.getTopic_like()));
        tvWordsNum.setText(String.valueOf(data.getWords_num()));
        tvLetterNum.setText(String.valueOf(data.getLetter_num()));
    }
}
