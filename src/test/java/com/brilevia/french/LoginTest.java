/*
 * Drives the login and password-reset screens under Robolectric against the stub server from
 * StubbedApp, checking which screen follows each attempt and which toast appears.
 * loginWithPassword fills phone and password, taps login and returns once either a next screen is
 * queued or a toast shows, so callers settle the outcome with next or waitToast. Tests share the
 * PHONE/PASSWORD account and the User singleton, and a second login in the same test sees what the
 * first step changed on the server, such as the FAQ being answered or the password being reset.
 */
package com.brilevia.french;

import android.widget.EditText;
import android.widget.TextView;

import com.brilevia.french.activity.ChangePwdActivity;
import com.brilevia.french.activity.FAQActivity;
import com.brilevia.french.activity.LoginActivity;
import com.brilevia.french.activity.MainActivity;
import com.brilevia.french.bean.User;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends StubbedApp {

    /** Logs in on LoginActivity with a password; returns the screen that login opens. */
    static LoginActivity loginWithPassword(StubbedApp t, String phone, String password) {
        // Callers get back the login screen itself, not the screen it opens, so they can still
        // choose between next and waitToast.
        LoginActivity login = t.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_login_et)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        login.findViewById(R.id.ok_login_btn).performClick();
        // Success queues an activity and failure shows a toast, so waiting on either lets one
        // helper serve both cases; peek leaves the intent queued for the caller's next.
        t.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null || t.toast() != null);
        return login;
    }

    @Test
    public void passwordLoginThenFaqOnceThenMain() {
        LoginActivity login = loginWithPassword(this, PHONE, PASSWORD);
        FAQActivity faq = next(login, FAQActivity.class);
        assertEquals("法语学习者", User.getInstance().getNickname());
        // Login starts Umeng, which finds all of its SDK and shows no toast of its own.
        assertNull(toast());

        click(faq.findViewById(R.id.btOpenFaq));
        // Answers are found by their visible label and tapped in this order; clickText waits for
        // each one because an answer may appear only after the one before it.
        for (String answer : new String[]{"入门", "兴趣爱好", "30分钟", "否"}) {
            clickText(faq, answer);
        }
        click(faq.findViewById(R.id.btCommit));
        next(faq, MainActivity.class);

        // Answered once: the next login goes straight to the main screen.
        next(loginWithPassword(this, PHONE, PASSWORD), MainActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = loginWithPassword(this, PHONE, "654321");
        waitToast("密码错误");
        // A null intent here means the failed login opened no screen at all.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(User.isLogin());
    }

    @Test
    public void smsCodeLoginWithTheCodeTheServerSent() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tvSwitch).performClick();
        ((EditText) login.findViewById(R.id.phone_login_et)).setText("13900139000");
        // As picking 中国香港 in the area list does.
        ((TextView) login.findViewById(R.id.area_login_tv)).setText("+852");
        TextView send = login.findViewById(R.id.verify_login_btn);
        send.performClick();
        waitFor(() -> server.lastSmsCode("13900139000") != null);
        // The send button stays disabled while the countdown runs after a code has been issued.
        assertFalse(send.isEnabled());

        ((EditText) login.findViewById(R.id.verify_login_et)).setText("000000".equals(server.lastSmsCode("13900139000")) ? "111111" : "000000");
        login.findViewById(R.id.ok_login_btn).performClick();
        waitToast("验证码错误");

        ((EditText) login.findViewById(R.id.verify_login_et)).setText(server.lastSmsCode("13900139000"));
        login.findViewById(R.id.ok_login_btn).performClick();
        next(login, FAQActivity.class);
        assertEquals("13900139000", User.getInstance().getPhone());
        // The area label held "+852", while the stored area code is "852" without the plus sign.
        assertEquals("852", User.getInstance().getArea_code());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tvForget).performClick();
        ChangePwdActivity change = next(login, ChangePwdActivity.class);
        ((EditText) change.findViewById(R.id.phone_login_et)).setText(PHONE);
        click(change.findViewById(R.id.verify_login_btn));
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        ((EditText) change.findViewById(R.id.verify_login_et)).setText(server.lastSmsCode(PHONE));
        ((EditText) change.findViewById(R.id.edit_pwd)).setText("abcdef");
        ((EditText) change.findViewById(R.id.edit_pwd2)).setText("abcdef");
        // The confirm button becomes enabled only once phone, code and both password fields hold
        // text.
        assertTrue(change.findViewById(R.id.ok_login_btn).isEnabled());
        click(change.findViewById(R.id.ok_login_btn));
        next(change, MainActivity.class);
        assertTrue(User.isLogin());

        // The reset replaced PASSWORD on the server, so the old password is now refused.
        loginWithPassword(this, PHONE, PASSWORD);
        waitToast("密码错误");
        // The new password reaches the FAQ screen, which is also where a first password login
        // lands.
        next(loginWithPassword(this, PHONE, "abcdef"), FAQActivity.class);
    }

    @Test
    public void changePwdChecksItsFieldsBeforeSending() {
        ChangePwdActivity change = start(ChangePwdActivity.class);
        click(change.findViewById(R.id.ok_login_btn));
        // The phone is checked first, so with every field empty its message comes before any
        // other.
        assertEquals("请输出手机号码", toast());
        ((EditText) change.findViewById(R.id.phone_login_et)).setText(PHONE);
        ((EditText) change.findViewById(R.id.verify_login_et)).setText("123456");
        ((EditText) change.findViewById(R.id.edit_pwd)).setText("abc");
        click(change.findViewById(R.id.ok_login_btn));
        // With phone and code set, a three-letter password fails the length check before the two
        // passwords are compared.
        assertEquals("密码过短", toast());
        ((EditText) change.findViewById(R.id.edit_pwd)).setText("abcdef");
        ((EditText) change.findViewById(R.id.edit_pwd2)).setText("abcdeg");
        click(change.findViewById(R.id.ok_login_btn));
        assertEquals("2次输入的密码不一致", toast());
        // None of the three failed checks opened a screen.
        assertNull(Shadows.shadowOf(change).getNextStartedActivity());
    }

    /**
     * Polls until the label is on screen and then looks it up again, since the lambda's result is
     * not kept.
     */
    private void clickText(FAQActivity faq, String text) {
        waitFor(() -> find(faq.getWindow().getDecorView(), text) != null);
        find(faq.getWindow().getDecorView(), text).performClick();
    }

    /**
     * Depth-first search from v that returns the first TextView in child order whose text equals
     * text and which is shown, so hidden copies of a label are skipped; returns null when nothing
     * matches.
     */
    private static android.view.View find(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
