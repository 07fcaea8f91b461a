/*
 * Wires UpdateNameActivity's views to its fields and its commit button to commit(), and undoes
 * that on unbind. The constructor looks up each view by id under a source view. unbind clears the
 * fields and the listener so the activity is no longer reachable through them.
 */
package com.brilevia.french.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public class UpdateNameActivity_ViewBinding implements Unbinder {
  private UpdateNameActivity target;

  private View btCommitView;

  public UpdateNameActivity_ViewBinding(UpdateNameActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateNameActivity_ViewBinding(final UpdateNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btCommit, "field 'btCommit' and method 'commit'");
    target.btCommit = Utils.castView(view, R.id.btCommit, "field 'btCommit'", ShadowButton.class);
    btCommitView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // does not call commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    UpdateNameActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btCommit = null;
    target.etName = null;

    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
