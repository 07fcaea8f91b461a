/*
 * Stores the list, the refresh layout and the title bar of MyQuanZiActivity into its fields and
 * sends clicks on the linear view to openRelease. unbind clears the three fields, detaches that
 * click and drops the kept view. The one-argument constructor searches the activity's decor view,
 * the two-argument one any given root.
 */
package com.brilevia.french.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds MyQuanZiActivity's list, refresh layout and title, and the linear click to openRelease.
 */
public class MyQuanZiActivity_ViewBinding implements Unbinder {
  private MyQuanZiActivity target;

  private View linearView;

  public MyQuanZiActivity_ViewBinding(MyQuanZiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQuanZiActivity_ViewBinding(final MyQuanZiActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    view = Utils.findRequiredView(source, R.id.linear, "method 'openRelease'");
    // Kept so unbind can remove the listener; otherwise the view would still hold the listener,
    // and through it the activity, after unbinding.
    linearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRelease();
      }
    });
  }

  @Override
  public void unbind() {
    MyQuanZiActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srl = null;
    target.titleLayout = null;

    linearView.setOnClickListener(null);
    linearView = null;
  }
}
