/*
 * Stores CommitSchoolActivity's list view from its layout in the activity's listView field, and
 * clears that field again on unbind.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;

public class CommitSchoolActivity_ViewBinding implements Unbinder {
  private CommitSchoolActivity target;

  public CommitSchoolActivity_ViewBinding(CommitSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommitSchoolActivity_ViewBinding(CommitSchoolActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout has no ListView with this id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    CommitSchoolActivity target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
