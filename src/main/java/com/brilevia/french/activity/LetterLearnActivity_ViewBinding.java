/*
 * Binds LetterLearnActivity's views and click handlers for ButterKnife. The constructor finds each
 * view under a root view, stores it in the activity's fields and attaches debounced listeners that
 * call the activity's record, playMy, next, pre, play and openPopupWindow methods. The binding
 * keeps its own references to the six clickable views so that unbind() can detach their listeners
 * later. unbind() may run only once: it clears the activity's fields, removes the listeners and
 * drops the target.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.ThumbnailImageView;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class LetterLearnActivity_ViewBinding implements Unbinder {
  private LetterLearnActivity target;

  private View ivRecordView;

  private View ivPlayMyView;

  private View btNextView;

  private View btPreView;

  private View ivPlayView;

  private View openPopupView;

  /**
   * Uses the window's decor view as the root, so every id can be anywhere in the activity's
   * content; call this only after the content view is set, or the required lookups fail.
   */
  public LetterLearnActivity_ViewBinding(LetterLearnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LetterLearnActivity_ViewBinding(final LetterLearnActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // findRequiredView throws IllegalStateException, with this description in the message, when
    // the id is missing from the layout, and castView throws when the view is not a
    // ThumbnailImageView.
    view = Utils.findRequiredView(source, R.id.ivRecord, "field 'ivRecord' and method 'record'");
    target.ivRecord = Utils.castView(view, R.id.ivRecord, "field 'ivRecord'", ThumbnailImageView.class);
    ivRecordView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after another one, so rapid taps
    // do not run record() several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayMy, "field 'ivPlayMy' and method 'playMy'");
    target.ivPlayMy = Utils.castView(view, R.id.ivPlayMy, "field 'ivPlayMy'", ThumbnailImageView.class);
    ivPlayMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playMy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'next'");
    target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", RoundButton.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPre, "field 'btPre' and method 'pre'");
    target.btPre = Utils.castView(view, R.id.btPre, "field 'btPre'", RoundButton.class);
    btPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pre();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'play'");
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    // openPopup gets only a click handler and has no matching activity field, so openPopupView is
    // the only reference unbind() has to it.
    view = Utils.findRequiredView(source, R.id.openPopup, "method 'openPopupWindow'");
    openPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPopupWindow();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes a second unbind() throw instead
    // of clearing again.
    LetterLearnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivRecord = null;
    target.ivPlayMy = null;
    target.btNext = null;
    target.btPre = null;
    target.ivPlay = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivPlayMyView.setOnClickListener(null);
    ivPlayMyView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    btPreView.setOnClickListener(null);
    btPreView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    openPopupView.setOnClickListener(null);
    openPopupView = null;
  }
}
