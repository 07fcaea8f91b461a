/*
 * Tests the review tab and the screens it opens: it logs in, opens FragmentGoOver, makes
 * familiarity records through blocking API calls with some backdated, and checks the due counts,
 * the nine-day chart, grouping by familiarity, practice and learning screens, collection toggling,
 * and the word book lists. reviewTab must run first in each test that uses main or view, since it
 * sets both and text() reads through main. Because each API call blocks, every record exists
 * before the tab or a screen reloads.
 */
package com.brilevia.french;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilevia.french.activity.FAQActivity;
import com.brilevia.french.activity.GoOverAndLearnActivity;
import com.brilevia.french.activity.GoOverAndPracticeActivity;
import com.brilevia.french.activity.GoOverSelectActivity;
import com.brilevia.french.activity.LearnFirstWordActivity;
import com.brilevia.french.activity.MainActivity;
import com.brilevia.french.activity.PracticeResultActivity;
import com.brilevia.french.activity.UserBackActivity;
import com.brilevia.french.activity.WordRecordListActivity;
import com.brilevia.french.activity.WordRecordListActivity1;
import com.brilevia.french.fragment.FragmentGoOver;
import com.brilevia.french.http.RetrofitManager;
import com.brilevia.french.lexicon.WordRecordItem;
import com.brilevia.french.widget.MyBarChart;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ReviewTest extends StubbedApp {

    /**
     * Set by reviewTab; text() reads the tab's views through it.
     */
    private MainActivity main;
    /**
     * Root view of the review tab's fragment, set by reviewTab.
     */
    private android.view.View view;

    /** Logs in and opens the 复习 tab. */
    private FragmentGoOver reviewTab() {
        next(LoginTest.loginWithPassword(this, PHONE, PASSWORD), FAQActivity.class);
        main = start(MainActivity.class);
        FragmentGoOver tab = main.getFragment(FragmentGoOver.class);
        view = tab.getView();
        // Lets the tab's first load (the chart and the four days' counts) finish before the test adds records.
        java.util.Map<?, ?> days = ReflectionHelpers.getField(tab.p, "map");
        waitFor(() -> days.size() == 4 && ((MyBarChart) view.findViewById(R.id.barChart)).getBarData() != null);
        return tab;
    }

    /** Practice records: 101 unknown and 102 vague 4 days ago, 103 familiar yesterday, 104 today. */
    private void practise() throws Exception {
        practise(101, 1);
        practise(102, 2);
        // Shifts the records made so far back 3 days; 101 and 102 are shifted again by the next
        // call with 1, ending 4 days back, while 103 ends 1 day back and 104 stays today.
        server.backdateWordRecords(PHONE, 3);
        practise(103, 3);
        server.backdateWordRecords(PHONE, 1);
        practise(104, 1);
    }

    /**
     * Familiarity 1, 2 and 3 line up with unknown, vague and familiar in the comments above; the
     * last argument is 2 here and 1 in learn.
     */
    private void practise(int wordId, int familiarity) {
        RetrofitManager.getApiService().commitFamiliarity(wordId, 0, 0, familiarity, 2).blockingFirst();
    }

    /** Words rated while learning: bonjour and nom unknown, merci familiar. */
    private void learn() {
        // Pairs of word id and familiarity: 101 and 104 rated 1, 102 rated 3.
        for (int[] w : new int[][]{{101, 1}, {104, 1}, {102, 3}}) {
            RetrofitManager.getApiService().commitFamiliarity(w[0], 0, 0, w[1], 1).blockingFirst();
        }
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void reviewTabCountsTheDueWordsAndChartsTheComingDays() throws Exception {
        FragmentGoOver tab = reviewTab();
        practise();
        // Reloads after the records exist, since the first load in reviewTab saw none.
        tab.updateData();
        MyBarChart chart = view.findViewById(R.id.barChart);
        // The chart reloads apart from the counts.
        // Today: the words of 1, 4, 7 and 15 days ago; tomorrow: today's and those of 3 days ago.
        waitFor(() -> "1".equals(text(R.id.tvCount3)) && chart.getBarData() != null && chart.getBarData().getDataSetCount() > 0
                && chart.getBarData().getDataSetByIndex(0).getEntryForIndex(0).getY() == 3f);
        assertEquals("1", text(R.id.tvCount1));
        assertEquals("1", text(R.id.tvCount2));
        // Tomorrow only 104 is due, being 1 day old then while 101 and 102 turn 5; today's bar of
        // 3 is 103 at 1 day plus 101 and 102 at 4 days.
        assertEquals(1f, chart.getBarData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        // One entry per charted day, starting with today.
        assertEquals(9, chart.getBarData().getDataSetByIndex(0).getEntryCount());

        // With words due, the button opens the selection screen.
        click(view.findViewById(R.id.btOpenGoOver));
        next(main, GoOverSelectActivity.class);
    }

    @Test
    public void nothingDueKeepsTheReviewClosed() {
        reviewTab();
        waitFor(() -> "0".equals(text(R.id.tvCount1)) && "0".equals(text(R.id.tvCount3)));
        click(view.findViewById(R.id.btOpenGoOver));
        assertEquals("暂无复习单词", toast());
        // A null next intent shows that no screen was started.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void dueWordsAreGroupedByFamiliarityAndTheChosenOnesPractised() throws Exception {
        reviewTab();
        practise();
        GoOverSelectActivity select = start(GoOverSelectActivity.class);
        RecyclerView groups = select.findViewById(R.id.recyclerView);
        // Three groups appear; nom, word 104, was practised today and is not due, so it is absent.
        waitFor(() -> groups.getAdapter().getItemCount() == 3);
        String shown = texts(groups);
        assertTrue(shown, shown.indexOf("陌生单词") < shown.indexOf("bonjour") && shown.indexOf("bonjour") < shown.indexOf("模糊单词")
                && shown.indexOf("merci") < shown.indexOf("熟悉单词") && shown.contains("au revoir") && !shown.contains("nom"));

        // The familiar group starts unchecked: bonjour and au revoir are practised, bonjour spelt wrong once.
        click(select.findViewById(R.id.btPractice));
        click(select.findViewById(R.id.btPractice));
        GoOverAndPracticeActivity practice = next(select, GoOverAndPracticeActivity.class);
        PracticeResultActivity result = LearnWordsTest.finish(this, practice, Collections.singletonMap("bonjour", 1));
        assertEquals("66%", ((TextView) result.findViewById(R.id.tvPlanLearnCount)).getText().toString());
        // Today's practised list holds two comma-separated words.
        assertEquals(2, GoOverAndPracticeActivity.getWords(System.currentTimeMillis()).split(",").length);
    }

    @Test
    public void dueWordsAreReviewedRatedAndCollected() throws Exception {
        // Each word's sound plays for 300 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        reviewTab();
        practise();
        GoOverSelectActivity select = start(GoOverSelectActivity.class);
        waitFor(() -> ((RecyclerView) select.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        click(select.findViewById(R.id.btLearn));
        click(select.findViewById(R.id.btLearn));
        GoOverAndLearnActivity learn = next(select, GoOverAndLearnActivity.class);
        int word = learn.getCurrentWord().getId();
        // Child 2 of layoutSkill rates the current word, giving a record of kind 1 with
        // familiarity 3.
        click(((ViewGroup) learn.findViewById(R.id.layoutSkill)).getChildAt(2));
        waitFor(() -> LearnWordsTest.record(word, 1) != null);
        assertEquals(3, LearnWordsTest.record(word, 1).getFamiliarity());
        // The collect button adds a kind 3 record for the word; pressed again it removes it.
        click(learn.getCurrentItemView().findViewById(R.id.layoutCollect));
        waitFor(() -> learn.getCurrentWord().isCollection());
        assertEquals(word, LearnWordsTest.record(word, 3).getLetter_id());
        click(learn.getCurrentItemView().findViewById(R.id.layoutCollect));
        waitFor(() -> !learn.getCurrentWord().isCollection());
        assertNull(LearnWordsTest.record(word, 3));
    }

    @Test
    public void practisedWordsOfTheDayAreKeptWhole() {
        next(LoginTest.loginWithPassword(this, PHONE, PASSWORD), FAQActivity.class);
        // The activity is built but never created, since only putWord and the static getWords are
        // used.
        GoOverAndPracticeActivity practice = Robolectric.buildActivity(GoOverAndPracticeActivity.class).get();
        // "1*2" stands inside "11*2" but is another word; a word practised twice counts once.
        for (int id : new int[]{11, 1, 1}) {
            practice.putWord(System.currentTimeMillis(), new Gson().fromJson("{\"id\":" + id + ",\"familiarity\":2}", WordRecordItem.class));
        }
        // Each entry is the id, a star, the familiarity and a trailing comma; 11 was put first yet
        // 1 leads the result.
        assertEquals("1*2,11*2,", GoOverAndPracticeActivity.getWords(System.currentTimeMillis()));
    }

    @Test
    public void wordBookListsTheWordsOfEachFamiliarity() throws Exception {
        reviewTab();
        learn();
        ((android.view.ViewGroup) view.findViewById(R.id.layout2)).getChildAt(2).performClick();
        WordRecordListActivity list = next(main, WordRecordListActivity.class);
        RecyclerView words = list.findViewById(R.id.recyclerView);
        waitFor(() -> words.getAdapter().getItemCount() == 2);
        assertTrue(texts(words).contains("bonjour") && texts(words).contains("nom"));
        words.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LearnFirstWordActivity.class.getName(), Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wordBookTabsAndFeedbackOpenFromTheReviewTab() throws Exception {
        reviewTab();
        learn();
        click(view.findViewById(R.id.layoutOpenFeedback));
        assertEquals(UserBackActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(view.findViewById(R.id.layoutOpenWord));
        WordRecordListActivity1 book = next(main, WordRecordListActivity1.class);
        ViewPager pager = book.findViewById(R.id.viewPager);
        assertEquals("熟悉", pager.getAdapter().getPageTitle(0));
        assertEquals("收藏", pager.getAdapter().getPageTitle(3));
        waitFor(() -> texts(pager).contains("merci"));
        pager.setCurrentItem(2);
        waitFor(() -> texts(pager).contains("bonjour"));
    }
}
