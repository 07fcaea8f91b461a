/*
 * An image view that darkens its image while a finger is down on it and restores the image when
 * the gesture ends or is cancelled. Every event is still handed on to the normal handling, so
 * clicks keep working.
 */
package com.brilevia.french.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that greys its image while pressed.
 */
public class ThumbnailImageView extends AppCompatImageView {

    public ThumbnailImageView(Context context) {
        super(context);
    }

    public ThumbnailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbnailImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Multiplying by Color.GRAY, which is 0x88 in each channel, scales each colour
                // channel to about 53 percent.
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                break;
            default:
                break;
        }
        // The filter is only visual; touch handling and the return value stay ImageView's.
        return super.onTouchEvent(event);
    }
}
