package com.brilevia.french.widget.anim;

/**
 * Told when an activity's enter or exit animation has ended.
 */
public abstract class AbsAnimationListener {

    /**
     * Called once the animation has ended, or at once when none runs.
     */
    public abstract void onAnimationEnd();
}
