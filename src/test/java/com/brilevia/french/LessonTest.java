/*
 * Covers booking lessons. For a student who has been granted a pass, the user centre's booking row
 * opens SubscribeActivity; for a student without a pass it shows a popup with the teacher's WeChat
 * ID; for the teacher account it opens the booking records screen. Tests grant passes and lesson
 * credit on the stub server, log in, and drive a pager of days. SubscribeActivity's pages are
 * fragments found through the FragmentPagerAdapter tag "android:switcher:<pager id>:<position>".
 * The other screens' pages are plain views, found by their left edge. Dialogs are taken from
 * ShadowDialog and popups from the application's shadow. book() relies on tapSlot(), and both
 * compare against the last dialog so that an old one is not mistaken for a new one.
 */
package com.brilevia.french;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilevia.french.activity.LoginActivity;
import com.brilevia.french.activity.MainActivity;
import com.brilevia.french.activity.MySubscribeActivity;
import com.brilevia.french.activity.SetClassDateActivity;
import com.brilevia.french.activity.SubscribeActivity;
import com.brilevia.french.activity.TeacherSubscribeRecordActivity;
import com.brilevia.french.bean.ClassDateBeanItem;
import com.brilevia.french.bean.User;
import com.brilevia.french.http.RetrofitManager;
import com.brilevia.french.utils.DateUtils;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import github.chenupt.springindicator.SpringIndicator;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A tall screen, so that every slot of a day is laid out. */
@Config(qualifiers = "w360dp-h1200dp")
public class LessonTest extends StubbedApp {
    private static final String TEACHER = "13700137000";
    private static final String OTHER = "13900139000";
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void aStudentWhoPassesOpensBookingFromTheUserCentre() {
        server.grantPass(PHONE);
        login(PHONE);
        next(userCentre(), SubscribeActivity.class);
    }

    @Test
    public void aDayKeepsItsSlotsWhenTheScreenIsRecreated() {
        server.grantPass(PHONE);
        login(PHONE);
        MainActivity main = userCentre();
        // peek leaves the intent in place, so it can be taken below to build SubscribeActivity
        // under its own controller, which is needed for recreate.
        waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        org.robolectric.android.controller.ActivityController<SubscribeActivity> sub =
                org.robolectric.Robolectric.buildActivity(SubscribeActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
        String slots = texts(day(sub.get(), 1));
        sub.recreate();
        // The recreated activity has a new fragment for page 1, so it is found again through its
        // pager tag before its slots are compared with the ones saved before.
        View page = sub.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView();
        waitFor(() -> texts(page).equals(slots));
    }

    @Test
    public void othersGetTheTeachersWeChatAndATeacherOpensTheRecords() {
        login(PHONE);
        userCentre();
        waitFor(() -> popup() != null && popup().isShowing());
        // A user without a pass gets this popup instead of the booking screen.
        assertEquals("添加老师微信，开通预约课程\n关闭\nfrench_helper\n复制微信号并打开微信\n", texts(popup().getContentView()));

        login(TEACHER);
        next(userCentre(), TeacherSubscribeRecordActivity.class);
    }

    @Test
    public void bookingASlotOfTomorrowWithANote() {
        server.grantPass(PHONE);
        server.grantLessonCredit(PHONE, 1);
        SubscribeActivity sub = openBooking();
        View page = day(sub, 1);
        String first = slot(page, 0);

        // Confirming without a note is refused with a toast.
        click(tapSlot(page, 0).findViewById(R.id.btAffirm));
        assertEquals("请填写备注!", toast());
        book(page, 0, "想练习发音");
        // A booked slot shows 预约中 under its time.
        assertTrue(texts(page).contains(first + "\n预约中"));
    }

    @Test
    public void myBookingsListsThemByDayWithTheirState() {
        server.grantPass(PHONE);
        server.grantLessonCredit(PHONE, 1);
        SubscribeActivity sub = openBooking();
        View page = day(sub, 1);
        String teacher = ((TextView) page.findViewById(R.id.tvName)).getText().toString();
        String time = slot(page, 0);
        book(page, 0, "想练习发音");

        click(sub.findViewById(R.id.btSkip));
        MySubscribeActivity my = next(sub, MySubscribeActivity.class);
        waitFor(() -> texts(pageOf(my, 0)).contains("暂无预约"));
        // Page 1 is shown first and page 2 right after, and then tab returns to page 1, whose
        // booking has to show even though the first reply came while another page was showing.
        swipeOnBeforeTheReply(my, 1);
        tab(my, 1);
        waitFor(() -> texts(pageOf(my, 1)).contains(time + " 老师:" + teacher + "\n排课中\n备注:想练习发音"));
    }

    @Test
    public void aTeacherSeesTheBookingsOfADay() {
        int day = dayOfWang();
        server.grantPass(PHONE);
        server.grantLessonCredit(PHONE, 1);
        View page = day(openBooking(), day);
        chooseWang(page);
        String time = slot(page, 0);
        book(page, 0, "DELF 口语");

        login(TEACHER);
        TeacherSubscribeRecordActivity records = next(userCentre(), TeacherSubscribeRecordActivity.class);
        swipeOnBeforeTheReply(records, day);
        tab(records, day);
        // 法语学习者 is the name the stub server gives the booking student.
        waitFor(() -> texts(pageOf(records, day)).contains(time + " 学生:法语学习者\n排课中\n备注:DELF 口语"));
    }

    @Test
    public void aTeacherOpensASlotAndStudentsCanBookIt() {
        login(TEACHER);
        TeacherSubscribeRecordActivity records = next(userCentre(), TeacherSubscribeRecordActivity.class);
        click(records.findViewById(R.id.btSkip));
        SetClassDateActivity set = next(records, SetClassDateActivity.class);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTimeInMillis(System.currentTimeMillis() + DAY);
        // Calendar numbers the days with Sunday as 1 through Saturday as 7, and (d + 5) % 7 maps
        // Monday (2) to page 0, Saturday (7) to page 5 and Sunday (1) to page 6.
        int weekDay = (tomorrow.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        tab(set, weekDay);
        ListView slots = (ListView) pageOf(set, weekDay);
        waitFor(() -> slots.getChildCount() > 0);
        View nine = slots.getChildAt(0);
        // Slot rows start at 09:00-10:00, and that slot starts switched off.
        assertEquals("09:00-10:00", ((TextView) nine.findViewById(R.id.tvDate)).getText().toString());
        SwitchButton on = nine.findViewById(R.id.switchBtn);
        assertFalse(on.isChecked());
        click(on);
        // A swipe to the next day (the pager's item changes as it ends) is held like a tab tap.
        ViewPager pager = set.findViewById(R.id.viewPager);
        pager.setCurrentItem((weekDay + 1) % 7);
        // The pager stays on the day being edited.
        assertEquals(weekDay, pager.getCurrentItem());

        click(set.findViewById(R.id.btCommit));
        // Committing asks for confirmation, and btAffirm sends the change.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btAffirm));
        waitToast("提交成功");
        click(set.findViewById(R.id.btCommit));
        // A second commit with nothing changed only reports 无修改.
        assertEquals("无修改", toast());

        server.grantPass(PHONE);
        View page = day(openBooking(), 1);
        chooseWang(page);
        // Page 1 is tomorrow, where Wang's newly opened 09:00 slot now shows as 可预约.
        waitFor(() -> texts(page).contains("王老师\n09:00-10:00\n可预约"));
    }

    @Test
    public void aFourthBookingOnOneDayIsRefused() {
        server.grantPass(PHONE);
        server.grantLessonCredit(PHONE, 4);
        View page = day(openBooking(), 1);
        for (int i = 0; i < 3; i++) {
            // Credit 4 would cover four bookings, so the refusal below comes from the daily limit
            // of three.
            book(page, i, "第" + (i + 1) + "节");
        }
        String fourth = slot(page, 3);
        assertTrue(texts(tapSlot(page, 3).getWindow().getDecorView()).contains("今日预约次数已达上限"));
        // The refused slot stays 可预约.
        assertTrue(texts(page).contains(fourth + "\n可预约"));
    }

    @Test
    public void withoutCreditOrForATakenSlotTheServerRefuses() throws Exception {
        server.grantPass(PHONE);
        View page = day(openBooking(), 1);
        String time = slot(page, 0);
        book(page, 0, "想练习发音");
        // With no credit the server refuses the booking, and the slot stays free.
        waitFor(() -> dialogText().contains("金币不足,请联系老师处理"));
        assertTrue(texts(page).contains(time + "\n可预约"));

        // The slot gets booked elsewhere (this account on another phone) while the list shows it free.
        server.grantLessonCredit(PHONE, 2);
        String date = DateUtils.getDate(System.currentTimeMillis() + DAY);
        int teacherId = item(page, 0).getUser_id();
        // The times are cut from the slot text: for "10:00-11:00", substring(0, 5) is "10:00" and
        // substring(6) is "11:00", and ":00" is appended for seconds after tomorrow's date.
        String json = "{\"data\":[{\"start_time\":\"" + date + " " + time.substring(0, 5) + ":00\",\"end_time\":\"" + date + " "
                + time.substring(6) + ":00\",\"note\":\"x\",\"cost_time\":1,\"admin_teacher_id\":" + teacherId + "}]}";
        // A code of 1 is expected for the direct booking, which leaves the list on screen out of
        // date.
        assertEquals(1, RetrofitManager.getApiService().commitSubscribe(RequestBody.create(MediaType.parse("application/json"), json))
                .execute().body().getCode());
        book(page, 0, "想练习发音");
        waitFor(() -> dialogText().contains("该时间段已被其他学员预约"));
    }

    @Test
    public void aSlotBookedBySomeoneElseIsNotOffered() {
        server.grantPass(PHONE);
        server.grantLessonCredit(PHONE, 1);
        View page = day(openBooking(), 1);
        String time = slot(page, 0);
        book(page, 0, "想练习发音");

        LoginActivity login = start(LoginActivity.class);
        // tvSwitch changes to login by SMS code. The code the stub server sent is read back from
        // the server and entered.
        login.findViewById(R.id.tvSwitch).performClick();
        ((EditText) login.findViewById(R.id.phone_login_et)).setText(OTHER);
        login.findViewById(R.id.verify_login_btn).performClick();
        waitFor(() -> server.lastSmsCode(OTHER) != null);
        ((EditText) login.findViewById(R.id.verify_login_et)).setText(server.lastSmsCode(OTHER));
        login.findViewById(R.id.ok_login_btn).performClick();
        waitFor(() -> Shadows.shadowOf(login).getNextStartedActivity() != null);
        server.grantPass(OTHER);
        View other = day(next(userCentre(), SubscribeActivity.class), 1);
        // The slot the first student booked is gone for the other one, so the other's first slot
        // is the first student's second.
        assertEquals(slot(page, 1), slot(other, 0));
        assertFalse(texts(other).contains(time));
    }

    private void login(String phone) {
        Activity login = LoginTest.loginWithPassword(this, phone, PASSWORD);
        // Login counts as done once LoginActivity has started a next screen; User must then hold
        // that phone.
        waitFor(() -> Shadows.shadowOf(login).getNextStartedActivity() != null);
        assertEquals(phone, User.getInstance().getPhone());
    }

    /** The user centre, its 预约课程 row tapped. */
    private MainActivity userCentre() {
        MainActivity main = start(MainActivity.class);
        // The home ad shows over the main screen first; it is closed.
        waitFor(() -> popup() instanceof com.brilevia.french.window.HomeAdWindow);
        popup().dismiss();
        click(main.getFragment(com.brilevia.french.fragment.UserFragment.class).getView().findViewById(R.id.tvSubscribe));
        return main;
    }

    private SubscribeActivity openBooking() {
        login(PHONE);
        return next(userCentre(), SubscribeActivity.class);
    }

    /** Taps the day's tab, then runs the pager's scroll to its end as drawing frames would. */
    private void tab(Activity screen, int index) {
        click(((SpringIndicator) screen.findViewById(R.id.tabLayout)).getTabs().get(index));
        ViewPager pager = screen.findViewById(R.id.viewPager);
        waitFor(() -> {
            pager.computeScroll();
            // Scrolling is computed step by step until the pager reaches index times its width;
            // for a pager 360 px wide, index 2 ends at 720.
            return pager.getScrollX() == index * pager.getWidth();
        });
    }

    /** Shows the day's page, then the next day's before the first reply: that reply fills no page. */
    private void swipeOnBeforeTheReply(Activity screen, int day) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Without smooth scrolling both pages change at once, before the first page's reply
        // arrives.
        pager.setCurrentItem(day, false);
        pager.setCurrentItem(day + 1, false);
        long end = System.currentTimeMillis() + 1000;
        // This waits a wall-clock second so that the reply has time to come in.
        waitFor(() -> System.currentTimeMillis() > end);
        // The late reply must not have filled the next day's list.
        assertEquals(0, ((ListView) pageOf(screen, day + 1).findViewById(R.id.listView)).getCount());
    }

    /** The page of a pager made of views (my bookings, records, time setting). */
    private static View pageOf(Activity screen, int index) {
        ViewGroup pager = screen.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page is matched by its left edge, which lies at its index times the pager width.
            // If no child matches, the pager itself is returned.
            if (page.getLeft() == index * pager.getWidth()) return page;
        }
        return pager;
    }

    /** Opens the day's page of SubscribeActivity and waits for its slots. */
    private View day(SubscribeActivity sub, int index) {
        tab(sub, index);
        // This is the tag that FragmentPagerAdapter gives the fragment at position index.
        String tag = "android:switcher:" + R.id.viewPager + ":" + index;
        waitFor(() -> sub.getSupportFragmentManager().findFragmentByTag(tag) != null);
        View page = sub.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // The page counts as loaded once its list holds at least one slot.
        waitFor(() -> ((ListView) page.findViewById(R.id.listView)).getCount() > 0);
        return page;
    }

    /** Picks 王老师 (user 3002) in the teacher strip and waits for his slots. */
    private void chooseWang(View page) {
        RecyclerView teachers = page.findViewById(R.id.recyclerView);
        waitFor(() -> teachers.getChildCount() > 0);
        for (int i = 0; i < teachers.getChildCount(); i++) {
            View item = teachers.getChildAt(i);
            if ("王老师".contentEquals(((TextView) item.findViewById(R.id.tvName)).getText())) click(item);
        }
        // The list has switched to 王老师 once its first slot belongs to user 3002.
        waitFor(() -> item(page, 0).getUser_id() == 3002);
    }

    private static ClassDateBeanItem.Item item(View page, int index) {
        return (ClassDateBeanItem.Item) ((ListView) page.findViewById(R.id.listView)).getAdapter().getItem(index);
    }

    /** "10:00-11:00", the time of the slot at index. */
    private static String slot(View page, int index) {
        return item(page, index).getStart_time() + "-" + item(page, index).getEnd_time();
    }

    /** Taps a slot; returns the dialog that then shows (the note, or the daily limit). */
    private Dialog tapSlot(View page, int index) {
        // The dialog showing before the tap is remembered, so that only a newer one ends the wait.
        Dialog before = message();
        ListView list = page.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(index), index, index);
        waitFor(() -> message() != null && message() != before);
        return message();
    }

    /** Books the slot with the note; waits for it to show as booked or for an error dialog. */
    private void book(View page, int index, String note) {
        String time = slot(page, index);
        Dialog noteDialog = tapSlot(page, index);
        ((MultiLineEditText) noteDialog.findViewById(R.id.edit)).setContentText(note);
        click(noteDialog.findViewById(R.id.btAffirm));
        // Either the slot shows 预约中, or a dialog other than the note dialog appears, such as a
        // refusal.
        waitFor(() -> texts(page).contains(time + "\n预约中") || message() != null && message() != noteDialog);
    }

    /** The MyDialog / MyDialog2 showing last, if any. */
    private static Dialog message() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing dialog with a btAffirm counts; every other dialog gives null.
        return d != null && d.isShowing() && d.findViewById(R.id.btAffirm) != null ? d : null;
    }

    private static String dialogText() {
        return message() == null ? "" : texts(message().getWindow().getDecorView());
    }

    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Page (1..3) of the first day from tomorrow on that 王老师 teaches: Wednesday to Sunday. */
    private static int dayOfWang() {
        // The search starts from tomorrow and skips Monday and Tuesday. Because those two days are
        // consecutive, the result is at most 3: from a Sunday, day 1 is a Monday, day 2 a Tuesday,
        // and day 3, a Wednesday, is returned.
        for (int i = 1; ; i++) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis() + i * DAY);
            if (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY && c.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY) return i;
        }
    }
}
