/*
 * Exercises the circle (圈子) feature: the newest and picked topic lists on the main screen, topic
 * details with replies, posting topics with photos, reports, the user's own topics and the
 * full-screen photo viewer. openQuanZi logs in, opens the tab and waits until the newest list has
 * items; list, item, likes and data then reach a page's RecyclerView, a laid-out row, its like
 * count and the bean behind that row. Photo tests write distinct PNG files with pictures(), choose
 * them in the album through pick(), and wait on TXY's upload keys for the screen before going on.
 * Server effects are checked through direct RetrofitManager calls, server.reports, or by fetching
 * stored objects with get().
 */
package com.brilevia.french;

import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilevia.french.activity.ImageBrowseActivity;
import com.brilevia.french.activity.MainActivity;
import com.brilevia.french.activity.MyQuanZiActivity;
import com.brilevia.french.activity.QuanZiDetailsActivity;
import com.brilevia.french.activity.ReleaseActivity;
import com.brilevia.french.activity.ReportActivity;
import com.brilevia.french.bean.QuanZiBean;
import com.brilevia.french.http.RetrofitManager;
import com.brilevia.french.http.TXY;
import com.brilevia.french.utils.MyBaseRecyclerAdapter;
import com.brilevia.french.widget.TitleLayout;
import com.google.android.material.tabs.TabLayout;
import com.huantansheng.easyphotos.ui.PickerActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.imageview.photoview.PhotoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QuanZiTest extends StubbedApp {

    /** Logs in and opens the main screen's circle tab, with the newest topics shown. */
    private MainActivity openQuanZi() {
        // The screen this login opens is ignored; MainActivity is started directly.
        LoginTest.loginWithPassword(this, PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        click(ReadingTest.tab(main, "圈子"));
        // list() returns null until the pager has created page 0, so null is checked before the
        // adapter is read.
        waitFor(() -> list(main, 0) != null && list(main, 0).getAdapter().getItemCount() > 0);
        return main;
    }

    /** The list of the circle's page: 0 newest, 1 picked. */
    private static RecyclerView list(MainActivity main, int page) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Takes the pager's child at index page, and null while that page view does not exist yet.
        return pager.getChildAt(page) == null ? null : pager.getChildAt(page).findViewById(R.id.recyclerView);
    }

    private View item(RecyclerView list, int position) {
        // findViewByPosition gives null for rows that are not laid out, so the row is scrolled
        // into view first and then polled for.
        list.scrollToPosition(position);
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private String likes(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.tvLikeNum)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T data(RecyclerView list, int position) {
        // Unchecked cast: the caller fixes T, as in this.<QuanZiBean.QuanZiData.DataDTO>data(...),
        // and a wrong T fails only where the result is used.
        return ((MyBaseRecyclerAdapter<T>) list.getAdapter()).getItem(position);
    }

    private static SmartRefreshLayout srl(RecyclerView list) {
        // Relies on the RecyclerView sitting directly inside its SmartRefreshLayout.
        return (SmartRefreshLayout) list.getParent();
    }

    /** Pulls down to refresh, or up to load more, once the last pull has settled. */
    private void pull(SmartRefreshLayout srl, boolean refresh) {
        // autoRefresh and autoLoadMore return false while another pull is still running, so
        // waiting for the None state first is what lets the assertTrue below hold.
        waitFor(() -> srl.getState() == RefreshState.None);
        assertTrue(refresh ? srl.autoRefresh() : srl.autoLoadMore());
    }

    @Test
    public void newestAndPickedTopicsAreListedAndLiked() {
        MainActivity main = openQuanZi();
        RecyclerView newest = list(main, 0);
        // The server starts with three topics.
        assertEquals(3, newest.getAdapter().getItemCount());
        assertTrue(texts(item(newest, 0)).contains("今天背完了“问候与介绍”单元"));
        assertTrue(texts(item(newest, 1)).contains("巴黎的雨"));

        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).select();
        RecyclerView picked = list(main, 1);
        waitFor(() -> picked.getAdapter().getItemCount() == 1);
        assertTrue(texts(item(picked, 0)).contains("Petit à petit"));

        // Tapping the like icon toggles this user's like: the count goes 0 to 1 and back to 0.
        click(item(newest, 0).findViewById(R.id.ivLike));
        waitFor(() -> likes(newest, 0).equals("1"));
        click(item(newest, 0).findViewById(R.id.ivLike));
        waitFor(() -> likes(newest, 0).equals("0"));
        // Topic 1 is liked by this user already: a tap takes the like back.
        assertEquals("2", likes(picked, 0));
        click(item(picked, 0).findViewById(R.id.ivLike));
        waitFor(() -> likes(picked, 0).equals("1"));
        // The bean's is_like flag also drops to 0 once the like is taken back.
        assertEquals(0, this.<QuanZiBean.QuanZiData.DataDTO>data(picked, 0).getIs_like());
    }

    @Test
    public void topicsArePagedByTenAndRefreshStartsOver() {
        MainActivity main = openQuanZi();
        // Nine topics posted through the API bring the total to 12, and the newest is 话题9.
        for (int i = 1; i <= 9; i++) {
            RetrofitManager.getApiService().releaseTopic("话题" + i, null, null, null, null).blockingFirst();
        }
        RecyclerView newest = list(main, 0);
        pull(srl(newest), true);
        // A refresh loads one page of 10, newest first.
        waitFor(() -> newest.getAdapter().getItemCount() == 10);
        assertEquals("话题9", this.<QuanZiBean.QuanZiData.DataDTO>data(newest, 0).getMsg());
        pull(srl(newest), false);
        // Loading more adds the remaining 2 (12 in all), the last of them being the oldest topic,
        // id 1.
        waitFor(() -> newest.getAdapter().getItemCount() == 12);
        assertEquals(1, this.<QuanZiBean.QuanZiData.DataDTO>data(newest, 11).getId());
        // Past the last page nothing is added, and a refresh shows the first page only again.
        pull(srl(newest), false);
        waitFor(() -> srl(newest).getState() == RefreshState.None);
        assertEquals(12, newest.getAdapter().getItemCount());
        pull(srl(newest), true);
        // A refresh drops the loaded second page and shows 10 rows again.
        waitFor(() -> newest.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aTopicShowsWithItsRepliesWhichAreAnsweredAndLiked() {
        MainActivity main = openQuanZi();
        // Row 1 of the newest list is the 巴黎的雨 topic, which has two replies.
        click(item(list(main, 0), 1));
        QuanZiDetailsActivity details = next(main, QuanZiDetailsActivity.class);
        RecyclerView replies = details.findViewById(R.id.recyclerView);
        View topic = details.findViewById(R.id.layoutTopic);
        waitFor(() -> replies.getAdapter().getItemCount() == 2 && texts(topic).contains("巴黎的雨"));
        assertTrue(texts(item(replies, 1)).contains("回复 Léa老师：谢谢老师，我试试！"));

        EditText input = details.findViewById(R.id.etReply);
        click(details.findViewById(R.id.tvSend));
        // An empty reply is refused with a toast before anything is sent.
        waitToast("请输入评论内容");
        input.setText("我也在练");
        click(details.findViewById(R.id.tvSend));
        // The topic header's reply count rises to 3 together with the list.
        waitFor(() -> replies.getAdapter().getItemCount() == 3 && texts(topic).contains("评论 \n3"));
        assertTrue(texts(item(replies, 2)).contains("法语学习者\n我也在练"));

        click(item(replies, 0));
        // Tapping a reply makes the next one an answer to its author, as the hint shows.
        assertEquals("回复 Léa老师", input.getHint().toString());
        input.setText("谢谢分享");
        click(details.findViewById(R.id.tvSend));
        waitFor(() -> replies.getAdapter().getItemCount() == 4);
        assertTrue(texts(item(replies, 3)).contains("回复 Léa老师：谢谢分享"));
        // After sending, the hint returns to its default, so the following reply is plain again.
        assertEquals("说点什么...", input.getHint().toString());

        click(item(replies, 0).findViewById(R.id.ivLike));
        // The first reply's likes go from 1 to 2.
        waitFor(() -> likes(replies, 0).equals("2"));
        click(topic.findViewById(R.id.ivLike));
        // The topic's own like count also becomes 2.
        waitFor(() -> ((TextView) topic.findViewById(R.id.tvLikeNum)).getText().toString().equals("2"));

        // Opened again, the topic shows what the server stored.
        QuanZiDetailsActivity.start(data(list(main, 0), 1));
        QuanZiDetailsActivity again = next(details, QuanZiDetailsActivity.class);
        RecyclerView stored = again.findViewById(R.id.recyclerView);
        waitFor(() -> stored.getAdapter().getItemCount() == 4);
        assertTrue(texts(item(stored, 3)).contains("回复 Léa老师：谢谢分享"));
        assertEquals("2", likes(stored, 0));

        click(again.findViewById(TitleLayout.ivRightId));
        // The report screen receives the topic's id, 2, in its data extra; the report test finds
        // the same value as target_id.
        assertEquals(2, next(again, ReportActivity.class).getIntent().getIntExtra("data", 0));
    }

    @Test
    public void repliesArePagedAndOneSentShowsOnce() {
        MainActivity main = openQuanZi();
        // Eleven replies on topic 3, the newest one, so the first page shows 10 and loading more
        // adds 1.
        for (int i = 1; i <= 11; i++) {
            RetrofitManager.getApiService().sendReply(3, "评论" + i).blockingFirst();
        }
        click(item(list(main, 0), 0));
        QuanZiDetailsActivity details = next(main, QuanZiDetailsActivity.class);
        RecyclerView replies = details.findViewById(R.id.recyclerView);
        waitFor(() -> replies.getAdapter().getItemCount() == 10);
        SmartRefreshLayout srl = details.findViewById(R.id.srl);
        pull(srl, false);
        waitFor(() -> replies.getAdapter().getItemCount() == 11);
        ((EditText) details.findViewById(R.id.etReply)).setText("评论12");
        click(details.findViewById(R.id.tvSend));
        // The sent reply is added to the list locally, bringing it to 12.
        waitFor(() -> replies.getAdapter().getItemCount() == 12);
        // The next page holds the reply just sent, which shows once.
        pull(srl, false);
        waitFor(() -> srl.getState() == RefreshState.None);
        assertEquals(12, replies.getAdapter().getItemCount());
        assertTrue(texts(item(replies, 11)).contains("评论12"));
    }

    /** Puts count small PNGs, each with its own bytes, where the album finds them. */
    private static byte[][] pictures(int count) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Every file shares these fixed PNG bytes.
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);
        byte[][] files = new byte[count][];
        for (int i = 0; i < count; i++) {
            files[i] = new byte[png.length + 1];
            System.arraycopy(png, 0, files[i], 0, png.length);
            // One extra byte set to i makes each file's content different, so uploads can be told
            // apart; (byte) i wraps, so counts above 256 repeat contents.
            files[i][png.length] = (byte) i;
            try (FileOutputStream out = new FileOutputStream(new File(dir, "photo" + i + ".png"))) {
                out.write(files[i]);
            }
        }
        return files;
    }

    /** Opens the album from the screen's add tile, picks the photos at those places and returns. */
    private void pick(Activity screen, int... positions) {
        GridView grid = screen.findViewById(R.id.gridViewPhoto);
        waitFor(() -> grid.getChildCount() > 0);
        // The last cell of the photo grid is the add tile that opens the album.
        click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv));
        PickerActivity picker = next(screen, PickerActivity.class);
        GridView photos = ProfileTest.find(picker.getWindow().getDecorView(), GridView.class);
        for (int position : positions) {
            // Taps the album cells at the given positions in order, with no item view supplied.
            photos.performItemClick(null, position, position);
        }
        // The first Button in the picker is taken to be the one that confirms the selection.
        click(ProfileTest.find(picker.getWindow().getDecorView(), Button.class));
        // The picker's own intent stands in for the request, and its result code and intent are
        // delivered back to the screen.
        Shadows.shadowOf(screen).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
    }

    /** The object the server stores at that address, or null while there is none. */
    private static byte[] get(String url) {
        // Any failure, such as the object not being there yet, yields null, which lets waitFor
        // poll until the upload is stored.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void aTopicIsPostedWithThePhotosLeftAfterRemovingOne() throws Exception {
        byte[][] files = pictures(5);
        MainActivity main = openQuanZi();
        click(main.findViewById(R.id.ivEditText));
        ReleaseActivity release = next(main, ReleaseActivity.class);
        ((MultiLineEditText) release.findViewById(R.id.etContent)).setContentText("今天的笔记");
        // Five photos picked where four is the limit give a toast, and four uploads follow.
        pick(release, 0, 1, 2, 3, 4);
        assertEquals("最多只能选择4张图片", toast());
        waitFor(() -> TXY.getInstance().getUrls(release) != null && TXY.getInstance().getUrls(release).size() == 4);

        // The last photo picked shows first; removing it keeps it out of the topic.
        GridView grid = release.findViewById(R.id.gridViewPhoto);
        // Five cells: four photos plus the add tile.
        waitFor(() -> grid.getChildCount() == 5);
        // Cell 0 holds the last photo kept; removing it leaves 3 photos plus the tile, which is
        // the count of 4.
        click(grid.getChildAt(0).findViewById(R.id.ivRemove));
        assertEquals(4, grid.getAdapter().getCount());
        click(release.findViewById(R.id.tvRelease));
        waitFor(release::isFinishing);
        // The release screen finishes with result code 1111.
        assertEquals(1111, Shadows.shadowOf(release).getResultCode());

        RecyclerView newest = list(main, 0);
        pull(srl(newest), true);
        waitFor(() -> "今天的笔记".equals(this.<QuanZiBean.QuanZiData.DataDTO>data(newest, 0).getMsg()));
        QuanZiBean.QuanZiData.DataDTO topic = data(newest, 0);
        // Only three images were posted, so the fourth slot is empty while the third image is
        // shown.
        assertEquals("", topic.getImg4());
        assertTrue(item(newest, 0).findViewById(R.id.image3).isShown());
        List<String> shown = new ArrayList<>();
        for (String url : new String[]{topic.getImg1(), topic.getImg2(), topic.getImg3()}) {
            waitFor(() -> get(url) != null);
            // Images are compared as Base64 strings because List.contains on byte arrays would
            // compare references, not contents.
            shown.add(Base64.encodeToString(get(url), 0));
        }
        for (int i = 0; i < 3; i++) {
            // Files 0 to 2 must all be among the stored images.
            assertTrue(shown.contains(Base64.encodeToString(files[i], 0)));
        }
    }

    @Test
    public void aPhotoThatFailsToUploadLeavesTheTopic() throws Exception {
        pictures(2);
        MainActivity main = openQuanZi();
        click(main.findViewById(R.id.ivEditText));
        ReleaseActivity release = next(main, ReleaseActivity.class);
        // With the session expired no upload credentials come, so both uploads fail.
        server.expireTokens(PHONE);
        pick(release, 0, 1);
        waitToast("图片上传失败");
        // Both failed photos are dropped, leaving only the add tile, and no keys are recorded.
        waitFor(() -> ((GridView) release.findViewById(R.id.gridViewPhoto)).getAdapter().getCount() == 1);
        assertEquals(null, TXY.getInstance().getUrls(release));
    }

    @Test
    public void anEmptyTopicIsRefusedWithTheServersMessage() throws Exception {
        MainActivity main = openQuanZi();
        click(main.findViewById(R.id.ivEditText));
        ReleaseActivity release = next(main, ReleaseActivity.class);
        click(release.findViewById(R.id.tvRelease));
        waitToast("请输入内容");
        assertFalse(release.isFinishing());
        // The refused topic was not stored: the first page still holds the three seeded topics.
        assertEquals(3, RetrofitManager.getApiService().loadQuanZiData(1, 10, 0).blockingFirst().getD().getData().size());
        assertEquals(200, RetrofitManager.getApiService().testApi(1, 10, 0).execute().code());

        // Several photos at once, each with credentials and a key of its own.
        pictures(2);
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Uploads two files directly through TXY, outside any screen's pick, and then reads the
        // keys recorded for release.
        TXY.getInstance().uploadImages(java.util.Arrays.asList(new File(dir, "photo0.png").getPath(), new File(dir, "photo1.png").getPath()));
        waitFor(() -> TXY.getInstance().getUrls(release) != null && TXY.getInstance().getUrls(release).size() == 2);
        for (String key : TXY.getInstance().getUrls(release)) {
            // Each key is polled at the stub's object store until that object exists.
            waitFor(() -> get("http://127.0.0.1:8765/cos/french-1250000000/" + key) != null);
        }
    }

    @Test
    public void aReportCarriesItsReasonDescriptionAndPhotos() throws Exception {
        pictures(2);
        MainActivity main = openQuanZi();
        click(item(list(main, 0), 1));
        QuanZiDetailsActivity details = next(main, QuanZiDetailsActivity.class);
        click(details.findViewById(TitleLayout.ivRightId));
        ReportActivity report = next(details, ReportActivity.class);
        GridView reasons = report.findViewById(R.id.gridView);
        // Nine report reasons are shown.
        waitFor(() -> reasons.getChildCount() == 9);
        // Reason 1 is 谩骂造谣, which the server stores with type 1 for target 2.
        click(reasons.getChildAt(1));
        pick(report, 0, 1);
        waitFor(() -> TXY.getInstance().getUrls(report) != null && TXY.getInstance().getUrls(report).size() == 2);
        ((EditText) report.findViewById(R.id.etDesc)).setText("评论区刷广告");
        click(report.findViewById(R.id.tvCommit));
        waitFor(report::isFinishing);

        String stored = server.reports();
        assertTrue(stored, stored.contains("\"type\":1,\"target_id\":2,\"reason\":\"谩骂造谣\""));
        assertTrue(stored, stored.contains("\"desc\":\"评论区刷广告\""));
        // split drops the text around and between the separators, so this counts two ".jpg,"
        // separators in the stored report.
        assertEquals(stored, 2, stored.split("\\.jpg,").length - 1);
    }

    @Test
    public void myTopicsShowUnderMyHeaderAndAreLiked() {
        MainActivity main = openQuanZi();
        click(ReadingTest.tab(main, "我的"));
        click(main.findViewById(R.id.tvMyQuanZi));
        MyQuanZiActivity my = next(main, MyQuanZiActivity.class);
        RecyclerView list = my.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The first row is the user's header with nickname and ID, and the user's topics follow
        // it.
        assertTrue(texts(item(list, 0)).contains("法语学习者\nID:1001"));
        assertTrue(texts(item(list, 1)).contains("今天背完了“问候与介绍”单元"));

        click(item(list, 1).findViewById(R.id.ivLike));
        waitFor(() -> likes(list, 1).equals("1"));
        click(item(list, 1).findViewById(R.id.ivLike));
        waitFor(() -> likes(list, 1).equals("0"));
    }

    @Test
    public void aTopicsPhotosOpenFullScreenAndATapClosesThem() {
        MainActivity main = openQuanZi();
        // Tapping a topic's second image opens the viewer on that image.
        click(item(list(main, 0), 0).findViewById(R.id.image2));
        ImageBrowseActivity browse = next(main, ImageBrowseActivity.class);
        assertTrue(texts(browse.getWindow().getDecorView()).contains("2/2"));
        // The viewer shows 2/2 and its pager sits on page 1.
        assertEquals(1, ((ViewPager) browse.findViewById(R.id.viewPager)).getCurrentItem());
        // Fragment 1 is the page showing the tapped image.
        PhotoView photo = browse.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.photoView);
        waitFor(() -> photo.getDrawable() != null);
        // A down and an up at the photo's centre 50 ms apart form a single tap, which closes the
        // viewer.
        long now = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f;
        float y = photo.getHeight() / 2f;
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(browse::isFinishing);
    }
}
