/*
 * Robolectric tests of the course screens. They cover category lists and paging, course details,
 * recording a chapter watched to the end, purchase and contract checks, downloading chapters and
 * playing them from the cache, and homework submission. Each test builds real activities, works
 * against the server field, waits for text to appear, and finds views by exact text through a
 * depth-first search of the window. Before each test, okdownload is rebuilt so downloads bind to
 * the current application.
 */
package com.brilevia.french;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilevia.french.activity.CacheActivity;
import com.brilevia.french.activity.ClassDownloadActivity;
import com.brilevia.french.activity.CommitSchoolActivity;
import com.brilevia.french.activity.ContractActivity;
import com.brilevia.french.activity.HttpClassActivity;
import com.brilevia.french.activity.HttpClassDetailsActivity;
import com.brilevia.french.activity.MainActivity;
import com.brilevia.french.activity.MyClassActivity;
import com.brilevia.french.activity.VideoOpenActivity;
import com.brilevia.french.bean.DownloadSqlBean;
import com.brilevia.french.bean.HttpClassDetailsBean;
import com.brilevia.french.fragment.LanguageFragment;
import com.brilevia.french.fragment.UserFragment;
import com.brilevia.french.widget.IsContractDialog;
import com.brilevia.french.widget.TitleLayout;
import com.google.gson.Gson;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs every test on a 360×640 dp xhdpi screen.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CourseTest extends StubbedApp {

    /** The host's part of downloading: okdownload's provider, and free space on the cache's disk. */
    @Before
    public void createDownloadProvider() throws Exception {
        // Reports the external cache's disk as 100 blocks in all, all of them free and available.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalCacheDir(), 100, 100, 100);
        Field singleton = OkDownload.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // Clearing okdownload's static singleton by reflection drops the instance tied to the
        // previous test's application, so the next use builds a new one.
        singleton.set(null, null);
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.brilevia.french.com.liulishuo.okdownload");
    }

    @Test
    public void categoriesListTheirCoursesPageByPage() {
        HttpClassActivity list = fromUserCentre(R.id.tvHttpClass, HttpClassActivity.class);
        waitText(list, "零基础法语入门班");
        String shown = texts(list.getWindow().getDecorView());
        // The tab labels are read as one newline-joined block. The exam course must not appear on
        // the first category.
        assertTrue(shown.contains("入门课程\n考试课程") && shown.contains("法语 A1 系统班") && shown.contains("¥1299.00"));
        assertFalse(shown.contains("DELF B1 冲刺班"));

        // The next page of a category adds what it holds (here nothing), never the first page again.
        LanguageFragment first = category(list, 0);
        // Asks the first category for its next page directly, as a pull-up would.
        first.onLoadMore((SmartRefreshLayout) first.getView());
        long asked = System.currentTimeMillis();
        // An empty next page changes nothing on screen, so the test can only wait a second of wall
        // time before checking that the count is still 2.
        waitFor(() -> System.currentTimeMillis() - asked > 1000);
        assertEquals(2, ((GridView) first.getView().findViewById(R.id.gridView)).getAdapter().getCount());

        click(view(list, "考试课程"));
        waitText(list, "DELF B1 冲刺班");
        // After switching tabs, the first category's course is still in the view tree but not
        // shown.
        assertFalse(view(list, "零基础法语入门班").isShown());
        ((GridView) category(list, 1).getView().findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        // Tapping the exam category's first item opens that course's details.
        HttpClassDetailsActivity details = next(list, HttpClassDetailsActivity.class);
        waitText(details, "DELF B1 冲刺班");
    }

    @Test
    public void aChapterWatchedToTheEndIsRecordedAsStudied() {
        // Logs in and waits until login leads on to the FAQ screen, so the rest of the test acts
        // as that user.
        next(LoginTest.loginWithPassword(this, PHONE, PASSWORD), com.brilevia.french.activity.FAQActivity.class);
        HttpClassDetailsActivity details = details("FR2024001");
        waitText(details, "字母与单元音");
        String shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.contains("第一章 发音") && shown.contains("00:12:30") && shown.contains("免费学习") && shown.contains("讲师："));

        ListView chapters = details.findViewById(R.id.listView);
        // Clicking list position 1 must load course_1.mp4 into the Jzvd player, which is
        // layoutPlayer's first child.
        chapters.performItemClick(null, 1, 0);
        Jzvd player = (Jzvd) ((ViewGroup) details.findViewById(R.id.layoutPlayer)).getChildAt(0);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith("/media/course_1.mp4"));
        // The player's engine reports the position, then the end of the video.
        player.onProgress(100, 750_000, 750_000);
        player.onCompletion();

        // A freshly opened details screen shows the lesson as finished, and the stored record for
        // that URL keeps the last reported position, 750000.
        HttpClassDetailsActivity again = details("FR2024001");
        waitText(again, "已学完");
        assertEquals(750_000, DownloadSqlBean.selectBean(player.jzDataSource.getCurrentUrl().toString()).watchTime);
    }

    @Test
    public void aCourseNotBoughtShowsButDoesNotPlay() {
        HttpClassDetailsActivity details = details("FR2024002");
        waitText(details, "未购买");
        ((ListView) details.findViewById(R.id.listView)).performItemClick(null, 1, 0);
        // Without login the course shows as not bought. Tapping a lesson only shows a toast and
        // leaves the player without a data source.
        assertEquals("请先购买该课程", toast());
        assertNull(((Jzvd) ((ViewGroup) details.findViewById(R.id.layoutPlayer)).getChildAt(0)).jzDataSource);
        click(details.findViewById(R.id.tvDownload));
        click(details.findViewById(R.id.tvTask));
        // Neither the download button nor the homework button starts another screen.
        assertNull(Shadows.shadowOf(details).peekNextStartedActivity());
    }

    @Test
    public void myCoursesOpenTheContractToSign() {
        next(LoginTest.loginWithPassword(this, PHONE, PASSWORD), com.brilevia.french.activity.FAQActivity.class);
        // Gives the user this course on the server, so My courses lists it with a contract still
        // to sign.
        server.grantCourse(PHONE, "FR2024002");
        MyClassActivity mine = fromUserCentre(R.id.tvMyClass, MyClassActivity.class);
        waitText(mine, "签署合同");
        click(view(mine, "签署合同"));
        ContractActivity contract = next(mine, ContractActivity.class);
        assertTrue(texts(contract.getWindow().getDecorView()).contains("课程合同"));
        // The contract page loads a URL from the media path into its WebView.
        assertTrue(Shadows.shadowOf((android.webkit.WebView) contract.findViewById(R.id.webView)).getLastLoadedUrl().contains("/media/contract_"));

        click(contract.findViewById(TitleLayout.ivRightId));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etName)).setText("王小明");
        // A harmless mistake: a number whose check digit is wrong is refused before anything is sent.
        ((EditText) input.findViewById(R.id.etCord)).setText("110105194912310021");
        click(input.findViewById(R.id.btCommit));
        assertEquals("身份证无效，不是合法的身份证号码", toast());
        // The dialog stays open after the refusal, so the number can be corrected.
        assertTrue(input.isShowing());

        ((EditText) input.findViewById(R.id.etCord)).setText("11010519491231002X");
        click(input.findViewById(R.id.btCommit));
        // With a valid number the signature is accepted and the dialog closes.
        waitToast("提交成功");
        assertFalse(input.isShowing());

        // Refreshing reloads My courses, and the sign button then disappears.
        mine.onRefresh(mine.findViewById(R.id.srl));
        waitFor(() -> !view(mine, "签署合同").isShown());
    }

    @Test
    public void aBoughtCourseAsksForItsContractUntilSigned() {
        next(LoginTest.loginWithPassword(this, PHONE, PASSWORD), com.brilevia.french.activity.FAQActivity.class);
        server.grantCourse(PHONE, "FR2024003");
        HttpClassDetailsActivity details = details("FR2024003");
        // Opening a course that is bought but not signed pops the contract dialog over the
        // details.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof IsContractDialog);
        Dialog contract = ShadowDialog.getLatestDialog();
        assertTrue(texts(details.getWindow().getDecorView()).contains("已购买"));
        click(contract.findViewById(R.id.btCommit));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etName)).setText("王小明");
        ((EditText) input.findViewById(R.id.etCord)).setText("11010519491231002X");
        // This dialog confirms with btAffirm, while the one opened from My courses uses btCommit.
        click(input.findViewById(R.id.btAffirm));
        waitToast("签署成功!");
        assertFalse(contract.isShowing());

        waitText(details("FR2024003"), "已购买");
        // The reopened screen shows no new contract dialog; if it did, that dialog would be the
        // latest one.
        assertFalse(ShadowDialog.getLatestDialog() instanceof IsContractDialog);
    }

    @Test
    public void chaptersDownloadAndPlayFromTheCache() {
        HttpClassDetailsActivity details = details("FR2024001");
        waitText(details, "字母与单元音");
        click(details.findViewById(R.id.tvDownload));
        ClassDownloadActivity download = next(details, ClassDownloadActivity.class);
        TextView start = download.findViewById(R.id.tvStartDownload);
        click(download.findViewById(R.id.ivCheckAll));
        assertEquals("确定缓存(3)", start.getText().toString());
        click(start);

        click(details.findViewById(R.id.tvCache));
        CacheActivity cache = next(details, CacheActivity.class);
        // Waits until all three chapters show as cached. Comparing the whole joined text also
        // fixes their order and that nothing else is on screen.
        waitFor(() -> texts(cache.getWindow().getDecorView()).equals("已缓存\n字母与单元音\n已缓存\n鼻化元音\n已缓存\n你好与再见\n已缓存\n"));
        // The record for the first lesson, looked up by its file key, points to a non-empty mp4
        // file.
        File file = DownloadSqlBean.selectBean(fileKey(details, 1)).getPath();
        assertTrue(file.getName().endsWith(".mp4") && file.length() > 0);

        // Downloaded chapters are no longer offered.
        ClassDownloadActivity again = next(details, ClassDownloadActivity.class, R.id.tvDownload);
        click(again.findViewById(R.id.ivCheckAll));
        assertEquals("确定缓存(0)", ((TextView) again.findViewById(R.id.tvStartDownload)).getText().toString());

        ((ListView) cache.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // Playing from the cache passes the local file's path, not a remote URL, as
        // VideoOpenActivity.URL.
        Intent play = Shadows.shadowOf(cache).getNextStartedActivity();
        assertEquals(VideoOpenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(file.getPath(), play.getStringExtra(VideoOpenActivity.URL));
    }

    @Test
    public void aClassWithoutLessonsOffersNothingToDownload() {
        // Built straight from an intent whose data holds only a goods_sn. With no lessons,
        // select-all selects nothing.
        ClassDownloadActivity download = Robolectric.buildActivity(ClassDownloadActivity.class,
                new Intent().putExtra("data", new Gson().fromJson("{\"goods_sn\":\"FR2024009\"}", HttpClassDetailsBean.HttpClassDetailsData.class))).setup().get();
        click(download.findViewById(R.id.ivCheckAll));
        assertEquals("确定缓存(0)", ((TextView) download.findViewById(R.id.tvStartDownload)).getText().toString());
    }

    @Test
    public void homeworkIsSubmittedOnceAndTheButtonFollowsTheServer() {
        next(LoginTest.loginWithPassword(this, PHONE, PASSWORD), com.brilevia.french.activity.FAQActivity.class);
        HttpClassDetailsActivity details = details("FR2024001");
        waitText(details, "字母与单元音");
        CommitSchoolActivity school = next(details, CommitSchoolActivity.class, R.id.tvTask);
        View withTask = row(school, "鼻化元音");
        // Only the lesson that has homework shows a submit button.
        assertFalse(row(school, "字母与单元音").findViewById(R.id.btCommit).isShown());
        click(withTask.findViewById(R.id.btCommit));
        waitToast("鼻化元音提交成功");
        // Submission happens once: the button hides on this screen and stays hidden on a newly
        // opened one.
        waitFor(() -> !row(school, "鼻化元音").findViewById(R.id.btCommit).isShown());

        details = details("FR2024001");
        waitText(details, "字母与单元音");
        assertFalse(row(next(details, CommitSchoolActivity.class, R.id.tvTask), "鼻化元音").findViewById(R.id.btCommit).isShown());
    }

    /**
     * Starts the main screen, taps a row of the user-centre fragment and returns the screen that
     * row opens.
     */
    private <A extends Activity> A fromUserCentre(int row, Class<A> screen) {
        MainActivity main = start(MainActivity.class);
        click(main.getFragment(UserFragment.class).getView().findViewById(row));
        return next(main, screen);
    }

    /**
     * Picks the index-th LanguageFragment in the fragment manager's order, skipping other
     * fragments.
     */
    private static LanguageFragment category(HttpClassActivity list, int index) {
        return (LanguageFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LanguageFragment).toArray()[index];
    }

    /**
     * Builds a details screen for one goods number and takes it through create, start and resume.
     */
    private HttpClassDetailsActivity details(String goodsSn) {
        return Robolectric.buildActivity(HttpClassDetailsActivity.class,
                new Intent().putExtra(HttpClassDetailsActivity.GOODS_SN, goodsSn)).setup().get();
    }

    /**
     * Taps button on from and returns the next started screen of the given class.
     */
    private <A extends Activity> A next(Activity from, Class<A> screen, int button) {
        click(from.findViewById(button));
        return next(from, screen);
    }

    /**
     * Each adapter item is an array whose second element is the chapter; its file key is what
     * DownloadSqlBean records are looked up by.
     */
    private String fileKey(HttpClassDetailsActivity details, int row) {
        return ((com.brilevia.french.bean.HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO)
                ((Object[]) ((ListView) details.findViewById(R.id.listView)).getAdapter().getItem(row))[1]).getFile_key();
    }

    /**
     * Waits until a view with exactly this text exists and is shown, which means the view and
     * every ancestor are visible.
     */
    private void waitText(Activity screen, String text) {
        waitFor(() -> view(screen, text) != null && view(screen, text).isShown());
    }

    private static View view(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    /** The row (the text's parent) of a chapter. */
    private View row(Activity screen, String chapter) {
        // Waits for the chapter's text first, so the row exists before its parent is taken.
        waitText(screen, chapter);
        return (View) view(screen, chapter).getParent();
    }

    /**
     * Depth-first, pre-order search for a TextView whose text equals text exactly. It returns the
     * first match, or null if there is none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
