/*
 * Booking screen with seven pages, one per day, starting today. createTimeUI fills the fragment
 * array and the labels: each tab gets the day of the month, and the row above gets the weekday
 * name. The skip button opens MySubscribeActivity.
 */
package com.brilevia.french.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.fragment.FragmentClassList;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.SystemConst;
import com.brilevia.french.widget.TitleLayout;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import github.chenupt.springindicator.SpringIndicator;

import java.util.Calendar;

public class SubscribeActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.linearWeek)
    LinearLayout linearWeek;
    @BindView(R.id.tabLayout)
    SpringIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btSkip)
    RoundButton btSkip;

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_subscribe;
    }

    @Override
    public void updateData() {

    }

    @Override
    public void bindView() {

        for (int i = 0; i < 7; i++) {
            viewPager.setAdapter(createPagerAdapter());
        }

        tabLayout.setViewPager(viewPager);

        createTimeUI();
    }

    /**
     * Filled by createTimeUI; the adapter only reads this array, so getItem returns whatever entry
     * is there when the pager asks.
     */
    private FragmentClassList[] fragments = new FragmentClassList[7];

    public FragmentPagerAdapter createPagerAdapter() {
        return new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

        };
    }

    @OnClick(R.id.btSkip)
    public void skip() {
        AppManager.getAppManager().start(MySubscribeActivity.class);
    }

    public void createTimeUI() {
        long startTime = System.currentTimeMillis();
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            // One day is 86,400,000 ms; the largest offset, at i = 6, is 518,400,000, which still
            // fits in an int.
            calendar.setTimeInMillis(startTime + (24 * 60 * 60 * 1000) * i);

            int week = calendar.get(Calendar.DAY_OF_WEEK);
            // Shifts Calendar's Sunday=1 to Saturday=7 to a Monday-first index: Monday 2 becomes
            // 0, Saturday 7 becomes 5, and Sunday 1 becomes -1, which wraps to 6.
            week -= 2;
            week = week >= 0 ? week : 7 + week;

            // Each fragment gets the weekday as 1 to 7, with Monday as 1, and the current time
            // moved forward by i days.
            fragments[i] = new FragmentClassList(week + 1, startTime + (24 * 60 * 60 * 1000) * i);

            ((TextView) linearWeek.getChildAt(i)).setText(SystemConst.tabStrings[week]);

            // Each tab shows this day-of-month number in bold 14sp dark gray, while the weekday
            // name goes to the row above.
            int date = calendar.get(Calendar.DAY_OF_MONTH);

            ((TextView) tabLayout.getTabs().get(i)).getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) tabLayout.getTabs().get(i)).setTextSize(14);
            ((TextView) tabLayout.getTabs().get(i)).setTextColor(Color.parseColor("#333333"));

            ((TextView) tabLayout.getTabs().get(i)).setText(date + "");
        }
    }
}
