/*
 * Binds PracticeResultActivity's own views on top of the list screen's bindings: the parent
 * binding runs first for the inherited fields, then the three own fields are looked up by id.
 * unbind clears these fields before handing off to the parent.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseListActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PracticeResultActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private PracticeResultActivity target;

  public PracticeResultActivity_ViewBinding(PracticeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeResultActivity_ViewBinding(PracticeResultActivity target, View source) {
    // Binding the parent first fills the inherited list fields before this subclass's own views
    // are looked up.
    super(target, source);

    this.target = target;

    target.tvPlanLearnCount = Utils.findRequiredViewAsType(source, R.id.tvPlanLearnCount, "field 'tvPlanLearnCount'", TextView.class);
    target.tvLearnCount = Utils.findRequiredViewAsType(source, R.id.tvLearnCount, "field 'tvLearnCount'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PracticeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanLearnCount = null;
    target.tvLearnCount = null;
    target.srl = null;

    // The parent's bindings are cleared after this class's fields, the reverse of the order in
    // which they were set.
    super.unbind();
  }
}
