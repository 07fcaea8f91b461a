/*
 * Lists the words for an id, each with its note, and plays a word's audio when it is tapped,
 * animating that row's play icon. Pulling to refresh asks presenter p to load by the int "data"
 * extra, and load-more is turned off. Playback uses the single VideoManager instance. preImage,
 * playAnimation and url track the word that is playing, so a new tap stops the old one and
 * completion resets its icon.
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

import com.brilevia.french.R;
import com.brilevia.french.base.BaseListActivity;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.presenter.LearnWordListPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.vga.VideoManager;
import com.brilevia.french.widget.mToast;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.IOException;

public class CompleteWordListActivity extends BaseListActivity<LearnWordListPresenter, WordItem> {

    /**
     * Icon of the last tapped word; playAnimation is its animation and url its audio, used to stop
     * that word later.
     */
    private ImageView preImage;
    private AnimationDrawable playAnimation;
    private String url;

    @Override
    public View getLoadErrorView(String errMsg) {
        TextView tv = new TextView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setText("暂无数据");
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(params);
        return tv;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_learn_word;
    }

    @Override
    protected void bindData(MyViewHolder holder, int position, WordItem item) {
        holder
                .text(R.id.tvWord,item.getWord())
                .text(R.id.tvDesc,item.getNote())
        ;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_word_list;
    }

    @Override
    public void updateData() {
        // All words come from one load, so load-more is off; autoRefresh starts the onRefresh
        // load.
        srl.setEnableLoadMore(false);
        srl.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The id is -1 when the extra is missing.
        p.load(getIntent().getIntExtra("data",-1));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onItemClick(View view, WordItem item, int pos) {
        try {
            ImageView ivPlay = view.findViewById(R.id.ivPlay);
            // A second tap on the word already playing is ignored.
            if(ivPlay.equals(preImage)&&playAnimation!=null&&playAnimation.isRunning()){
                return;
            }else{
                // If another word is playing, its animation and audio are stopped. Its icon is
                // reset by clearing the background and setting anim_play2 again.
                if(playAnimation!=null&& playAnimation.isRunning()){
                    playAnimation.stop();
                    VideoManager.getInstance().stop(url);
                    preImage.setBackgroundResource(0);
                    preImage.setBackgroundResource(R.drawable.anim_play2);
                }
            }
            preImage = ivPlay;
            // The row's icon background must be an AnimationDrawable, or this cast throws.
            playAnimation = (AnimationDrawable) ivPlay.getBackground();
            playAnimation.setOneShot(false);
            playAnimation.start();
            // The completion listener is replaced on every tap. It resets whichever icon preImage
            // holds when playback ends.
            VideoManager.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if(playAnimation!=null&& playAnimation.isRunning()){
                        playAnimation.stop();
                        preImage.setBackgroundResource(0);
                        preImage.setBackgroundResource(R.drawable.anim_play2);
                    }
                }
            });
            url = item.getVoice_file();
            VideoManager.getInstance().start(url);
        } catch (IOException e) {
            // If starting playback fails, the message is toasted and the just-started animation is
            // stopped and reset.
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
        if(playAnimation!=null&& playAnimation.isRunning()){
            playAnimation.stop();
            VideoManager.getInstance().stop(url);
            VideoManager.getInstance().setOnCompletionListener(null);
        }
        super.destroy();
    }

    public static void start(int id) {
        // Starts this screen from the current activity with the word-list id as the "data" extra.
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), CompleteWordListActivity.class);
        intent.putExtra("data",id);
        AppManager.getAppManager().start(intent);
    }
}
