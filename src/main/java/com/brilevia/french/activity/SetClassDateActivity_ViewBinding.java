/*
 * Fills SetClassDateActivity's indicator, pager, refresh layout and title fields from its layout,
 * and sends taps on the commit and cancel buttons to the activity's commit and cancel methods. The
 * two buttons are not given to the activity. They are kept only in this binder's fields, so that
 * unbind can detach their listeners. After one unbind every reference is null, and a second call
 * throws.
 */
package com.brilevia.french.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import github.chenupt.springindicator.SpringIndicator;

public class SetClassDateActivity_ViewBinding implements Unbinder {
  private SetClassDateActivity target;

  /**
   * Held only so unbind can reach the commit button and remove its listener; the activity has no
   * field for this view.
   */
  private View viewBtCommit;

  private View viewBtCancel;

  @UiThread
  public SetClassDateActivity_ViewBinding(SetClassDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetClassDateActivity_ViewBinding(final SetClassDateActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SpringIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    // If the layout has no btCommit view, this lookup fails with a message naming method 'commit',
    // which helps trace which binding broke.
    View view = Utils.findRequiredView(source, R.id.btCommit, "method 'commit'");
    viewBtCommit = view;
    // The debouncing listener ignores a tap that comes before the previous one has been handled,
    // so a quick double tap reaches commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btCancel, "method 'cancel'");
    viewBtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetClassDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.srl = null;
    target.titleLayout = null;

    // The anonymous listeners hold target, so detaching them keeps the activity from staying
    // reachable through the button views after unbind.
    viewBtCommit.setOnClickListener(null);
    viewBtCommit = null;
    viewBtCancel.setOnClickListener(null);
    viewBtCancel = null;
  }
}
