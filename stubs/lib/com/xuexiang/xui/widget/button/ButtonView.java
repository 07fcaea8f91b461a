/* Stand-in for XUI's ButtonView (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text button; the app only sets its text, visibility and click listener.
 */
public class ButtonView extends TextView {

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
