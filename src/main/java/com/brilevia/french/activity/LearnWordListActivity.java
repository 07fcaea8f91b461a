/*
 * Shows the words of one unit as a list, lets the learner hear each word's recording, and then
 * moves on to studying them. updateData turns off loading more and starts an automatic refresh,
 * whose handler asks the presenter to load the unit id carried in the launch intent. Tapping a row
 * plays that word's voice file through the shared VideoManager instance and loops the row's play
 * animation. The fields url, playAnimation and preImage remember the current playback so that a
 * later tap, the completion callback, a failure or destroy can stop it and reset the icon. The
 * skip button closes this screen and hands the loaded words to LearnWordActivity.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseListActivity;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.presenter.LearnWordListPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.utils.UmUtils;
import com.brilevia.french.vga.VideoManager;
import com.brilevia.french.widget.mToast;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.ArrayList;

public class LearnWordListActivity extends BaseListActivity<LearnWordListPresenter, WordItem> {

    /**
     * Voice file most recently passed to VideoManager.start, kept so a later tap or destroy can
     * name it in stop.
     */
    private String url;

    @OnClick(R.id.btSkip)
    public void skip() {
        UmUtils.sendFunction("学习-单词列表-开始学习");
        // With an empty list the learner gets a message and stays on this screen.
        if (adapter.getItemCount() == 0) {
            mToast.makeText("未存在单词！");
            return;
        }
        finish();
        // The adapter's data is cast to ArrayList, so getData must return one. The lexicon and
        // unit ids are forwarded from this screen's own intent, with -1 when an extra is absent.
        LearnWordActivity.start((ArrayList<WordItem>) adapter.getData(), getIntent().getIntExtra("selectedLexiconId", -1), getIntent().getIntExtra("selectedUnitId", -1), true);
    }

    /**
     * msg is ignored; any load failure shows the same fixed text filling the whole area.
     */
    @Override
    public View getLoadErrorView(String msg) {
        TextView textView = new TextView(LearnWordListActivity.this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setText("暂无数据");
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(lp);
        return textView;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_learn_word;
    }

    @Override
    protected void bindData(MyViewHolder holder, int position, WordItem item) {
        holder.text(R.id.tvWord, item.getWord())
                .text(R.id.tvDesc, item.getNote());
    }

    @Override
    public void updateData() {
        srl.setEnableLoadMore(false);// 禁用上拉加载更多
        srl.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_word_list;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reads the unit id stored by start, or -1 when the screen was opened without one.
        p.load(getIntent().getIntExtra("selectedUnitId", -1));
    }

    /**
     * Animation of the row last started; together with preImage it tells whether a tap repeats the
     * word already playing.
     */
    private AnimationDrawable playAnimation;
    private ImageView preImage;

    @Override
    public void onItemClick(View view, WordItem data, int position) {
        try {
            ImageView imageView = view.findViewById(R.id.ivPlay);
            // A tap on the row whose animation is still running does nothing, so the current
            // playback is not restarted.
            if (imageView.equals(preImage)
                    && playAnimation != null
                    && playAnimation.isRunning()) {

            } else {
                // Any other row still playing is stopped first, both sound and animation, so only
                // one icon animates at a time.
                if (playAnimation != null && playAnimation.isRunning()) {
                    playAnimation.stop();
                    VideoManager.getInstance().stop(url);
                    // Clearing the background to 0 first keeps the next call from being skipped as
                    // a repeat of the current resource id, so the icon gets a new drawable in its
                    // first frame.
                    preImage.setBackgroundResource(0);
                    preImage.setBackgroundResource(R.drawable.anim_play2);
                }
                preImage = imageView;
                // The ivPlay background must be an AnimationDrawable, or this cast throws.
                playAnimation = (AnimationDrawable) imageView.getBackground();
                // Looping keeps the icon moving for the whole recording until the completion
                // callback or another tap stops it.
                playAnimation.setOneShot(false);
                playAnimation.start();
                // The listener is set before start and replaced on every tap; it reads the fields
                // when it fires, so it resets whichever icon is current at that time.
                VideoManager.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playAnimation != null && playAnimation.isRunning()) {
                            playAnimation.stop();
                            preImage.setBackgroundResource(0);
                            preImage.setBackgroundResource(R.drawable.anim_play2);
                        }
                    }
                });
                url = data.getVoice_file();
                VideoManager.getInstance().start(url);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Audio start failures show the exception message to the user and reset the icon.
            mToast.makeText(e.getMessage());
            playAnimation.stop();
            preImage.setBackgroundResource(0);
            preImage.setBackgroundResource(R.drawable.anim_play2);
        }
    }

    @Override
    public void destroy() {
        // A word this screen is still playing is stopped, and its listener, which holds this
        // screen, is dropped.
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
            VideoManager.getInstance().stop(url);
            VideoManager.getInstance().setOnCompletionListener(null);
        }
        super.destroy();
    }

    /**
     * 启动Activity
     */
    public static void start(int lexiconId, int unitId) {
        // The new screen is launched from the activity AppManager reports as current; skip and
        // onRefresh read both ids back from this intent.
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), LearnWordListActivity.class);
        intent.putExtra("selectedLexiconId", lexiconId);
        intent.putExtra("selectedUnitId", unitId);
        AppManager.getAppManager().start(intent);
    }
}
