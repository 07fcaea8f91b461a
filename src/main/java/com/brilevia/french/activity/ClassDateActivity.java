/*
 * Shows a class-date screen whose only action opens SetClassDateActivity when btSkip is tapped;
 * bindView and updateData do nothing.
 */
package com.brilevia.french.activity;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.widget.TitleLayout;

import github.chenupt.springindicator.SpringIndicator;

public class ClassDateActivity extends BaseActivity {

    @BindView(R.id.linearWeek)
    LinearLayout linearWeek;

    @BindView(R.id.tabLayout)
    SpringIndicator tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;


    /**
     * Bound through ClassDateActivity_ViewBinding with no field for btSkip; AppManager starts the
     * next screen.
     */
    @OnClick(R.id.btSkip)
    public void openDateSet(){
        AppManager.getAppManager().start(SetClassDateActivity.class);
    }

    @Override
    public void bindView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_date;
    }

    @Override
    public void updateData() {

    }

}
