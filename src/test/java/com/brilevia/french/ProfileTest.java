/*
 * Covers the user-centre settings end to end against the stub server: avatar, nickname, gender,
 * password, phone number, account cancellation, feedback and logout. Most tests enter through
 * profile(), which logs in, opens the 我的 tab and the profile entry, and then reach a setting by
 * its row index in the profile RecyclerView (0 avatar, 1 nickname, 2 gender, 3 password, 4 phone,
 * 5 cancellation). Where it applies, a change is checked on screen, on the server through
 * serverUser(), and after restart(), which clears User's static cache so the next getInstance
 * reads the stored profile. The static helpers login, find and findText are shared: QuanZiTest
 * calls find.
 */
package com.brilevia.french;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilevia.french.activity.CancelAccountActivity;
import com.brilevia.french.activity.ChangePwdActivity;
import com.brilevia.french.activity.FAQActivity;
import com.brilevia.french.activity.LoginActivity;
import com.brilevia.french.activity.MainActivity;
import com.brilevia.french.activity.UpdateGenderActivity;
import com.brilevia.french.activity.UpdateNameActivity;
import com.brilevia.french.activity.UpdatePhoneActivity;
import com.brilevia.french.activity.UpdatePwdActivity;
import com.brilevia.french.activity.UpdateUserActivity;
import com.brilevia.french.activity.UserBackActivity;
import com.brilevia.french.bean.User;
import com.brilevia.french.http.RetrofitManager;
import com.brilevia.french.window.FeedbackWindow;
import com.huantansheng.easyphotos.ui.PickerActivity;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends StubbedApp {

    /**
     * Set by profile() and reassigned by tests that start the main screen again, so it always
     * refers to the most recently started MainActivity.
     */
    private MainActivity main;

    /** Logs in and opens 个人资料 from the user centre. */
    private UpdateUserActivity profile() {
        login(this);
        main = start(MainActivity.class);
        click(ReadingTest.tab(main, "我的"));
        click(main.findViewById(R.id.tvProfile));
        // Returns the profile screen that the tvProfile tap queued; main stays in the field for
        // tests that need it.
        return next(main, UpdateUserActivity.class);
    }

    /** Logs in; the screen that login opens is left aside. */
    static void login(StubbedApp t) {
        // loginWithPassword can return on a toast, so this waits again specifically for a started
        // screen, which makes a failed login hang here.
        LoginActivity login = LoginTest.loginWithPassword(t, PHONE, PASSWORD);
        t.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        // Takes the queued intent without launching it, so callers do not care whether FAQ or the
        // main screen would follow.
        Shadows.shadowOf(login).getNextStartedActivity();
    }

    private View row(UpdateUserActivity profile, int index) {
        RecyclerView list = profile.findViewById(R.id.recyclerView);
        // Waits for more than five rows because tests address rows 0 to 5.
        waitFor(() -> list.getChildCount() > 5);
        return list.getChildAt(index);
    }

    /** What a new process sees: the profile as stored, not as cached in memory. */
    private static void restart() throws Exception {
        // Needs a static field named user on User: renaming it makes getDeclaredField throw
        // NoSuchFieldException.
        Field f = User.class.getDeclaredField("user");
        f.setAccessible(true);
        // Nulling the cached instance makes the next User.getInstance() load the profile from
        // storage, as a fresh process would.
        f.set(null, null);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static User serverUser() {
        // Blocking call that returns the user object from the response's D payload, independent of
        // the app's cached copy.
        return RetrofitManager.getApiService().getUserData().blockingFirst().getD();
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploadedAndKept() throws Exception {
        UpdateUserActivity profile = profile();
        // An 8x8 PNG is written to the app's pictures directory so that the album picker lists it
        // as its first item.
        File png = new File(profile.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(texts(row(profile, 0)).contains("个人头像"));
        click(row(profile, 0));
        // The request intent is read before next() consumes it, because receiveResult below needs
        // this same intent to deliver the result to the right request.
        Intent pick = Shadows.shadowOf(profile).peekNextStartedActivityForResult().intent;
        PickerActivity picker = next(profile, PickerActivity.class);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // Selects the first photo in the album grid.
        grid.performItemClick(null, 0, 0);
        click(findText(picker.getWindow().getDecorView(), "完成"));
        // Hands the picker's result intent back to the profile screen as the answer to its pick
        // request.
        Shadows.shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        // The profile keeps the local file path as the avatar, not the uploaded address.
        waitFor(() -> png.getPath().equals(User.getInstance().getAvatar()));

        // Downloads what the server stored at its avatar address and compares it byte for byte
        // with the picked file.
        byte[] stored = new URL(serverUser().getAvatar()).openStream().readAllBytes();
        assertArrayEquals(Files.readAllBytes(png.toPath()), stored);
        restart();
        // The local path survives restart(), so it was written to storage and not only to the
        // cached instance.
        assertEquals(png.getPath(), User.getInstance().getAvatar());
    }

    @Test
    public void nicknameChangeShowsInTheUserCentreAfterARestart() throws Exception {
        UpdateUserActivity profile = profile();
        assertTrue(texts(row(profile, 1)).contains("法语学习者"));
        click(row(profile, 1));
        UpdateNameActivity name = next(profile, UpdateNameActivity.class);
        type(name, R.id.etName, "巴黎客");
        click(name.findViewById(R.id.btCommit));
        waitToast("修改成功");
        // The server copy changed too, not only the local profile.
        assertEquals("巴黎客", serverUser().getNickname());

        restart();
        assertEquals("巴黎客", User.getInstance().getNickname());
        MainActivity again = start(MainActivity.class);
        click(ReadingTest.tab(again, "我的"));
        TextView shown = again.findViewById(R.id.tvNickname);
        // After the restart the user centre shows the new nickname, read from storage rather than
        // memory.
        waitFor(() -> "巴黎客".contentEquals(shown.getText()));
    }

    @Test
    public void genderFromThePopupAndFromUpdateGenderActivity() throws Exception {
        UpdateUserActivity profile = profile();
        assertTrue(texts(row(profile, 2)).contains("保密"));
        click(row(profile, 2));
        // The gender row opens a PopupWindow rather than a screen, so it is taken from the
        // application's shadow.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv2 is the 女 option; the assertions below show that 女 is stored on the server as gender
        // 1.
        click(popup.getContentView().findViewById(R.id.tv2));
        waitToast("提交成功");
        assertFalse(popup.isShowing());
        assertTrue(texts(row(profile, 2)).contains("女"));
        // Gender codes seen here: 1 is 女 and 0 is 男.
        assertEquals(1, serverUser().getGender());

        restart();
        UpdateGenderActivity gender = start(UpdateGenderActivity.class);
        MaterialSpinner spinner = gender.findViewById(R.id.spinner);
        // The spinner is set from the stored profile after restart, so it starts at 女.
        assertEquals("女", spinner.getText().toString());
        // Index 0 of the spinner is 男, stored as 0.
        spinner.setSelectedIndex(0);
        click(gender.findViewById(R.id.btCommit));
        waitToast("修改成功");
        restart();
        assertEquals("男", User.getInstance().getGenderCn());
        assertEquals(0, serverUser().getGender());
    }

    @Test
    public void passwordChangeNeedsTheOldOne() {
        UpdateUserActivity profile = profile();
        click(row(profile, 3));
        UpdatePwdActivity pwd = next(profile, UpdatePwdActivity.class);
        click(pwd.findViewById(R.id.btOpenGetBackPwd));
        // The link to password recovery only opens ChangePwdActivity; the test goes on typing into
        // pwd, which is still the screen under test.
        next(pwd, ChangePwdActivity.class);

        type(pwd, R.id.edit_old_pwd, "000000");
        type(pwd, R.id.edit_pwd, "abcdef");
        type(pwd, R.id.edit_pwd2, "abcdef");
        click(pwd.findViewById(R.id.btCommit));
        // A wrong old password is refused by the server and the screen stays open for a retry.
        waitToast("原密码错误");
        assertFalse(pwd.isFinishing());
        type(pwd, R.id.edit_old_pwd, PASSWORD);
        click(pwd.findViewById(R.id.btCommit));
        waitToast("修改成功");
        // After a successful change the screen closes itself.
        waitFor(pwd::isFinishing);

        LoginTest.loginWithPassword(this, PHONE, PASSWORD);
        waitToast("密码错误");
        next(LoginTest.loginWithPassword(this, PHONE, "abcdef"), FAQActivity.class);
    }

    @Test
    public void phoneMovesWithCodesForBothNumbers() {
        String newPhone = "13600136000";
        UpdateUserActivity profile = profile();
        click(row(profile, 4));
        UpdatePhoneActivity phone = next(profile, UpdatePhoneActivity.class);
        assertEquals(PHONE, ((EditText) phone.findViewById(R.id.etCurrentPhone)).getText().toString());
        click(phone.findViewById(R.id.bt1));
        type(phone, R.id.etNewPhone, newPhone);
        click(phone.findViewById(R.id.bt2));
        // Each number gets its own code, one sent from bt1 for the current number and one from bt2
        // for the new number.
        waitFor(() -> server.lastSmsCode(PHONE) != null && server.lastSmsCode(newPhone) != null);

        String code = server.lastSmsCode(PHONE);
        // The current-number code is deliberately wrong while the new-number code is right, so the
        // server must check both.
        type(phone, R.id.etCurrentCode, code.equals("000000") ? "111111" : "000000");
        type(phone, R.id.etNewCode, server.lastSmsCode(newPhone));
        click(phone.findViewById(R.id.btCommit));
        waitToast("验证码错误");
        type(phone, R.id.etCurrentCode, code);
        click(phone.findViewById(R.id.btCommit));
        waitToast("修改成功");
        waitFor(phone::isFinishing);
        assertEquals(newPhone, User.getInstance().getPhone());

        LoginTest.loginWithPassword(this, PHONE, PASSWORD);
        // After the move the old number is no longer an account, and the password now works with
        // the new number.
        waitToast("账号不存在");
        next(LoginTest.loginWithPassword(this, newPhone, PASSWORD), FAQActivity.class);
    }

    @Test
    public void aCodeThatCannotBeSentStopsTheCountdown() {
        UpdatePhoneActivity phone = start(UpdatePhoneActivity.class);
        TextView bt2 = phone.findViewById(R.id.bt2);
        // "12ab" is not a valid phone number, so sending fails.
        type(phone, R.id.etNewPhone, "12ab");
        bt2.performClick();
        // The tap disables the button at once, before the send has finished.
        assertFalse(bt2.isEnabled());
        waitToast("发送验证码失败!");
        // The failed send re-enables the button and restores its label, ending the countdown.
        assertTrue(bt2.isEnabled());
        assertEquals("获取验证码", bt2.getText().toString());
    }

    @Test
    public void cancellationWithAnSmsCodeEndsTheAccount() {
        UpdateUserActivity profile = profile();
        click(row(profile, 5));
        // The cancellation row first shows a warning dialog, and the cancellation screen opens
        // only after it is affirmed.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(texts(warning.getWindow().getDecorView()).contains("永久删除"));
        click(warning.findViewById(R.id.btAffirm));
        CancelAccountActivity cancel = next(profile, CancelAccountActivity.class);
        click(cancel.findViewById(R.id.bt1));
        // Waits for the status label rather than for the server's code, so the screen has handled
        // the send response.
        waitFor(() -> "验证码已发送".contentEquals(((TextView) cancel.findViewById(R.id.tvCode)).getText()));

        String code = server.lastSmsCode(PHONE);
        type(cancel, R.id.etCurrentCode, code.equals("000000") ? "111111" : "000000");
        click(cancel.findViewById(R.id.btCommit));
        waitToast("验证码错误");
        // A wrong code leaves the user logged in.
        assertTrue(User.isLogin());
        type(cancel, R.id.etCurrentCode, code);
        click(cancel.findViewById(R.id.btCommit));
        waitToast("注销成功");
        assertFalse(User.isLogin());
        Intent login = Shadows.shadowOf(cancel).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Cancellation opens login with FLAG_ACTIVITY_CLEAR_TASK, which clears the screens behind
        // it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        LoginTest.loginWithPassword(this, PHONE, PASSWORD);
        // The cancelled account no longer exists on the server.
        waitToast("账号不存在");
    }

    @Test
    public void theUserCentreWithoutAContactClosesItsLoading() {
        // The server returns no contact, which is the case whose loading dialog must still close.
        server.clearContacts();
        login(this);
        main = start(MainActivity.class);
        // The home screen settles first: its units listed, its loading closed.
        RecyclerView units = main.findViewById(R.id.unitRecycler);
        // The home screen's own loading dialog must close first, or getLatestDialog below could
        // still refer to it rather than to the user centre's dialog.
        waitFor(() -> units.getChildCount() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        click(ReadingTest.tab(main, "我的"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With no contact the field stays empty.
        assertEquals("", ((TextView) main.findViewById(R.id.tvWx)).getText().toString());
    }

    @Test
    public void feedbackFromUserBackActivityAndFromFeedbackWindow() {
        // The first half sends feedback without calling login in this test, taking the contact
        // from tvContact.
        main = start(MainActivity.class);
        click(ReadingTest.tab(main, "我的"));
        click(main.findViewById(R.id.tvFeedback));
        UserBackActivity back = next(main, UserBackActivity.class);
        click(back.findViewById(R.id.btCommit));
        // An empty description is refused before anything reaches the server.
        waitToast("请输入反馈内容");
        assertNull(server.lastFeedback());
        ((MultiLineEditText) back.findViewById(R.id.tvDesc)).setContentText("单词发音很好");
        type(back, R.id.tvContact, "13600136000");
        click(back.findViewById(R.id.btCommit));
        waitFor(back::isFinishing);
        // The request body carries the contact as phone and the text as remark, in that order.
        assertTrue(server.lastFeedback().contains("\"phone\":\"13600136000\",\"remark\":\"单词发音很好\""));

        login(this);
        main = start(MainActivity.class);
        click(ReadingTest.tab(main, "我的"));
        // FeedbackWindow is built and shown directly over the main screen's view.
        FeedbackWindow window = new FeedbackWindow(main);
        window.showAtLocation(main.getView(), 0, 0, 0);
        click(window.getView(R.id.btCommit));
        // The empty check is synchronous, so the toast is read at once instead of awaited.
        assertEquals("评价不能为空", toast());
        ((MultiLineEditText) window.getView(R.id.tvContent)).setContentText("希望多些听力");
        click(window.getView(R.id.btCommit));
        waitToast("提交成功");
        assertFalse(window.isShowing());
        // For a logged-in user the window sends the account phone with the text.
        assertTrue(server.lastFeedback().contains("\"phone\":\"" + PHONE + "\",\"remark\":\"希望多些听力\""));
    }

    @Test
    public void logoutLeavesTheUserCentreAndTheNextStartShowsLogin() {
        acceptTerms();
        UpdateUserActivity profile = profile();
        click(profile.findViewById(R.id.btLogout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btAffirm));
        // Confirming logout ends the session immediately, before the profile screen finishes.
        assertFalse(User.isLogin());
        waitFor(profile::isFinishing);

        MainActivity again = start(MainActivity.class);
        click(ReadingTest.tab(again, "我的"));
        String shown = texts(again.getWindow().getDecorView());
        assertTrue(shown.contains("未登录"));
        // After logout the user centre shows 未登录 and neither the old nickname nor the phone.
        assertFalse(shown.contains("法语学习者") || shown.contains(PHONE));
        // The start screen goes to login once no user is logged in.
        next(start(com.brilevia.french.activity.StartActivity.class), LoginActivity.class);
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return (V) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Like LoginTest's search by text, but hidden views also match, so the first match in child
     * order may not be visible.
     */
    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
