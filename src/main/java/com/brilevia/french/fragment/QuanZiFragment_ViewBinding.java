/*
 * Fills the fragment's tab and pager fields and keeps the ivEditText view, so unbind can later
 * remove its click listener. The binding holds both the fragment and that view until unbind.
 */
package com.brilevia.french.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds QuanZiFragment's tabs, pager and the ivEditText click to openRelease.
 */
public class QuanZiFragment_ViewBinding implements Unbinder {
  private QuanZiFragment target;

  private View ivEditTextView;

  public QuanZiFragment_ViewBinding(final QuanZiFragment target, View source) {
    this.target = target;

    View view;
    // The tabLayout field is bound to the view whose id is tab.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivEditText, "method 'openRelease'");
    ivEditTextView = view;
    // DebouncingOnClickListener drops taps that come too close together, so a fast double tap
    // calls openRelease once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRelease();
      }
    });
  }

  @Override
  public void unbind() {
    QuanZiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous listener's hold on the fragment along with the
    // kept view.
    ivEditTextView.setOnClickListener(null);
    ivEditTextView = null;
  }
}
