/*
 * A video player view that keeps its height at 0.56 times its width. Each time playback starts, it
 * records a count with TaskNew.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.brilevia.french.utils.TaskNew;

public class LetterPlayerView extends PlayerView {
    /**
     * The height-to-width ratio: a view 1000 pixels wide is measured 560 pixels tall.
     */
    private float scale = 0.56f;
    public LetterPlayerView(Context context) {
        super(context);
    }

    public LetterPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startVideo() {
        TaskNew.getInstance().addSeekVideoCount();
        super.startVideo();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * scale);
        // The height spec reuses the width spec's mode, so an exact width gives an exact height.
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightSpec);

    }
}
