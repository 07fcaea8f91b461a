/*
 * Stores TeacherActivity's back icon, intro and name text, and web view in its fields. Taps on the
 * back icon go to back, and taps on tvAdd go to copyWx. There is only a two-argument constructor,
 * so the caller chooses the root view to search. The two clickable views are kept here so that
 * unbind can detach their listeners after nulling the fields.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;

/**
 * Binds TeacherActivity's views and its back and add-WeChat clicks, and undoes them in unbind.
 */
public class TeacherActivity_ViewBinding implements Unbinder {
  private TeacherActivity target;

  private View ivBackView;

  private View tvAddView;

  public TeacherActivity_ViewBinding(final TeacherActivity target, View source) {
    this.target = target;

    View view;
    // ivBack is both a field and a click source, so one lookup feeds castView for the ImageView
    // field and the listener below.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // tvAdd only has a click handler and no field on the activity, so only this binder keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'copyWx'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyWx();
      }
    });
  }

  @Override
  public void unbind() {
    TeacherActivity target = this.target;
    // A repeated unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvIntro = null;
    target.tvName = null;
    target.webView = null;

    // Both listeners capture target, so they are removed to stop the views from holding the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
