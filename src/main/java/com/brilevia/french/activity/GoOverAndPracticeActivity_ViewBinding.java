/*
 * Connects the six view fields of GoOverAndPracticeActivity to views in its layout and releases
 * them again. The one-argument constructor searches the activity window's decor view, and unbind
 * clears the fields and may run only once.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.TitleLayout;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public class GoOverAndPracticeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private GoOverAndPracticeActivity target;

    public GoOverAndPracticeActivity_ViewBinding(GoOverAndPracticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoOverAndPracticeActivity_ViewBinding(GoOverAndPracticeActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.btDetails = Utils.findRequiredViewAsType(source, R.id.btDetails, "field 'btDetails'", ButtonView.class);
        target.btNext = Utils.findRequiredViewAsType(source, R.id.btNext, "field 'btNext'", ShadowButton.class);
        target.layoutBt = Utils.findRequiredViewAsType(source, R.id.layoutBt, "field 'layoutBt'", LinearLayout.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
        target.layoutNext = Utils.findRequiredViewAsType(source, R.id.layoutNext, "field 'layoutNext'", CardView.class);
    }

    @Override
    public void unbind() {
        GoOverAndPracticeActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.btDetails = null;
        target.btNext = null;
        target.layoutBt = null;
        target.tvIndex = null;
        target.layoutNext = null;
    }
}
