/*
 * Binds VowelDetailActivity's title layout, pager and two buttons, and routes button clicks to
 * pre() and next(). The default search root is the window decor view, so the binding must be built
 * after the content view exists. unbind nulls the fields and removes both click listeners, and it
 * can run only once.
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
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public class VowelDetailActivity_ViewBinding implements Unbinder {
  private VowelDetailActivity target;

  private View btPreView;

  private View btNextView;

  @UiThread
  public VowelDetailActivity_ViewBinding(VowelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VowelDetailActivity_ViewBinding(final VowelDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Each button view is stored so unbind can detach its listener. The debouncing listener
    // ignores a click that comes too soon after the previous one, which limits rapid page jumps.
    view = Utils.findRequiredView(source, R.id.btPre, "field 'btPre' and method 'pre'");
    target.btPre = Utils.castView(view, R.id.btPre, "field 'btPre'", ShadowButton.class);
    btPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pre();
      }
    });
    // Same pattern as the previous button, with its own stored view and a listener that calls
    // next().
    view = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'next'");
    target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", ShadowButton.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VowelDetailActivity target = this.target;
    // Throws on a repeat call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.viewPager = null;
    target.btPre = null;
    target.btNext = null;

    btPreView.setOnClickListener(null);
    btPreView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
