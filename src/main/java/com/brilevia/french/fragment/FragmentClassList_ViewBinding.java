/*
 * Connects FragmentClassList's list, empty-state layout and recycler fields to the views of the
 * given layout, and sets them back to null on unbind.
 */
package com.brilevia.french.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;

public class FragmentClassList_ViewBinding implements Unbinder {
  private FragmentClassList target;

  @UiThread
  public FragmentClassList_ViewBinding(FragmentClassList target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another class,
    // so the layout must contain all three ids.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linearNoData, "field 'linearNoData'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentClassList target = this.target;
    // Because target is cleared just below, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.linearNoData = null;
    target.recyclerView = null;
  }
}
