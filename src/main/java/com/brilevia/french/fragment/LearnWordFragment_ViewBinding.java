/*
 * Connects a LearnWordFragment to its layout by filling six view fields and wiring three tap
 * targets to openAudio, openWrite and collect. The tap views are kept here, so unbind can remove
 * their listeners after nulling the fields, and a second unbind throws.
 */
package com.brilevia.french.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;

public class LearnWordFragment_ViewBinding implements Unbinder {
  private LearnWordFragment target;

  private View ivAudioPlayView;

  private View layoutWriteView;

  private View layoutCollectView;

  /**
   * A missing id or a view of the wrong type throws IllegalStateException during construction.
   */
  public LearnWordFragment_ViewBinding(final LearnWordFragment target, View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    target.tvWordDesc = Utils.findRequiredViewAsType(source, R.id.tvWordDesc, "field 'tvWordDesc'", TextView.class);
    target.tvSignes = Utils.findRequiredViewAsType(source, R.id.tvSignes, "field 'tvSignes'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    View view;
    // The three tap targets have no fragment field; each one is reached only through the reference
    // kept here.
    view = Utils.findRequiredView(source, R.id.ivAudioPlay, "method 'openAudio'");
    ivAudioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAudio();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWrite, "method 'openWrite'");
    layoutWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWrite();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCollect, "method 'collect'");
    layoutCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
  }

  /**
   * Nulling target first turns a repeated call into an IllegalStateException; the listeners are
   * then removed so the views stop holding the fragment.
   */
  @Override
  public void unbind() {
    LearnWordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.tvWordDesc = null;
    target.tvSignes = null;
    target.layoutBottom = null;
    target.ivPlay = null;
    target.ivCollect = null;

    ivAudioPlayView.setOnClickListener(null);
    ivAudioPlayView = null;
    layoutWriteView.setOnClickListener(null);
    layoutWriteView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
  }
}
