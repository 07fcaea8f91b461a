/*
 * Stores the title bar and the pager of LetterEmigratedActivity in its fields, finding each by id
 * in the given view tree, and nulls them again in unbind.
 */
package com.brilevia.french.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.TitleLayout;

/**
 * Binds the title and the question pager of LetterEmigratedActivity.
 */
public class LetterEmigratedActivity_ViewBinding implements Unbinder {
  private LetterEmigratedActivity target;

  public LetterEmigratedActivity_ViewBinding(LetterEmigratedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout without these views fails here at bind time.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LetterEmigratedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.viewPager = null;
  }
}
