/*
 * Connects PracticeWordDictationFragment to its inflated layout. The constructor looks up each
 * view by id in source, casts it to the field's type and assigns it. It also wires clicks on
 * layout1 and layoutClear to openAudio and clear. unbind reverses this by nulling every field and
 * detaching both click listeners; calling it a second time throws IllegalStateException.
 */
package com.brilevia.french.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.MyTableLayout;
import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public class PracticeWordDictationFragment_ViewBinding implements Unbinder {
  private PracticeWordDictationFragment target;

  /**
   * Views that received click listeners, kept so unbind can detach them.
   */
  private View layout1ClickView;

  private View layoutClearClickView;

  public PracticeWordDictationFragment_ViewBinding(final PracticeWordDictationFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws with a message naming the field when the id is missing from the
    // layout, so a layout that drops a view fails at bind time rather than later.
    target.tvTopicType = Utils.findRequiredViewAsType(source, R.id.tvTopicType, "field 'tvTopicType'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'openAudio'");
    target.layout1 = Utils.castView(view, R.id.layout1, "field 'layout1'", XUIFrameLayout.class);
    layout1ClickView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a fast double tap does not
    // toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAudio();
      }
    });
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layoutHint, "field 'layoutHint'", XUIFrameLayout.class);
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tvInput, "field 'tvInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutClear, "field 'layoutClear' and method 'clear'");
    target.layoutClear = Utils.castView(view, R.id.layoutClear, "field 'layoutClear'", FrameLayout.class);
    layoutClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layoutInput, "field 'layoutInput'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", MyTableLayout.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    PracticeWordDictationFragment target = this.target;
    // Clearing target first makes unbind single-use; after this the fragment's view fields are all
    // null and must not be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopicType = null;
    target.layout1 = null;
    target.tvWord = null;
    target.layoutHint = null;
    target.tvInput = null;
    target.layoutClear = null;
    target.layoutInput = null;
    target.flowLayout = null;
    target.ivPlay = null;

    layout1ClickView.setOnClickListener(null);
    layout1ClickView = null;
    layoutClearClickView.setOnClickListener(null);
    layoutClearClickView = null;
  }
}
