/*
 * Binds ChangePwdActivity's fields to views in its layout and routes four clicks: the back button
 * to back, the area code text to openAreaSelect, the verify button to sendSecurity and the submit
 * button to login. Each clickable view is kept in its own field so unbind can detach its listener
 * after the activity's fields have been cleared. unbind is single-use: a second call finds target
 * null and throws.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.ThumbnailImageView;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled at the start of unbind, which is how a repeated unbind
   * is detected.
   */
  private ChangePwdActivity target;

  private View backLoginBtnClickView;

  private View areaLoginTvClickView;

  private View verifyLoginBtnClickView;

  private View okLoginBtnClickView;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; a missing
    // id or a view of the wrong class throws with the quoted field and method names.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // Views with a click handler are found untyped first, so the same reference serves both the
    // cast field and the listener.
    view = Utils.findRequiredView(source, R.id.back_login_btn, "field 'backLoginBtn' and method 'back'");
    target.backLoginBtn = Utils.castView(view, R.id.back_login_btn, "field 'backLoginBtn'", ThumbnailImageView.class);
    backLoginBtnClickView = view;
    // Debounced: repeat clicks within one main-thread pass are dropped, so a double tap calls back
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.area_login_tv, "field 'areaLoginTv' and method 'openAreaSelect'");
    target.areaLoginTv = Utils.castView(view, R.id.area_login_tv, "field 'areaLoginTv'", TextView.class);
    areaLoginTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAreaSelect();
      }
    });
    target.phoneLoginEt = Utils.findRequiredViewAsType(source, R.id.phone_login_et, "field 'phoneLoginEt'", ClearEditText.class);
    target.verifyLoginEt = Utils.findRequiredViewAsType(source, R.id.verify_login_et, "field 'verifyLoginEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_login_btn, "field 'verifyLoginBtn' and method 'sendSecurity'");
    target.verifyLoginBtn = Utils.castView(view, R.id.verify_login_btn, "field 'verifyLoginBtn'", CountDownButton.class);
    verifyLoginBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSecurity();
      }
    });
    // layoutSecurity and the two password fields are bound as fields only, with no listener to
    // detach later.
    target.layoutSecurity = Utils.findRequiredViewAsType(source, R.id.layoutSecurity, "field 'layoutSecurity'", LinearLayout.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", PasswordEditText.class);
    target.editPwd2 = Utils.findRequiredViewAsType(source, R.id.edit_pwd2, "field 'editPwd2'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.ok_login_btn, "field 'okLoginBtn' and method 'login'");
    target.okLoginBtn = Utils.castView(view, R.id.ok_login_btn, "field 'okLoginBtn'", ShadowButton.class);
    okLoginBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLoginBtn = null;
    target.areaLoginTv = null;
    target.phoneLoginEt = null;
    target.verifyLoginEt = null;
    target.verifyLoginBtn = null;
    target.layoutSecurity = null;
    target.editPwd = null;
    target.editPwd2 = null;
    target.okLoginBtn = null;

    // Listeners are removed through the held views, since the activity's fields no longer
    // reference them.
    backLoginBtnClickView.setOnClickListener(null);
    backLoginBtnClickView = null;
    areaLoginTvClickView.setOnClickListener(null);
    areaLoginTvClickView = null;
    verifyLoginBtnClickView.setOnClickListener(null);
    verifyLoginBtnClickView = null;
    okLoginBtnClickView.setOnClickListener(null);
    okLoginBtnClickView = null;
  }
}
