/*
 * Runs one multiple-choice question in which a word is the prompt and the list offers the notes of
 * the given items. newInstance stores the answer item, the options and the answer's position as
 * arguments. bindView restores them, fills the list and lets one tap through, which it passes to
 * the host activity's next as correct or not. openAudio starts or stops the word's audio through
 * the shared VideoManager, with a looping speaker animation tracking it. destroy stops both before
 * the base teardown.
 */
package com.brilevia.french.fragment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

/**
 * 单词选义二
 */
public class PracticeWordSelectFragment2<T extends BaseActivity> extends BaseFragment
{

    /**
     * Argument key for the answer's position among the options, against which a tap is scored.
     */
    public static final String INDEX = "index";
    MyAdapter<WordItem> adapter;
    PracticeWordActivity practiceWordActivity = null;
    GoOverAndPracticeActivity goOverAndPracticeActivity = null;
    @BindView(R.id.tvTopicType)
    TextView tvTopicType;
    @BindView(R.id.layout1)
    XUIFrameLayout layout1;
    @BindView(R.id.tvWord)
    TextView tvWord;
    @BindView(R.id.layoutHint)
    XUIFrameLayout layoutHint;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * -1 until the user taps; afterwards it holds the tapped position and blocks further answers.
     */
    private int selectIndex = -1;
    private List<WordItem> wordItems;
    private int selectSucceedIndex;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    /**
     * Set from ivPlay's background when playback starts; whether it is running is how openAudio,
     * the completion listener and destroy tell that audio is playing.
     */
    private AnimationDrawable playAnimation;
    private WordItem wordItem;

    /**
     * The option list should contain an item with the answer's id, or no INDEX is stored.
     */
    public static PracticeWordSelectFragment2 newInstance(WordItem wordItem, ArrayList<WordItem> wordItems) {
        Bundle args = new Bundle();
        args.putParcelable("data1", wordItem);
        args.putParcelableArrayList("data", wordItems);
        // All items are checked, so with duplicate ids the last match is stored; with no match,
        // getInt later returns 0. Options with ids [7, 3, 5] and answer id 5 give index 2.
        for (int i = 0; i < wordItems.size(); i++) {
            if (wordItem.getId() == wordItems.get(i).getId()) {
                args.putInt(INDEX, i);
            }
        }
        PracticeWordSelectFragment2 fragment = new PracticeWordSelectFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_word_select_practice2;
    }

    @Override
    public void bindView() {

        // Relies on the arguments written by newInstance.
        wordItems = getArguments().getParcelableArrayList("data");
        selectSucceedIndex = getArguments().getInt(INDEX);
        wordItem = getArguments().getParcelable("data1");
        adapter = new MyAdapter<WordItem>(R.layout.item_practice_word_select_fragment, wordItems) {
            @Override
            public void bindView(ViewHolder holder, WordItem obj) {
                // Rows are recycled, so each bind sets the background explicitly: light blue for
                // the tapped row and transparent otherwise.
                if (holder.getItemPosition() == selectIndex) {
                    holder.getItemView().setBackgroundColor(Color.parseColor("#D2E0FF"));
                } else {
                    holder.getItemView().setBackgroundColor(Color.TRANSPARENT);
                }

                // Once answered, the option equal to the answer shows a check, a wrong tapped
                // option shows a cross and the rest are cleared. Tapping 0 when the answer is at 2
                // marks row 2 with the check and row 0 with the cross.
                if (selectIndex != -1) {
                    if (wordItem.equals(obj)) {
                        holder.setImageResource(R.id.ivAnswer, R.mipmap.icon_choose);
                    } else if (holder.getItemPosition() == selectIndex) {
                        holder.setImageResource(R.id.ivAnswer, R.mipmap.icon_exam_error_x);
                    } else {
                        holder.setImageResource(R.id.ivAnswer, 0);
                    }
                }


                // Options show notes, while the prompt set at the end of bindView shows the word.
                holder.setText(R.id.tvAnswer, obj.getNote());
            }
        };
        listView.setAdapter(adapter);

        // A host that is not a PracticeWordActivity must be a GoOverAndPracticeActivity, or the
        // cast throws; the hint stays hidden for both.
        if (getSuperActivity() instanceof PracticeWordActivity) {
            practiceWordActivity = (PracticeWordActivity) getSuperActivity();
            layoutHint.setVisibility(View.GONE);
        } else {
            goOverAndPracticeActivity = (GoOverAndPracticeActivity) getSuperActivity();
            layoutHint.setVisibility(View.GONE);
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first tap is taken; the redraw then shows the answer icons, and the
                // host receives whether the tapped position matched the stored one.
                if (selectIndex == -1) {
                    selectIndex = position;
                    adapter.notifyDataSetChanged();
                    if (getSuperActivity() instanceof PracticeWordActivity) {
                        practiceWordActivity.next(position == selectSucceedIndex);
                    } else {
                        goOverAndPracticeActivity.next(position == selectSucceedIndex);
                    }
                }
            }
        });

        tvWord.setText(wordItem.getWord());

    }

    @Override
    public void updateData() {

    }

    @OnClick(R.id.layout1)
    public void openAudio() {
        // If playing, the tap stops animation and audio; setting the background to 0 and then to
        // anim_play3 swaps in a new, stopped drawable.
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
            VideoManager.getInstance().stop(wordItem.getVoice_file());
            ivPlay.setBackgroundResource(0);
            ivPlay.setBackgroundResource(R.drawable.anim_play3);
        } else {
            try {
                // Works only if ivPlay's background is an AnimationDrawable. Looping runs the
                // animation until the audio completes or the user taps again.
                playAnimation = (AnimationDrawable) ivPlay.getBackground();
                playAnimation.setOneShot(false);

                playAnimation.start();

                VideoManager.getInstance().start(wordItem.getVoice_file());
                // Each start installs a new listener on the shared player, replacing the one
                // before; natural completion stops the animation and reloads the icon.
                VideoManager.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playAnimation != null && playAnimation.isRunning()) {
                            playAnimation.stop();
                            ivPlay.setBackgroundResource(0);
                            ivPlay.setBackgroundResource(R.drawable.anim_play3);
                        }
                    }
                });
            } catch (IOException e) {
                // A failed start undoes the animation so the icon returns to its idle state.
                e.printStackTrace();
                playAnimation.stop();
                ivPlay.setBackgroundResource(0);
                ivPlay.setBackgroundResource(R.drawable.anim_play3);
            }
        }
    }

    @Override
    public void destroy() {
        // Stops the looping animation before the base teardown; while it runs, this word's audio
        // plays, so that stops too and the player drops this screen's completion listener.
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
            VideoManager.getInstance().stop(wordItem.getVoice_file());
            VideoManager.getInstance().setOnCompletionListener(null);
        }
        super.destroy();
    }
}
