/*
 * Extends the base list screen's binding: the super constructor binds the inherited views first,
 * then this class adds the title bar. unbind runs in reverse, clearing its own field before
 * super.unbind clears the rest.
 */
package com.brilevia.french.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseListActivity_ViewBinding;
import com.brilevia.french.widget.TitleLayout;

/**
 * Binds the screen's own titleLayout field on top of the bindings inherited from the base list
 * screen.
 */
public class LetterSelectedListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private LetterSelectedListActivity target;

  public LetterSelectedListActivity_ViewBinding(LetterSelectedListActivity target, View source) {
    super(target, source);

    // Kept in this class's own field so its unbind can detect a second call before reaching the
    // base class.
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    LetterSelectedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;

    super.unbind();
  }
}
