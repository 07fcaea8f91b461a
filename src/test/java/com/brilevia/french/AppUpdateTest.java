/*
 * Robolectric tests of the update check, the home ad and the version row, driven through
 * MainActivity with the app version set through server. shown finds the first open dialog
 * containing a phrase. The tests accept an update and check the installer intent and the saved
 * file, check that the current version offers nothing, and exercise the ad popup's picture, link
 * and close button.
 */
package com.brilevia.french;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilevia.french.activity.MainActivity;
import com.brilevia.french.activity.WebActivity;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppUpdateTest extends StubbedApp {

    /**
     * Read from the app's own resources, so the URLs checked match the ones the app builds.
     */
    private final String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);

    private static boolean updateOffered() {
        return shown("发现新版本") != null;
    }

    /**
     * Returns the first dialog still showing whose decor-view text contains text, or null.
     * Dismissed dialogs stay in the shadow's list, which is why isShowing is checked.
     */
    private static Dialog shown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // okdownload's content provider has to be set up before the download starts.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        server.setAppVersion("1.1.0", base + "media/french.apk");
        MainActivity main = start(MainActivity.class);
        // The device has room for the package.
        ShadowStatFs.registerStats(main.getExternalCacheDir(), 1000, 1000, 1000);
        waitFor(AppUpdateTest::updateOffered);
        click(shown("发现新版本").findViewById(R.id.btAffirm));

        // Waits until the app starts an activity, which must be the package-installer view.
        waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] served = new URL(base + "media/french.apk").openStream().readAllBytes();
        // The update.apk saved in the external cache must match, byte for byte, what is served at
        // the same URL.
        assertArrayEquals(served, Files.readAllBytes(new File(main.getExternalCacheDir(), "update.apk").toPath()));
    }

    @Test
    public void theSameVersionOffersNothing() {
        start(MainActivity.class);
        // Waits for the loading dialog to close, so the check has been answered before the test
        // asserts that nothing is offered.
        waitFor(() -> shown("加载中") == null);
        assertFalse(updateOffered());
        // The whole major version is sent, "15" on this SDK.
        assertEquals("Android" + android.os.Build.VERSION.RELEASE, server.lastUpdateSystem());
    }

    @Test
    public void theHomeAdShowsItsPictureOpensItsLinkAndCloses() {
        MainActivity main = start(MainActivity.class);
        click(ReadingTest.tab(main, "我的"));
        // The ad appears as a PopupWindow once the user tab is open. Its picture counts as loaded
        // when it holds a BitmapDrawable.
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow ad = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ad.isShowing());
        ImageView picture = ad.getContentView().findViewById(R.id.iv);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);

        click(picture);
        WebActivity web = next(main, WebActivity.class);
        assertEquals(base + "media/home_ad.html", web.getIntent().getStringExtra("data"));
        // Following the link leaves the popup open; only the back icon closes it.
        assertTrue(ad.isShowing());
        click(ad.getContentView().findViewById(R.id.ivBack));
        assertFalse(ad.isShowing());
    }

    @Test
    public void theUserCentreAsksForTheVersion() {
        MainActivity main = start(MainActivity.class);
        click(ReadingTest.tab(main, "我的"));
        TextView version = main.findViewById(R.id.tvVersion);
        assertEquals("检查更新（当前版本 1.0.0）", version.getText().toString());
        click(version);
        // The row's own text changes in place: first up to date at 1.0.0, then, once the server's
        // version is raised, offering 1.2.0.
        waitFor(() -> "已是最新版本 1.0.0".contentEquals(version.getText()));
        server.setAppVersion("1.2.0", base + "media/french.apk");
        click(version);
        waitFor(() -> "发现新版本 1.2.0".contentEquals(version.getText()));
    }
}
