/*
 * Stores WordActivity's refresh layout and list view in its fields, using the window's decor view
 * as the root when none is given. Neither view gets a listener here. unbind nulls both fields and
 * may run only once.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WordActivity_ViewBinding implements Unbinder {
  private WordActivity target;

  public WordActivity_ViewBinding(WordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordActivity_ViewBinding(WordActivity target, View source) {
    this.target = target;

    // Both lookups are required and fail with the field name in the message if the id is not in
    // the layout.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    WordActivity target = this.target;
    // Throws on a second call, since target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.listView = null;
  }
}
