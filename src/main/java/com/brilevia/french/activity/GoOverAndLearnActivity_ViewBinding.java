/*
 * Connects GoOverAndLearnActivity's view fields and click handlers to views looked up by id under
 * a root view, and clears them in unbind. Five views are bound to fields only. tvNext and
 * btOpenSkill are each looked up once and used both as a field and as a click source, with
 * debounced listeners that call next and openSkillSelect. Each lookup fails with its quoted
 * description if the id is missing or the view has the wrong type.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.TitleLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public class GoOverAndLearnActivity_ViewBinding implements Unbinder {
    private GoOverAndLearnActivity target;

    private View tvNextClickView;
    private View btOpenSkillClickView;

    public GoOverAndLearnActivity_ViewBinding(GoOverAndLearnActivity target) {
        // Uses the window's decor view as the root, so the lookups search the activity's whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public GoOverAndLearnActivity_ViewBinding(final GoOverAndLearnActivity target, View source) {
        this.target = target;

        View view;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
        target.layoutSkill = Utils.findRequiredViewAsType(source, R.id.layoutSkill, "field 'layoutSkill'", LinearLayout.class);
        target.layoutSkillAndNext = Utils.findRequiredViewAsType(source, R.id.layoutSkillAndNext, "field 'layoutSkillAndNext'", LinearLayout.class);
        // A single lookup serves both the field and the listener; castView checks the type before
        // the field is assigned.
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'next'");
        target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        tvNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.btOpenSkill, "field 'btOpenSkill' and method 'openSkillSelect'");
        target.btOpenSkill = Utils.castView(view, R.id.btOpenSkill, "field 'btOpenSkill'", ShadowButton.class);
        btOpenSkillClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openSkillSelect();
            }
        });
    }

    @Override
    public void unbind() {
        GoOverAndLearnActivity target = this.target;
        // target is nulled right after this check, so calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.viewPager = null;
        target.tvIndex = null;
        target.layoutSkill = null;
        target.layoutSkillAndNext = null;
        target.tvNext = null;
        target.btOpenSkill = null;

        // The listeners are detached through the stored views because the activity's fields were
        // already nulled above.
        tvNextClickView.setOnClickListener(null);
        tvNextClickView = null;
        btOpenSkillClickView.setOnClickListener(null);
        btOpenSkillClickView = null;
    }
}
