/*
 * Wires btSkip in the list screen's layout to PracticeWordListActivity.skip, on top of the views
 * bound by BaseListActivity_ViewBinding, and undoes this on unbind.
 */
package com.brilevia.french.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseListActivity_ViewBinding;

public class PracticeWordListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private PracticeWordListActivity target;

  private View btSkip;

  public PracticeWordListActivity_ViewBinding(PracticeWordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeWordListActivity_ViewBinding(final PracticeWordListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btSkip, "method 'skip'");
    btSkip = view;
    // DebouncingOnClickListener ignores taps that follow the first in quick succession, so a
    // double tap calls skip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed before the base unbind clears its own views.
    btSkip.setOnClickListener(null);
    btSkip = null;

    super.unbind();
  }
}
