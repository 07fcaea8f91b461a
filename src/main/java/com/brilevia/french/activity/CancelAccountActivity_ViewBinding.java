/*
 * Connects CancelAccountActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields and routes the two buttons' clicks to sendSecurity and
 * commit. unbind undoes this by clearing those fields and detaching both click listeners, and it
 * may run only once per binding. The click views are also held here so their listeners can still
 * be detached after the activity's fields are nulled.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind reads it, nulls it, and throws IllegalStateException if it
   * was already null.
   */
  private CancelAccountActivity target;

  private View bt1ClickView;

  private View btCommitClickView;

  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // any missing required id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    target.etCurrentPhone = Utils.findRequiredViewAsType(source, R.id.etCurrentPhone, "field 'etCurrentPhone'", ClearEditText.class);
    target.etCurrentCode = Utils.findRequiredViewAsType(source, R.id.etCurrentCode, "field 'etCurrentCode'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt1, "field 'bt1' and method 'sendSecurity'");
    target.bt1 = Utils.castView(view, R.id.bt1, "field 'bt1'", CountDownButton.class);
    bt1ClickView = view;
    // The debouncing listener ignores repeat clicks within the same main-thread pass, so a fast
    // double tap calls sendSecurity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSecurity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btCommit, "field 'btCommit' and method 'commit'");
    target.btCommit = Utils.castView(view, R.id.btCommit, "field 'btCommit'", ShadowButton.class);
    btCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrentPhone = null;
    target.etCurrentCode = null;
    target.bt1 = null;
    target.btCommit = null;
    target.tvCode = null;

    bt1ClickView.setOnClickListener(null);
    bt1ClickView = null;
    btCommitClickView.setOnClickListener(null);
    btCommitClickView = null;
  }
}
