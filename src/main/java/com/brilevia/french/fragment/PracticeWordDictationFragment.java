/*
 * Runs a spelling exercise for one word: its letters are shuffled into tappable tiles, each tap
 * appends a letter to the typed answer, and the clear button removes the last one. Once the typed
 * answer is as long as the word, the host activity's next receives whether the two match. The exam
 * area is then replaced by a result panel showing the typed and correct spellings. Tapping the
 * audio area toggles the word's recording with a looping icon animation, and destroy stops both if
 * they are still running.
 */
package com.brilevia.french.fragment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.activity.GoOverAndPracticeActivity;
import com.brilevia.french.activity.PracticeWordActivity;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.vga.VideoManager;
import com.brilevia.french.widget.MyTableLayout;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.widget.layout.XUIFrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PracticeWordDictationFragment extends BaseFragment {
    @BindView(R.id.layout1)
    XUIFrameLayout layout1;
    @BindView(R.id.tvWord)
    TextView tvWord;
    @BindView(R.id.layoutHint)
    XUIFrameLayout layoutHint;
    @BindView(R.id.tvInput)
    TextView tvInput;
    @BindView(R.id.layoutClear)
    FrameLayout layoutClear;
    @BindView(R.id.layoutInput)
    LinearLayout layoutInput;
    @BindView(R.id.flowLayout)
    MyTableLayout flowLayout;
    @BindView(R.id.tvTopicType)
    TextView tvTopicType;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    /**
     * Letters typed so far, in tap order; its length decides when the exercise ends.
     */
    private String answer = "";
    /**
     * Placeholder height, replaced in bindView by a value computed from the window width.
     */
    private int itemHeight = Phone.dp2px(50);
    private AnimationDrawable playAnimation;
    PracticeWordActivity practiceWordActivity = null;
    GoOverAndPracticeActivity goOverAndPracticeActivity = null;
    private WordItem wordItem;

    @Override
    public void destroy() {
        // While the animation runs, this word's audio plays: both stop, and the player drops this
        // screen's completion listener.
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
            VideoManager.getInstance().stop(wordItem.getVoice_file());
            VideoManager.getInstance().setOnCompletionListener(null);
        }
        super.destroy();
    }

    @OnClick(R.id.layout1)
    public void openAudio() {
        // A running animation means the word is playing, so a second tap stops the audio and the
        // animation and resets the icon to a fresh anim_play3; otherwise playback starts.
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
            VideoManager.getInstance().stop(wordItem.getVoice_file());
            ivPlay.setBackgroundResource(0);
            ivPlay.setBackgroundResource(R.drawable.anim_play3);
        } else {
            try {
                playAnimation = (AnimationDrawable) ivPlay.getBackground();
                playAnimation.setOneShot(false);
                playAnimation.start();
                VideoManager.getInstance().start(wordItem.getVoice_file());
                // When the recording ends, this listener stops the animation and restores the
                // icon, so the next tap starts playback instead of stopping it.
                VideoManager.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playAnimation != null && playAnimation.isRunning()) {
                            playAnimation.stop();
                            ivPlay.setBackgroundResource(0);
                            ivPlay.setBackgroundResource(R.drawable.anim_play3);
                        }
                    }
                });
            } catch (IOException e) {
                // If the player cannot start the file, the animation already started above is
                // stopped and the icon is reset.
                e.printStackTrace();
                playAnimation.stop();
                ivPlay.setBackgroundResource(0);
                ivPlay.setBackgroundResource(R.drawable.anim_play3);
            }
        }
    }

    @OnClick(R.id.layoutClear)
    public void clear() {
        // Does nothing on an empty answer. Otherwise it drops the last character (for example
        // "cha" becomes "ch") and asks the tile layout to clear the click state at its getEndIndex
        // position.
        if (answer != null && answer.length() > 0) {
            answer = answer.substring(0, answer.length() - 1);
            tvInput.setText(answer);
            flowLayout.clearClickState(flowLayout.getEndIndex());
        }
    }

    public PracticeWordDictationFragment() {

    }

    public static PracticeWordDictationFragment newInstance(WordItem wordItem) {

        Bundle args = new Bundle();
        args.putParcelable("data", wordItem);
        PracticeWordDictationFragment fragment = new PracticeWordDictationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView() {
        wordItem = getArguments().getParcelable("data");
        flowLayout = getView().findViewById(R.id.flowLayout);
        flowLayout.setDefaultColor(Color.WHITE);
        List<String> items = new ArrayList<>();
        // One tile per char of the word, so repeated letters give repeated tiles; the shuffle
        // hides their order, e.g. "eau" may show u, e, a.
        for (int i = 0; i < wordItem.getWord().length(); i++) {
            items.add(wordItem.getWord().substring(i, i + 1));
        }

        Collections.shuffle(items);
        flowLayout.addViews(items);
        // Five tiles share the width left after 126dp and four 16dp gaps. For example, if dp2px
        // doubles its argument on a 720px window: (720 - 252 - 128) / 5 = 68px. That value becomes
        // the input row height and the size of the square clear button.
        itemHeight = (int) ((1f * (Phone.getWindowsWidth() - Phone.dp2px(126) - (Phone.dp2px(16) * 4))) / 5);

        ViewGroup.LayoutParams inputParams = tvInput.getLayoutParams();
        inputParams.height = itemHeight;
        tvInput.setLayoutParams(inputParams);
        FrameLayout layoutClear = getView().findViewById(R.id.layoutClear);
        LinearLayout.LayoutParams layoutClearParams = (LinearLayout.LayoutParams) layoutClear.getLayoutParams();
        layoutClearParams.width = itemHeight;
        layoutClearParams.height = itemHeight;

        layoutClear.setLayoutParams(layoutClearParams);
        // The same host resolution as in the voice-select screen: anything that is not a
        // PracticeWordActivity is cast to GoOverAndPracticeActivity.
        if (getSuperActivity() instanceof PracticeWordActivity) {
            practiceWordActivity = (PracticeWordActivity) getSuperActivity();
            layoutHint.setVisibility(View.GONE);
        } else {
            goOverAndPracticeActivity = (GoOverAndPracticeActivity) getSuperActivity();
            layoutHint.setVisibility(View.GONE);
        }
        flowLayout.setOnItemClick(new MyTableLayout.OnItemClick() {
            @Override
            public void itemClick(int position, String value) {
                answer += value;
                tvInput.setText(answer);
                // Completion is checked by length only, so the exercise ends on the tap that fills
                // the word, right or wrong; for "lait", that is the fourth tap.
                if (answer.length() == wordItem.getWord().length()) {
                    if (getSuperActivity() instanceof PracticeWordActivity) {
                        practiceWordActivity.next(answer.equals(wordItem.getWord()));
                    } else {
                        goOverAndPracticeActivity.next(answer.equals(wordItem.getWord()));
                    }
                    // The result panel fades in over 300 ms while the exam area is hidden. It then
                    // shows the typed and correct spellings and picks a check or error icon by
                    // comparing them.
                    ViewUtils.fadeIn(getView().findViewById(R.id.layoutExamComplete), 300, null);
                    getView().findViewById(R.id.layoutExam).setVisibility(View.GONE);
                    ((TextView) getView().findViewById(R.id.tvAnswer)).setText(tvInput.getText());
                    ((TextView) getView().findViewById(R.id.tvCorrectAnswer)).setText(wordItem.getWord());
                    ((ImageView) getView().findViewById(R.id.ivAnswer)).setImageResource(tvInput.getText().equals(wordItem.getWord()) ? R.mipmap.icon_choose : R.mipmap.icon_exam_error_x);
                }
            }
        });
        tvWord.setText(wordItem.getNote());
    }

    @Override
    public void updateData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice_word_dictation;
    }

    @Override
    public boolean isLazy() {
        return false;
    }
}
