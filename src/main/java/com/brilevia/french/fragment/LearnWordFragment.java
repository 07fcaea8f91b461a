/*
 * Shows one word card for study: the word, an example sentence and a note, a play button for its
 * audio, a dictation popup and a bookmark toggle. The word item and the lexicon and unit ids come
 * only from the arguments set in newInstance and are read in bindView. Audio playback and the play
 * animation are toggled together through the shared VideoManager instance, and the completion
 * listener resets the icon when the audio ends. Bookmark taps go through the presenter, and the
 * icon changes only when the presenter calls back with this word's id.
 */
package com.brilevia.french.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.base.BasePopup;
import com.brilevia.french.bean.RotationDTO;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.presenter.LearnWordPresenter;
import com.brilevia.french.vga.VideoManager;
import com.brilevia.french.view.LearnWordView;
import com.brilevia.french.widget.DictationPopup;

import java.io.IOException;
import java.util.List;

public class LearnWordFragment extends BaseFragment<LearnWordPresenter> implements LearnWordView {

    @BindView(R.id.tvWord)
    TextView tvWord;
    @BindView(R.id.tvWordDesc)
    TextView tvWordDesc;
    @BindView(R.id.tvSignes)
    TextView tvSignes;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    /**
     * Null until bindView runs; openAudio, openWrite and collect all read it, so they rely on
     * bindView having run first.
     */
    private WordItem wordItem;
    private int unitId;
    private int lexiconId;
    /**
     * Non-null after the first play; whether it is running tells openAudio to stop or to start.
     */
    private AnimationDrawable playAnimation;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;

    /**
     * Stops a running animation before the base teardown so it does not keep animating a released
     * view; a running animation means this word's audio plays, so that stops too and the player
     * drops this screen's completion listener.
     */
    @Override
    public void destroy() {
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
            VideoManager.getInstance().stop(wordItem.getVoice_file());
            VideoManager.getInstance().setOnCompletionListener(null);
        }
        super.destroy();
    }

    /**
     * Toggles playback: a running animation means audio is playing, so it is stopped; otherwise
     * the animation and the audio start together.
     */
    @OnClick(R.id.ivAudioPlay)
    public void openAudio() {
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
            VideoManager.getInstance().stop(wordItem.getVoice_file());
            // Setting 0 first is required because View.setBackgroundResource returns early when
            // given the resource it already holds; clearing it forces a fresh drawable back on its
            // first frame.
            ivPlay.setBackgroundResource(0);
            ivPlay.setBackgroundResource(R.drawable.anim_play3);
        } else {
            try {
                // Assumes the ImageView's background is an AnimationDrawable; it is fetched again
                // on each start, so the drawable reloaded after a stop is the one that runs.
                playAnimation = (AnimationDrawable) ivPlay.getBackground();
                // Looping lets the animation run until playback ends or the user taps again,
                // rather than stopping after one pass.
                playAnimation.setOneShot(false);
                playAnimation.start();
                VideoManager.getInstance().start(wordItem.getVoice_file());
                VideoManager.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The running check skips the reset when the user already stopped playback
                        // by tapping.
                        if (playAnimation != null && playAnimation.isRunning()) {
                            playAnimation.stop();
                            ivPlay.setBackgroundResource(0);
                            ivPlay.setBackgroundResource(R.drawable.anim_play3);
                        }
                    }
                });
            } catch (IOException e) {
                // If starting the audio fails, the animation started just above is stopped and the
                // icon reset, so the UI never shows playback that is not happening.
                e.printStackTrace();
                playAnimation.stop();
                ivPlay.setBackgroundResource(0);
                ivPlay.setBackgroundResource(R.drawable.anim_play3);
            }
        }
    }

    /**
     * Build the fragment only this way: bindView reads "data", "lexiconId" and "unitId" from the
     * arguments, and a missing Bundle would fail there.
     */
    public static LearnWordFragment newInstance(WordItem wordItem, int lexiconId, int unitId) {
        Bundle args = new Bundle();
        args.putParcelable("data", wordItem);
        args.putInt("lexiconId", lexiconId);
        args.putInt("unitId", unitId);
        LearnWordFragment fragment = new LearnWordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView() {
        unitId = getArguments().getInt("unitId");
        lexiconId = getArguments().getInt("lexiconId");
        wordItem = getArguments().getParcelable("data");
        tvWord.setText(wordItem.getWord());
        // The example is looked up under the key "sentence".
        tvSignes.setText(wordItem.getExample("sentence"));
        tvWordDesc.setText(wordItem.getNote());
        ivCollect.setImageResource(wordItem.isCollection() ? R.mipmap.icon_collect : R.mipmap.icon_un_collect);
    }

    /**
     * Hides the word behind a cover image while the dictation popup is open, and puts text and
     * background back on dismiss.
     */
    @OnClick(R.id.layoutWrite)
    public void openWrite() {
        tvWord.setText(null);
        tvWord.setBackgroundResource(R.mipmap.bj_keep_out);
        new DictationPopup(getSuperActivity(), wordItem).show().setOnDismiss(new BasePopup.OnDismiss() {
            @Override
            public void onDismiss() {
                tvWord.setText(wordItem.getWord());
                tvWord.setBackgroundResource(0);
            }
        });
    }

    /**
     * Only sends the request; the flag and icon change later, in collectionSucceed or
     * clearCollectionSucceed.
     */
    @OnClick(R.id.layoutCollect)
    public void collect() {
        if (wordItem.isCollection()) {
            p.clearCollection(wordItem.getId(), 3);
        } else {
            p.commit(wordItem.getId(), unitId, lexiconId, 1, 3);
        }
    }

    @Override
    public void collectionSucceed(int id) {
        // The id check ignores callbacks meant for another word, for example when several pages
        // share a presenter.
        if (id == wordItem.getId()) {
            ivCollect.setImageResource(R.mipmap.icon_collect);
            wordItem.setCollection(true);
        }
    }

    @Override
    public void clearCollectionSucceed(int id) {
        if (id == wordItem.getId()) {
            wordItem.setCollection(false);
            ivCollect.setImageResource(R.mipmap.icon_un_collect);
        }
    }

    @Override
    public void commitError(String msg) {

    }

    @Override
    public void commitSucceed(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_word;
    }

    @Override
    public void loadAd(List<RotationDTO> imgBeanList) {

    }

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public void updateData() {

    }
}
