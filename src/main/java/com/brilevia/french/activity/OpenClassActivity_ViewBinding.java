/*
 * Stores the list and the JzvdStd video player of OpenClassActivity into its fields and sends
 * clicks on the copyWx view to copyWx(). unbind clears both fields and removes that click
 * listener. Every lookup is required, so a layout missing any of the three ids throws while
 * binding.
 */
package com.brilevia.french.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.brilevia.french.R;

/**
 * Binds the player and the class list of OpenClassActivity and the copyWx click.
 */
public class OpenClassActivity_ViewBinding implements Unbinder {
  private OpenClassActivity target;

  private View copyWxView;

  public OpenClassActivity_ViewBinding(final OpenClassActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", JzvdStd.class);
    view = Utils.findRequiredView(source, R.id.copyWx, "method 'copyWx'");
    copyWxView = view;
    // Debounced, so a burst of taps runs copyWx() once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyWx();
      }
    });
  }

  @Override
  public void unbind() {
    OpenClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.video = null;

    copyWxView.setOnClickListener(null);
    copyWxView = null;
  }
}
