/*
 * Binds StartAdActivity's two view fields by looking them up by id in the given root, which is the
 * window's decor view when none is passed; unbind clears them. findRequiredViewAsType fails with
 * the field name in its message when an id is missing or has the wrong type.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public class StartAdActivity_ViewBinding implements Unbinder {
  private StartAdActivity target;

  @UiThread
  public StartAdActivity_ViewBinding(StartAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartAdActivity_ViewBinding(StartAdActivity target, View source) {
    this.target = target;

    target.btSkip = Utils.findRequiredViewAsType(source, R.id.btSkip, "field 'btSkip'", ShadowButton.class);
    target.idAd = Utils.findRequiredViewAsType(source, R.id.idAd, "field 'idAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    StartAdActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSkip = null;
    target.idAd = null;
  }
}
