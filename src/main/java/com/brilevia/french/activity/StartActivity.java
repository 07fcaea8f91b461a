/*
 * Launch screen that decides where the app goes next. On the first start it shows an agreement
 * dialog that cannot be dismissed, and its two highlighted links ask the presenter for the user
 * agreement and privacy policy pages. Agreeing stores a flag, calls MyApp's initUmSdk and routes
 * on. Once the flag is stored, later starts wait two seconds and then route. The ad request
 * started in bindView may store an ad URL in the meantime, and skip uses it to choose the ad
 * screen.
 */
package com.brilevia.french.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.TextClick;
import com.brilevia.french.bean.User;
import com.brilevia.french.presenter.TreatyPresenter;
import com.brilevia.french.utils.MyApp;
import com.brilevia.french.utils.Sp;
import com.brilevia.french.view.TreatyView;
import com.brilevia.french.widget.mToast;

public class StartActivity extends BaseActivity<TreatyPresenter> implements TreatyView {

    /**
     * Keys in the public preferences: whether the guide is still to be shown, and whether the user
     * has accepted the agreement.
     */
    public static final String IS_FIRST = "first", IS_AFFIRM_TREATY = "IS_AFFIRM_TREATY";
    /**
     * Ad URL set by loadSucceed; it stays null if the ad has not arrived by the time skip runs.
     */
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void updateData() {

    }

    @Override
    public void bindView() {
        // Starts the ad load first, so it runs while the dialog or the two-second delay is
        // showing.
        p.loadAd();

        if (!Sp.getInstance().getPublicSp().getBoolean(IS_AFFIRM_TREATY, false)) {
            openUserMessageWindow();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skip();
                }
            }, 2 * 1000);
        }

    }

    /**
     * The first start shows the guide. Later, the ad is shown only to a logged-in user once an ad
     * URL has arrived; without a login the user goes to login even when there is an ad.
     */
    public void skip() {
        if (Sp.getInstance().getPublicSp().getBoolean(IS_FIRST, true)) {
            // commit writes synchronously, so the flag is stored before this activity finishes.
            Sp.getInstance().getPublicSp().edit().putBoolean(IS_FIRST, false).commit();
            startActivity(new Intent(this, GuideActivity.class));
        } else if (url != null && User.isLogin()) {
            startActivity(new Intent(this, StartAdActivity.class).putExtra("data", url));
        } else if (!User.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    /**
     * Used only to post the delayed skip; destroy clears it so a skip never fires after the screen
     * is gone.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the agreement dialog again if it was hidden while the screen was away, since only
        // its buttons close it.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        try {

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            handler.removeCallbacksAndMessages(null);

        } catch (Exception e) {
            Log.v(TAG, e.getMessage());
        }
    }

    @Override
    public void loadUserAgreement(String url) {
        WebActivity.start(url, "用户协议", false);
    }

    @Override
    public void loadPrivacy(String url) {
        WebActivity.start(url, "隐私政策", false);
    }

    @Override
    public void loadError(String error) {
        mToast.makeText(error);
    }

    @Override
    public void loadSucceed(String url) {
        // Only stored here; the routing decision happens in skip.
        this.url = url;
    }

    private AlertDialog dialog;
    private String text = "感谢您使用恰学法语!为了帮助您安全使用产品的服务,在您同意并授权的基础上,我们可能会收集您的部分信息,请怎再使用前务必仔细阅读并透彻理解―下条款:《用户协议》和《隐私政策》";

    public void openUserMessageWindow() {
        View view = View.inflate(this, R.layout.window_user_message, null);
        // Back and outside taps don't close it: the user agrees or refuses. The field lets destroy
        // dismiss it.
        AlertDialog alertDialog = dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();

        view.findViewById(R.id.btAffirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before skip, so later starts go past this dialog.
                Sp.getInstance().getPublicSp().edit().putBoolean(IS_AFFIRM_TREATY, true).commit();
                alertDialog.dismiss();

                MyApp.getInstance().initUmSdk();
                skip();
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing closes the screen without storing the flag, so the dialog appears again
                // on the next start.
                alertDialog.dismiss();
                finish();
            }
        });

        TextView tvContent = view.findViewById(R.id.tvContent);


        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start, end;

        start = text.indexOf("《用户协议》");
        // The marker "《用户协议》" is six characters long, brackets included, so the span runs from its
        // index to that index plus 6.
        end = start + 6;
        // Context.getColor(int) needs API 23, so older devices get the link without the color, but
        // it stays clickable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSpan(new ForegroundColorSpan(getColor(R.color.mainColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.setSpan(new TextClick() {
            @Override
            public void onClick(@NonNull View widget) {
                p.loadUserAgreement();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = text.indexOf("《隐私政策》");
        end = start + 6;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSpan(new ForegroundColorSpan(getColor(R.color.mainColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.setSpan(new TextClick() {
            @Override
            public void onClick(@NonNull View widget) {
                p.loadPrivacy();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps to the click spans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder);

        alertDialog.show();
    }


}
