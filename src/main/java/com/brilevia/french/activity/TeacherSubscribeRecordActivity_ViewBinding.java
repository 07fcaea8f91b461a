/*
 * Finds the four views the activity needs under a given root view, assigns them to its fields and
 * routes taps on btSkip to skip(); unbind clears all of it.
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

public class TeacherSubscribeRecordActivity_ViewBinding implements Unbinder {
  private TeacherSubscribeRecordActivity target;

  private View btSkipView;

  @UiThread
  public TeacherSubscribeRecordActivity_ViewBinding(TeacherSubscribeRecordActivity target) {
    // Without an explicit root, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherSubscribeRecordActivity_ViewBinding(final TeacherSubscribeRecordActivity target,
      View source) {
    this.target = target;

    target.linearWeek = Utils.findRequiredViewAsType(source, R.id.linearWeek, "field 'linearWeek'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SpringIndicator.class);
    View view;
    // btSkip is fetched as a plain View first, so the same object can be cast into the field,
    // given the click listener and kept in btSkipView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.btSkip, "field 'btSkip' and method 'skip'");
    target.btSkip = Utils.castView(view, R.id.btSkip, "field 'btSkip'", RoundButton.class);
    btSkipView = view;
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
    TeacherSubscribeRecordActivity target = this.target;
    // A second unbind throws rather than passing silently, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearWeek = null;
    target.tabLayout = null;
    target.btSkip = null;
    target.viewPager = null;

    btSkipView.setOnClickListener(null);
    btSkipView = null;
  }
}
