/*
 * Puts the list view of LetterSelectedActivity into its listView field and clears it in unbind,
 * which throws if called a second time.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;

/**
 * Binds the theme list of LetterSelectedActivity.
 */
public class LetterSelectedActivity_ViewBinding implements Unbinder {
  private LetterSelectedActivity target;

  public LetterSelectedActivity_ViewBinding(LetterSelectedActivity target, View source) {
    this.target = target;

    // The view must exist under source with this id and be a ListView, otherwise the lookup
    // throws.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    LetterSelectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
