/*
 * Binds the fragment's listParentView from R.id.layout inside the given source view and nulls it
 * on unbind. Only the two-argument constructor exists, so the caller supplies the root view.
 */
package com.brilevia.french.base;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;

public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    target.listParentView = Utils.findRequiredViewAsType(source, R.id.layout, "field 'listParentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listParentView = null;
  }
}
