/*
 * Starts the app the way the launcher does, using Robolectric with native graphics, then lets the
 * main looper run for three seconds. It takes whichever activity AppManager reports as current and
 * draws its window into a bitmap. Each other visible root window is drawn centred over a
 * half-black dimming layer, and its texts are printed. The combined picture is saved as a PNG file
 * under target.
 */
package com.brilevia.french;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.brilevia.french.activity.StartActivity;
import com.brilevia.french.utils.AppManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start, as the launcher does it: StartActivity on the stub server. Prints the screen that
 * shows and its texts, and writes target/launch.png. Not a test: README's start command runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch extends StubbedApp {

    @Test
    public void launch() throws Exception {
        start(StartActivity.class);
        // Tasks the app posts on a delay within these three seconds also run, so the current
        // activity may be one that StartActivity opened rather than StartActivity itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity shown = AppManager.getAppManager().currentActivity();
        View screen = shown.getWindow().getDecorView();
        System.out.println("Showing: " + shown.getClass().getSimpleName());
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white fill first means that areas the window leaves transparent come out white in the
        // PNG.
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        System.out.println(texts(screen));
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root == screen || root.getVisibility() != View.VISIBLE) continue;
            System.out.println("Window over it:\n" + texts(root));
            // 0x80000000 is black at alpha 128 of 255, which dims whatever has already been drawn
            // by about half.
            canvas.drawColor(0x80000000);
            canvas.save();
            // This centres the window. For example, a 600 px wide window on a 720 px wide screen
            // is shifted by 60 px; save and restore keep each shift from adding up across windows.
            canvas.translate((screen.getWidth() - root.getWidth()) / 2f, (screen.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }
}
