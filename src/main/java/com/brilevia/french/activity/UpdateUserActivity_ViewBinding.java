/*
 * Stores UpdateUserActivity's recycler view in its field and sends taps on the logout button to
 * the activity's logout method. The button is held only by this binder so that unbind can detach
 * its listener. A second unbind throws.
 */
package com.brilevia.french.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;

public class UpdateUserActivity_ViewBinding implements Unbinder {
  private UpdateUserActivity target;

  private View btLogoutView;

  public UpdateUserActivity_ViewBinding(UpdateUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUserActivity_ViewBinding(final UpdateUserActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // btLogout has no field on the activity; the lookup only finds a view for the handler and
    // fails if the layout does not have one.
    view = Utils.findRequiredView(source, R.id.btLogout, "method 'logout'");
    btLogoutView = view;
    // The debounced listener ignores a second tap that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removes the listener, which holds target, so the view no longer keeps the activity
    // reachable.
    btLogoutView.setOnClickListener(null);
    btLogoutView = null;
  }
}
