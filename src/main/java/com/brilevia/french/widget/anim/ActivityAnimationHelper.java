package com.brilevia.french.widget.anim;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Opens an activity growing out of a view of the current screen, and closes it shrinking back
 * into the same place. The view's place on screen travels in the intent.
 */
public class ActivityAnimationHelper {
    private static final String LEFT = "anim_left";
    private static final String TOP = "anim_top";
    private static final String WIDTH = "anim_width";
    private static final String HEIGHT = "anim_height";
    /**
     * Set once the entering animation has been started for an intent.
     */
    private static final String SCALED_UP = "anim_scaled_up";
    private static final long DURATION = 300;

    /**
     * Starts the activity of intent from activity, remembering where view is on screen.
     */
    public static void startActivity(Activity activity, Intent intent, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Stores the source view's screen position and size, all in pixels.
        intent.putExtra(LEFT, location[0])
                .putExtra(TOP, location[1])
                .putExtra(WIDTH, view.getWidth())
                .putExtra(HEIGHT, view.getHeight());
        activity.startActivity(intent);
        // Turns off the system transition so only the scale animation is seen.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Scales the content view up from the place the intent names, the first time only; does
     * nothing for an intent without one.
     */
    public static void animScaleUp(Activity activity, Intent intent) {
        // Marking the intent makes any later call with the same intent return early.
        if (!hasAnimation(intent) || intent.getBooleanExtra(SCALED_UP, false)) {
            return;
        }
        intent.putExtra(SCALED_UP, true);
        final View content = activity.findViewById(android.R.id.content);
        // Waits for the first pre-draw, when content has its size and position. The first frame is
        // then drawn already shrunk onto the source view.
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself so the animation starts only once.
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                if (toSourceRect(content, intent)) {
                    content.animate().scaleX(1).scaleY(1).translationX(0).translationY(0)
                            .setDuration(DURATION).start();
                }
                // Returning true lets this frame draw.
                return true;
            }
        });
    }

    /**
     * Scales the content view back down to where it came from, then calls listener; for an
     * activity started without that place, calls listener at once.
     */
    public static void animScaleDown(Activity activity, final AbsAnimationListener listener) {
        View content = activity.findViewById(android.R.id.content);
        // Without a source, or before layout, the listener runs immediately and nothing animates.
        if (!hasAnimation(activity.getIntent()) || content == null || content.getWidth() == 0 || content.getHeight() == 0) {
            listener.onAnimationEnd();
            return;
        }
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        Intent intent = activity.getIntent();
        // A top-left pivot means scale and translation together put content's corner on the
        // source's corner. For content 1080×1920 at (0,0) and a source 270×480 at (100,300), this
        // gives scale 0.25 and translation (100, 300).
        content.setPivotX(0);
        content.setPivotY(0);
        content.animate()
                .scaleX((float) intent.getIntExtra(WIDTH, 0) / content.getWidth())
                .scaleY((float) intent.getIntExtra(HEIGHT, 0) / content.getHeight())
                .translationX(intent.getIntExtra(LEFT, 0) - location[0])
                .translationY(intent.getIntExtra(TOP, 0) - location[1])
                .setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAnimationEnd();
                    }
                })
                .start();
    }

    private static boolean hasAnimation(Intent intent) {
        // A source view of zero width or height gives no animation.
        return intent != null && intent.hasExtra(WIDTH) && intent.getIntExtra(WIDTH, 0) > 0
                && intent.getIntExtra(HEIGHT, 0) > 0;
    }

    /**
     * Scales and moves content so it covers the source rect; false when content has no size yet.
     */
    private static boolean toSourceRect(View content, Intent intent) {
        if (content.getWidth() == 0 || content.getHeight() == 0) {
            return false;
        }
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        content.setPivotX(0);
        content.setPivotY(0);
        content.setScaleX((float) intent.getIntExtra(WIDTH, 0) / content.getWidth());
        content.setScaleY((float) intent.getIntExtra(HEIGHT, 0) / content.getHeight());
        content.setTranslationX(intent.getIntExtra(LEFT, 0) - location[0]);
        content.setTranslationY(intent.getIntExtra(TOP, 0) - location[1]);
        return true;
    }
}
