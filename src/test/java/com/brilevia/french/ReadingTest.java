/*
 * Drives the app's reading features under Robolectric: the home tab's index and the screens its
 * entries open, the bookshelf, a reading's translation toggle and word look-up, finishing a
 * reading, the user-centre word book, and readings with no text or an unknown id. Each test starts
 * activities, waits for asynchronous loads with waitFor, then checks views or the intents recorded
 * by the shadows. Every media source the shadow player is asked about is appended to played, so
 * sound checks compare its last entry. Tests that touch the word book or finished readings call
 * login first.
 */
package com.brilevia.french;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilevia.french.activity.BookActivity;
import com.brilevia.french.activity.LetterActivity;
import com.brilevia.french.activity.MainActivity;
import com.brilevia.french.activity.OpenClassActivity;
import com.brilevia.french.activity.ReadActivity;
import com.brilevia.french.activity.TeacherActivity;
import com.brilevia.french.activity.VowelSelectedActivity;
import com.brilevia.french.activity.WebActivity;
import com.brilevia.french.activity.WordActivity;
import com.brilevia.french.bean.OpenClassDTO;
import com.brilevia.french.bean.ReadDataDTO;
import com.brilevia.french.bean.TextClick;
import com.brilevia.french.fragment.HomeFragment;
import com.brilevia.french.http.RetrofitManager;
import com.brilevia.french.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ReadingTest extends StubbedApp {
    /**
     * Prefix of every media URL the tests expect; the banner link and the word sounds are checked
     * as this prefix plus a file name.
     */
    private static final String MEDIA = "http://127.0.0.1:8765/media/";
    /**
     * Sources the shadow media player was asked about, in the order asked; it starts empty for
     * each test because JUnit builds a new instance per test method.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void recordPlayedMedia() {
        // Answers every source with default media info and records it, so any URL the app plays
        // can be prepared and the most recent one checked.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    /**
     * Waits for the index to load, then checks that readings, open classes and teachers show, that
     * the banner holds two pages, and that each entry starts the right screen with the right
     * extras.
     */
    @Test
    public void homeTabShowsIndexAndItsEntriesOpenTheirScreens() {
        MainActivity main = start(MainActivity.class);
        View home = homeTab(main);
        // The teacher's name is the signal that the index has been bound; the text checks that
        // follow rely on it.
        waitFor(() -> texts(home).contains("Léa老师"));
        String t = texts(home);
        assertTrue(t.contains("Bonjour, je m'appelle Marie") && t.contains("Au café") && t.contains("王老师"));
        assertTrue(((TextView) home.findViewById(R.id.tvDaily2)).getText().length() > 0);
        // The pager is the banner view's first child, not the view with the banner id itself.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());

        // Each click is followed by started(main), which consumes that intent so the next check
        // sees only the next one.
        click(home.findViewById(R.id.l1));
        assertEquals(LetterActivity.class.getName(), started(main).getComponent().getClassName());
        click(home.findViewById(R.id.l2));
        assertEquals(VowelSelectedActivity.TYPE_VOWEL, started(main).getStringExtra("typename"));
        click(home.findViewById(R.id.l3));
        Intent consonant = started(main);
        assertEquals(VowelSelectedActivity.TYPE_CONSONANT, consonant.getStringExtra("typename"));
        assertEquals("辅音", consonant.getStringExtra("title"));
        click(home.findViewById(R.id.tvMore));
        assertEquals("法语阅读", started(main).getStringExtra("title"));
        clickItem(home.findViewById(R.id.horizontalReadList), 1);
        // Position 1 of the readings list carries id 2, so ids are not the zero-based positions.
        assertEquals(2, started(main).getIntExtra("id", 0));
        clickItem(home.findViewById(R.id.recyclerViewTeacher), 0);
        assertEquals(1, started(main).getIntExtra(TeacherActivity.ID_KEY, 0));

        // An open class gets the whole list and the index of the one tapped.
        clickItem(home.findViewById(R.id.horizontalClassList), 1);
        Intent open = started(main);
        assertEquals(OpenClassActivity.class.getName(), open.getComponent().getClassName());
        ArrayList<OpenClassDTO> classes = open.getParcelableArrayListExtra("data");
        assertEquals(1, open.getIntExtra(OpenClassActivity.SELECTED_INDEX, -1));
        // The tapped class's title also appears in the home text read earlier, tying the list
        // passed on to what the tab showed.
        assertTrue(classes.size() > 1 && t.contains(classes.get(1).getTitle()));

        // Banner pages are added after the adapter is set, so the first page is waited for before
        // it is clicked.
        waitFor(() -> banner.getChildCount() > 0);
        click(banner.getChildAt(0));
        Intent web = started(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("data").startsWith(MEDIA + "banner"));
    }

    /**
     * The whole window text is compared exactly, so the order of categories and their readings and
     * the absence of any other text are checked; tapping the first reading of the second category
     * must open ReadActivity on that reading.
     */
    @Test
    public void bookshelfListsEachCategoryWithItsReadings() {
        BookActivity book = bookshelf();
        View shelf = book.findViewById(R.id.layoutCates);
        waitFor(() -> ("法语阅读\n入门短文\nBonjour, je m'appelle Marie\nAu café\n名著选段\nLe Petit Prince (extrait)\nLes Misérables (extrait)\n")
                .equals(texts(book.getWindow().getDecorView())));
        // Child 1 of layoutCates is the second category, whose own RecyclerView holds its
        // readings.
        clickItem(((ViewGroup) ((ViewGroup) shelf).getChildAt(1)).findViewById(R.id.recyclerView), 0);
        ReadActivity read = next(book, ReadActivity.class);
        waitFor(() -> "Le Petit Prince (extrait)".contentEquals(((TextView) read.findViewById(R.id.tvTitle2)).getText()));
    }

    /**
     * Opens reading 1 while logged in; the title bar's right icon swaps the French text for its
     * translation and back, and tapping a word opens a window that plays its sound and adds it to
     * the word book or removes it.
     */
    @Test
    public void readingTogglesItsTranslationAndLooksUpWordsForTheWordBook() {
        login();
        ReadActivity read = read(1);
        TextView content = read.findViewById(R.id.tvContent);
        assertTrue(content.getText().toString().startsWith("Bonjour ! Je m'appelle Marie."));
        // Each of the reading's four words stands in its text, so each can be tapped.
        assertEquals(4, ((Spanned) content.getText()).getSpans(0, content.length(), TextClick.class).length);
        View toggle = read.findViewById(TitleLayout.ivRightId);
        click(toggle);
        assertEquals("你好！我叫玛丽。我二十岁，住在巴黎。我是大学生。我喜欢音乐和电影。", content.getText().toString());
        // The second click restores the French text, which tapWord searches for the word.
        click(toggle);

        View popup = tapWord(read, "université");
        assertEquals("n.f. 大学", ((TextView) popup.findViewById(R.id.tvContent)).getText().toString());
        click(popup.findViewById(R.id.ivPlay));
        // The play button's sound must be the last source prepared.
        assertEquals(DataSource.toDataSource(MEDIA + "read_word_4.mp3"), played.get(played.size() - 1));
        TextView add = popup.findViewById(R.id.tvAdd);
        assertEquals("添加至单词本", add.getText().toString());
        click(add);
        // The label changes only after the add request returns, hence the wait.
        waitFor(() -> "删除单词".contentEquals(add.getText()));

        // Opened again, the reading knows the word is in the word book; removing it goes by the word.
        TextView remove = tapWord(read(1), "université").findViewById(R.id.tvAdd);
        assertEquals("删除单词", remove.getText().toString());
        click(remove);
        waitFor(() -> "添加至单词本".contentEquals(remove.getText()));
        // A third opening confirms the removal reached the server and did not only change the
        // label.
        assertEquals("添加至单词本", ((TextView) tapWord(read(1), "université").findViewById(R.id.tvAdd)).getText().toString());
    }

    /**
     * Opens the first home reading, presses finish, and checks the share window's text (the first
     * reading finished), the toast from its messaging row, the completion date shown and the
     * finish button disabled.
     */
    @Test
    public void finishingAReadingIsRecordedAndSharedThroughWeChat() {
        login();
        MainActivity main = start(MainActivity.class);
        View home = homeTab(main);
        waitFor(() -> texts(home).contains("Au café"));
        clickItem(home.findViewById(R.id.horizontalReadList), 0);
        ReadActivity read = next(main, ReadActivity.class);
        waitFor(() -> ((TextView) read.findViewById(R.id.tvContent)).getText().length() > 0);
        click(read.findViewById(R.id.btReadComplete));

        // The share window is taken as the latest popup the shadow application saw.
        View share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(share).contains("完成《Bonjour, je m'appelle Marie》阅读这是我在示例学习App阅读完成的第1篇文章"));
        // Waits until the popup has been laid out before clicking inside it.
        waitFor(() -> share.findViewById(R.id.l1).getWidth() > 0);
        click(share.findViewById(R.id.lineWx));
        // With the target app absent, tapping its row gives the install toast.
        assertEquals("请先安装微信", toast());
        waitFor(() -> texts(read.findViewById(R.id.tvCompleteDate)).startsWith("完成阅读于 "));
        assertFalse(read.findViewById(R.id.btReadComplete).isEnabled());

        // Pulled again, the home page opens the reading as read, with the server's time.
        ((SmartRefreshLayout) home.findViewById(R.id.srl)).autoRefresh();
        RecyclerView readings = home.findViewById(R.id.horizontalReadList);
        // Reads the adapter's item directly, since the read flag comes from the refreshed server
        // data rather than from a view.
        waitFor(() -> ((BaseRecyclerAdapter<ReadDataDTO>) readings.getAdapter()).getItem(0).isIs_read());
        clickItem(readings, 0);
        Intent again = started(main);
        assertTrue(again.getBooleanExtra(ReadActivity.IS_READ, false));
        // The date passed on must be four digits, dash, two digits, dash, two digits, then a space
        // and the rest.
        assertTrue(again.getStringExtra(ReadActivity.READ_COMPLETE_DATE).matches("\\d{4}-\\d\\d-\\d\\d .*"));
    }

    /**
     * Eleven words are added through the API, so the first page shows ten and loading more brings
     * the eleventh; the newest is listed first, plays its sound and is deleted, and a reopened
     * word book confirms the server dropped it.
     */
    @Test
    public void wordBookFromTheUserCentrePagesPlaysAndDeletes() {
        login();
        for (int word = 1; word <= 11; word++) {
            // blockingFirst makes each add finish before the next, so word 11 is the latest added.
            RetrofitManager.getRetrofitManager().getApiService().addWord(word).blockingFirst();
        }
        MainActivity main = start(MainActivity.class);
        click(tab(main, "我的"));
        click(main.findViewById(R.id.tvWordBook));
        WordActivity words = next(main, WordActivity.class);
        ListView list = words.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 10);
        SmartRefreshLayout srl = words.findViewById(R.id.srl);
        // waitFor retries autoLoadMore until it reports that loading started.
        waitFor(srl::autoLoadMore);
        waitFor(() -> list.getAdapter().getCount() == 11);

        // getView with a null convertView builds a fresh row for position 0, whatever the ListView
        // has laid out.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("invisible", ((TextView) newest.findViewById(R.id.tvWord)).getText().toString());
        click(newest.findViewById(R.id.ivPlay));
        assertEquals(DataSource.toDataSource(MEDIA + "read_word_11.mp3"), played.get(played.size() - 1));
        click(newest.findViewById(R.id.ivDelete));
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertFalse(texts(list.getAdapter().getView(0, null, list)).contains("invisible"));

        // The server no longer has it either.
        WordActivity reopened = start(WordActivity.class);
        ListView list2 = reopened.findViewById(R.id.listView);
        waitFor(() -> list2.getAdapter().getCount() == 10);
        // With the newest word gone, the next newest heads the list.
        assertEquals("essentiel", ((TextView) list2.getAdapter().getView(0, null, list2).findViewById(R.id.tvWord)).getText().toString());
    }

    /**
     * Reading 4 has no text and stays empty through the toggle; id 99 yields the server's "not
     * found" message as a toast and leaves the screen empty.
     */
    @Test
    public void aReadingWithoutTextShowsNoneAndAnUnknownOneTheServersMessage() {
        ReadActivity empty = read(4);
        assertEquals("", ((TextView) empty.findViewById(R.id.tvContent)).getText().toString());
        click(empty.findViewById(TitleLayout.ivRightId));
        assertEquals("", ((TextView) empty.findViewById(R.id.tvContent)).getText().toString());

        MainActivity main = start(MainActivity.class);
        // Launched through the activity's static starter; next collects it from main.
        ReadActivity.start(99, false, "");
        ReadActivity unknown = next(main, ReadActivity.class);
        waitToast("文章不存在");
        // Nothing loaded: the toggle and the finish button have nothing to act on.
        click(unknown.findViewById(TitleLayout.ivRightId));
        click(unknown.findViewById(R.id.btReadComplete));
        // Had finishing acted, the latest popup would be a WindowShare.
        assertFalse(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof com.brilevia.french.widget.WindowShare);
        assertEquals("", ((TextView) unknown.findViewById(R.id.tvContent)).getText().toString());
    }

    /**
     * Logs in by password and waits for FAQActivity, the screen that login leads to here.
     */
    private void login() {
        next(LoginTest.loginWithPassword(this, PHONE, PASSWORD), com.brilevia.french.activity.FAQActivity.class);
    }

    /**
     * Opens the bookshelf through the home tab's more link and waits until the last category's
     * readings have loaded.
     */
    private BookActivity bookshelf() {
        MainActivity main = start(MainActivity.class);
        click(homeTab(main).findViewById(R.id.tvMore));
        BookActivity book = next(main, BookActivity.class);
        waitFor(() -> texts(book.findViewById(R.id.layoutCates)).contains("Les Misérables"));
        return book;
    }

    /** ReadActivity opened on that reading as the app opens it, once its text has loaded. */
    private ReadActivity read(int id) {
        MainActivity main = start(MainActivity.class);
        ReadActivity.start(id, false, "");
        ReadActivity read = next(main, ReadActivity.class);
        waitFor(() -> ((TextView) read.findViewById(R.id.tvTitle2)).getText().length() > 0);
        return read;
    }

    /** Taps the word in the reading's text; returns the word window that opens. */
    private View tapWord(ReadActivity read, String word) {
        TextView content = read.findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        // Uses the word's first occurrence; the span covering its first character is the one
        // tapped.
        int at = text.toString().indexOf(word);
        // Calls the span's onClick directly instead of dispatching a touch, so no hit-testing of
        // the laid-out text is involved.
        text.getSpans(at, at + 1, TextClick.class)[0].onClick(content);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Confirms the window shows this word and not one from an earlier tap.
        assertEquals(word, ((TextView) popup.getContentView().findViewById(R.id.tvTitle)).getText().toString());
        return popup.getContentView();
    }

    /** The reading tab, shown. */
    private View homeTab(MainActivity main) {
        // Selects the reading tab so its fragment is the one shown.
        click(tab(main, "阅读"));
        return main.getFragment(HomeFragment.class).getView();
    }

    /**
     * Finds a bottom tab by exact text; package-private so other tests can use it, and it fails
     * with the tab's name when none matches.
     */
    static View tab(MainActivity main, String title) {
        ViewGroup tabs = main.findViewById(R.id.layoutTab);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.contentEquals(((TextView) tabs.getChildAt(i)).getText())) return tabs.getChildAt(i);
        }
        throw new AssertionError("no tab " + title);
    }

    private void clickItem(RecyclerView list, int position) {
        // A view holder exists only once the list has bound and laid out that position, so it is
        // waited for.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private Intent started(MainActivity main) {
        // Peeking waits without consuming; getNextStartedActivity then removes the intent, so each
        // call returns the next started screen.
        waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        return Shadows.shadowOf(main).getNextStartedActivity();
    }
}
