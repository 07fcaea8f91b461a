/*
 * Binds LearnWordActivity's annotated fields to views in its layout, and routes clicks on tvNext
 * and btOpenSkill to next() and openSkillSelect(). unbind undoes both, and it can run only once.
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

public class LearnWordActivity_ViewBinding implements Unbinder {
  private LearnWordActivity target;

  private View tvNextClickView;

  private View btOpenSkillClickView;

  public LearnWordActivity_ViewBinding(LearnWordActivity target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LearnWordActivity_ViewBinding(final LearnWordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.layoutSkill = Utils.findRequiredViewAsType(source, R.id.layoutSkill, "field 'layoutSkill'", LinearLayout.class);
    target.layoutSkillAndNext = Utils.findRequiredViewAsType(source, R.id.layoutSkillAndNext, "field 'layoutSkillAndNext'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'next'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    // The click views are kept so unbind can detach their listeners later.
    tvNextClickView = view;
    // ButterKnife's debouncing listener drops extra taps that arrive in quick succession, so a
    // double tap cannot advance two pages at once.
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
    LearnWordActivity target = this.target;
    // A second call fails because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.viewPager = null;
    target.tvIndex = null;
    target.layoutSkill = null;
    target.layoutSkillAndNext = null;
    target.tvNext = null;
    target.btOpenSkill = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through
    // this binding.
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    btOpenSkillClickView.setOnClickListener(null);
    btOpenSkillClickView = null;
  }
}
