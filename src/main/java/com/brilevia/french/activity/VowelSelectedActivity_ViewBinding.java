/*
 * Only a two-argument constructor exists, so the caller passes the root to search. Both lookups
 * are required, and unbind nulls the fields once.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.TitleLayout;

/**
 * Binds the grid and the title of VowelSelectedActivity.
 */
public class VowelSelectedActivity_ViewBinding implements Unbinder {
  private VowelSelectedActivity target;

  public VowelSelectedActivity_ViewBinding(VowelSelectedActivity target, View source) {
    this.target = target;

    // Fails with a message naming field 'gridView' if the layout has no such id or the view is not
    // a GridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    VowelSelectedActivity target = this.target;
    // Throws if unbind is called again after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.titleLayout = null;
  }
}
