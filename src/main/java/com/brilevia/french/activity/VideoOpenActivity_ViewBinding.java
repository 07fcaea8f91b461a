/*
 * Assigns VideoOpenActivity's player field from the layout when constructed and nulls it on
 * unbind, searching the window decor view by default. The lookup throws if the player view is
 * absent or of another type. A second unbind throws because target was already cleared.
 */
package com.brilevia.french.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.PlayerView;

public class VideoOpenActivity_ViewBinding implements Unbinder {
  private VideoOpenActivity target;

  @UiThread
  public VideoOpenActivity_ViewBinding(VideoOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoOpenActivity_ViewBinding(VideoOpenActivity target, View source) {
    this.target = target;

    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", PlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
  }
}
