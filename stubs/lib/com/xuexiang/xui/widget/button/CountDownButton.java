/* Stand-in for XUI's CountDownButton (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button that, when clicked with the countdown enabled, counts down 60 seconds: it shows the
 * seconds left, stays disabled meanwhile and gets its text back at the end. The click listener
 * runs as usual after the countdown starts.
 */
public class CountDownButton extends TextView {

    private static final int SECONDS = 60;

    private boolean enableCountDown = true;
    private CountDownTimer timer;
    private CharSequence normalText;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableCountDown(boolean enableCountDown) {
        this.enableCountDown = enableCountDown;
    }

    @Override
    public boolean performClick() {
        if (enableCountDown && timer == null) {
            startCountDown();
        }
        return super.performClick();
    }

    private void startCountDown() {
        normalText = getText();
        setEnabled(false);
        setText(SECONDS + "s");
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                cancelCountDown();
            }
        }.start();
    }

    /**
     * Stops a running countdown and restores the text and the enabled state.
     */
    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
            setEnabled(true);
        }
    }
}
