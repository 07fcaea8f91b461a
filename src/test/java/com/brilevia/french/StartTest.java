/*
 * Tests the start screen. On a first start it shows a terms dialog whose links open web pages,
 * whose acceptance is saved and leads to the guide, and whose refusal closes the app. The dialog
 * ignores back presses and goes away with the screen. With the terms accepted and a user logged
 * in, a start shows the ad screen and then the main screen with the user's data. Each test reads
 * state through Robolectric's shadows and the app's shared preferences.
 */
package com.brilevia.french;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.brilevia.french.activity.LoginActivity;
import com.brilevia.french.activity.MainActivity;
import com.brilevia.french.activity.StartActivity;
import com.brilevia.french.activity.StartAdActivity;
import com.brilevia.french.activity.WebActivity;
import com.brilevia.french.bean.User;
import com.brilevia.french.utils.Sp;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends StubbedApp {

    @Test
    public void firstStartAsksForTheTermsAndOpensTheirPages() {
        StartActivity start = start(StartActivity.class);
        // The terms dialog is shown while setup runs, so it is the latest dialog at this point.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        // The content's clickable spans in text order; the second one is expected to open the
        // privacy policy, so reordering the links in the text changes the index used below.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[1].onClick(content);
        // The page may be started by queued work, so peek waits for it without taking it off the
        // queue.
        waitFor(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null);
        Intent page = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("data").contains("隐私政策"));
        // The intent has already been taken off the queue, so the page is built from it directly
        // rather than through next.
        WebActivity web = org.robolectric.Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertTrue(texts(web.getWindow().getDecorView()).contains("隐私政策"));

        // No looper run is needed before the check below: the flag must already be written when
        // the click returns.
        dialog.findViewById(R.id.btAffirm).performClick();
        assertTrue(Sp.getInstance().getPublicSp().getBoolean(StartActivity.IS_AFFIRM_TREATY, false));
        next(start, com.brilevia.french.activity.GuideActivity.class);

        // A later start skips the dialog and goes on by itself.
        StartActivity again = start(StartActivity.class);
        // Holds when no newer dialog has appeared, or when a newer one is not showing.
        assertFalse(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        // Terms accepted and guide seen, but no login yet, so the start ends at login.
        next(again, LoginActivity.class);
    }

    @Test
    public void refusingTheTermsClosesTheApp() {
        StartActivity start = start(StartActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        // The screen may finish from queued work, hence the wait.
        waitFor(start::isFinishing);
        assertFalse(Sp.getInstance().getPublicSp().getBoolean(StartActivity.IS_AFFIRM_TREATY, false));
        // Robolectric returns null when no activity was started, so refusing starts nothing at
        // all.
        assertNull(Shadows.shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void theTermsStayUntilAnsweredAndCloseWithTheScreen() {
        // The controller is kept so that the lifecycle can be driven to destroy below.
        org.robolectric.android.controller.ActivityController<StartActivity> start = org.robolectric.Robolectric.buildActivity(StartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A back press on its own must not close the terms.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Destroying the screen has to take the dialog down with it; an answer-less dialog must
        // not outlive its activity.
        start.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loggedInStartShowsTheAdThenTheUserCentre() {
        // Skips both the terms dialog and the guide, so the start below goes by the login state
        // alone.
        acceptTerms();
        // Waiting for the screen that follows login makes sure the login has finished before the
        // new start reads it.
        next(LoginTest.loginWithPassword(this, PHONE, PASSWORD), com.brilevia.french.activity.FAQActivity.class);
        StartActivity start = start(StartActivity.class);
        StartAdActivity ad = next(start, StartAdActivity.class);
        // The ad's address points at the stub server's local address.
        assertTrue(ad.getIntent().getStringExtra("data").startsWith("http://127.0.0.1:8765/media/"));
        // Moves the main looper's clock on by three seconds so that the ad screen's delayed move
        // to the main screen runs.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainActivity main = next(ad, MainActivity.class);
        TextView nickname = main.getFragment(com.brilevia.french.fragment.UserFragment.class).getView().findViewById(R.id.tvNickname);
        // The nickname arrives asynchronously from the stub server; contentEquals compares against
        // the CharSequence that getText returns.
        waitFor(() -> "法语学习者".contentEquals(nickname.getText()));
        assertTrue(User.isLogin());
    }
}
