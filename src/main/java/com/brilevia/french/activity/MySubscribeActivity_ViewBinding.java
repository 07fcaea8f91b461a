/*
 * Binds MySubscribeActivity's four view fields from a root view and sends btSkip clicks to skip().
 * The one-argument constructor uses the activity's decor view as that root. unbind clears the
 * fields and the click listener, and it can run only once.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import github.chenupt.springindicator.SpringIndicator;

public class MySubscribeActivity_ViewBinding implements Unbinder {
  private MySubscribeActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewBtSkip;

  @UiThread
  public MySubscribeActivity_ViewBinding(MySubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubscribeActivity_ViewBinding(final MySubscribeActivity target, View source) {
    this.target = target;

    target.linearWeek = Utils.findRequiredViewAsType(source, R.id.linearWeek, "field 'linearWeek'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SpringIndicator.class);
    // The description names both the field and the method, so a missing btSkip produces an error
    // message that points at both.
    View view = Utils.findRequiredView(source, R.id.btSkip, "field 'btSkip' and method 'skip'");
    target.btSkip = Utils.castView(view, R.id.btSkip, "field 'btSkip'", RoundButton.class);
    viewBtSkip = view;
    // The debouncing listener passes each accepted click to skip().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribeActivity target = this.target;
    // Clearing target first makes a second unbind throw, rather than clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearWeek = null;
    target.tabLayout = null;
    target.btSkip = null;
    target.viewPager = null;

    viewBtSkip.setOnClickListener(null);
    viewBtSkip = null;
  }
}
