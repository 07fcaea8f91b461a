/*
 * Connects GoOverSelectActivity's four view fields to its layout and routes clicks on the learn
 * and practice buttons to openLearnSelect and openPracticeSelect. The two button views are also
 * kept in their own fields, so unbind can detach their listeners after clearing the activity's
 * references. unbind may run only once; a second call throws.
 */
package com.brilevia.french.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.TitleLayout;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public class GoOverSelectActivity_ViewBinding implements Unbinder {
    private GoOverSelectActivity target;

    /**
     * Held apart from the activity's fields so unbind can still reach the views after clearing
     * those.
     */
    private View viewBtLearn;
    private View viewBtPractice;

    public GoOverSelectActivity_ViewBinding(GoOverSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoOverSelectActivity_ViewBinding(final GoOverSelectActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        View view = Utils.findRequiredView(source, R.id.btLearn, "field 'btLearn' and method 'openLearnSelect'");
        target.btLearn = Utils.castView(view, R.id.btLearn, "field 'btLearn'", ButtonView.class);
        viewBtLearn = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap cannot both enter selection mode and start the session.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openLearnSelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.btPractice, "field 'btPractice' and method 'openPracticeSelect'");
        target.btPractice = Utils.castView(view, R.id.btPractice, "field 'btPractice'", ShadowButton.class);
        viewBtPractice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openPracticeSelect();
            }
        });
    }

    @Override
    public void unbind() {
        GoOverSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marks the bindings as cleared before the fields are released.
        this.target = null;

        target.recyclerView = null;
        target.titleLayout = null;
        target.btLearn = null;
        target.btPractice = null;

        // Detaching the listeners drops their hold on the activity, which they call into.
        viewBtLearn.setOnClickListener(null);
        viewBtLearn = null;
        viewBtPractice.setOnClickListener(null);
        viewBtPractice = null;
    }
}
