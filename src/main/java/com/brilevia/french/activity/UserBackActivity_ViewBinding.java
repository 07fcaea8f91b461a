/*
 * Connects UserBackActivity's annotated fields to views in its layout and routes the commit
 * button's clicks to commit(); unbind undoes both. The one-argument constructor searches the
 * Activity's window decor view, so it must run after the content view is set.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public class UserBackActivity_ViewBinding implements Unbinder {
  private UserBackActivity target;

  private View btCommitView;

  @UiThread
  public UserBackActivity_ViewBinding(UserBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBackActivity_ViewBinding(final UserBackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so layout id changes
    // show up at binding time.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", MultiLineEditText.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", ClearEditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    // The button view is kept in btCommitView so unbind can remove its listener. The debouncing
    // listener drops a click that follows too soon after the previous one.
    view = Utils.findRequiredView(source, R.id.btCommit, "field 'btCommit' and method 'commit'");
    target.btCommit = Utils.castView(view, R.id.btCommit, "field 'btCommit'", RoundButton.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBackActivity target = this.target;
    // A second unbind throws instead of nulling fields twice, because clearing target marks this
    // binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvContact = null;
    target.tvHint = null;
    target.btCommit = null;

    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
