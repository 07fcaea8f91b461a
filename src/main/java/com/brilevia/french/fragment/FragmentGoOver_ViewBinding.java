/*
 * Connects FragmentGoOver's annotated fields and click methods to views in the inflated layout.
 * The constructor looks up each view by id, failing if a view is missing or of the wrong type. It
 * also wraps the three click methods in debouncing listeners. unbind nulls the fields and removes
 * the listeners, so the fragment no longer holds the views.
 */
package com.brilevia.french.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.MyBarChart;

public class FragmentGoOver_ViewBinding implements Unbinder {
  private FragmentGoOver target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View btOpenGoOverView;

  private View layoutOpenWordView;

  private View layoutOpenFeedbackView;

  public FragmentGoOver_ViewBinding(final FragmentGoOver target, View source) {
    this.target = target;

    View view;
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", MyBarChart.class);
    target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tvCount1, "field 'tvCount1'", TextView.class);
    target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tvCount2, "field 'tvCount2'", TextView.class);
    target.tvCount3 = Utils.findRequiredViewAsType(source, R.id.tvCount3, "field 'tvCount3'", TextView.class);
    target.tvGoOverCount = Utils.findRequiredViewAsType(source, R.id.tvGoOverCount, "field 'tvGoOverCount'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btOpenGoOver, "method 'openGoOver'");
    btOpenGoOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGoOver();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutOpenWord, "method 'openWordList'");
    layoutOpenWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWordList();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutOpenFeedback, "method 'openFeedback'");
    layoutOpenFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentGoOver target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.tvCount1 = null;
    target.tvCount2 = null;
    target.tvCount3 = null;
    target.tvGoOverCount = null;
    target.layout2 = null;

    // Removing each listener drops the anonymous listener's reference to the fragment.
    btOpenGoOverView.setOnClickListener(null);
    btOpenGoOverView = null;
    layoutOpenWordView.setOnClickListener(null);
    layoutOpenWordView = null;
    layoutOpenFeedbackView.setOnClickListener(null);
    layoutOpenFeedbackView = null;
  }
}
