/*
 * Wires the skip button of WordListActivity on top of the base list bindings and undoes that
 * wiring on unbind. Clicks go through a debouncing listener that calls target.skip().
 */
package com.brilevia.french.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseListActivity_ViewBinding;

public class WordListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private WordListActivity target;

  private View btSkipView;

  @UiThread
  public WordListActivity_ViewBinding(WordListActivity target) {
    // Uses the window's decor view as the root when searching for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordListActivity_ViewBinding(final WordListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no btSkip view, naming the skip method in the message.
    view = Utils.findRequiredView(source, R.id.btSkip, "method 'skip'");
    btSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails fast because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    btSkipView.setOnClickListener(null);
    btSkipView = null;

    super.unbind();
  }
}
