/* Stand-in for XUI's ClearEditText (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text field; the app only reads its text, sets its hint and watches its changes.
 */
public class ClearEditText extends EditText {

    /**
     * No clear icon here, unlike XUI's.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
