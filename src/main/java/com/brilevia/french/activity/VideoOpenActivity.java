/*
 * Plays one video in a PlayerView. start packs the URL and title into an Intent, and bindView
 * reads them back and hands them to the player. The lifecycle methods tie the shared Jzvd state to
 * this screen: resume continues playback, pause releases all videos, and back presses go to Jzvd
 * first.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.util.Log;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.widget.PlayerView;

public class VideoOpenActivity extends BaseActivity {
    @BindView(R.id.playerView)
    PlayerView playerView;
    private String url;
    /**
     * Extra key for the video URL, shared by start and bindView; the title travels under a literal
     * key instead.
     */
    public static final String URL = "urlz";

    @Override
    public void updateData() {
    }

    @Override
    public void bindView() {
        url = getIntent().getStringExtra(URL);
        playerView.setUrl(url, getIntent().getStringExtra("title"));
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");
        // Sets the player's global toolbar flag on each resume, to the value the first resume gave
        // it after PlayerView cleared it; the flag is shared by every Jzvd player.
        Jzvd.TOOL_BAR_EXIST = true;
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd gets the back press first and returns true when it handled it. The Activity closes
        // only when the player did not handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    public static void start(String url, String title) {
        // Launched from whatever Activity AppManager reports as current, so one must be on screen.
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), VideoOpenActivity.class);
        intent.putExtra("title", title);
        intent.putExtra(URL, url);
        AppManager.getAppManager().currentActivity().startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_open;
    }
}
