package com.brilevia.french;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brilevia.french.utils.Sp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared test base: the stub server in-process on the base_url's port, the app's process-wide
 * singletons reset between tests, and helpers that let the main looper run until a screen settles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubbedApp {
    protected StubServer server;
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    @Before
    public void startServer() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        int port = Integer.parseInt(app.getString(R.string.base_url).replaceAll(".*:(\\d+)/?$", "$1"));
        // Waits while another test run on this machine holds the port.
        for (int i = 0; server == null; i++) {
            try {
                server = StubServer.start(port);
            } catch (RuntimeException e) {
                // Gives up after 600 retries of 0.5 s each, about 5 minutes, and rethrows the last
                // failure.
                if (i == 600) throw e;
                Thread.sleep(500);
            }
        }
    }

    @After
    public void stopServer() throws Exception {
        // Runs what the screens left queued (ButterKnife re-enables its clicks that way).
        ShadowLooper.idleMainLooper();
        // The server stops only after the queued work has run, so that work can still reach it.
        server.stop();
        // Each pair names a class and its static singleton field. Setting the field to null makes
        // the next test build a fresh instance. A renamed field makes getDeclaredField throw, and
        // every test then fails in teardown.
        for (String[] s : new String[][]{{"com.brilevia.french.utils.AppManager", "appManager"},
                {"com.brilevia.french.utils.Sp", "sp"}, {"com.brilevia.french.http.RetrofitManager", "retrofitManager"},
                {"com.brilevia.french.bean.User", "user"}, {"com.brilevia.french.http.TXY", "txy"},
                {"com.brilevia.french.vga.VideoManager", "instance"}}) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Marks the terms as accepted and the guide as seen, as an earlier start would have. */
    protected void acceptTerms() {
        // These keys must stay equal to StartActivity.IS_AFFIRM_TREATY and to the key the app uses
        // for the guide. Otherwise the start screen shows the terms or the guide again.
        Sp.getInstance().publicEdit().putBoolean("IS_AFFIRM_TREATY", true).putBoolean("first", false).commit();
    }

    /** Runs the main looper (and the time it posts) until the condition holds, at most 30 s. */
    protected void waitFor(BooleanSupplier condition) {
        // The timeout is in wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round advances the main looper by 100 ms of its own time. The 20 ms real sleep
            // gives background threads, such as calls to the stub server, time to answer.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected <A extends Activity> A start(Class<A> cls) {
        // setup runs the activity through create, start and resume.
        ActivityController<A> controller = Robolectric.buildActivity(cls).setup();
        return controller.get();
    }

    /** The activity that the last startActivity asked for, started for real. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A next(Activity from, Class<A> expected) {
        waitFor(() -> {
            // Permission requests are started as activities too, but they are no screen.
            while (Shadows.shadowOf(from).peekNextStartedActivity() != null
                    && Shadows.shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                Shadows.shadowOf(from).getNextStartedActivity();
            }
            return Shadows.shadowOf(from).peekNextStartedActivity() != null;
        });
        android.content.Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // Fails when the app opened a different screen than expected.
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The new activity is built from the intent. The from activity is left as it was, not
        // paused or stopped.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps the view, then lets the main looper run what the tap queued. */
    protected void click(android.view.View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected String toast() {
        // This is the newest toast so far, which may come from an earlier step of the same test.
        return ShadowToast.getTextOfLatestToast();
    }

    protected void waitToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** All texts shown under the view, in order. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Views that are invisible or gone are skipped with their whole subtree, so their texts
        // never match.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
