/* Stand-in for XUI's MultiLineEditText (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A multi-line text field with a "typed/maximum" counter below it. The counter carries the id
 * named mlet_number, looked up by name in the app's resources (the app hides it by that id).
 * The hint comes from android:hint.
 */
public class MultiLineEditText extends LinearLayout {

    private static final int MAX_COUNT = 240;

    private final EditText editText;
    private final TextView numberView;

    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        CharSequence hint = array.getText(0);
        array.recycle();

        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(3);
        editText.setHint(hint);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        numberView = new TextView(context);
        numberView.setId(getResources().getIdentifier("mlet_number", "id", context.getPackageName()));
        numberView.setGravity(Gravity.END);
        addView(numberView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showCount();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
    }

    private void showCount() {
        numberView.setText(editText.length() + "/" + MAX_COUNT);
    }

    public String getContentText() {
        return editText.getText().toString();
    }

    public void setContentText(String text) {
        editText.setText(text);
    }
}
