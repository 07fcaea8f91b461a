/*
 * Stores UpdateGenderActivity's spinner and commit button in its fields and sends commit button
 * taps to the activity's commit method through a debounced listener. The one-argument form
 * searches the window's decor view. unbind nulls both fields, removes the listener and may run
 * only once.
 */
package com.brilevia.french.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public class UpdateGenderActivity_ViewBinding implements Unbinder {
  private UpdateGenderActivity target;

  private View btCommitView;

  public UpdateGenderActivity_ViewBinding(UpdateGenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateGenderActivity_ViewBinding(final UpdateGenderActivity target, View source) {
    this.target = target;

    View view;
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", MaterialSpinner.class);
    // One lookup gives the btCommit field, which castView checks is a ShadowButton, and also the
    // view that gets the click handler.
    view = Utils.findRequiredView(source, R.id.btCommit, "field 'btCommit' and method 'commit'");
    target.btCommit = Utils.castView(view, R.id.btCommit, "field 'btCommit'", ShadowButton.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateGenderActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.btCommit = null;

    // Uses the binder's own reference, because target.btCommit was nulled just above.
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
