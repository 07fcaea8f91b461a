/*
 * A clickable text span that keeps the default link drawing and does nothing when tapped.
 */
package com.brilevia.french.bean;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class TextClick extends ClickableSpan {
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
    }

    @Override
    public void onClick(@NonNull View widget) {

    }
}
