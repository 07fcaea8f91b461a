/*
 * Shows the words of one unit, which the presenter loads from the id in the "data" extra, and
 * plays a word's audio with an animated icon when its row is tapped. Only refresh is used:
 * updateData disables load-more and starts a refresh that calls the presenter. Playback state is
 * shared across taps in three fields, so a new tap can stop the previous row's sound and animation
 * before starting its own. Each row's learn button opens single-word study, and the skip button
 * turns the whole list into practice records.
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
import com.brilevia.french.lexicon.LexiconUtil;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.lexicon.WordRecordItem;
import com.brilevia.french.presenter.LearnWordListPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.utils.UmUtils;
import com.brilevia.french.vga.VideoManager;
import com.brilevia.french.widget.mToast;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.ArrayList;

public class WordListActivity extends BaseListActivity<LearnWordListPresenter, WordItem> {

    /**
     * These three fields hold the animation of the row that is playing, the icon it belongs to,
     * and the voice URL given to the player. All three are replaced together on each new tap,
     * which lets the next tap or the completion listener stop the right one.
     */
    private AnimationDrawable playAnimation;
    private ImageView preImage;
    private String url;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public View getLoadErrorView(String errMsg) {
        TextView textView = new TextView(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setText("暂无数据");
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(lp);
        return textView;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_learn_complete_list;
    }

    @Override
    protected void bindData(MyViewHolder viewHolder, int position, final WordItem item) {

        viewHolder.text(R.id.tvWord, item.getWord())
                .click(R.id.btLearn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The lexicon id comes from LexiconUtil's current selection, not from the
                        // selectedLexiconId extra, and the unit id is the "data" extra, which
                        // defaults to 0.
                        LearnFirstWordActivity.start(item, LexiconUtil.getInstance().getSelectedLexicon().getId(), getIntent().getIntExtra("data", 0));

                    }
                })
                .text(R.id.tvDesc, item.getNote());
    }

    @Override
    public void bindView() {
        super.bindView();
    }

    @OnClick(R.id.btSkip)
    public void skip() {
        // Both ids default to -1 when the launcher did not set them.
        int selectedLexiconId = getIntent().getIntExtra("selectedLexiconId", -1);
        int selectedUnitId = getIntent().getIntExtra("selectedUnitId", -1);

        ArrayList<WordRecordItem> wordRecordItems = new ArrayList<>();
        WordRecordItem item;
        // Wraps each loaded word in its own record tagged with the same lexicon and unit ids, so
        // an empty list starts practice with no records.
        for (int i = 0; i < adapter.getData().size(); i++) {
            item = new WordRecordItem();
            item.setLetter_info(adapter.getData().get(i));
            item.setLexiconId(selectedLexiconId);
            item.setUnitId(selectedUnitId);
            wordRecordItems.add(item);
        }
        UmUtils.sendFunction("学习-单元-练习一下");

        GoOverAndPracticeActivity.start(wordRecordItems);

    }

    @Override
    public void updateData() {
        // Load-more stays off, so the whole unit comes from a single load.
        srl.setEnableLoadMore(false);
        srl.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        p.load(getIntent().getIntExtra("data", 0));
    }

    @Override
    public void onItemClick(View itemView, final WordItem item, int position) {
        try {
            ImageView imageView = itemView.findViewById(R.id.ivPlay);
            // A second tap on the row that is already animating is ignored, so playback is not
            // restarted.
            if (imageView.equals(preImage) && playAnimation != null && playAnimation.isRunning()) {
                return;
            }
            // Stops the other row's sound by its URL and swaps its icon back to a fresh anim_play2
            // background so it returns to rest.
            if (playAnimation != null && playAnimation.isRunning()) {
                playAnimation.stop();
                VideoManager.getInstance().stop(url);
                preImage.setBackgroundResource(0);
                preImage.setBackgroundResource(R.drawable.anim_play2);
            }
            preImage = imageView;

            // The ivPlay background must be an AnimationDrawable or this cast throws. Looping is
            // turned on so the icon keeps animating until playback ends.
            playAnimation = (AnimationDrawable) imageView.getBackground();
            playAnimation.setOneShot(false);

            playAnimation.start();

            // The listener is registered on the shared player before playback starts, so when the
            // sound finishes the looping animation is stopped and its icon reset.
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
            url = item.getVoice_file();
            VideoManager.getInstance().start(url);
        } catch (IOException e) {
            e.printStackTrace();
            mToast.makeText(e.getMessage());
        }
    }


    @Override
    public void destroy() {
        // Stops a running animation before the base teardown.
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
        }
        super.destroy();
    }

    public static void start(int id, int lexiconId, int unitId, String title) {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), WordListActivity.class);
        intent.putExtra("data", id);
        intent.putExtra("selectedUnitId", unitId);
        intent.putExtra("selectedLexiconId", lexiconId);
        intent.putExtra("title", title);
        // Opens through AppManager rather than through the current activity's startActivity.
        AppManager.getAppManager().start(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_list2;
    }

}
