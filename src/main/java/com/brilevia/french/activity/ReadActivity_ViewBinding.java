/*
 * Looks up five views of a ReadActivity layout, stores them in the activity's fields, and clears
 * those fields again on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches a root the caller passes in. The layout must be in place before
 * either constructor runs. No click listeners are attached here, so unbind only drops references.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.TitleLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public class ReadActivity_ViewBinding implements Unbinder {
  private ReadActivity target;

  /**
   * Searches the window's decor view, so this must run after the activity's content view is set or
   * every required lookup fails.
   */
  public ReadActivity_ViewBinding(ReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadActivity_ViewBinding(ReadActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    // The tvTitle field is filled from the view whose id is tvTitle2, so a change to either name
    // must keep this pairing.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvCompleteDate = Utils.findRequiredViewAsType(source, R.id.tvCompleteDate, "field 'tvCompleteDate'", TextView.class);
    target.btReadComplete = Utils.findRequiredViewAsType(source, R.id.btReadComplete, "field 'btReadComplete'", ShadowButton.class);
  }

  @Override
  public void unbind() {
    ReadActivity target = this.target;
    // A second unbind throws here instead of nulling the fields again; clearing target first makes
    // any later call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCompleteDate = null;
    target.btReadComplete = null;
  }
}
