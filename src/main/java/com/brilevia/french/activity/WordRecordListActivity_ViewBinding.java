/*
 * Extends the base list binder: the super constructor first fills the base activity's views, then
 * this class adds the tabLayout field. unbind works the other way round, clearing its own field
 * before letting the base release its own.
 */
package com.brilevia.french.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseListActivity_ViewBinding;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class WordRecordListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Typed as the subclass, so this binder can set tabLayout without a cast while the base keeps
   * its own reference.
   */
  private WordRecordListActivity target;

  public WordRecordListActivity_ViewBinding(WordRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordRecordListActivity_ViewBinding(WordRecordListActivity target, View source) {
    // Must run first because Java requires it, and the base views are then bound before this
    // class's lookup.
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XUILinearLayout.class);
  }

  @Override
  public void unbind() {
    WordRecordListActivity target = this.target;
    // This check stops a second unbind before super.unbind runs, so the base is never asked to
    // clear twice through this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;

    super.unbind();
  }
}
