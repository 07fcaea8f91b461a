/*
 * Covers three session flows, each driven through real activities with the StubbedApp helpers: an
 * expired login that sends the user from the main screen to the login screen through a dialog,
 * one-click login falling back to the app's own login, and the guide shown only on the first start
 * after the terms are accepted. start builds a screen, click taps and runs the queued work, next
 * waits for and builds the screen the previous one asked for, and waitFor polls the main looper
 * until a condition holds.
 */
package com.brilevia.french;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.brilevia.french.activity.GuideActivity;
import com.brilevia.french.activity.LoginActivity;
import com.brilevia.french.activity.MainActivity;
import com.brilevia.french.activity.PhoneVerifyActivity;
import com.brilevia.french.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SessionTest extends StubbedApp {

    /**
     * Polls the dialogs Robolectric has recorded as shown until one that is still showing contains
     * text among its visible texts, and returns the last such match; waitFor gives up with an
     * AssertionError after 30 s.
     */
    private Dialog waitDialog(String text) {
        // A one-element array, because the lambda can only capture effectively final locals yet
        // has to hand the match back.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void anExpiredTokenLeadsThroughLoginDialogToLogin() {
        ProfileTest.login(this);
        // The rest of this test expects the app to treat the stored login as expired once the user
        // tab is opened.
        server.expireTokens(PHONE);
        MainActivity main = start(MainActivity.class);
        click(ReadingTest.tab(main, "我的"));
        Dialog dialog = waitDialog("登录失效，请重新登录。");
        click(dialog.findViewById(R.id.btAffirm));
        next(main, LoginActivity.class);
        // Login opens on top of the main screen, which stays alive underneath.
        assertTrue(!main.isFinishing());
    }

    @Test
    public void oneClickLoginIsUnavailableSoTheAppUsesItsOwnLogin() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tvOneClick));
        PhoneVerifyActivity verify = next(login, PhoneVerifyActivity.class);
        View oneClick = ProfileTest.findText(verify.getWindow().getDecorView(), "本机号码一键登录");
        click(oneClick);
        // Tapping before the agreement box is ticked only gives the reminder toast.
        assertEquals("请勾选协议", toast());
        click(verify.findViewById(R.id.isSelected));
        click(oneClick);
        // Once the box is ticked the stub verification interface reports the service as
        // unavailable, and the app shows this text.
        assertEquals("网络异常！", toast());
        click(ProfileTest.findText(verify.getWindow().getDecorView(), "其他方式登录"));
        next(verify, LoginActivity.class);
    }

    @Test
    public void theGuideShowsOnceOnTheFirstStartAfterTheTerms() {
        StartActivity start = start(StartActivity.class);
        // On a first start the latest dialog is the terms dialog; accepting it leads to the guide.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btAffirm));
        GuideActivity guide = next(start, GuideActivity.class);
        ViewPager pager = ProfileTest.find(guide.getWindow().getDecorView(), ViewPager.class);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Jumping to the last page does not make it available at once; lastPage stays null until
        // the pager has attached it.
        waitFor(() -> lastPage(pager) != null);
        click(lastPage(pager));
        next(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
        // The second start skips the guide and, without a login, goes straight to login.
        next(start(StartActivity.class), LoginActivity.class);
    }

    /** The page that goes on: the only one with a click listener. */
    private static View lastPage(ViewGroup pager) {
        // Looks only at the pages the pager currently holds as children, so it returns null while
        // the last page is not attached; the first child with a click listener wins.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }
}
