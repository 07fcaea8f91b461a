/*
 * Robolectric tests drive the app's alphabet tab and the letter, vowel, class and test screens
 * reached from it with real clicks. They check shown texts, started activities, popups, toasts,
 * the media the player was asked for and the answers the stub server records. A @Before hook
 * records every MediaPlayer source in `played`, so playback is asserted by looking for a URL built
 * from MEDIA. Most tests start from zimuTab(), which logs in, builds MainActivity into `main` and
 * waits for the tab's data; letterPage() and levels() build on it, so `main` must be set before
 * they run. Work that finishes later is awaited by polling with waitFor, and ViewPager page turns
 * are pushed on by turn().
 */
package com.brilevia.french;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilevia.french.activity.FAQActivity;
import com.brilevia.french.activity.LetterActivity;
import com.brilevia.french.activity.LetterEmigratedActivity;
import com.brilevia.french.activity.LetterLearnActivity;
import com.brilevia.french.activity.LetterSelectedActivity;
import com.brilevia.french.activity.LetterSelectedListActivity;
import com.brilevia.french.activity.MainActivity;
import com.brilevia.french.activity.OpenClassActivity;
import com.brilevia.french.activity.PracticeWordListActivity;
import com.brilevia.french.activity.TeacherActivity;
import com.brilevia.french.activity.VideoOpenActivity;
import com.brilevia.french.activity.VowelDetailActivity;
import com.brilevia.french.activity.VowelSelectedActivity;
import com.brilevia.french.activity.VowelSelectedListActivity;
import com.brilevia.french.fragment.HomeFragment1;
import com.brilevia.french.fragment.ZiMuBiaoFragment;
import com.brilevia.french.utils.TaskNew;
import com.brilevia.french.vga.MediaRecorderManager;
import com.brilevia.french.vga.VideoManager;
import com.brilevia.french.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LettersTest extends StubbedApp {
    /**
     * Base of the media URLs the assertions expect; a file name is appended to it, e.g. MEDIA +
     * "letter_1.mp3" for the first letter's sound.
     */
    private static final String MEDIA = "http://127.0.0.1:8765/media/";
    /**
     * Every data source the shadow player resolved, in order, filled by the provider set in
     * media(); tests only use contains, so a source played twice still matches once.
     */
    private final List<DataSource> played = new ArrayList<>();
    /**
     * Set only by zimuTab(); any test or helper that calls main.get() must have called zimuTab()
     * first.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void media() {
        // The provider runs for each source the shadow player opens, so recording here catches
        // every play request; MediaInfo(1000, 0) gives each source a 1000 ms length and no
        // preparation delay, which lets a playback end on its own.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    @Test
    public void zimuTabShowsTheSoundsAndLettersAndUnlocksClassesAfterTheNewUserTasks() {
        View tab = zimuTab().getView();
        // The joined texts contain the first sound card (letter, example word, hint) followed by
        // the next sound and its word.
        assertTrue(texts(tab).contains("a\nmadame\n开口元音，嘴张大\nan / en\nenfant"));
        // The third entry of layoutItems turns the tab's pager to page 2, the letter page checked
        // on the next lines.
        click(((ViewGroup) tab.findViewById(R.id.layoutItems)).getChildAt(2));
        assertEquals(2, ((ViewPager) tab.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(texts(tab).contains("字母 A - F\n学习\n闯关\n字母 G - L"));
        assertTrue(texts(tab).contains("Léa老师\n326\n王老师"));

        RecyclerView classes = tab.findViewById(R.id.horizontalClassList);
        // While the new-user tasks are open the first class card shows its lock, and tapping it
        // opens the task popup rather than starting an activity.
        assertEquals(View.VISIBLE, classes.getChildAt(0).findViewById(R.id.layoutLock).getVisibility());
        click(classes.getChildAt(0));
        assertTrue(popupTexts().contains("新人任务"));
        assertNull(Shadows.shadowOf(main.get()).getNextStartedActivity());

        // All three TaskNew counters are raised, then the activity is restarted so the tab reads
        // the task state again and hides the lock.
        TaskNew.getInstance().addPracticeCount();
        TaskNew.getInstance().addSeekVideoCount();
        TaskNew.getInstance().addFeedbackCount();
        main.pause().stop().restart().start().resume();
        waitFor(() -> classes.getChildAt(0).findViewById(R.id.layoutLock).getVisibility() == View.GONE);
        click(classes.getChildAt(1));
        // Card 1 opens the second class, so its video is open_class2 and, in the class list, row 1
        // is the one showing tvPlay while row 0 does not.
        OpenClassActivity open = next(main.get(), OpenClassActivity.class);
        Jzvd video = open.findViewById(R.id.video);
        waitFor(() -> video.jzDataSource != null);
        assertEquals(MEDIA + "open_class2.mp4", video.jzDataSource.getCurrentUrl());
        assertEquals("法语日常会话 30 句", video.jzDataSource.title);
        RecyclerView others = open.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, others.getChildAt(1).findViewById(R.id.tvPlay).getVisibility());
        assertEquals(View.GONE, others.getChildAt(0).findViewById(R.id.tvPlay).getVisibility());
    }

    @Test
    public void teacherCardOpensTheTeacher() {
        RecyclerView teachers = zimuTab().getView().findViewById(R.id.recyclerViewTeacher);
        // Teacher card 1 is 王老师; tvAdd needs WeChat, which the test environment does not have, so
        // the screen only shows a toast.
        click(teachers.getChildAt(1));
        TeacherActivity teacher = next(main.get(), TeacherActivity.class);
        waitFor(() -> texts(teacher.getWindow().getDecorView()).contains("王老师\n北京外国语大学法语系毕业"));
        click(teacher.findViewById(R.id.tvAdd));
        assertEquals("请先安装微信", toast());
    }

    @Test
    public void alphabetTablePlaysALetterAndCommonWordsPage() {
        // layoutMore leads to the theme list, and the title's right icon there opens the full
        // alphabet in LetterActivity.
        click(letterPage().findViewById(R.id.layoutMore));
        LetterSelectedListActivity list = next(main.get(), LetterSelectedListActivity.class);
        assertTrue(texts(list.getWindow().getDecorView()).contains("字母闯关\n字母表\n字母 A - F\n学习\n闯关\n字母 G - L"));
        click(list.findViewById(TitleLayout.ivRightId));
        LetterActivity letters = next(list, LetterActivity.class);
        AdapterView<?> grid = (AdapterView<?>) ((ViewPager) letters.findViewById(R.id.viewPager)).getChildAt(0);
        // Both conditions are waited on because the grid's adapter fills before its child views
        // are laid out; 26 items are the letters A to Z, so child 1 is B.
        waitFor(() -> grid.getCount() == 26 && grid.getChildCount() > 0);
        assertEquals("B b\n[ b ]\n", texts(grid.getChildAt(1)));
        // Clicking position 1 must request alphabet_B.mp3, the file for B.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        waitFor(() -> played.contains(DataSource.toDataSource(MEDIA + "alphabet_B.mp3")));

        // The 常用词汇 tab switches to the word list, whose first page holds 10 items.
        tap(letters.findViewById(R.id.tabLayout), "常用词汇");
        RecyclerView words = letters.findViewById(R.id.recyclerView);
        waitFor(() -> words.getAdapter().getItemCount() == 10);
        assertTrue(texts(words).startsWith("Comment allez-vous ?\n您好吗？\n"));
        SmartRefreshLayout srl = letters.findViewById(R.id.srl);
        // The refresh layout has to be idle before autoLoadMore, which returns whether it started
        // a load; the next page brings the count from 10 to 12.
        waitFor(() -> srl.getState() == RefreshState.None);
        assertTrue(srl.autoLoadMore());
        waitFor(() -> words.getAdapter().getItemCount() == 12);
    }

    @Test
    public void learningALetterPlaysItRecordsTheUserAndPlaysTheRecordingBack() {
        tap(letterPage(), "学习");
        LetterLearnActivity learn = next(main.get(), LetterLearnActivity.class);
        assertTrue(texts(learn.getWindow().getDecorView()).contains("A a\n[a]"));
        click(learn.findViewById(R.id.ivPlay));
        waitFor(() -> played.contains(DataSource.toDataSource(MEDIA + "letter_1.mp3")));
        // A manual stop frees the player for the recorder.
        click(learn.findViewById(R.id.ivPlay));
        // Without the permission a tap only asks for it; the tap after granting records.
        click(learn.findViewById(R.id.ivRecord));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(learn.findViewById(R.id.ivRecord));
        // A rejected tap would show 请勿频繁操作; its absence means the tap after granting was taken as
        // a recording start, as the stop icon then confirms.
        assertFalse("请勿频繁操作".equals(toast()));
        assertEquals(R.mipmap.icon_record_stop, imageOf(learn.findViewById(R.id.ivRecord)));
        click(learn.findViewById(R.id.ivRecord));
        assertEquals(R.mipmap.icon_record2, imageOf(learn.findViewById(R.id.ivRecord)));
        click(learn.findViewById(R.id.ivPlayMy));
        // Playing back must request the file the recorder manager reports as its path.
        waitFor(() -> played.contains(DataSource.toDataSource(MediaRecorderManager.getInstance().getPath())));
        // Playback ends by itself, and the next page's letter plays.
        waitFor(() -> imageOf(learn.findViewById(R.id.ivPlayMy)) == R.mipmap.icon_play4);
        // The shared VideoManager player is paused and sought back to 0 before the page turns.
        VideoManager.getInstance().pause();
        VideoManager.getInstance().urlSeek(0);
        click(learn.findViewById(R.id.btNext));
        // btNext moves the pager to page 1, so the next play must request letter_2.mp3.
        waitFor(() -> ((ViewPager) learn.findViewById(R.id.viewPager)).getCurrentItem() == 1);
        click(learn.findViewById(R.id.ivPlay));
        waitFor(() -> played.contains(DataSource.toDataSource(MEDIA + "letter_2.mp3")));
        // A source that fails to open leaves the button idle.
        click(learn.findViewById(R.id.ivPlay));
        // addException makes the shadow player throw IOException when this source is opened; the
        // click before it stops the running playback and the click after it retries and fails,
        // leaving icon_play2.
        ShadowMediaPlayer.addException(DataSource.toDataSource(MEDIA + "letter_2.mp3"), new IOException());
        click(learn.findViewById(R.id.ivPlay));
        assertEquals(R.mipmap.icon_play2, imageOf(learn.findViewById(R.id.ivPlay)));
    }

    @Test
    public void leavingAVideoQuestionStopsTheVideo() {
        // Level 3 opens theme 2, whose two-question test is started from its btEmigrated button.
        server.grantLevel(PHONE, "french_letter", 3);
        AdapterView<?> themes = levels(letterPage());
        click(themes.getChildAt(2).findViewById(R.id.btEmigrated));
        LetterEmigratedActivity test = next((LetterSelectedActivity) themes.getContext(), LetterEmigratedActivity.class);
        answer(test, "1/2", "mère");
        tap(test.getWindow().getDecorView(), "下一题");
        answer(test, "2/2", "R");
        // Setting this flag skips Jzvd's mobile-network prompt, so pressing start plays at once
        // and CURRENT_JZVD is set.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        click(((View) test.findViewById(R.id.playerView)).findViewById(R.id.start));
        assertNotNull(Jzvd.CURRENT_JZVD);
        ((ViewPager) test.findViewById(R.id.viewPager)).setCurrentItem(0);
        // Turning back to question 1 must release the video, so CURRENT_JZVD returns to null.
        turn(test.findViewById(R.id.viewPager), () -> texts(test.findViewById(R.id.titleLayout)).contains("1/2"));
        assertNull(Jzvd.CURRENT_JZVD);
    }

    @Test
    public void passingALetterTestRaisesTheLevelAndSharesTheResult() {
        View page = letterPage();
        tap(page, "闯关");
        LetterEmigratedActivity test = next(main.get(), LetterEmigratedActivity.class);
        answer(test, "1/3", "[a]");
        tap(test.getWindow().getDecorView(), "下一题");
        answer(test, "2/3", "café");
        tap(test.getWindow().getDecorView(), "下一题");
        answer(test, "3/3", "B");
        tap(test.getWindow().getDecorView(), "提交答案");
        waitToast("全部答对已提交答题");
        // Each answer is sent as it is given.
        waitFor(() -> server.examAnswers(PHONE).size() == 3);
        // Each entry reads question number, chosen option letter, and 1 for a right answer; the
        // wrong-answer test gets "1 B 0" for choosing [e] on question 1.
        assertEquals(Arrays.asList("1 A 1", "2 B 1", "3 A 1"), server.examAnswers(PHONE));
        // A pass shows the share popup naming the theme just passed.
        assertTrue(popupTexts().contains("法语学习者\n字母 A - F\n成功通关字母 A - F"));
        tap(popup(), "分享给微信好友");
        assertEquals("请先安装微信", toast());

        AdapterView<?> themes = levels(page);
        // After the pass, theme 1's iv1 hides and theme 2's shows, the pattern theme 0 has before
        // any pass.
        assertEquals(View.GONE, themes.getChildAt(1).findViewById(R.id.iv1).getVisibility());
        assertEquals(View.VISIBLE, themes.getChildAt(2).findViewById(R.id.iv1).getVisibility());
    }

    @Test
    public void aWrongAnswerShowsAsWrongAndKeepsTheLevel() {
        View page = letterPage();
        tap(page, "闯关");
        LetterEmigratedActivity test = next(main.get(), LetterEmigratedActivity.class);
        answer(test, "1/3", "[e]");
        // The wrong pick gets the error background, while the right row shows ivSucceed and the
        // succeed background.
        assertEquals(R.drawable.bj_emigrated_error, backgroundOf(row(test, "[e]")));
        assertEquals(View.VISIBLE, row(test, "[a]").findViewById(R.id.ivSucceed).getVisibility());
        assertEquals(R.drawable.bj_emigrated_succeed, backgroundOf(row(test, "[a]")));
        // Only the first choice counts.
        answer(test, "1/3", "[a]");
        // The second pick leaves the first one's error background, confirming it was ignored.
        assertEquals(R.drawable.bj_emigrated_error, backgroundOf(row(test, "[e]")));
        tap(test.getWindow().getDecorView(), "下一题");
        answer(test, "2/3", "café");
        tap(test.getWindow().getDecorView(), "下一题");
        answer(test, "3/3", "B");
        tap(test.getWindow().getDecorView(), "提交答案");
        // Two of three right: the toast counts them and the server gets "1 B 0" for the first
        // question.
        assertEquals("共3题答对了2题", toast());
        waitFor(() -> server.examAnswers(PHONE).size() == 3);
        assertEquals(Arrays.asList("1 B 0", "2 B 1", "3 A 1"), server.examAnswers(PHONE));
        // A failed test leaves theme 1's iv1 showing, so the level does not rise.
        assertEquals(View.VISIBLE, levels(page).getChildAt(1).findViewById(R.id.iv1).getVisibility());
    }

    @Test
    public void letterThemesOpenUpToTheLevelAndARetestDoesNotSkipOne() {
        LetterSelectedActivity levels = (LetterSelectedActivity) levels(letterPage()).getContext();
        AdapterView<?> themes = levels.findViewById(R.id.listView);
        // At level one, theme 0 is open and theme 1 shows iv2; tapping either of theme 1's buttons
        // starts nothing.
        assertEquals(View.GONE, themes.getChildAt(0).findViewById(R.id.iv1).getVisibility());
        assertEquals(View.VISIBLE, themes.getChildAt(1).findViewById(R.id.iv2).getVisibility());
        click(themes.getChildAt(1).findViewById(R.id.btEmigrated));
        click(themes.getChildAt(1).findViewById(R.id.btLearn));
        assertNull(Shadows.shadowOf(levels).getNextStartedActivity());

        // Theme 0 is passed twice in a row to check that the second pass does not raise the level
        // again.
        for (int i = 0; i < 2; i++) {
            click(themes.getChildAt(0).findViewById(R.id.btEmigrated));
            LetterEmigratedActivity test = next(levels, LetterEmigratedActivity.class);
            answer(test, "1/3", "[a]");
            tap(test.getWindow().getDecorView(), "下一题");
            answer(test, "2/3", "café");
            tap(test.getWindow().getDecorView(), "下一题");
            answer(test, "3/3", "B");
            tap(test.getWindow().getDecorView(), "提交答案");
            waitToast("全部答对已提交答题");
            // Clears the toasts shown so far before the next round waits for the same toast text.
            org.robolectric.shadows.ShadowToast.reset();
        }
        // A fresh activity reloads the levels, so the check reflects the saved state: theme 1
        // open, theme 2 still showing iv1.
        ActivityController<LetterSelectedActivity> again = Robolectric.buildActivity(LetterSelectedActivity.class).setup();
        AdapterView<?> after = again.get().findViewById(R.id.listView);
        waitFor(() -> after.getChildCount() == 3 && after.getChildAt(1).findViewById(R.id.iv1).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, after.getChildAt(2).findViewById(R.id.iv1).getVisibility());

        // The title's right icon opens the letter explanation video.
        click(again.get().findViewById(TitleLayout.ivRightId));
        VideoOpenActivity video = next(again.get(), VideoOpenActivity.class);
        assertEquals("字母讲解", ((Jzvd) video.findViewById(R.id.playerView)).jzDataSource.title);
    }

    @Test
    public void vowelsShowTheirSoundsWithVideoAndAGuideVideo() {
        login();
        // typename picks the vowel set and title the screen title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VowelSelectedActivity.class)
                .putExtra("typename", VowelSelectedActivity.TYPE_VOWEL).putExtra("title", "元音");
        VowelSelectedActivity vowels = Robolectric.buildActivity(VowelSelectedActivity.class, intent).setup().get();
        AdapterView<?> grid = vowels.findViewById(R.id.gridView);
        // The grid holds two groups; the first shows no iv1 and the second does.
        waitFor(() -> grid.getChildCount() == 2 && grid.getChildAt(0).findViewById(R.id.iv1).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.iv1).getVisibility());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // Group 1 is tapped first, then group 0, and the detail that opens shows group 0's sounds
        // and its letter_21.mp4 video.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        VowelDetailActivity detail = next(vowels, VowelDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("单元音 [a] [i] [u]\na\nmadame\n开口元音，嘴张大"));
        Jzvd player = detail.findViewById(R.id.playerView);
        assertEquals(MEDIA + "letter_21.mp4", player.jzDataSource.getCurrentUrl());
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        click(player.findViewById(R.id.start));
        // Starting a sound video raises TaskNew's seek-video count from 0 to 1.
        assertEquals(1, TaskNew.getInstance().getSeekVideoCount());
        click(detail.findViewById(R.id.btNext));
        // btNext turns to the last group, where it is disabled, and the title shows the nasal
        // vowels.
        turn(detail.findViewById(R.id.viewPager), () -> !detail.findViewById(R.id.btNext).isEnabled());
        assertTrue(texts(detail.findViewById(R.id.titleLayout)).contains("鼻化元音 [ɑ̃] [ɔ̃]"));

        click(vowels.findViewById(TitleLayout.ivRightId));
        VideoOpenActivity guide = next(vowels, VideoOpenActivity.class);
        Jzvd video = guide.findViewById(R.id.playerView);
        assertEquals("导学视频", video.jzDataSource.title);
        click(video.findViewById(R.id.start));
        // The WIFI flag set above still holds, so the guide video goes straight to
        // STATE_PREPARING.
        assertEquals(Jzvd.STATE_PREPARING, video.state);
    }

    @Test
    public void soundCardsAndTheirListOpenTheTappedSound() {
        View tab = zimuTab().getView();
        ViewGroup cards = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.viewPager)).getChildAt(0);
        // Card 1 of the first pager page opens the detail turned to page 1.
        click(cards.getChildAt(1));
        VowelDetailActivity detail = next(main.get(), VowelDetailActivity.class);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem());

        click(tab.findViewById(R.id.layoutMore));
        VowelSelectedListActivity list = next(main.get(), VowelSelectedListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(texts(list.getWindow().getDecorView()).contains("元音学习\na\nmadame"));
        // Row 1 of the vowel list opens the detail showing the nasal vowels.
        click(rows.getChildAt(1));
        detail = next(list, VowelDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("鼻化元音 [ɑ̃] [ɔ̃]"));
    }

    @Test
    public void newUserTasksShowTheirStateAndOpenEachTask() {
        View tab = zimuTab().getView();
        RecyclerView classes = tab.findViewById(R.id.horizontalClassList);
        click(classes.getChildAt(0));
        // Each of the three tasks shows 去完成 while undone.
        assertTrue(popupTexts().contains("完成一次单词练习\n去完成\n观看一次发音视频\n去完成\n提交一次学习反馈\n去完成"));
        tap(popup(), "关闭");
        // Closing dismisses the window, so popup() returns null and popupTexts "".
        assertEquals("", popupTexts());

        // The 学单词 tab has chosen the first lexicon and shows its units; the task goes on to their practice.
        RecyclerView units = main.get().getFragment(HomeFragment1.class).getView().findViewById(R.id.unitRecycler);
        waitFor(() -> units.getAdapter() != null && units.getAdapter().getItemCount() > 0);
        click(classes.getChildAt(0));
        // Task 1's button starts PracticeWordListActivity once the 学单词 tab's units are loaded.
        click(popup().findViewById(R.id.btTask1));
        waitFor(() -> Shadows.shadowOf(main.get()).peekNextStartedActivity() != null);
        assertEquals(PracticeWordListActivity.class.getName(), Shadows.shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        click(classes.getChildAt(0));
        // Task 3's button replaces the popup content with a feedback form holding btCommit.
        click(popup().findViewById(R.id.btTask3));
        assertNotNull(popup().findViewById(R.id.btCommit));
        click(classes.getChildAt(0));
        // The window loads the vowels it opens when it shows.
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Task 2 needs the window's `list` field filled before its button can open a vowel detail.
        waitFor(() -> ReflectionHelpers.getField(window, "list") != null);
        click(popup().findViewById(R.id.btTask2));
        VowelDetailActivity detail = next(main.get(), VowelDetailActivity.class);
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        click(((View) detail.findViewById(R.id.playerView)).findViewById(R.id.start));

        // Watching the video completes task 2, which the popup then shows as 已完成.
        assertEquals(1, TaskNew.getInstance().getSeekVideoCount());
        click(classes.getChildAt(0));
        assertTrue(popupTexts().contains("单词练习\n去完成\n观看一次发音视频\n已完成\n提交一次学习反馈\n去完成\n关闭"));
    }

    private void login() {
        // Terms are accepted, then a password login must lead to FAQActivity.
        acceptTerms();
        next(LoginTest.loginWithPassword(this, PHONE, PASSWORD), FAQActivity.class);
    }

    /** Logs in, opens the main screen and its 字母 tab, and waits for the tab's data. */
    private ZiMuBiaoFragment zimuTab() {
        login();
        // setup() runs the activity through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get().findViewById(R.id.layoutTab), "字母");
        ZiMuBiaoFragment tab = main.get().getFragment(ZiMuBiaoFragment.class);
        // Both the sound card text and at least one teacher row must be present, so both loads
        // have finished.
        waitFor(() -> find(tab.getView(), "madame") != null
                && ((RecyclerView) tab.getView().findViewById(R.id.recyclerViewTeacher)).getChildCount() > 0);
        return tab;
    }

    /** The 字母 tab turned to its letter page. */
    private View letterPage() {
        View tab = zimuTab().getView();
        // Index 2 of layoutItems is the letter page, as the first test asserts on the pager.
        click(((ViewGroup) tab.findViewById(R.id.layoutItems)).getChildAt(2));
        return tab;
    }

    /** The letter themes with their levels, opened from the letter page. */
    private AdapterView<?> levels(View letterPage) {
        // The progress link opens LetterSelectedActivity from the main activity.
        tap(letterPage, "闯关进度 >");
        LetterSelectedActivity levels = next(main.get(), LetterSelectedActivity.class);
        AdapterView<?> themes = levels.findViewById(R.id.listView);
        // Waits for three themes and for theme 0's iv1 to be hidden, not just for the count.
        waitFor(() -> themes.getChildCount() == 3 && themes.getChildAt(0).findViewById(R.id.iv1).getVisibility() == View.GONE);
        return themes;
    }

    /** On the question whose title says where it is, picks the option with that text. */
    private void answer(LetterEmigratedActivity test, String where, String option) {
        // The title shows the question position, e.g. "2/3", once the pager has turned to it.
        turn(test.findViewById(R.id.viewPager), () -> texts(test.findViewById(R.id.titleLayout)).contains(where));
        View row = row(test, option);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        // Clicks the row at its position in its own list; the id argument 0 is not used by the
        // checks.
        list.performItemClick(row, list.getPositionForView(row), 0);
        // Runs the main looper's queued tasks so the choice's backgrounds and marks are applied
        // before returning.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Waits for the condition while the pager's scroll runs, as drawing the screen would run it. */
    private void turn(ViewPager pager, BooleanSupplier condition) {
        waitFor(() -> {
            // computeScroll advances the pager's scroll, which drawing would normally drive;
            // without it a page turn never finishes under the test.
            pager.computeScroll();
            return condition.getAsBoolean();
        });
    }

    private View row(LetterEmigratedActivity test, String option) {
        // The option's text view sits directly in the row, so its parent is the row; an option not
        // on screen makes find return null and this throws.
        return (View) find(test.getWindow().getDecorView(), option).getParent();
    }

    private static int imageOf(View imageView) {
        // Gives the resource id the drawable was made from, compared with R.mipmap ids.
        return Shadows.shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    private static int backgroundOf(View view) {
        return Shadows.shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The content of the popup window last shown, while it shows. */
    private static View popup() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup was shown or the last one is dismissed, so callers using its views
        // need it showing.
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    private static String popupTexts() {
        View popup = popup();
        return popup == null ? "" : texts(popup);
    }

    private void tap(View root, String text) {
        // find runs again after the wait because the condition only proves a match exists.
        waitFor(() -> find(root, text) != null);
        click(find(root, text));
    }

    /** The first shown text view with exactly that text. */
    static View find(View v, String text) {
        // contentEquals compares the characters, so styled text still matches; isShown requires
        // the view and all its ancestors visible.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so the first shown match in that order is returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
