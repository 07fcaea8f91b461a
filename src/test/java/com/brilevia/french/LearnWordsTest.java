/*
 * Drives the word-learning, practice and translation screens from start to finish against the stub
 * server, checking what the screens show and which word records the server keeps. home() logs in
 * and builds the main activity controller that most helpers use, so it must run first. The units
 * and practice screens are then opened through taps and next(). answer, nextQuestion and finish
 * play a practice session question by question, and record() reads the server's records, where
 * type 1 holds ratings made while learning, type 2 practice results and type 3 collected words.
 * The static helpers take the StubbedApp as a parameter, so other test classes can use them too.
 */
package com.brilevia.french;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilevia.french.activity.CompleteWordListActivity;
import com.brilevia.french.activity.FAQActivity;
import com.brilevia.french.activity.LearnFirstWordActivity;
import com.brilevia.french.activity.LearnWordActivity;
import com.brilevia.french.activity.LearnWordListActivity;
import com.brilevia.french.activity.LexiconSelectListActivity;
import com.brilevia.french.activity.MainActivity;
import com.brilevia.french.activity.PracticeResultActivity;
import com.brilevia.french.activity.PracticeWordActivity;
import com.brilevia.french.activity.PracticeWordListActivity;
import com.brilevia.french.activity.TranslateActivity;
import com.brilevia.french.activity.WordListActivity;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.bean.TranslateRecord;
import com.brilevia.french.fragment.HomeFragment1;
import com.brilevia.french.fragment.LearnWordFragment;
import com.brilevia.french.fragment.PracticeVoiceSelectFragment;
import com.brilevia.french.fragment.PracticeWordDictationFragment;
import com.brilevia.french.fragment.PracticeWordSelectFragment2;
import com.brilevia.french.fragment.PracticeWordSelectFragment;
import com.brilevia.french.http.RetrofitManager;
import com.brilevia.french.lexicon.LexiconUtil;
import com.brilevia.french.lexicon.UnitItem;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.lexicon.WordRecordItem;
import com.brilevia.french.vga.VideoManager;
import com.brilevia.french.widget.MyTableLayout;
import com.brilevia.french.widget.TitleLayout;
import com.brilevia.french.window.ResultWindow;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LearnWordsTest extends StubbedApp {

    /**
     * This stays null until home() sets it; homeView, practice, learn and backHome all read it.
     */
    private ActivityController<MainActivity> main;

    /** Every sound the app plays lasts 300 ms for Robolectric's media player. */
    @Before
    public void sounds() {
        // Each MediaInfo has a 300 ms duration and no preparation delay, so a sound ends soon and
        // the icon's animation can stop.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Logs in, then opens the main screen on its first tab, 学单词, once its units show. */
    private View home() {
        // The login must land on FAQActivity, which next() checks. The main screen is then built
        // separately and taken through create, start and resume.
        next(LoginTest.loginWithPassword(this, PHONE, PASSWORD), FAQActivity.class);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // 问候与介绍 is a unit of the default lexicon, so it shows only once that lexicon's units have
        // loaded.
        waitFor(() -> texts(homeView()).contains("问候与介绍"));
        return homeView();
    }

    private View homeView() {
        // The view is looked up again on every call because the fragment's view can change after
        // the main screen restarts.
        return main.get().getFragment(HomeFragment1.class).getView();
    }

    /** The row at position of the list. */
    private static View row(RecyclerView list, int position) {
        // Unspecified measure specs followed by a 1080 x 4000 layout give the list room to bind
        // every row up to position 4. A row that is not bound has no view holder, and the call
        // below would then fail with a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Activity a, int position) {
        return row((RecyclerView) a.findViewById(R.id.recyclerView), position);
    }

    /** The child of the group that shows text. */
    private static View child(View group, String text) {
        ViewGroup g = (ViewGroup) group;
        for (int i = 0; i < g.getChildCount(); i++) {
            // The first child whose text starts with the given text wins. If no child matches, the
            // assertion error lists everything the group shows.
            if (texts(g.getChildAt(i)).startsWith(text)) return g.getChildAt(i);
        }
        throw new AssertionError("no " + text + " in " + texts(group));
    }

    /** The user's record of that word and type as the server keeps it, or null. */
    static WordRecordItem record(int wordId, int type) {
        // This reads up to 1000 records of the type synchronously and returns the first one whose
        // letter_id matches, or null if none does.
        for (WordRecordItem r : RetrofitManager.getApiService().getWordRecordList(type, 1000).blockingFirst().getD().getData()) {
            if (r.getLetter_id() == wordId) return r;
        }
        return null;
    }

    /** Waits until the server holds that many practice records: each right answer is sent as it is given. */
    private void waitForPracticeRecords(int count) {
        // Type 2 holds practice records, so the count grows by one for each word answered right.
        waitFor(() -> RetrofitManager.getApiService().getWordRecordList(2, 1000).blockingFirst().getD().getData().size() == count);
    }

    /** Draws the screen frame by frame (scrolls and view animations move on drawing) until the condition holds. */
    private void drawUntil(Activity a, BooleanSupplier condition) {
        // The bitmap is 1 x 1 because the drawing only moves scrolls and animations on; its pixels
        // are never used.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            a.getWindow().getDecorView().draw(canvas);
            return condition.getAsBoolean();
        });
    }

    /** The window on screen that holds a view of that id. */
    private static View window(int id) {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            // The first attached root that contains the id is returned, in the order
            // WindowManagerGlobal lists them.
            if (root.isAttachedToWindow() && root.findViewById(id) != null) return root;
        }
        throw new AssertionError("no window with " + id);
    }

    /** Taps the letter tiles of the dictation board in the order of word. */
    static void spell(MyTableLayout board, String word) {
        // Measuring at an exact width of 1000 lets the board compute its tile rectangles, which
        // are then read from its private field list.
        board.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        List<Rect> tiles = ReflectionHelpers.getField(board, "list");
        for (char c : word.toCharArray()) {
            for (int i = 0; i < tiles.size(); i++) {
                // Tiles that have already been tapped are skipped, so a repeated letter uses a
                // different tile each time. In "bonjour" the first o takes one o tile and the
                // second o takes the next free one.
                if (board.getTxtList().get(i).equals(String.valueOf(c)) && !board.getClickIndex().contains(i)) {
                    // A down event and an up event at the same tile centre make one tap.
                    for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                        board.onTouchEvent(MotionEvent.obtain(0, 0, action, tiles.get(i).centerX(), tiles.get(i).centerY(), 0));
                    }
                    // Only the first free matching tile is tapped. A letter with no free tile is
                    // passed over without any error.
                    break;
                }
            }
        }
        // This runs the work the taps posted, such as checking the spelled answer.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeShowsTheLexiconItsUnitsAndSwitchesLexicon() {
        home();
        String shown = texts(homeView());
        assertTrue(shown, shown.contains("法语入门词汇") && shown.contains("2个单元") && shown.contains("10个单词")
                && shown.contains("家庭") && shown.contains("第一单元"));
        // Lexicon 1 is the one selected before any choice is made.
        assertEquals(1, LexiconUtil.getInstance().getSelectedLexicon().getId());
        // The banner is the index's first rotation.
        waitFor(() -> homeView().findViewById(R.id.ivAd).hasOnClickListeners());
        click(homeView().findViewById(R.id.ivAd));
        Intent banner = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals("零基础法语入门班", banner.getStringExtra("title"));
        assertTrue(banner.getStringExtra("data").endsWith("/media/banner1.html"));

        click(homeView().findViewById(R.id.btTab));
        LexiconSelectListActivity select = next(main.get(), LexiconSelectListActivity.class);
        waitFor(() -> texts(select.getWindow().getDecorView()).contains("DELF A1 核心词汇"));
        // The main screen is paused and stopped as if the selection screen covers it, so that
        // restarting it later reloads the tab.
        main.pause().stop();
        // The lexicon in use is marked; choosing another stores it and comes back.
        assertTrue(texts(select.getWindow().getDecorView()).contains("已选择"));
        // Row 1 is the lexicon that is not yet selected. Choosing it stores id 2 and finishes the
        // selection screen.
        click(row(select, 1).findViewById(R.id.btSelected));
        assertTrue(select.isFinishing());
        assertEquals(2, LexiconUtil.getInstance().getSelectedLexicon().getId());
        main.restart().resume();
        // 食物与饮料 belongs to the newly chosen lexicon, so seeing it shows that the home tab has
        // reloaded.
        waitFor(() -> texts(homeView()).contains("食物与饮料"));
        assertTrue(texts(homeView()).contains("DELF A1 核心词汇"));
    }

    @Test
    public void learningAUnitRatesPlaysCollectsAndSpellsItsWords() {
        home();
        click(row((RecyclerView) homeView().findViewById(R.id.unitRecycler), 0));
        LearnWordListActivity list = next(main.get(), LearnWordListActivity.class);
        waitFor(() -> list.getData().size() == 5);
        click(row(list, 0));
        // Tapping a word row plays its sound and starts the speaker icon's frame animation.
        assertTrue(((AnimationDrawable) row(list, 0).findViewById(R.id.ivPlay).getBackground()).isRunning());
        click(list.findViewById(R.id.btSkip));
        LearnWordActivity learn = next(list, LearnWordActivity.class);
        waitFor(() -> "1/5".contentEquals(((TextView) learn.findViewById(R.id.tvIndex)).getText()));
        // This closes the dialog that the learning screen shows on entry, using its ivBack.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivBack).performClick();

        View page = learn.getCurrentItemView();
        assertTrue(texts(page).startsWith("bonjour"));
        click(child(learn.findViewById(R.id.layoutSkill), "熟悉"));
        // Rating 熟悉 reveals the word's description and sends a type 1 record. Both are waited for
        // because the request completes asynchronously.
        waitFor(() -> page.findViewById(R.id.tvWordDesc).getVisibility() == View.VISIBLE && record(101, 1) != null);
        assertTrue(texts(page).contains("Bonjour, madame !"));
        assertEquals(3, record(101, 1).getFamiliarity());

        // Collected, then no longer.
        click(page.findViewById(R.id.layoutCollect));
        waitFor(() -> learn.getCurrentWord().isCollection());
        // The collection record, type 3, keeps the unit the word was collected from, which is 11
        // here.
        assertEquals(11, record(101, 3).getUnitId());
        click(page.findViewById(R.id.layoutCollect));
        waitFor(() -> !learn.getCurrentWord().isCollection());
        assertNull(record(101, 3));

        // Rated again through the popup.
        click(learn.findViewById(R.id.btOpenSkill));
        // The tap goes to the row around tv2 in the rating popup; that row stands for 模糊,
        // familiarity 2.
        click((View) window(R.id.tv2).findViewById(R.id.tv2).getParent());
        waitFor(() -> record(101, 1).getFamiliarity() == 2);
        assertEquals("模糊", ((TextView) learn.findViewById(R.id.btOpenSkill)).getText().toString());

        // Spelled from the shuffled letters in the dictation popup.
        click(page.findViewById(R.id.layoutWrite));
        View dictation = window(R.id.flowLayout);
        spell(dictation.findViewById(R.id.flowLayout), "bonjour");
        waitFor(() -> dictation.findViewById(R.id.layoutExamComplete).getVisibility() == View.VISIBLE);
        assertEquals("bonjour", ((TextView) dictation.findViewById(R.id.tvCorrectAnswer)).getText().toString());
        click(dictation.findViewById(R.id.ivBack));
        assertEquals("bonjour", ((TextView) page.findViewById(R.id.tvWord)).getText().toString());

        click(learn.findViewById(R.id.tvNext));
        // The pager moves to the next word only as frames are drawn, so drawing continues until
        // the index reads 2/5.
        drawUntil(learn, () -> "2/5".contentEquals(((TextView) learn.findViewById(R.id.tvIndex)).getText()));
        assertTrue(texts(learn.getCurrentItemView()).startsWith("merci"));
    }

    /** The word a question asks for. */
    static WordItem word(Fragment q) {
        // A dictation question keeps its word under "data"; every other kind of question keeps it
        // under "data1".
        return q.getArguments().getParcelable(q instanceof PracticeWordDictationFragment ? "data" : "data1");
    }

    /** Answers the question on screen, rightly or not. */
    static void answer(StubbedApp t, FragmentActivity practice, boolean right) {
        Fragment q = practice.getSupportFragmentManager().findFragmentById(R.id.layoutFrame);
        Bundle args = q.getArguments();
        String word = word(q).getWord();
        if (q instanceof PracticeWordDictationFragment) {
            // A wrong dictation spells the word reversed, so "merci" becomes "icrem".
            spell(q.getView().findViewById(R.id.flowLayout), right ? word : new StringBuilder(word).reverse() + "");
            return;
        }
        // INDEX is the position of the right option. A wrong pick takes the next position modulo
        // 4, so if the right option is at 3, position 0 is picked; this assumes four options.
        int pick = right ? args.getInt(PracticeWordSelectFragment.INDEX) : (args.getInt(PracticeWordSelectFragment.INDEX) + 1) % 4;
        ListView options = q.getView().findViewById(R.id.listView);
        if (q instanceof PracticeVoiceSelectFragment) {
            // For voice questions, a fresh row comes from the adapter and its btSelect is tapped;
            // the row does not need to be on screen.
            t.click(options.getAdapter().getView(pick, null, options).findViewById(R.id.btSelect));
        } else {
            // The pick is passed as both the position and the id. The looper then runs the answer
            // check that the click posts.
            options.performItemClick(null, pick, pick);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Opens practice of the current unit through the tap on start, as the home screen does. */
    private PracticeWordActivity practice(View start) {
        // A tap on start opens the practice word list; btSkip there opens the first question,
        // which is waited for in layoutFrame.
        click(start);
        PracticeWordListActivity list = next(main.get(), PracticeWordListActivity.class);
        waitFor(() -> list.getData().size() == 5);
        click(list.findViewById(R.id.btSkip));
        PracticeWordActivity practice = next(list, PracticeWordActivity.class);
        waitFor(() -> practice.getSupportFragmentManager().findFragmentById(R.id.layoutFrame) != null);
        return practice;
    }

    /** The question after the one answered: shown by itself after a right answer, by 下一题 after a wrong one. */
    static void nextQuestion(StubbedApp t, FragmentActivity practice, boolean right) {
        Fragment answered = practice.getSupportFragmentManager().findFragmentById(R.id.layoutFrame);
        // After a right answer the app moves on by itself; a wrong answer waits for 下一题, which is
        // btNext.
        if (!right) t.click(practice.findViewById(R.id.btNext));
        // The wait ends once a different fragment fills layoutFrame.
        t.waitFor(() -> practice.getSupportFragmentManager().findFragmentById(R.id.layoutFrame) != answered);
    }

    /** Answers until the practice is done, wrong while a word has had fewer than its wrong answers; opens the result. */
    static PracticeResultActivity finish(StubbedApp t, FragmentActivity practice, Map<String, Integer> wrong) {
        Map<String, Integer> tries = new HashMap<>();
        while (!"完成练习".contentEquals(((TextView) practice.findViewById(R.id.btNext)).getText())) {
            WordItem item = word(practice.getSupportFragmentManager().findFragmentById(R.id.layoutFrame));
            // This counts the tries per word. With {"bonjour": 1}, the first bonjour try has n =
            // 1, which is not greater than 1, so it is answered wrong; the second try has n = 2
            // and is answered right.
            int n = tries.merge(item.getWord(), 1, Integer::sum);
            boolean right = n > wrong.getOrDefault(item.getWord(), 0);
            answer(t, practice, right);
            // Once the last answer turns btNext into 完成练习 there is no next question, so the loop
            // stops and the button is tapped below.
            if (!"完成练习".contentEquals(((TextView) practice.findViewById(R.id.btNext)).getText())) nextQuestion(t, practice, right);
        }
        t.click(practice.findViewById(R.id.btNext));
        return t.next(practice, PracticeResultActivity.class);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void practiceFromTheNewcomerTaskSendsEachResultScoresAndCountsTheTask() {
        home();
        // The newcomer task card opens a popup window whose btTask1 reads 去完成 until the task is
        // done.
        click(homeView().findViewById(R.id.cvNewTask));
        View task = window(R.id.btTask1);
        assertEquals("去完成", text(task, R.id.btTask1));
        PracticeWordActivity practice = practice(task.findViewById(R.id.btTask1));
        PracticeResultActivity result = finish(this, practice, Collections.singletonMap("bonjour", 1));
        // 5 right answers out of 6.
        assertEquals("83%", text(result.getWindow().getDecorView(), R.id.tvPlanLearnCount));
        assertEquals("5", text(result.getWindow().getDecorView(), R.id.tvLearnCount));
        waitForPracticeRecords(5);
        // Word 101 was answered wrong once and then right, which gives familiarity 2; word 105 was
        // right at once, which gives 3.
        assertEquals(2, record(101, 2).getFamiliarity());
        assertEquals(3, record(105, 2).getFamiliarity());
        click(result.findViewById(R.id.ivBack));
        assertTrue(result.isFinishing());

        click(homeView().findViewById(R.id.cvNewTask));
        // The popup is opened again, and the finished practice now counts the task as 已完成.
        assertEquals("已完成", text(window(R.id.btTask1), R.id.btTask1));
    }

    /** Back on the main screen from the screens opened over it: the tab reloads. */
    private void backHome() {
        // This takes the main screen through the same calls it gets when the screens opened over
        // it close, which reloads the tab.
        main.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void finishedUnitListsItsWordsAndRatesOne() {
        home();
        finish(this, practice(homeView().findViewById(R.id.btSkip)), Collections.emptyMap());
        backHome();
        // Finishing every word of the first unit moves the current unit on to 第二单元.
        waitFor(() -> text(homeView(), R.id.tvLearnUtil).equals("第二单元"));
        RecyclerView units = homeView().findViewById(R.id.unitRecycler);
        assertTrue(texts(row(units, 0)).contains("已完成"));

        // A finished unit opens WordListActivity instead of the learning list.
        click(row(units, 0));
        WordListActivity words = next(main.get(), WordListActivity.class);
        waitFor(() -> words.getData().size() == 5);
        assertTrue(texts(words.getWindow().getDecorView()).contains("第一单元"));
        click(row(words, 1));
        assertTrue(((AnimationDrawable) row(words, 1).findViewById(R.id.ivPlay).getBackground()).isRunning());

        click(row(words, 0).findViewById(R.id.btLearn));
        LearnFirstWordActivity first = next(words, LearnFirstWordActivity.class);
        assertTrue(texts(first.getWindow().getDecorView()).contains("Bonjour, madame !"));
        // 陌生 stores the word's type 1 record with familiarity 1.
        click(child(first.findViewById(R.id.layoutBt), "陌生"));
        waitFor(() -> record(101, 1) != null);
        assertEquals(1, record(101, 1).getFamiliarity());

        // The current unit's complete word list.
        click(homeView().findViewById(R.id.tvLearnUtil));
        CompleteWordListActivity complete = next(main.get(), CompleteWordListActivity.class);
        waitFor(() -> complete.getData().size() == 5);
        // Row 4 is the last of the unit's five words.
        assertTrue(texts(row(complete, 4)).startsWith("famille"));
    }

    @Test
    public void unitProgressCountsThePractisedWords() {
        home();
        // Before any practice, none of the five words counts as learned and all five are planned.
        assertEquals("0", text(homeView(), R.id.tvLearnCount));
        assertEquals("5", text(homeView(), R.id.tvPlanLearnCount));
        PracticeWordActivity practice = practice(homeView().findViewById(R.id.btSkip));
        // The first practice's hint closed before its countdown ends.
        android.widget.PopupWindow hint = Shadows.shadowOf(practice.getApplication()).getLatestPopupWindow();
        // The hint counts down on its button. It is dismissed while the button reads (1), and two
        // more seconds then pass so that the countdown's remaining steps run after the hint has
        // closed.
        waitFor(() -> text(hint.getContentView(), R.id.btAffirm).equals("我知道了 (1)"));
        hint.dismiss();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        answer(this, practice, true);
        nextQuestion(this, practice, true);
        answer(this, practice, true);
        practice.finish();
        backHome();
        waitFor(() -> text(homeView(), R.id.tvLearnCount).equals("2"));
        // The planned count is what remains of the unit: 5 words minus the 2 practised leaves 3.
        assertEquals("3", text(homeView(), R.id.tvPlanLearnCount));
        assertEquals("累计学习2个单词", text(homeView(), R.id.tvLearnWordCount));
        assertEquals("2/5", text(row((RecyclerView) homeView().findViewById(R.id.unitRecycler), 0), R.id.tvSchedule));

        // Practice again skips the two practised words.
        PracticeWordActivity again = practice(homeView().findViewById(R.id.btSkip));
        // The second practice holds only the three words not yet practised, so it starts at 1/3.
        assertEquals("1/3", text(again.getWindow().getDecorView(), R.id.tvIndex));
    }

    /** Opens the learning screen from the current unit's word list; stops the server first when offline. */
    private LearnWordActivity learn(boolean offline) {
        click(row((RecyclerView) homeView().findViewById(R.id.unitRecycler), 0));
        LearnWordListActivity list = next(main.get(), LearnWordListActivity.class);
        waitFor(() -> list.getData().size() == 5);
        // The server stops only after the word list has loaded, so the learning screen has to open
        // without it.
        if (offline) server.stop();
        click(list.findViewById(R.id.btSkip));
        LearnWordActivity learn = next(list, LearnWordActivity.class);
        waitFor(() -> "1/5".contentEquals(((TextView) learn.findViewById(R.id.tvIndex)).getText()));
        return learn;
    }

    @Test
    public void aUnitLearnedAndPractisedElsewhereIsLearnedAndPractisedWholeAgain() {
        home();
        for (int id = 101; id <= 105; id++) {
            // This calls commitFamiliarity for each word of unit 11 directly, with the record
            // types 1 and 2 as the last argument, as another device would send them.
            RetrofitManager.getApiService().commitFamiliarity(id, 11, 1, 3, 1).blockingFirst();
            RetrofitManager.getApiService().commitFamiliarity(id, 11, 1, 3, 2).blockingFirst();
        }
        learn(false);
        PracticeWordActivity practice = practice(homeView().findViewById(R.id.btSkip));
        // Even though every word already has both records, practice starts over at 1/5 with the
        // whole unit.
        assertEquals("1/5", text(practice.getWindow().getDecorView(), R.id.tvIndex));
    }

    @Test
    public void learningOfflineStillShowsTheWords() {
        home();
        learn(true);
    }

    @Test
    public void startTappedWhileTheUnitsReloadDoesNothing() {
        home();
        // Coming back reloads the units; the tap comes before they arrive.
        main.pause().stop().restart();
        click(homeView().findViewById(R.id.btSkip));
        assertNull(Shadows.shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void familiarityFollowsTheAttemptsAndALowScoreShowsTheResultWindow() {
        home();
        Map<String, Integer> wrong = new HashMap<>();
        wrong.put("bonjour", 3);
        wrong.put("merci", 2);
        wrong.put("au revoir", 1);
        PracticeResultActivity result = finish(this, practice(homeView().findViewById(R.id.btSkip)), wrong);
        waitForPracticeRecords(5);
        // These follow the wrong answers: bonjour, wrong 3 times, gets 1; merci (2 times) and au
        // revoir (1 time) get 2; word 104, never wrong, gets 3.
        assertEquals(1, record(101, 2).getFamiliarity());
        assertEquals(2, record(102, 2).getFamiliarity());
        assertEquals(2, record(103, 2).getFamiliarity());
        assertEquals(3, record(104, 2).getFamiliarity());
        // 5 right out of 11 stays under 80%: leaving shows the result window first.
        assertEquals("45%", text(result.getWindow().getDecorView(), R.id.tvPlanLearnCount));
        // Leaving a result under 80% keeps the screen open and shows ResultWindow. Only btCancel
        // then finishes the screen.
        click(result.findViewById(R.id.ivBack));
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window instanceof ResultWindow && window.isShowing());
        assertFalse(result.isFinishing());
        click(window.findViewById(R.id.btCancel));
        assertTrue(result.isFinishing());
    }

    @Test
    public void eachQuestionKindTellsARightAnswerFromAWrongOne() {
        home();
        PracticeWordActivity practice = practice(homeView().findViewById(R.id.btSkip));
        for (int i = 0; i < 4; i++) {
            WordItem word = word(practice.getSupportFragmentManager().findFragmentById(R.id.layoutFrame));
            ArrayList<WordItem> options = (ArrayList<WordItem>) practice.getSelectList(word);
            // The current word is shown as each of the four kinds of question in turn, with the
            // options that the practice screen builds for it.
            practice.replaceFragment(i == 0 ? PracticeWordSelectFragment.newInstance(word, options)
                    : i == 1 ? PracticeWordSelectFragment2.newInstance(word, options)
                    : i == 2 ? PracticeVoiceSelectFragment.newInstance(word, options)
                    : PracticeWordDictationFragment.newInstance(word));
            ShadowLooper.idleMainLooper();
            // Only the second kind, i == 1, is answered wrong, so unit 11 of lexicon 1 counts 3
            // successes and 1 error.
            answer(this, practice, i != 1);
            nextQuestion(this, practice, i != 1);
        }
        assertEquals(3, UnitItem.getUnitWordSucceedCount(1, 11));
        assertEquals(1, UnitItem.getUnitWordErrorCount(1, 11));
    }

    @Test
    public void wordAudioThatFailsToStartRestsItsIconAndAWordLeftWhilePlayingStops() {
        home();
        PracticeWordActivity practice = practice(homeView().findViewById(R.id.btSkip));
        WordItem word = word(practice.getSupportFragmentManager().findFragmentById(R.id.layoutFrame));
        ArrayList<WordItem> options = (ArrayList<WordItem>) practice.getSelectList(word);
        // The broken word is the option right after the asked word, modulo 4, so it is always a
        // different one of the four.
        WordItem broken = options.get((options.indexOf(word) + 1) % 4);
        // Setting the broken word's sound as a data source now throws an IOException, so its
        // playback never starts.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken.getVoice_file()), new IOException());
        for (int i = 0; i < 5; i++) {
            for (WordItem w : new WordItem[]{word, broken}) {
                // The loop tries five kinds of page, each first with the playable word and then
                // with the broken one.
                BaseFragment q = i == 0 ? LearnWordFragment.newInstance(w, 1, 11)
                        : i == 1 ? PracticeWordSelectFragment.newInstance(w, options)
                        : i == 2 ? PracticeWordSelectFragment2.newInstance(w, options)
                        : i == 3 ? PracticeVoiceSelectFragment.newInstance(w, options)
                        : PracticeWordDictationFragment.newInstance(w);
                practice.replaceFragment(q);
                ShadowLooper.idleMainLooper();
                // The word of the page just left, still playing, has stopped.
                assertFalse(VideoManager.getInstance().isPlaying());
                ListView rows = q.getView().findViewById(R.id.listView);
                // Only the voice question (i == 3) is played from its option row. Its rows are
                // read only in that case; the other pages are played from the page itself.
                View page = i == 3 ? rows.getAdapter().getView(options.indexOf(w), null, rows) : q.getView();
                click(i == 0 ? page.findViewById(R.id.ivAudioPlay) : i == 3 ? page : page.findViewById(R.id.layout1));
                // Both the playback state and the icon animation are true only for the word whose
                // sound can start; the broken word leaves the icon at rest.
                assertEquals(w == word, VideoManager.getInstance().isPlaying());
                assertEquals(w == word, ((AnimationDrawable) page.findViewById(R.id.ivPlay).getBackground()).isRunning());
            }
        }
    }

    @Test
    public void translatesBothWaysKeepsEachTextAndListsThem() {
        home();
        click(homeView().findViewById(R.id.layoutTranslate));
        TranslateActivity translate = next(main.get(), TranslateActivity.class);
        MultiLineEditText in = translate.findViewById(R.id.etContent1);
        MultiLineEditText out = translate.findViewById(R.id.etContent2);
        in.setContentText("谢谢");
        click(translate.findViewById(R.id.btCommit));
        waitFor(() -> out.getContentText().equals("merci"));

        // ivTranslate swaps the direction, and the source language label then reads 法语.
        click(translate.findViewById(R.id.ivTranslate));
        assertEquals("法语", text(translate.getWindow().getDecorView(), R.id.tvTranslate));
        in.setContentText("Bonjour");
        click(translate.findViewById(R.id.btCommit));
        waitFor(() -> out.getContentText().equals("你好，早上好"));
        // Committing the same text a second time adds no record, so two remain.
        click(translate.findViewById(R.id.btCommit));
        assertEquals(2, TranslateRecord.select().find(TranslateRecord.class).size());

        // The title's right icon opens a popup window that lists the saved translations; row 1
        // holds the second one.
        click(translate.findViewById(TitleLayout.ivRightId));
        ListView records = window(R.id.listView).findViewById(R.id.listView);
        assertEquals(2, records.getAdapter().getCount());
        assertTrue(texts(records.getAdapter().getView(1, null, records)).contains("Bonjour\n你好，早上好"));
    }

    @Test
    public void translationTellsAnEmptyTextAndAnUnknownOne() {
        home();
        click(homeView().findViewById(R.id.layoutTranslate));
        TranslateActivity translate = next(main.get(), TranslateActivity.class);
        // Committing with empty input only shows a toast.
        click(translate.findViewById(R.id.btCommit));
        waitToast("请输入要翻译的内容");
        ((MultiLineEditText) translate.findViewById(R.id.etContent1)).setContentText("ordinateur");
        click(translate.findViewById(R.id.ivTranslate));
        click(translate.findViewById(R.id.btCommit));
        waitToast("暂无该内容的翻译");
        // A text the server cannot translate is not stored.
        assertEquals(0, TranslateRecord.select().find(TranslateRecord.class).size());
    }
}
