/*
 * Binds UpdatePwdActivity's three password fields and its commit button to the activity's fields.
 * Clicks on btCommit go to commit(), and clicks on btOpenGetBackPwd go to openGetBackPwd(). unbind
 * clears the fields and both listeners, and it throws if called a second time.
 */
package com.brilevia.french.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  private View btCommitView;

  /**
   * btOpenGetBackPwd has only a click method and no field in the activity. This is the only
   * reference kept to it, and unbind uses it to remove the listener.
   */
  private View btOpenGetBackPwdView;

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Uses the decor view so lookups cover the whole window. The layout must be in place first, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing from the layout or the
    // view is not a PasswordEditText.
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", PasswordEditText.class);
    target.editPwd2 = Utils.findRequiredViewAsType(source, R.id.edit_pwd2, "field 'editPwd2'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.btCommit, "field 'btCommit' and method 'commit'");
    target.btCommit = Utils.castView(view, R.id.btCommit, "field 'btCommit'", ShadowButton.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'editOldPwd'", PasswordEditText.class);
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.btOpenGetBackPwd, "method 'openGetBackPwd'");
    btOpenGetBackPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGetBackPwd();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared, so a later unbind trips the check above.
    this.target = null;

    target.editPwd = null;
    target.editPwd2 = null;
    target.btCommit = null;
    target.editOldPwd = null;

    // Detaching both listeners keeps clicks from reaching an activity that has been unbound.
    btCommitView.setOnClickListener(null);
    btCommitView = null;
    btOpenGetBackPwdView.setOnClickListener(null);
    btOpenGetBackPwdView = null;
  }
}
