/*
 * Wires PhoneVerifyActivity's views and clicks: the constructor looks up each required view by id
 * under the source view and fills the activity's fields. It attaches click listeners that call
 * openUserAgreement and openPrivacy. unbind reverses all of it and may run only once.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.RadioImage;

public class PhoneVerifyActivity_ViewBinding implements Unbinder {
  private PhoneVerifyActivity target;

  private View loginTv1View;

  private View loginTv2View;

  public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target) {
    // With no source given, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneVerifyActivity_ViewBinding(final PhoneVerifyActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.radioImage = Utils.findRequiredViewAsType(source, R.id.isSelected, "field 'radioImage'", RadioImage.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_tv1, "method 'openUserAgreement'");
    loginTv1View = view;
    // The debouncing listener drops a second click that arrives before the first has finished, so
    // a double tap loads the agreement once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv2, "method 'openPrivacy'");
    loginTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrivacy();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneVerifyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.radioImage = null;

    // Removing the listeners stops the views from holding the activity through their anonymous
    // click handlers.
    loginTv1View.setOnClickListener(null);
    loginTv1View = null;
    loginTv2View.setOnClickListener(null);
    loginTv2View = null;
  }
}
