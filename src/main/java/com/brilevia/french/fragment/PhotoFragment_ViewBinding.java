/*
 * Binds the one PhotoView of a PhotoFragment by id, and unbind sets that field back to null once,
 * throwing if called again.
 */
package com.brilevia.french.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.xuexiang.xui.widget.imageview.photoview.PhotoView;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
  }

  /**
   * The target check rejects a second unbind with IllegalStateException.
   */
  @Override
  public void unbind() {
    PhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
