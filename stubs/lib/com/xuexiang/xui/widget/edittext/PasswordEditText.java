/* Stand-in for XUI's PasswordEditText (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text field that masks what is typed.
 */
public class PasswordEditText extends EditText {

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Masking only; XUI's version adds a show-password toggle.
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
