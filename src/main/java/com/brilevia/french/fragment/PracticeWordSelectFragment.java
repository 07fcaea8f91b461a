/*
 * Runs one multiple-choice question in which a word's note is the prompt and the list offers the
 * words of the given items. newInstance packs the answer item, the option list and the answer's
 * position into the arguments. bindView reads them back, fills the list and accepts a single tap,
 * which it reports as right or wrong to the hosting practice or review activity through next.
 * openAudio toggles playback of the answer's voice file through the shared VideoManager and keeps
 * the speaker animation in step with it. destroy stops both when the screen is torn down.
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
 * 单词选义
 */
public class PracticeWordSelectFragment<T extends BaseActivity> extends BaseFragment
{

    /**
     * Argument key for the answer's position in the option list; the item click compares the
     * tapped position against it.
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
     * Position of the tapped option, or -1 while unanswered; the adapter uses it for highlighting
     * and the click listener uses it to accept only the first tap.
     */
    private int selectIndex = -1;
    private List<WordItem> wordItems;
    /**
     * Position scored as correct, read back from the INDEX argument.
     */
    private int selectSucceedIndex;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    /**
     * Drawable taken from ivPlay's background when playback starts; openAudio, the completion
     * listener and destroy check isRunning on it to tell whether audio is playing.
     */
    private AnimationDrawable playAnimation;
    /**
     * The item being asked about: its note is the prompt and its voice file is what openAudio
     * plays.
     */
    private WordItem wordItem;

    public static PracticeWordSelectFragment newInstance(WordItem wordItem,ArrayList<WordItem> wordItems)
    {
        Bundle args = new Bundle();
        args.putParcelable("data1", wordItem);
        args.putParcelableArrayList("data", wordItems);
        // The scan never stops early, so if several items share the answer's id, the last position
        // wins; if none matches, INDEX is never written and bindView's getInt falls back to 0.
        // E.g. ids [4, 9, 2] with answer id 9 store 1.
        for (int i = 0; i < wordItems.size(); i++)
        {
            if (wordItem.getId() == wordItems.get(i).getId())
            {
                args.putInt(INDEX, i);
            }
        }
        PracticeWordSelectFragment fragment = new PracticeWordSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isLazy()
    {
        return false;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_practice_word_select;
    }

    @Override
    public void bindView()
    {

        // The arguments come from newInstance; a fragment built another way has none, and these
        // reads fail.
        wordItems = getArguments().getParcelableArrayList("data");
        selectSucceedIndex = getArguments().getInt(INDEX);
        wordItem = getArguments().getParcelable("data1");
        adapter = new MyAdapter<WordItem>(R.layout.item_practice_word_select_fragment, wordItems)
        {
            @Override
            public void bindView(ViewHolder holder, WordItem obj)
            {
                // Every rebind sets the background explicitly: the tapped row is light blue and
                // the others transparent, because recycled rows would otherwise keep a stale
                // colour.
                if (holder.getItemPosition() == selectIndex)
                {
                    holder.getItemView().setBackgroundColor(Color.parseColor("#D2E0FF"));
                } else
                {
                    holder.getItemView().setBackgroundColor(Color.TRANSPARENT);
                }

                // Icons appear only after an answer. The item equal to the answer gets a check,
                // the tapped row gets a cross if it is not the answer, and other rows are cleared.
                // With the answer at 1 and a tap on 2, row 1 shows the check, row 2 the cross and
                // row 0 nothing.
                if (selectIndex != -1)
                {
                    if (wordItem.equals(obj))
                    {
                        holder.setImageResource(R.id.ivAnswer, R.mipmap.icon_choose);
                    } else if (holder.getItemPosition() == selectIndex)
                    {
                        holder.setImageResource(R.id.ivAnswer, R.mipmap.icon_exam_error_x);
                    } else
                    {
                        holder.setImageResource(R.id.ivAnswer, 0);
                    }
                }


                holder.setText(R.id.tvAnswer, obj.getWord());
            }
        };
        listView.setAdapter(adapter);

        // Any host that is not a PracticeWordActivity is cast to GoOverAndPracticeActivity, so a
        // host of another type throws ClassCastException here. The hint is hidden for both hosts.
        if (getSuperActivity() instanceof PracticeWordActivity)
        {
            practiceWordActivity = (PracticeWordActivity) getSuperActivity();
            layoutHint.setVisibility(View.GONE);
        } else
        {
            goOverAndPracticeActivity = (GoOverAndPracticeActivity) getSuperActivity();
            layoutHint.setVisibility(View.GONE);
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Taps after the first are ignored, so an answer is given and reported only once;
                // notifyDataSetChanged redraws every row so the icons show.
                if (selectIndex == -1)
                {
                    selectIndex = position;
                    adapter.notifyDataSetChanged();
                    if (getSuperActivity() instanceof PracticeWordActivity)
                    {
                        // Reports true only when the tapped position equals the stored answer
                        // position.
                        practiceWordActivity.next(position == selectSucceedIndex);
                    } else
                    {
                        goOverAndPracticeActivity.next(position == selectSucceedIndex);
                    }
                }
            }
        });
        
        tvWord.setText(wordItem.getNote());

    }

    @Override
    public void destroy() {
        // Stops a looping animation before teardown so it does not keep running after the view is
        // gone; while it runs, this word's audio plays, so that stops too and the player drops this
        // screen's completion listener.
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
            VideoManager.getInstance().stop(wordItem.getVoice_file());
            VideoManager.getInstance().setOnCompletionListener(null);
        }
        super.destroy();
    }

    @Override
    public void updateData()
    {

    }

    @OnClick(R.id.layout1)
    public void openAudio()
    {
        // A running animation means audio is playing, so this tap stops both. The background is
        // cleared and set again, which reloads anim_play3 as a fresh, stopped drawable.
        if (playAnimation != null && playAnimation.isRunning())
        {
            playAnimation.stop();
            VideoManager.getInstance().stop(wordItem.getVoice_file());
            ivPlay.setBackgroundResource(0);
            ivPlay.setBackgroundResource(R.drawable.anim_play3);
        } else
        {
            try
            {
                // The background must be an AnimationDrawable or this cast throws. Looping keeps
                // it moving until the completion listener or another tap stops it.
                playAnimation = (AnimationDrawable) ivPlay.getBackground();
                playAnimation.setOneShot(false);

                playAnimation.start();

                VideoManager.getInstance().start(wordItem.getVoice_file());
                // This replaces the player's completion listener on each start. When the audio
                // ends by itself, the animation stops and the icon is reloaded.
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
            } catch (IOException e)
            {
                // If the audio cannot start, the already running animation is stopped and the icon
                // reset, so the next tap tries to play again.
                e.printStackTrace();
                playAnimation.stop();
                ivPlay.setBackgroundResource(0);
                ivPlay.setBackgroundResource(R.drawable.anim_play3);
            }
        }
    }
}
