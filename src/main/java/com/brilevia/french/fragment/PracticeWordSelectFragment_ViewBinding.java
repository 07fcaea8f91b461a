/*
 * Wires PracticeWordSelectFragment's view fields to its layout and sends taps on layout1 to
 * openAudio. Each required view is looked up by id, and a missing view or one of the wrong type
 * raises IllegalStateException with the field's name. unbind may run once; it nulls the fields and
 * detaches the click listener.
 */
package com.brilevia.french.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public class PracticeWordSelectFragment_ViewBinding implements Unbinder
{
  private PracticeWordSelectFragment target;
  /**
   * Held separately so the click listener can be detached after the layout1 field is cleared.
   */
  private View layout1View;

  public PracticeWordSelectFragment_ViewBinding(final PracticeWordSelectFragment target, View source)
  {
    this.target = target;

    View view;
    target.tvTopicType = Utils.findRequiredViewAsType(source, R.id.tvTopicType, "field 'tvTopicType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'openAudio'");
    target.layout1 = Utils.castView(view, R.id.layout1, "field 'layout1'", XUIFrameLayout.class);
    layout1View = view;
    // Debouncing ignores clicks that arrive before the main thread has processed the previous one,
    // so two rapid taps do not toggle audio twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAudio();
      }
    });
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layoutHint, "field 'layoutHint'", XUIFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    PracticeWordSelectFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopicType = null;
    target.layout1 = null;
    target.tvWord = null;
    target.layoutHint = null;
    target.listView = null;
    target.ivPlay = null;

    // Detaching the listener releases its reference to the fragment.
    layout1View.setOnClickListener(null);
    layout1View = null;
  }
}
