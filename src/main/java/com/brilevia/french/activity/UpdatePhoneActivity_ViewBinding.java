/*
 * Connects UpdatePhoneActivity's views to its fields by id. Clicks on bt1 and bt2 go to the
 * methods of the same names, and clicks on btCommit go to commit. Binding must happen after the
 * layout is set, because every lookup is required. unbind reverses the binding, nulling every
 * field and removing the three click listeners, and it may run only once.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.TitleLayout;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  /**
   * These three click targets are kept apart from the activity's fields, so unbind can still
   * detach their listeners after nulling those fields.
   */
  private View btCommitView;

  private View bt1View;

  private View bt2View;

  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // Searches the whole window, from the decor view down.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view has another type, rather than leaving the field null.
    target.etCurrentPhone = Utils.findRequiredViewAsType(source, R.id.etCurrentPhone, "field 'etCurrentPhone'", EditText.class);
    target.etCurrentCode = Utils.findRequiredViewAsType(source, R.id.etCurrentCode, "field 'etCurrentCode'", ClearEditText.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.etNewPhone, "field 'etNewPhone'", ClearEditText.class);
    target.etNewCode = Utils.findRequiredViewAsType(source, R.id.etNewCode, "field 'etNewCode'", ClearEditText.class);
    // A view that carries a click handler is found once, stored in both the activity field and a
    // local reference, and then given a listener.
    view = Utils.findRequiredView(source, R.id.btCommit, "field 'btCommit' and method 'commit'");
    target.btCommit = Utils.castView(view, R.id.btCommit, "field 'btCommit'", ShadowButton.class);
    btCommitView = view;
    // The debouncing listener ignores a click that follows too closely after one already handled,
    // which keeps a double tap from submitting the update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    // bt1 requests the code for the current phone, and bt2 below does the same for the new one.
    view = Utils.findRequiredView(source, R.id.bt1, "field 'bt1' and method 'bt1'");
    target.bt1 = Utils.castView(view, R.id.bt1, "field 'bt1'", CountDownButton.class);
    bt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt1();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt2, "field 'bt2' and method 'bt2'");
    target.bt2 = Utils.castView(view, R.id.bt2, "field 'bt2'", CountDownButton.class);
    bt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt2();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrentPhone = null;
    target.etCurrentCode = null;
    target.etNewPhone = null;
    target.etNewCode = null;
    target.btCommit = null;
    target.titleLayout = null;
    target.bt1 = null;
    target.bt2 = null;

    // Listeners are cleared after the fields; the local references still reach the views at this
    // point.
    btCommitView.setOnClickListener(null);
    btCommitView = null;
    bt1View.setOnClickListener(null);
    bt1View = null;
    bt2View.setOnClickListener(null);
    bt2View = null;
  }
}
