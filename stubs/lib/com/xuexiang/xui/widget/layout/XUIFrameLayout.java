/* Stand-in for XUI's XUIFrameLayout (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame layout; the app only shows and hides it.
 */
public class XUIFrameLayout extends FrameLayout {

    public XUIFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
