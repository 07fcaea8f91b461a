/* Stand-in for XUI's ShadowButton (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.button.shadowbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text button whose background colour is set through setUnpressedColor.
 */
public class ShadowButton extends TextView {

    public ShadowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Recolours a shape background (keeping its corners), or sets a plain colour otherwise.
     */
    public void setUnpressedColor(int color) {
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            setBackgroundColor(color);
        }
    }
}
