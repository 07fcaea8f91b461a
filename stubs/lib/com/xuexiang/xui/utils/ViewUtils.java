/* Stand-in for XUI's ViewUtils (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * View helpers: touch area, screen location, and fade and slide animations that leave the view
 * visible (in) or gone (out).
 */
public final class ViewUtils {

    /**
     * Where a view slides from (in) or towards (out).
     */
    public enum Direction {
        RIGHT_TO_LEFT
    }

    private ViewUtils() {
    }

    /**
     * Widens the view's tap area by the given pixels on every side, through its parent.
     */
    public static void expendTouchArea(final View view, final int expendSize) {
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.inset(-expendSize, -expendSize);
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    public static Rect calculateViewScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public static void fadeIn(View view, int duration, Animation.AnimationListener listener) {
        show(view, new AlphaAnimation(0f, 1f), duration, listener);
    }

    public static void fadeOut(View view, int duration, Animation.AnimationListener listener) {
        hide(view, new AlphaAnimation(1f, 0f), duration, listener);
    }

    /**
     * RIGHT_TO_LEFT slides the view in from its right.
     */
    public static void slideIn(View view, int duration, Animation.AnimationListener listener, Direction direction) {
        // The direction is ignored: this stub only slides right to left, while XUI's Direction
        // also has other ways.
        show(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f), duration, listener);
    }

    /**
     * RIGHT_TO_LEFT slides the view out to its left.
     */
    public static void slideOut(View view, int duration, Animation.AnimationListener listener, Direction direction) {
        // The direction is ignored here too.
        hide(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f), duration, listener);
    }

    private static void show(View view, Animation animation, int duration, Animation.AnimationListener listener) {
        view.setVisibility(View.VISIBLE);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    private static void hide(final View view, Animation animation, int duration, final Animation.AnimationListener listener) {
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                if (listener != null) {
                    listener.onAnimationStart(a);
                }
            }

            @Override
            public void onAnimationEnd(Animation a) {
                view.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onAnimationEnd(a);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
                if (listener != null) {
                    listener.onAnimationRepeat(a);
                }
            }
        });
        view.startAnimation(animation);
    }
}
