/*
 * Looks up PracticeVoiceSelectFragment's option list, topic type label, hint layout and word label
 * in the given view and stores them in its fields; unbind sets them back to null.
 */
package com.brilevia.french.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public class PracticeVoiceSelectFragment_ViewBinding implements Unbinder
{
  private PracticeVoiceSelectFragment target;

  public PracticeVoiceSelectFragment_ViewBinding(PracticeVoiceSelectFragment target, View source)
  {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is of another
    // class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvTopicType = Utils.findRequiredViewAsType(source, R.id.tvTopicType, "field 'tvTopicType'", TextView.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layoutHint, "field 'layoutHint'", XUIFrameLayout.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
  }

  @Override
  public void unbind()
  {
    PracticeVoiceSelectFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvTopicType = null;
    target.layoutHint = null;
    target.tvWord = null;
  }
}
