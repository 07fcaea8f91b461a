/*
 * Builds one equal-width tab and one LanguageFragment per course category the presenter loads, and
 * switches among them. bindView requests the categories, and loadCate builds the tabs and
 * fragments and shows the first. skipItem hides every other added fragment, shows or adds the
 * chosen one, and colours the tabs.
 */
package com.brilevia.french.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.CateData;
import com.brilevia.french.fragment.LanguageFragment;
import com.brilevia.french.presenter.HttpClassPresenter;
import com.brilevia.french.view.HttpClassView;
import com.brilevia.french.widget.mToast;

import java.util.List;

/**
 * 精品课程: a tab per course category over that category's courses.
 */
public class HttpClassActivity extends BaseActivity<HttpClassPresenter> implements HttpClassView {

    private LinearLayout layoutTab;
    /**
     * Runs parallel to the tab views: fragments[i] belongs to the i-th tab.
     */
    private Fragment[] fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_http_class;
    }

    @Override
    public void bindView() {
        layoutTab = findViewById(R.id.layoutTab);
        p.loadCate();
    }

    @Override
    public void updateData() {

    }

    @Override
    public void loadCate(List<CateData> cateData) {
        fragments = new Fragment[cateData.size()];
        for (int i = 0; i < cateData.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(cateData.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            // The padding is in raw pixels, not dp.
            tab.setPadding(0, 24, 0, 24);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipItem(index);
                }
            });
            // Width 0 with weight 1 gives every tab the same share of the row.
            layoutTab.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            fragments[i] = LanguageFragment.newInstance(cateData.get(i).getId());
        }
        // An empty category list shows no fragment, because skipItem would index fragments[0].
        if (fragments.length > 0) {
            skipItem(0);
        }
    }

    @Override
    public void loadError() {
        mToast.makeText("课程分类加载失败");
    }

    /**
     * Shows the category at index; each one's fragment is added once and kept.
     */
    public void skipItem(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Only fragments already added can be hidden; ones never shown stay out of the
            // manager.
            if (i != index && fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.layoutFrame, fragments[index]);
        }
        // commitNow runs the transaction at once, so isAdded is already true when the next tab
        // switch checks it.
        transaction.commitNow();
        // For example, with index 1 of three tabs, tab 1 takes mainColor and tabs 0 and 2 turn
        // grey #999999.
        for (int i = 0; i < layoutTab.getChildCount(); i++) {
            ((TextView) layoutTab.getChildAt(i)).setTextColor(i == index ? getColor(R.color.mainColor) : Color.parseColor("#999999"));
        }
    }
}
