/*
 * Binds ReportActivity's two grids, its description field and its hint by id, and attaches the
 * commit click handler; unbind reverses both. Each lookup throws when its id is missing from the
 * layout, so the layout and these ids must change together.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View tvCommitView;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // The lookups run against the window's decor view, so this must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.gridViewPhoto = Utils.findRequiredViewAsType(source, R.id.gridViewPhoto, "field 'gridViewPhoto'", GridView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'commit'");
    tvCommitView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before it calls commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.gridViewPhoto = null;
    target.etDesc = null;
    target.tvHint = null;

    // Dropping the listener stops the commit view from keeping a reference to the activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
