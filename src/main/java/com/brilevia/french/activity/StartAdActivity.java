/*
 * Shows the ad image whose URL comes in the "data" extra, for three seconds. A tap on the image
 * closes this screen and opens the URL in WebActivity. The skip button or the timer instead goes
 * to login or to the main screen, depending on User.isLogin.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.User;
import com.brilevia.french.presenter.AdPresenter;
import com.brilevia.french.utils.MyGlideUrl;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public class StartAdActivity extends BaseActivity<AdPresenter> implements BaseView<String> {

    @BindView(R.id.idAd)
    ImageView idAd;
    @BindView(R.id.btSkip)
    ShadowButton btSkip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_ad;
    }

    @Override
    public void updateData() {

    }

    @Override
    public void bindView() {
        String url = getIntent().getStringExtra("data");

        idAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                WebActivity.start(url, "", false);
            }
        });

        Glide.with(idAd).load(new MyGlideUrl(url)).into(idAd);

        btSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!User.isLogin()) {
                    startActivity(new Intent(StartAdActivity.this, LoginActivity.class));
                } else startActivity(new Intent(StartAdActivity.this, MainActivity.class));
                finish();
            }
        });

        // Same routing as the skip button, run once after three seconds if the screen has not left
        // already.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!User.isLogin()) {
                    startActivity(new Intent(StartAdActivity.this, LoginActivity.class));
                } else startActivity(new Intent(StartAdActivity.this, MainActivity.class));
                finish();
            }
        }, 3 * 1000);
    }

    @Override
    public void loadSucceed(String succeed) {

    }

    @Override
    public void loadError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void destroy() {
        // Clears pending callbacks first, so the three-second jump cannot open a second screen
        // after skip or an ad tap has already left.
        getView().getHandler().removeCallbacksAndMessages(null);
        super.destroy();
    }
}
