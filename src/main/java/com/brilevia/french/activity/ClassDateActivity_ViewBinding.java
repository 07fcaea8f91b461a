/*
 * Looks up the title, week row, indicator and pager views for ClassDateActivity and sends btSkip
 * clicks to openDateSet. unbind clears those four fields and detaches the btSkip listener, and it
 * throws if called twice.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.TitleLayout;

import github.chenupt.springindicator.SpringIndicator;

public class ClassDateActivity_ViewBinding implements Unbinder {
  private ClassDateActivity target;

  /**
   * btSkip has no field on the activity, so this reference is the only way unbind can reach the
   * view to remove its listener.
   */
  private View btSkipClickView;

  public ClassDateActivity_ViewBinding(ClassDateActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClassDateActivity_ViewBinding(final ClassDateActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.linearWeek = Utils.findRequiredViewAsType(source, R.id.linearWeek, "field 'linearWeek'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SpringIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // The description names only the method, and a missing btSkip makes this throw like the other
    // required views.
    view = Utils.findRequiredView(source, R.id.btSkip, "method 'openDateSet'");
    btSkipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDateSet();
      }
    });
  }

  @Override
  public void unbind() {
    ClassDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.linearWeek = null;
    target.tabLayout = null;
    target.viewPager = null;

    btSkipClickView.setOnClickListener(null);
    btSkipClickView = null;
  }
}
