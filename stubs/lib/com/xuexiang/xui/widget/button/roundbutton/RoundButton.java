/* Stand-in for XUI's RoundButton (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.button.roundbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text button; the app only sets its text, colour, state and click listener.
 */
public class RoundButton extends TextView {

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
