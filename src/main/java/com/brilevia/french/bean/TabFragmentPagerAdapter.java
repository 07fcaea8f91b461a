/*
 * Feeds a supplied list of fragments to a pager. The page count and the page content come from
 * that list, and the tab titles come from a fixed four-entry array read at the same position.
 */
package com.brilevia.french.bean;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brilevia.french.base.BaseFragment;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mList;
    private FragmentManager fragmentManager;
    private String[] tabStrings = {"熟悉", "模糊", "陌生","收藏"};

    public TabFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        mList = list;
    }


    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles exist only for positions 0 to 3, so the list must hold at most four fragments or
        // this lookup throws ArrayIndexOutOfBoundsException.
        return tabStrings[position];
    }

}
