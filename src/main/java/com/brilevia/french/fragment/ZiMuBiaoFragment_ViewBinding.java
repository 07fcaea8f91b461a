/*
 * Connects the fragment's fields to views in the inflated layout and wires the More button's
 * click, then undoes both on unbind. The constructor looks up each required id in source and
 * assigns the result to the target's fields, so those fields are only usable after construction.
 * unbind clears the fields and the click listener so the fragment stops holding the views.
 */
package com.brilevia.french.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.HIndicators;
import com.brilevia.french.widget.MyViewPager;

public class ZiMuBiaoFragment_ViewBinding implements Unbinder {
  private ZiMuBiaoFragment target;

  private View layoutMoreView;

  /**
   * Each lookup fails with an error naming the field if the id is missing or holds a view of
   * another type.
   */
  public ZiMuBiaoFragment_ViewBinding(final ZiMuBiaoFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.layoutMore, "field 'layoutMore' and method 'openMore'");
    target.layoutMore = Utils.castView(view, R.id.layoutMore, "field 'layoutMore'", LinearLayout.class);
    // The view is kept so unbind can remove its listener after the target is cleared.
    layoutMoreView = view;
    // DebouncingOnClickListener forwards to doClick, and so to openMore, while ignoring taps that
    // follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMore();
      }
    });
    target.layoutZimuList = Utils.findRequiredViewAsType(source, R.id.layoutZimuList, "field 'layoutZimuList'", LinearLayout.class);
    target.horizontalClassList = Utils.findRequiredViewAsType(source, R.id.horizontalClassList, "field 'horizontalClassList'", RecyclerView.class);
    target.recyclerViewTeacher = Utils.findRequiredViewAsType(source, R.id.recyclerViewTeacher, "field 'recyclerViewTeacher'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", HIndicators.class);
    target.layoutItems = Utils.findRequiredViewAsType(source, R.id.layoutItems, "field 'layoutItems'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZiMuBiaoFragment target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layoutMore = null;
    target.layoutZimuList = null;
    target.horizontalClassList = null;
    target.recyclerViewTeacher = null;
    target.indicator = null;
    target.layoutItems = null;

    layoutMoreView.setOnClickListener(null);
    layoutMoreView = null;
  }
}
