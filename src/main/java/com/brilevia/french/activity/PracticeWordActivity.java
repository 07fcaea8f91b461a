/*
 * Runs a practice round over a unit's words. The words arrive through the intent, the presenter's
 * practice records filter them, and the remaining words are shuffled and asked one at a time
 * through question fragments that newFragment picks. Each answer comes back through next, which
 * updates the UnitItem counts and commits a familiarity score for right answers. It also puts
 * missed words back into the queue. The index field and the growing list are shared by
 * newFragment, next and the button handlers, so a question must be built by newFragment before
 * next reads list.get(index). Once every word has been answered correctly, the next button opens
 * the result screen with the full word list.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.fragment.LearnWordFragment;
import com.brilevia.french.fragment.PracticeVoiceSelectFragment;
import com.brilevia.french.fragment.PracticeWordDictationFragment;
import com.brilevia.french.fragment.PracticeWordSelectFragment;
import com.brilevia.french.fragment.PracticeWordSelectFragment2;
import com.brilevia.french.lexicon.LexiconItem;
import com.brilevia.french.lexicon.LexiconUtil;
import com.brilevia.french.lexicon.UnitItem;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.lexicon.WordRecordItem;
import com.brilevia.french.presenter.PracticeWordPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.vga.VideoManager;
import com.brilevia.french.view.PracticeWordView;
import com.brilevia.french.widget.MyDialog;
import com.brilevia.french.widget.TitleLayout;
import com.brilevia.french.widget.mToast;
import com.brilevia.french.window.PracticeWordHintWindow;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class PracticeWordActivity extends BaseActivity<PracticeWordPresenter> implements PracticeWordView {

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
     * Working queue of questions: it is filtered and shuffled in loadPracticeList and gains one
     * entry per wrong answer, so its size is titleCount plus errorCount.
     */
    private List<WordItem> list;
    private LexiconItem lexiconItem;
    /**
     * Unit id from the intent extra, -1 when the extra is absent.
     */
    private int unitId;
    /**
     * Wrong answers in this round; each one also adds an entry to list.
     */
    private int errorCount;
    /**
     * Number of words that must be answered correctly, fixed in loadPracticeList; succeedCount
     * reaching it ends the round.
     */
    private int titleCount;
    private MyDialog myDialog;
    /**
     * Monitor that replaceFragment and newFragment hold around the fragment swap and the index
     * advance.
     */
    private Object lock = new Object();
    /**
     * Position of the current question in list; starting at -1 makes the first newFragment call
     * ask list.get(0).
     */
    private int index = -1;
    /**
     * Full, unfiltered copy of the intent's words, used for answer choices, for refilling list and
     * for the result screen.
     */
    private List<WordItem> basisData = new ArrayList<>();

    @Override
    public void updateData() {

    }

    /**
     * Right answers in this round; a word answered right is not queued again, so this counts
     * finished words.
     */
    private int succeedCount = 0;

    /**
     * Takes the outcome of the question at index. The word's answer count rises on every try,
     * right or wrong, so familiarity reflects how many tries the word needed.
     */
    public void next(boolean isSucceed) {
        WordItem item = list.get(index);
        item.addAnswerCount();
        if (isSucceed) {
            try {
                VideoManager.getInstance().startAssets("succeed.mp3");
            } catch (IOException e) {
                e.printStackTrace();
            }
            UnitItem.addUnitWordSucceedCount(lexiconItem.getId(), unitId);
            succeedCount++;
            Log.e(TAG, "answerCount:" + item.getAnswerCount());
            // A right answer on the first try (answerCount 1) gives 3, on the second or third try
            // gives 2, and on the fourth or later gives 1.
            int familiarity = item.getAnswerCount() >= 4 ? 1 : (item.getAnswerCount() > 1 ? 2 : 3);
            Log.e(TAG, "familiarity:" + familiarity);
            p.commit(item.getId(), unitId, lexiconItem.getId(), familiarity, 2);
            // Last word done: no further question is queued, and the button text and a toast
            // change instead.
            if (succeedCount == titleCount) {
                UnitItem.updateCompleteDate(lexiconItem.getId(), unitId);
                btNext.setText("\u5b8c\u6210\u7ec3\u4e60");
                mToast.makeText("\u5b8c\u6210\u7ec3\u4e60");
            } else {
                // Otherwise the next question replaces this one after one second; destroy and both
                // buttons remove this pending runnable.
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
            try {
                VideoManager.getInstance().startAssets("error.mp3");
            } catch (IOException e) {
                e.printStackTrace();
            }
            UnitItem.addUnitWordErrorCount(lexiconItem.getId(), unitId);
            errorCount++;
            // A missed word comes back after one other question. With index 3 in a list of 10 it
            // goes in at 5, behind the word at 4; near the end of the list it is appended.
            if (index + 2 >= list.size()) {
                list.add(item);
            } else {
                list.add(index + 2, item);
            }
        }
        // Both outcomes show the next and details controls; after a right answer the delayed
        // runnable hides them again.
        layoutNext.setVisibility(View.VISIBLE);
        btDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        // Drops the delayed auto-advance so it cannot swap fragments after the screen is torn
        // down.
        getView().getHandler().removeCallbacksAndMessages(null);
        super.destroy();
    }

    public synchronized void replaceFragment(BaseFragment fragment) {
        synchronized (lock) {
            // The counter shows the number of the word being attempted, succeedCount + 1 over
            // titleCount; the details fragment leaves it unchanged.
            if (!(fragment instanceof LearnWordFragment))
                tvIndex.setText(succeedCount + 1 + "/" + titleCount);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.layoutFrame, fragment);
            transaction.commit();
        }
    }

    @Override
    public void bindView() {
        unitId = getIntent().getIntExtra("selectedUnitId", -1);
        lexiconItem = LexiconUtil.getInstance().getSelectedLexicon();
        list = getIntent().getParcelableArrayListExtra("data");
        // Copied before loadPracticeList filters list, so basisData keeps every word of the unit.
        for (WordItem item : list)
            basisData.add(item);
        titleLayout.setTitle("\u7ec3\u4e60");
        titleLayout.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels a pending auto-advance so it does not replace the details page that is
                // opening.
                getView().getHandler().removeCallbacksAndMessages(null);
                // Details are for list.get(index), the word just answered.
                replaceFragment(LearnWordFragment.newInstance(list.get(index), lexiconItem.getId(), unitId));
                btDetails.setVisibility(View.GONE);
            }
        });
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The round is over when every entry of list has been answered: with 5 words and 2
                // misses the list holds 7, and 5 right plus 2 wrong reaches it.
                if (succeedCount + errorCount == list.size()) {
                    // Totals come from UnitItem's stored counts for this unit, not from this
                    // screen's fields; the result screen gets right answers and all answers.
                    int succeed = UnitItem.getUnitWordSucceedCount(lexiconItem.getId(), unitId);
                    int error = UnitItem.getUnitWordErrorCount(lexiconItem.getId(), unitId);
                    finish();
                    PracticeResultActivity.start((ArrayList<WordItem>) basisData, succeed, error + succeed);
                } else {
                    // Moves on at once, and removes the delayed advance so the question does not
                    // change a second time.
                    replaceFragment(newFragment());
                    layoutNext.setVisibility(View.GONE);
                    btDetails.setVisibility(View.GONE);
                    getView().getHandler().removeCallbacksAndMessages(null);
                }
            }
        });
        // The progress dialog stays up until loadPracticeList or loadError closes it.
        openHttpDialog("\u83b7\u53d6\u8fdb\u5ea6\u4e2d...");
        // The records come back through loadPracticeList.
        p.loadPracticeRecord(lexiconItem.getId(), unitId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_word;
    }

    /**
     * Opens from the current activity, passing the words under "data" and the unit under
     * "selectedUnitId", the keys bindView reads.
     */
    public static void start(ArrayList<WordItem> list, int selectedUnitId) {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), PracticeWordActivity.class);
        intent.putParcelableArrayListExtra("data", list);
        intent.putExtra("selectedUnitId", selectedUnitId);
        AppManager.getAppManager().start(intent);
    }

    /**
     * True once the controls are visible on the last entry of list, that is, after the final
     * question has been answered; back then leaves without confirmation.
     */
    public boolean isBack() {
        return layoutBt.getVisibility() == View.VISIBLE && index == list.size() - 1;
    }

    @Override
    public void loadSucceed(String msg) {
        mToast.makeText(msg);
    }

    @Override
    public void loadError(String error) {
        mToast.makeText(error);
        // Also closes the progress dialog opened in bindView.
        cancelDialog();
    }

    @Override
    public void loadPracticeList(List<WordRecordItem> list) {
        // drop words that already have a practice record
        Iterator<WordItem> iterator = this.list.iterator();
        while (iterator.hasNext()) {
            WordItem item = iterator.next();
            for (WordRecordItem recordItem : list) {
                if (item.getId() == recordItem.getLetter_id()) {
                    iterator.remove();
                    break;
                }
            }
        }
        // When every word already has a practice record, all of them are practised again, so
        // newFragment always has a word; titleCount is set from the filtered, shuffled size.
        if (this.list.isEmpty())
            this.list.addAll(basisData);
        Collections.shuffle(this.list);
        // The first question is built before titleCount is set, so the counter written by
        // replaceFragment reads 1/0 until tvIndex is rewritten below with the real size.
        replaceFragment(newFragment());
        titleCount = this.list.size();
        tvIndex.setText("1/" + this.list.size());
        cancelDialog();
    }

    @Override
    public void loadLearnList(List<WordRecordItem> list) {
        // Copies familiarity from matching records onto the words; if several records share a word
        // id, the last one wins.
        for (WordItem item : this.list) {
            for (WordRecordItem recordItem : list) {
                if (item.getId() == recordItem.getLetter_id()) {
                    item.setFamiliarity(recordItem.getFamiliarity());
                }
            }
        }
    }

    /**
     * Advances index and builds the question for that word, first showing the hint window when
     * PracticeWordHintWindow.isOpen() reports true. Callers must make sure index + 1 is still
     * inside list.
     */
    public synchronized BaseFragment newFragment() {
        if (PracticeWordHintWindow.isOpen()) {
            new PracticeWordHintWindow(this).showAtLocation((View) findViewById(R.id.mainView), Gravity.CENTER, 0, 0);
        }
        synchronized (lock) {
            index++;
            WordItem item = list.get(index);
            // Words over 15 characters get the select question when there are 4 words to choose from.
            if (item.getWord().length() > 15 && basisData.size() >= 4) {
                return PracticeWordSelectFragment
                        .newInstance(item, (ArrayList<WordItem>) getSelectList(item));
            } else if (basisData.size() < 4) {
                return PracticeWordDictationFragment.newInstance(item);
            } else {
                // Otherwise each of the four question kinds has a one-in-four chance.
                int pos = new Random().nextInt(4);
                if (pos == 0) {
                    return PracticeWordSelectFragment
                            .newInstance(item, (ArrayList<WordItem>) getSelectList(item));
                } else if (pos == 1) {
                    return PracticeWordDictationFragment.newInstance(item);
                } else if (pos == 2) {
                    return PracticeWordSelectFragment2
                            .newInstance(item, (ArrayList<WordItem>) getSelectList(item));
                } else {
                    return PracticeVoiceSelectFragment
                            .newInstance(item, (ArrayList<WordItem>) getSelectList(item));
                }
            }
        }
    }

    /**
     * Builds four distinct choices: the given word plus random words from basisData, with the set
     * dropping repeats until it holds four. basisData must hold at least four distinct words for
     * the loop to end. The list follows HashSet order, so the right answer's position varies.
     */
    public List<WordItem> getSelectList(WordItem item) {
        Set<WordItem> set = new HashSet<>();
        set.add(item);
        Random random = new Random();
        while (set.size() < 4) {
            int pos = random.nextInt(basisData.size());
            set.add(basisData.get(pos));
        }
        return new ArrayList<>(set);
    }

    @Override
    public void onBackPressed() {
        // Back after the final answer leaves directly; any earlier back asks for confirmation.
        if (isBack()) {
            finish();
        } else {
            // The dialog is built on first use and then reused; it is shown only when it is not
            // already on screen.
            if (myDialog == null) {
                myDialog = MyDialog.create(-1, "\u63d0\u793a",
                        "\u9000\u51fa\u5c06\u4f1a\u5f71\u54cd\u5b66\u4e60\u8fdb\u5ea6\u4e0e\u6548\u679c\u3002",
                        "\u9000\u51fa")
                        .setAffirm("\u7ee7\u7eed\u5b66\u4e60", new MyDialog.OnClickListener() {
                            @Override
                            public void onClick(MyDialog dialog) {
                                // The affirm button only closes the dialog and keeps the round
                                // running.
                                dialog.dismiss();
                            }
                        })
                        .setOnClickListener(R.id.btCancel, new MyDialog.OnClickListener() {
                            @Override
                            public void onClick(MyDialog dialog) {
                                // The cancel button closes the dialog and ends the screen.
                                dialog.dismiss();
                                finish();
                            }
                        });
            }
            if (!myDialog.isShowing())
                myDialog.show();
        }
    }
}
