/*
 * Wires ReleaseActivity's text field, photo grid and two click handlers by id, and unbind undoes
 * that wiring. Each lookup throws if its id is missing from the layout, so the layout and these
 * ids must change together. The back and release views call back() and release() on the target.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  private View ivBackView;

  private View tvReleaseView;

  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    // Searching the window's decor view means this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", MultiLineEditText.class);
    target.gridViewPhoto = Utils.findRequiredViewAsType(source, R.id.gridViewPhoto, "field 'gridViewPhoto'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    ivBackView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before it calls the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRelease, "method 'release'");
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.release();
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.gridViewPhoto = null;

    // Removing the listeners stops these views from holding a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
  }
}
