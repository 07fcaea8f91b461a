/*
 * Connects ClassDownloadActivity's fields and clicks to the views of its layout. The check-all
 * image, the list and the start-download text are stored on the activity, and taps on the
 * start-download text and on the back button call startDownload and back. unbind reverses this
 * once, clearing the fields and both listeners.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.RadioImage;

public class ClassDownloadActivity_ViewBinding implements Unbinder {
  private ClassDownloadActivity target;

  private View viewStartDownload;

  private View viewBack;

  public ClassDownloadActivity_ViewBinding(ClassDownloadActivity target) {
    // Binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ClassDownloadActivity_ViewBinding(final ClassDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.ivCheckAll, "field 'ivCheckAll'", RadioImage.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // This view is both a field and a click target, so it is found once, then cast to TextView for
    // the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tvStartDownload, "field 'tvStartDownload' and method 'startDownload'");
    target.tvStartDownload = Utils.castView(view, R.id.tvStartDownload, "field 'tvStartDownload'", TextView.class);
    viewStartDownload = view;
    // The listener is debounced, so a burst of rapid taps produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ClassDownloadActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheckAll = null;
    target.listView = null;
    target.tvStartDownload = null;

    // The listeners are removed so the views no longer point back at the activity.
    viewStartDownload.setOnClickListener(null);
    viewStartDownload = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
