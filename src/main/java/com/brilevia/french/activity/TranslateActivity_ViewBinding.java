/*
 * Binds TranslateActivity's views from a root view into its fields and connects three of them to
 * click methods: the swap icon to translate(), the submit button to commit() and the copy icon to
 * copy(). Each clickable view is also kept in its own field so unbind can remove its listener.
 * unbind nulls every field, and a second call throws.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.TitleLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class TranslateActivity_ViewBinding implements Unbinder {
  private TranslateActivity target;

  /**
   * These three fields exist so unbind can detach the listeners set in the constructor.
   */
  private View ivTranslateView;

  private View btCommitView;

  private View ivCopyView;

  @UiThread
  public TranslateActivity_ViewBinding(TranslateActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateActivity_ViewBinding(final TranslateActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as plain Views first and then cast into the activity field, so one
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ivTranslate, "field 'ivTranslate' and method 'translate'");
    target.ivTranslate = Utils.castView(view, R.id.ivTranslate, "field 'ivTranslate'", RadiusImageView.class);
    ivTranslateView = view;
    // The listener calls the constructor's final target parameter, not this.target, so only
    // removing it in unbind stops it from reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.translate();
      }
    });
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tvTranslate, "field 'tvTranslate'", TextView.class);
    target.tvTranslate2 = Utils.findRequiredViewAsType(source, R.id.tvTranslate2, "field 'tvTranslate2'", TextView.class);
    target.etContent1 = Utils.findRequiredViewAsType(source, R.id.etContent1, "field 'etContent1'", MultiLineEditText.class);
    target.etContent2 = Utils.findRequiredViewAsType(source, R.id.etContent2, "field 'etContent2'", MultiLineEditText.class);
    view = Utils.findRequiredView(source, R.id.btCommit, "field 'btCommit' and method 'commit'");
    target.btCommit = Utils.castView(view, R.id.btCommit, "field 'btCommit'", ShadowButton.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method 'copy'");
    target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", RadiusImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails here instead of calling
    // setOnClickListener on already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTranslate = null;
    target.tvTranslate = null;
    target.tvTranslate2 = null;
    target.etContent1 = null;
    target.etContent2 = null;
    target.btCommit = null;
    target.titleLayout = null;
    target.ivCopy = null;

    // Clearing each listener means taps on these views no longer reach the activity through this
    // binding.
    ivTranslateView.setOnClickListener(null);
    ivTranslateView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
  }
}
