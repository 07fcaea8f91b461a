/*
 * Stores the pager and tab bar into LetterActivity's fields and sends clicks on the back icon to
 * back(). unbind clears the fields and detaches that click. The back view is kept in a field so
 * unbind can remove its listener.
 */
package com.brilevia.french.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.xuexiang.xui.widget.tabbar.TabSegment;

/**
 * Binds the pager and tabs of LetterActivity and the back click, and undoes both in unbind.
 */
public class LetterActivity_ViewBinding implements Unbinder {
  private LetterActivity target;

  private View ivBackView;

  public LetterActivity_ViewBinding(final LetterActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabSegment.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes too soon after the previous
    // one, so rapid taps don't call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    LetterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
