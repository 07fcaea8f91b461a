/*
 * Stores WordRecordListActivity1's pager and tab layout in its fields. No root means the window's
 * decor view is searched. No listeners are attached, so the tab layout and pager must be linked
 * elsewhere. unbind nulls both fields once.
 */
package com.brilevia.french.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.google.android.material.tabs.TabLayout;

public class WordRecordListActivity1_ViewBinding implements Unbinder {
  private WordRecordListActivity1 target;

  public WordRecordListActivity1_ViewBinding(WordRecordListActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordRecordListActivity1_ViewBinding(WordRecordListActivity1 target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // This tabLayout is a Material TabLayout, while WordRecordListActivity's field with the same
    // name is an XUILinearLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    WordRecordListActivity1 target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
