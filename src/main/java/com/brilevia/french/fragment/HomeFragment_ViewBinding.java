/*
 * Binds the views of the main home screen into a HomeFragment and sends taps on four of them to
 * its open methods. The constructor finds each view by id, casts it where a field needs it, and
 * keeps each clickable view in its own field. unbind reverses this once: it nulls the fragment's
 * fields and then takes the listeners off the kept views.
 */
package com.brilevia.french.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.widget.HIndicators;
import com.brilevia.french.widget.ThumbnailImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View tvMoreView;

  private View l1View;

  private View l2View;

  private View l3View;

  /**
   * Any missing id or wrong view class makes Utils throw IllegalStateException, so this fails as
   * soon as the layout no longer matches.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'openBookshelf'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", ThumbnailImageView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBookshelf();
      }
    });
    // The field name and the id differ: the view with id frame1 goes into the field linear, so
    // renaming either one needs a matching change here.
    target.linear = Utils.findRequiredViewAsType(source, R.id.frame1, "field 'linear'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvDaily1 = Utils.findRequiredViewAsType(source, R.id.tvDaily1, "field 'tvDaily1'", TextView.class);
    target.tvDaily2 = Utils.findRequiredViewAsType(source, R.id.tvDaily2, "field 'tvDaily2'", TextView.class);
    // Here too the id horizontalReadList feeds the field horizontalList.
    target.horizontalList = Utils.findRequiredViewAsType(source, R.id.horizontalReadList, "field 'horizontalList'", RecyclerView.class);
    target.horizontalClassList = Utils.findRequiredViewAsType(source, R.id.horizontalClassList, "field 'horizontalClassList'", RecyclerView.class);
    target.recyclerViewTeacher = Utils.findRequiredViewAsType(source, R.id.recyclerViewTeacher, "field 'recyclerViewTeacher'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", HIndicators.class);
    // l1, l2 and l3 have no field in the fragment; they are only click targets, so the sole
    // reference is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.l1, "method 'openLetter'");
    l1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLetter();
      }
    });
    view = Utils.findRequiredView(source, R.id.l2, "method 'openVowel'");
    l2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVowel();
      }
    });
    view = Utils.findRequiredView(source, R.id.l3, "method 'openConsonant'");
    l3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openConsonant();
      }
    });
  }

  /**
   * The target check makes a repeated unbind throw IllegalStateException; the listener views are
   * cleared last because the fragment fields are no longer needed to reach them.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.tvMore = null;
    target.linear = null;
    target.banner = null;
    target.tvDaily1 = null;
    target.tvDaily2 = null;
    target.horizontalList = null;
    target.horizontalClassList = null;
    target.recyclerViewTeacher = null;
    target.indicator = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    l1View.setOnClickListener(null);
    l1View = null;
    l2View.setOnClickListener(null);
    l2View = null;
    l3View.setOnClickListener(null);
    l3View = null;
  }
}
