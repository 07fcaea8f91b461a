/*
 * Binds the home screen's views into a HomeFragment1 and routes taps on five of them to its
 * handler methods. The constructor looks up each view by id in the given root and stores it in the
 * fragment's field, casting it to the declared widget type. Each clickable view is also kept in a
 * private field, so unbind can later remove its listener. Construction has to come first; unbind
 * then nulls the fragment's fields and detaches the listeners, and it may run only once.
 */
package com.brilevia.french.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.ScaleImage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class HomeFragment1_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the same fragment's fields; set to null on the first unbind,
   * which also serves as the marker that rejects a second call.
   */
  private HomeFragment1 target;

  /**
   * Views that got a click listener are kept apart from the fragment's fields, because unbind
   * nulls those fields first and still needs these references to detach the listeners.
   */
  private View cvNewTaskView;

  private View layoutConsultView;

  private View layoutTranslateView;

  private View btTabView;

  private View ivLexiconView;

  /**
   * Every lookup is required: ButterKnife's Utils throws IllegalStateException when an id is
   * missing from source or the view is not the expected class, so a layout change that drops or
   * retypes one of these ids fails here rather than later.
   */
  public HomeFragment1_ViewBinding(final HomeFragment1 target, View source) {
    this.target = target;

    // No cast is made, so the field receives the view as a plain View.
    target.iv1 = Utils.findRequiredView(source, R.id.iv1, "field 'iv1'");
    View view;
    view = Utils.findRequiredView(source, R.id.cvNewTask, "field 'cvNewTask' and method 'openTaskNew'");
    target.cvNewTask = Utils.castView(view, R.id.cvNewTask, "field 'cvNewTask'", LinearLayout.class);
    cvNewTaskView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one's
    // post-frame reset, so a quick double tap calls openTaskNew only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTaskNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutConsult, "field 'layoutConsult' and method 'openWxWindow'");
    target.layoutConsult = Utils.castView(view, R.id.layoutConsult, "field 'layoutConsult'", LinearLayout.class);
    layoutConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWxWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTranslate, "field 'layoutTranslate' and method 'openTranslate'");
    target.layoutTranslate = Utils.castView(view, R.id.layoutTranslate, "field 'layoutTranslate'", XUILinearLayout.class);
    layoutTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTranslate();
      }
    });
    target.tvLexiconTitle = Utils.findRequiredViewAsType(source, R.id.tvLexiconTitle, "field 'tvLexiconTitle'", TextView.class);
    // btTab and ivLexicon both call skipSelect, so either view opens the same action; their
    // listeners are still kept and cleared separately.
    view = Utils.findRequiredView(source, R.id.btTab, "field 'btTab' and method 'skipSelect'");
    target.btTab = Utils.castView(view, R.id.btTab, "field 'btTab'", ShadowButton.class);
    btTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLexicon, "field 'ivLexicon' and method 'skipSelect'");
    target.ivLexicon = Utils.castView(view, R.id.ivLexicon, "field 'ivLexicon'", RadiusImageView.class);
    ivLexiconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipSelect();
      }
    });
    // The rest are bound without listeners; the fragment only reads or updates them.
    target.tvLexiconTitle2 = Utils.findRequiredViewAsType(source, R.id.tvLexiconTitle2, "field 'tvLexiconTitle2'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvLearnWordCount = Utils.findRequiredViewAsType(source, R.id.tvLearnWordCount, "field 'tvLearnWordCount'", TextView.class);
    target.tvUnitCount = Utils.findRequiredViewAsType(source, R.id.tvUnitCount, "field 'tvUnitCount'", ShadowButton.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", ShadowButton.class);
    target.tvLearnUtil = Utils.findRequiredViewAsType(source, R.id.tvLearnUtil, "field 'tvLearnUtil'", TextView.class);
    target.tvPlanLearnCount = Utils.findRequiredViewAsType(source, R.id.tvPlanLearnCount, "field 'tvPlanLearnCount'", TextView.class);
    target.tvLearnCount = Utils.findRequiredViewAsType(source, R.id.tvLearnCount, "field 'tvLearnCount'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.layoutLexicon = Utils.findRequiredViewAsType(source, R.id.layoutLexicon, "field 'layoutLexicon'", RelativeLayout.class);
    target.btSkip = Utils.findRequiredViewAsType(source, R.id.btSkip, "field 'btSkip'", ShadowButton.class);
    target.cardViewLexicon = Utils.findRequiredViewAsType(source, R.id.cardViewLexicon, "field 'cardViewLexicon'", CardView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ScaleImage.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.unitRecycler = Utils.findRequiredViewAsType(source, R.id.unitRecycler, "field 'unitRecycler'", RecyclerView.class);
    target.layoutUnitList = Utils.findRequiredViewAsType(source, R.id.layoutUnitList, "field 'layoutUnitList'", LinearLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tvLabel2, "field 'tvLabel2'", TextView.class);
  }

  /**
   * Clears the target reference before anything else, so a second call throws at once instead of
   * running against fields that are already null.
   */
  @Override
  public void unbind() {
    HomeFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.cvNewTask = null;
    target.layoutConsult = null;
    target.layoutTranslate = null;
    target.tvLexiconTitle = null;
    target.btTab = null;
    target.ivLexicon = null;
    target.tvLexiconTitle2 = null;
    target.progressBar = null;
    target.tvLearnWordCount = null;
    target.tvUnitCount = null;
    target.tvWordCount = null;
    target.tvLearnUtil = null;
    target.tvPlanLearnCount = null;
    target.tvLearnCount = null;
    target.layout1 = null;
    target.layoutLexicon = null;
    target.btSkip = null;
    target.cardViewLexicon = null;
    target.ivAd = null;
    target.srl = null;
    target.unitRecycler = null;
    target.layoutUnitList = null;
    target.tvLabel = null;
    target.tvLabel2 = null;

    // Removing each listener matters because every anonymous listener captures the fragment; a
    // view that outlives this binding would otherwise keep the fragment alive.
    cvNewTaskView.setOnClickListener(null);
    cvNewTaskView = null;
    layoutConsultView.setOnClickListener(null);
    layoutConsultView = null;
    layoutTranslateView.setOnClickListener(null);
    layoutTranslateView = null;
    btTabView.setOnClickListener(null);
    btTabView = null;
    ivLexiconView.setOnClickListener(null);
    ivLexiconView = null;
  }
}
