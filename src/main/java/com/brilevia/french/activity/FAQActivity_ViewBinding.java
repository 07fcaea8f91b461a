/*
 * Connects FAQActivity's view fields and two click handlers to views looked up by id under a root
 * view, and undoes this in unbind. The constructor fills each field from a required lookup, which
 * fails with the quoted description if the id is missing or the view has the wrong type. It then
 * attaches debounced click listeners that call openStep and commit on the activity. The clicked
 * views are kept in fields so unbind can detach their listeners later.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.NoScrollTabLayout;

public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  private View btOpenFaqClickView;

  private View btCommitClickView;

  /**
   * Uses the window's decor view as the root, so the lookups search the activity's whole layout.
   */
  public FAQActivity_ViewBinding(FAQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FAQActivity_ViewBinding(final FAQActivity target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", NoScrollTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.cardViewCommit = Utils.findRequiredViewAsType(source, R.id.cardViewCommit, "field 'cardViewCommit'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btOpenFaq, "method 'openStep'");
    // Kept so unbind can remove this listener; the activity itself has no field for this view.
    btOpenFaqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.btCommit, "method 'commit'");
    btCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    FAQActivity target = this.target;
    // target is cleared right after this check, so a second unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.layout = null;
    target.cardViewCommit = null;

    btOpenFaqClickView.setOnClickListener(null);
    btOpenFaqClickView = null;
    btCommitClickView.setOnClickListener(null);
    btCommitClickView = null;
  }
}
