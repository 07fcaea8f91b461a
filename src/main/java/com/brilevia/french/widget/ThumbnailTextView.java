/*
 * A text view that darkens its background while pressed and calls performClick on a release inside
 * its bounds. A release within one second of the last accepted click is rejected. setRun(false)
 * makes every touch be consumed with no effect.
 */
package com.brilevia.french.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class ThumbnailTextView extends AppCompatTextView {
    /**
     * Debounce window in ms. nextTime holds when the last accepted click fired; it starts at 0, so
     * the first click always passes.
     */
    private long fangDouTime=1000;
    private long nextTime=0;
    private boolean isRun=true;
    public ThumbnailTextView(Context context){
        super(context);
    }
    public ThumbnailTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ThumbnailTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setRun(boolean isRun){
        this.isRun=isRun;
    }
    /**
     * Bounds in the view's own coordinates, which match event.getX and getY because those are
     * relative to this view.
     */
    private void getRectInScreen(Rect mRect) {
        int width = this.getWidth();
        int height = this.getHeight();
        mRect.left = 0;
        mRect.top = 0;
        mRect.right = mRect.left + width;
        mRect.bottom = mRect.top + height;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still consumes the touch, so it never reaches the parent.
        if(!isRun)return true;
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                setFilter();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                removeFilter();
                break;
            case MotionEvent.ACTION_UP:
                Rect rect = new Rect();
                getRectInScreen(rect);
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    // Example: an accepted click at 5000 ms and a release at 5800 give 800 <=
                    // 1000, so mToast.makeText gets the repeat-click message and nextTime stays at
                    // 5000. A release at 6100 then passes.
                    if(System.currentTimeMillis()-nextTime<=fangDouTime){
                        mToast.makeText("请勿重复点击");
                    }else{

                        getRectInScreen(rect);
                        performClick();
                        nextTime=System.currentTimeMillis();
                    }
                }
                removeFilter();//reset the drawable's color filter
                break;
            default:
                break;
        }

        // Consuming ACTION_DOWN is what makes the later MOVE, UP and CANCEL events arrive here.
        return true;
    }

    private void setFilter() {
        Drawable mDrawable = this.getBackground();
        if (mDrawable != null) {
            // Multiplying by gray darkens each color channel of the background as pressed
            // feedback.
            mDrawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    private void removeFilter() {
        Drawable mDrawable = this.getBackground();
        if (mDrawable != null) {
            mDrawable.clearColorFilter();
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
