/*
 * Lists the words of one unit and lets the user hear them or begin practice. The unit id comes in
 * the intent extra "data". updateData starts a refresh, and onRefresh passes that id to the
 * presenter; bindData fills each row with a word and its note. Tapping a row plays the word's
 * voice file through the shared VideoManager while the row's icon animates. preImage,
 * playAnimation and url track that playback so a later tap or destroy can stop it. The skip button
 * hands the loaded words and the same unit id to PracticeWordActivity.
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

public class PracticeWordListActivity extends BaseListActivity<LearnWordListPresenter, WordItem> {

    /**
     * Voice file last passed to VideoManager, kept so the same source can be stopped later.
     */
    private String url;

    @OnClick(R.id.btSkip)
    public void skip() {
        // With nothing loaded practice cannot start, so a toast is shown instead.
        if (adapter.getItemCount() == 0) {
            mToast.makeText("\u672a\u5b58\u5728\u5355\u8bcd\uff01");
            return;
        }
        UmUtils.sendFunction("\u5b66\u4e60-\u5355\u8bcd\u5217\u8868-\u5f00\u59cb\u7ec3\u4e60");
        // Finishing first means leaving practice does not return to this list.
        finish();
        PracticeWordActivity.start((ArrayList<WordItem>) adapter.getData(), getIntent().getIntExtra("data", -1));
    }

    @Override
    public View getLoadErrorView(String error) {
        // Shown in place of the list when loading fails; the text is the same for any error.
        TextView textView = new TextView(this);
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setText("\u6682\u65e0\u6570\u636e");
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_learn_word;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_word_list;
    }

    @Override
    protected void bindData(MyViewHolder holder, int position, WordItem item) {
        holder.text(R.id.tvWord, item.getWord())
                .text(R.id.tvDesc, item.getNote());
    }

    @Override
    public void updateData() {
        // Only one page exists: load more is off, and autoRefresh leads to onRefresh.
        srl.setEnableLoadMore(false);
        srl.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // -1 is passed when the extra is absent.
        p.load(getIntent().getIntExtra("data", -1));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * Icon and animation of the row last played; they stay set after playback ends.
     */
    private ImageView preImage;
    private AnimationDrawable playAnimation;

    @Override
    public void onItemClick(View view, WordItem item, int position) {
        try {
            ImageView imageView = view.findViewById(R.id.ivPlay);
            // Tapping the row that is already playing does nothing.
            if (imageView.equals(preImage) && playAnimation != null && playAnimation.isRunning()) return;
            // When another row is playing, its sound is stopped and its icon reset to the resting
            // drawable before the new one starts.
            if (playAnimation != null && playAnimation.isRunning()) {
                playAnimation.stop();
                VideoManager.getInstance().stop(url);
                preImage.setBackgroundResource(0);
                preImage.setBackgroundResource(R.drawable.anim_play2);
            }
            preImage = imageView;
            // The cast needs the row's ivPlay background to be an AnimationDrawable; with one-shot
            // off it loops until stopped.
            playAnimation = (AnimationDrawable) imageView.getBackground();
            playAnimation.setOneShot(false);
            playAnimation.start();
            // The listener is set on the shared player on every tap, replacing any earlier one; it
            // stops the animation and restores the icon when the sound ends.
            VideoManager.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (playAnimation != null && playAnimation.isRunning()) {
                        playAnimation.stop();
                        preImage.setBackgroundResource(0);
                        preImage.setBackgroundResource(R.drawable.anim_play2);
                    }
                }
            });
            // url is recorded in the same step, so a later tap or destroy stops this file.
            VideoManager.getInstance().start(url = item.getVoice_file());
        } catch (IOException e) {
            // If playback cannot start, the error is shown and the icon that was just started is
            // reset.
            e.printStackTrace();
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
     * Opens from the current activity with the unit id under "data", the key that onRefresh and
     * skip read.
     */
    public static void start(int unitId) {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), PracticeWordListActivity.class);
        intent.putExtra("data", unitId);
        AppManager.getAppManager().start(intent);
    }
}
