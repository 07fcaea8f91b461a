/*
 * Binds LearnFirstWordActivity's frameLayout and layoutBt fields to views from its layout,
 * ButterKnife-style, and clears them again on unbind.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class LearnFirstWordActivity_ViewBinding implements Unbinder {
  private LearnFirstWordActivity target;

  @UiThread
  public LearnFirstWordActivity_ViewBinding(LearnFirstWordActivity target) {
    // Without an explicit source view, lookups run under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnFirstWordActivity_ViewBinding(LearnFirstWordActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frameLayout'", FrameLayout.class);
    target.layoutBt = Utils.findRequiredViewAsType(source, R.id.layoutBt, "field 'layoutBt'", XUILinearLayout.class);
  }

  @Override
  public void unbind() {
    LearnFirstWordActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.layoutBt = null;
  }
}
