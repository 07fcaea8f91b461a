/* Stand-in for XUI's TabSegment (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of text tabs that follows a ViewPager: the selected page's tab is highlighted and a tap
 * on a tab turns to its page. Mode 0 lets the tabs keep their width and scroll; otherwise (the
 * default) they share the width.
 */
public class TabSegment extends HorizontalScrollView {

    private static final int SELECTED_COLOR = 0xFF2576FF;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final LinearLayout tabsLayout;
    private int mode = 1;
    private int selectedIndex;
    private ViewPager viewPager;

    public TabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsLayout = new LinearLayout(context);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static class Tab {
        private final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    public void addTab(Tab tab) {
        final int index = tabsLayout.getChildCount();
        TextView view = new TextView(getContext());
        view.setText(tab.text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setTextColor(index == selectedIndex ? SELECTED_COLOR : NORMAL_COLOR);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
                showSelected(index);
            }
        });
        tabsLayout.addView(view, tabParams());
    }

    public void setMode(int mode) {
        this.mode = mode;
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            tabsLayout.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setupWithViewPager(ViewPager pager) {
        // Given only a pager, the library's TabSegment replaces its tabs with the pager adapter's
        // page titles. This stub keeps the tabs added through addTab.
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        showSelected(pager.getCurrentItem());
    }

    private LinearLayout.LayoutParams tabParams() {
        if (mode == 0) {
            return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
    }

    private void showSelected(int index) {
        selectedIndex = index;
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            ((TextView) tabsLayout.getChildAt(i)).setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
        }
        View tab = tabsLayout.getChildAt(index);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
