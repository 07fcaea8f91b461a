/*
 * Runs a listen-and-choose exercise for one target word. A list shows candidate words, tapping a
 * row plays that candidate's audio with a looping icon animation, and tapping a row's select
 * button locks in the answer. newInstance stores the target, the candidate list and the target's
 * position in the arguments, and bindView reads them back, builds the row adapter and resolves the
 * hosting activity. Playback state (current animation, icon and url) is shared by all rows, so
 * starting one candidate stops the previous one.
 */
package com.brilevia.french.fragment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.activity.GoOverAndPracticeActivity;
import com.brilevia.french.activity.PracticeWordActivity;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.vga.VideoManager;
import com.xuexiang.xui.widget.layout.XUIFrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PracticeVoiceSelectFragment<T extends BaseActivity> extends BaseFragment {
    /**
     * Arguments key for the target word's position within the candidate list.
     */
    public static final String INDEX = "index";
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tvTopicType)
    TextView tvTopicType;
    MyAdapter<WordItem> adapter;
    @BindView(R.id.layoutHint)
    XUIFrameLayout layoutHint;
    @BindView(R.id.tvWord)
    TextView tvWord;
    /**
     * Position of the chosen row; -1 means no answer yet, and once set it is never reset, so later
     * select taps are ignored.
     */
    private int selectIndex = -1;
    /**
     * Target's position in the list, compared with the tapped position to decide correctness.
     */
    private int selectSucceedIndex;
    private AnimationDrawable playAnimation;
    /**
     * Icon whose background is the current animation; it is reset to a fresh play drawable when
     * playback stops or fails.
     */
    private View preImage;
    private WordItem wordItem;
    PracticeWordActivity practiceWordActivity = null;
    GoOverAndPracticeActivity goOverAndPracticeActivity = null;

    public PracticeVoiceSelectFragment() {

    }

    /**
     * Matches ids across the list. With duplicate ids the last match wins, and with no match INDEX
     * is absent, so bindView reads the Bundle default of 0. For example, ids [4, 9, 4] with target
     * id 4 store 2.
     */
    public static PracticeVoiceSelectFragment newInstance(WordItem wordItem, ArrayList<WordItem> practiceQuerys) {
        Bundle args = new Bundle();
        args.putParcelable("data1", wordItem);
        args.putParcelableArrayList("data", practiceQuerys);
        for (int i = 0; i < practiceQuerys.size(); i++) {
            WordItem candidate = practiceQuerys.get(i);
            if (wordItem.getId() == candidate.getId()) {
                args.putInt(INDEX, i);
            }
        }
        PracticeVoiceSelectFragment fragment = new PracticeVoiceSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    List<WordItem> wordItems;

    @Override
    public void destroy() {
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
        }
        // The shared player singleton is destroyed here, not just stopped as in startVoice.
        VideoManager.getInstance().destroy();
        super.destroy();
    }

    @Override
    public void bindView() {
        wordItems = getArguments().getParcelableArrayList("data");
        selectSucceedIndex = getArguments().getInt(INDEX);
        wordItem = getArguments().getParcelable("data1");
        adapter = new MyAdapter<WordItem>(R.layout.item_practice_voice_select_fragment, this.wordItems) {
            @Override
            public void bindView(ViewHolder holder, WordItem obj) {
                // Rows are recycled, so both branches set the background explicitly.
                if (holder.getItemPosition() == selectIndex) {
                    holder.getItemView().setBackgroundColor(Color.parseColor("#D2E0FF"));
                } else {
                    holder.getItemView().setBackgroundColor(Color.TRANSPARENT);
                }
                holder.setText(R.id.tvAnswer, obj.getWord());
                // After an answer, each row shows its word and hides its play and select controls.
                // The row whose item equals the target gets the check icon, a wrongly chosen row
                // gets the cross, and the others get none. For example, with the target at 1 and a
                // choice of 3, row 1 shows a check, row 3 a cross, and the rest are blank.
                if (selectIndex != -1) {
                    holder.setVisibility(R.id.tvAnswer, View.VISIBLE);
                    holder.setVisibility(R.id.ivPlay, View.GONE);
                    holder.setVisibility(R.id.btSelect, View.GONE);

                    if (wordItem.equals(obj)) {
                        holder.setImageResource(R.id.ivAnswer, R.mipmap.icon_choose);
                    } else if (holder.getItemPosition() == selectIndex) {
                        holder.setImageResource(R.id.ivAnswer, R.mipmap.icon_exam_error_x);
                    } else {
                        holder.setImageResource(R.id.ivAnswer, 0);
                    }
                }
                holder.setOnClickListener(R.id.btSelect, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single-shot guard; notifyDataSetChanged rebinds every row with the new
                        // selectIndex so all switch to result mode.
                        if (selectIndex == -1) {
                            selectIndex = holder.getItemPosition();
                            adapter.notifyDataSetChanged();
                            // bindView sets only one of the two host fields, and the same
                            // instanceof test picks which one to call.
                            if (getSuperActivity() instanceof PracticeWordActivity) {
                                practiceWordActivity.next(holder.getItemPosition() == selectSucceedIndex);
                            } else {
                                goOverAndPracticeActivity.next(holder.getItemPosition() == selectSucceedIndex);
                            }
                        }
                    }
                });
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // If starting playback throws, the icon animation is stopped and its
                            // drawable reset so it does not keep looping.
                            startVoice(holder.getView(R.id.ivPlay), obj.getVoice_file());
                        } catch (IOException e) {
                            e.printStackTrace();
                            playAnimation.stop();
                            preImage.setBackgroundResource(0);
                            preImage.setBackgroundResource(R.drawable.anim_play);
                        }
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        // Any host that is not a PracticeWordActivity is cast to GoOverAndPracticeActivity; both
        // branches hide the hint.
        if (getSuperActivity() instanceof PracticeWordActivity) {
            practiceWordActivity = (PracticeWordActivity) getSuperActivity();
            layoutHint.setVisibility(View.GONE);
        } else {
            goOverAndPracticeActivity = (GoOverAndPracticeActivity) getSuperActivity();
            layoutHint.setVisibility(View.GONE);
        }
        tvWord.setText(this.wordItem.getNote());
    }

    @Override
    public void updateData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice_voice_select;
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    /**
     * Before starting, any running playback is stopped using the url saved by the previous call.
     * That icon gets its background cleared to 0 and set again to anim_play, giving it a fresh
     * drawable.
     */
    public void startVoice(ImageView playIcon, String url) throws IOException {
        if (this.playAnimation != null && this.playAnimation.isRunning()) {
            this.playAnimation.stop();
            VideoManager.getInstance().stop(this.url);
            this.preImage.setBackgroundResource(0);
            this.preImage.setBackgroundResource(R.drawable.anim_play);
        }
        this.preImage = playIcon;
        this.playAnimation = (AnimationDrawable) playIcon.getBackground();
        this.playAnimation.setOneShot(false);
        this.playAnimation.start();
        // The listener reads the fields when playback completes, so it resets whichever icon is
        // current at that time.
        VideoManager.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (playAnimation != null && playAnimation.isRunning()) {
                    playAnimation.stop();
                    preImage.setBackgroundResource(0);
                    preImage.setBackgroundResource(R.drawable.anim_play);
                }
            }
        });
        VideoManager.getInstance().start(this.url = url);
    }

    /**
     * Last url handed to the player, kept so the next startVoice can stop it.
     */
    private String url;
}
