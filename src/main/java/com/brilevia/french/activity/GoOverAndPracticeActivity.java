/*
 * Runs a practice session over word records passed in the launching intent, showing one exercise
 * fragment per word in the shared frame. bindView copies the records into initData, shuffles the
 * queue in list and shows the first exercise. Each exercise reports its outcome through next,
 * which raises succeedCount or errorCount and, on a correct answer, records the word in a per-day
 * string in user preferences. The index field is shared state: newFragment advances it before
 * building an exercise, and next and the details button read the word at that position. When
 * succeedCount plus errorCount equals the queue length, the next button closes the screen and
 * opens the results.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.bean.RotationDTO;
import com.brilevia.french.fragment.LearnWordFragment;
import com.brilevia.french.fragment.PracticeVoiceSelectFragment;
import com.brilevia.french.fragment.PracticeWordDictationFragment;
import com.brilevia.french.fragment.PracticeWordSelectFragment;
import com.brilevia.french.fragment.PracticeWordSelectFragment2;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.lexicon.WordRecordItem;
import com.brilevia.french.presenter.LearnWordPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.DateUtils;
import com.brilevia.french.utils.Sp;
import com.brilevia.french.view.LearnWordView;
import com.brilevia.french.widget.MyDialog;
import com.brilevia.french.widget.TitleLayout;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class GoOverAndPracticeActivity extends BaseActivity<LearnWordPresenter> implements LearnWordView {
    /**
     * Key prefix in user preferences; the date from DateUtils.getDate is appended, so each day has
     * its own entry string.
     */
    public static final String GO_OVE_PRACTICE_WORD_ID = "GO_OVE_PRACTICE_WORD_ID";
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.btDetails)
    ButtonView btDetails;
    @BindView(R.id.btNext)
    ShadowButton btNext;
    @BindView(R.id.layoutBt)
    LinearLayout layoutBt;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.layoutNext)
    CardView layoutNext;
    /**
     * Built on the first back press that needs it and reused afterwards.
     */
    private MyDialog myDialog;

    /**
     * Returns true while the stored counter is below 3, reading 0 when the key is absent; after
     * three calls to addOpenPracticeHintCount it returns false.
     */
    public boolean isOpenPracticeHint() {
        return Sp.getInstance().getPublicSp().getInt(PRACTICE_HINT, 0) < 3;
    }

    public void addOpenPracticeHintCount() {
        // Reads the counter, adds one and writes it back with commit, which saves synchronously.
        Sp.getInstance().getPublicSp().edit().putInt(PRACTICE_HINT, Sp.getInstance().getPublicSp().getInt(PRACTICE_HINT, 0) + 1).commit();
    }

    public static final String PRACTICE_HINT = "practiceHint";

    /**
     * Queue of words to ask, shuffled in bindView; a wrong answer adds one more occurrence, so its
     * length can exceed titleCount.
     */
    private List<WordRecordItem> list;
    /**
     * Counts wrong answers, including repeated misses on the same word.
     */
    private int errorCount;
    /**
     * Number of distinct words at launch, fixed in bindView; it is the target for succeedCount and
     * the denominator of the progress label.
     */
    private int titleCount;

    /**
     * correct is whether the current word was answered correctly. A correct answer records the
     * word for today and counts toward titleCount; a wrong answer reinserts it two slots ahead.
     */
    public void next(boolean correct) {
        // index was set by the newFragment call that built the exercise now reporting.
        WordRecordItem wordItem = list.get(index);
        if (correct) {
            putWord(System.currentTimeMillis(), wordItem);
            succeedCount++;
            // Each miss adds exactly one more occurrence, so if next runs once per exercise, a
            // word is answered correctly at most once and this equality means every word has had
            // its correct answer.
            if (succeedCount == titleCount) {
                //全部完成
                btNext.setText(PRACTICE_COMPLETE_S);
                mToast.makeText(PRACTICE_COMPLETE_S);
            } else {
                // The one-second auto-advance; the details button, the next button and destroy all
                // cancel it, so the user can interrupt it.
                getView().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutNext.setVisibility(View.GONE);
                        btDetails.setVisibility(View.GONE);
                        replaceFragment(newFragment());
                    }
                }, 1000);
            }
        } else {
            errorCount++;
            // With 5 queued items and index 3, index + 2 is 5, so the word is appended; with index
            // 1 it is inserted at 3, one other word after the current one.
            if ((index + 2) >= list.size()) {
                list.add(wordItem);
            } else {
                list.add(index + 2, wordItem);
            }
        }
        // Shown for either outcome; after a correct answer the delayed task hides them again one
        // second later.
        layoutNext.setVisibility(View.VISIBLE);
        btDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        // Drops the pending auto-advance so it cannot replace fragments after the activity is torn
        // down.
        getView().getHandler().removeCallbacksAndMessages(null);
        super.destroy();
    }

    /**
     * Monitor taken by replaceFragment and newFragment, which are also synchronized on the
     * activity itself.
     */
    private Object lock = new Object();

    public synchronized void replaceFragment(BaseFragment f) {
        synchronized (lock) {
            // The details fragment keeps the old label. The label counts correct answers, not
            // queue position: after 2 correct of 5 it shows "3/5" even while retrying missed
            // words.
            if (!(f instanceof LearnWordFragment)) {
                tvIndex.setText((succeedCount + 1) + "/" + titleCount);
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.layoutFrame, f);
            // commit schedules the replacement to run later on the main thread rather than at
            // once.
            fragmentTransaction.commit();
        }
    }

    /**
     * millis is a timestamp in ms that picks the day's key. Entries are stored as
     * "id*familiarity," prepended to the day's string, and an entry already present is skipped.
     */
    public void putWord(long millis, WordRecordItem wordItem) {
        // Date string naming the day of millis; it selects the preferences key.
        String time = DateUtils.getDate(millis);
        // Familiarity is part of the entry, so the same id with a different familiarity is stored
        // again rather than treated as a duplicate.
        String appendWord = wordItem.getId() + "*" + wordItem.getFamiliarity();
        String word = getWords(millis);
        // Each entry ends with a comma, so whole entries are compared ("1*2" is not found in "11*2").
        if (!("," + word).contains("," + appendWord + ",")) {
            // New entries go in front: with "7*1," stored, adding "3*2" writes "3*2,7*1,".
            Sp.getInstance().getUserSp().edit().putString(GO_OVE_PRACTICE_WORD_ID + time, appendWord + "," + word).commit();
        }
    }

    /**
     * Static, so it can be read without an instance; returns the day's comma-terminated entries,
     * or an empty string when none were stored.
     */
    public static String getWords(long millis) {
        String today = DateUtils.getDate(millis);
        return Sp.getInstance().getUserSp().getString(GO_OVE_PRACTICE_WORD_ID + today, "");
    }

    /**
     * LearnWordView callbacks this screen has no use for stay empty.
     */
    @Override
    public void updateData() {

    }

    @Override
    public void loadAd(List<RotationDTO> data) {

    }

    @Override
    public void collectionSucceed(int id) {

    }

    @Override
    public void clearCollectionSucceed(int id) {

    }

    @Override
    public void commitSucceed(String data) {
        mToast.makeText(data);
    }

    @Override
    public void commitError(String data) {
        mToast.makeText(data);
        cancelDialog();
    }

    @Override
    public void bindView() {
        // "data" is the extra key written by start.
        list = getIntent().getParcelableArrayListExtra("data");
        // initData keeps launch order and never grows with retries; it supplies the answer options
        // and the results list.
        for (WordRecordItem record : list) {
            initData.add(record);
        }
        Collections.shuffle(list);
        // Advances index from -1 to 0 and shows the first exercise.
        replaceFragment(newFragment());
        titleCount = list.size();
        // Set again because replaceFragment ran before titleCount was assigned and wrote "1/0".
        tvIndex.setText("1/" + list.size());
        titleLayout.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the auto-advance so the details view is not replaced one second later.
                getView().getHandler().removeCallbacksAndMessages(null);
                WordRecordItem item = list.get(index);
                // Shows the full entry for the current word in place of the exercise.
                replaceFragment(LearnWordFragment.newInstance(item.getLetter_info(), item.getLexiconId(), item.getUnitId()));
                btDetails.setVisibility(View.GONE);
            }
        });
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every correct and every wrong answer adds one to the total, as every miss adds
                // one to the queue: 3 words with one miss make a queue of 4 and end at 3 + 1.
                if (succeedCount + errorCount == list.size()) {
                    finish();
                    ArrayList<WordItem> data = new ArrayList<>();
                    // Built from initData, so each word appears once in launch order whatever the
                    // retries.
                    for (int i = 0; i < initData.size(); i++) {
                        data.add(initData.get(i).getLetter_info());
                    }
                    // Passes the correct count and the total number of answers given.
                    PracticeResultActivity.start(data, succeedCount, succeedCount + errorCount);
                } else {
                    // Moves on, which a wrong answer needs since it posts no auto-advance.
                    replaceFragment(newFragment());
                    layoutNext.setVisibility(View.GONE);
                    btDetails.setVisibility(View.GONE);
                    // If the user taps within a second of a correct answer, the posted task would
                    // also call newFragment and skip a word; cancelling it prevents that.
                    getView().getHandler().removeCallbacksAndMessages(null);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_word;
    }

    public static void start(ArrayList<WordRecordItem> list) {
        // The activity on top of AppManager's stack serves as the Intent's context.
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), GoOverAndPracticeActivity.class);
        intent.putParcelableArrayListExtra("data", list);
        AppManager.getAppManager().start(intent);
    }

    public boolean isBack() {
        // True only when layoutBt is visible and the last queued item is showing; then back closes
        // without the dialog.
        return layoutBt.getVisibility() == View.VISIBLE && index == (list.size() - 1);
    }

    /**
     * Starts at -1 because newFragment increments before reading.
     */
    private int index = -1;
    private int succeedCount = 0;

    private ArrayList<WordRecordItem> initData = new ArrayList<>();

    /**
     * Words longer than 15 characters get the choice exercise once there are at least 4 words;
     * with fewer than 4 words every exercise is dictation, since the other types need four
     * options.
     */
    public synchronized BaseFragment newFragment() {
        synchronized (lock) {
            index++;
            WordItem word = list.get(index).getLetter_info();
            // 选择题需要至少4个单词作为选项
            if (word.getWord().length() > 15 && initData.size() >= 4) {
                return PracticeWordSelectFragment.newInstance(word, (ArrayList<WordItem>) getSelectList(word));
            }
            if (initData.size() < 4) {
                return PracticeWordDictationFragment.newInstance(word);
            }
            Random random = new Random();
            // 0 to 3 with equal odds, each picking one of four exercise types.
            int type = random.nextInt(4);
            if (type == 0) {
                return PracticeWordSelectFragment.newInstance(word, (ArrayList<WordItem>) getSelectList(word));
            }
            if (type == 1) {
                //单词拼写
                return PracticeWordDictationFragment.newInstance(word);
            }
            if (type == 2) {
                return PracticeWordSelectFragment2.newInstance(word, (ArrayList<WordItem>) getSelectList(word));
            }
            // Type 3: the voice choice exercise.
            return PracticeVoiceSelectFragment.newInstance(word, (ArrayList<WordItem>) getSelectList(word));
        }
    }

    /**
     * 获取4个选项：正确单词加随机抽取的其他单词
     */
    public List<WordItem> getSelectList(WordItem select) {
        // A set, so repeated draws of the same word, or of the correct one, collapse and the loop
        // draws again until four distinct words remain, as judged by WordItem's equals and
        // hashCode.
        Set<WordItem> list = new HashSet<>();
        list.add(select);
        Random random = new Random();
        while (list.size() < 4) {
            int i = random.nextInt(initData.size());
            list.add(initData.get(i).getLetter_info());
        }
        // Order follows HashSet iteration, not insertion, so the correct word's position is not
        // fixed.
        return new ArrayList(list);
    }

    /**
     * Label written to btNext and shown as a toast when all words are done.
     */
    public static final String PRACTICE_COMPLETE_S = "完成练习";

    @Override
    public void onBackPressed() {
        if (isBack()) {
            finish();
            return;
        }
        // The affirm button only closes the dialog; the btCancel button closes it and the screen.
        if (myDialog == null) {
            myDialog = MyDialog.create(-1, "提示", "退出将会影响学习进度与效果。", "退出").setAffirm("继续学习", new MyDialog.OnClickListener() {
                @Override
                public void onClick(MyDialog myDialog) {
                    myDialog.dismiss();
                }
            }).setOnClickListener(R.id.btCancel, new MyDialog.OnClickListener() {
                @Override
                public void onClick(MyDialog myDialog) {
                    myDialog.dismiss();
                    finish();
                }
            });
        }
        // Avoids showing the reused dialog twice.
        if (!myDialog.isShowing()) {
            myDialog.show();
        }
    }
}
