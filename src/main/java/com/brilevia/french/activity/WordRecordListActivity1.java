/*
 * Alternative word record screen that pages between four WordRecordListFragment instances under a
 * Material TabLayout. bindView builds the fragments with arguments 3, 2, 1 and -1, hands the list
 * to TabFragmentPagerAdapter, and links the tabs to the pager, so tab count and titles follow the
 * adapter.
 */
package com.brilevia.french.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.bean.TabFragmentPagerAdapter;
import com.brilevia.french.fragment.WordRecordListFragment;

import java.util.ArrayList;
import java.util.List;

public class WordRecordListActivity1 extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Page order is the insertion order in bindView.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_word_record_list1;
    }

    @Override
    public void bindView() {
        fragments.add(new WordRecordListFragment(3));
        fragments.add(new WordRecordListFragment(2));
        fragments.add(new WordRecordListFragment(1));
        fragments.add(new WordRecordListFragment(-1));
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(tabFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        createTimeUI();
    }

    public void createTimeUI() {
    }
    /**
     * Nothing is loaded at activity level, so BaseActivity's onStart call to this method does
     * nothing here.
     */
    @Override
    public void updateData() {

    }
}
