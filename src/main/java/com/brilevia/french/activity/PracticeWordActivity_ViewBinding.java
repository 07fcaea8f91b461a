/*
 * Looks up the six views that PracticeWordActivity marks with @BindView, stores them in its
 * fields, and clears them again on unbind.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.TitleLayout;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public class PracticeWordActivity_ViewBinding implements Unbinder {
  private PracticeWordActivity target;

  public PracticeWordActivity_ViewBinding(PracticeWordActivity target) {
    // Binding from an activity searches its window's decor view, so each id must be in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public PracticeWordActivity_ViewBinding(PracticeWordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted field name goes into that message.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.btDetails = Utils.findRequiredViewAsType(source, R.id.btDetails, "field 'btDetails'", ButtonView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.btNext, "field 'btNext'", ShadowButton.class);
    target.layoutBt = Utils.findRequiredViewAsType(source, R.id.layoutBt, "field 'layoutBt'", LinearLayout.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.layoutNext = Utils.findRequiredViewAsType(source, R.id.layoutNext, "field 'layoutNext'", CardView.class);
  }

  @Override
  public void unbind() {
    PracticeWordActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.titleLayout = null;
    target.btDetails = null;
    target.btNext = null;
    target.layoutBt = null;
    target.tvIndex = null;
    target.layoutNext = null;
  }
}
