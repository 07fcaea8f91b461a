/*
 * Fills SubscribeActivity's title, week row, indicator, pager and skip button fields from its
 * layout, and sends skip taps to the activity's skip method. The one-argument constructor searches
 * the window's decor view, and the other searches a root the caller gives. unbind nulls the fields
 * and detaches the skip listener, and it may run only once.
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
import com.brilevia.french.widget.TitleLayout;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import github.chenupt.springindicator.SpringIndicator;

public class SubscribeActivity_ViewBinding implements Unbinder {
  private SubscribeActivity target;

  private View viewBtSkip;

  @UiThread
  public SubscribeActivity_ViewBinding(SubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.linearWeek = Utils.findRequiredViewAsType(source, R.id.linearWeek, "field 'linearWeek'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SpringIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the btSkip field and the skip handler; castView then checks the view
    // is a RoundButton and fails with the field name if it is not.
    View view = Utils.findRequiredView(source, R.id.btSkip, "field 'btSkip' and method 'skip'");
    target.btSkip = Utils.castView(view, R.id.btSkip, "field 'btSkip'", RoundButton.class);
    // Kept apart from target.btSkip because unbind nulls that field before it removes the
    // listener, and it still needs the view.
    viewBtSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeActivity target = this.target;
    // Throws if called twice, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.linearWeek = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btSkip = null;

    // Detaching the listener drops the listener's hold on the activity through the button.
    viewBtSkip.setOnClickListener(null);
    viewBtSkip = null;
  }
}
