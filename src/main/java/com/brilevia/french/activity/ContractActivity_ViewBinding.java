/*
 * Finds the web view, the open button and the title bar in ContractActivity's layout and stores
 * them in the fields WebActivity declares, then also in target's webView and titleLayout. unbind
 * sets all of them back to null, and can run only once.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.TitleLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

/**
 * Binds ContractActivity's fields and the WebActivity fields it inherits.
 */
public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  public ContractActivity_ViewBinding(ContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractActivity_ViewBinding(ContractActivity target, View source) {
    this.target = target;

    // Assigning through a WebActivity-typed reference reaches the fields as WebActivity declares
    // them.
    WebActivity web = target;
    web.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    web.btOpenXcx = Utils.findRequiredViewAsType(source, R.id.btOpenXcx, "field 'btOpenXcx'", ShadowButton.class);
    web.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    // The same two views are also set through the ContractActivity reference, so code reading
    // either reference sees them.
    target.webView = web.webView;
    target.titleLayout = web.titleLayout;
  }

  @Override
  public void unbind() {
    ContractActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    WebActivity web = target;
    web.webView = null;
    web.btOpenXcx = null;
    web.titleLayout = null;
    target.webView = null;
    target.titleLayout = null;
  }
}
