/*
 * Shows the user's appointments for seven days starting today, one ViewPager page per day, each
 * page holding its own ListView and adapter. The SpringIndicator is bound to the pager. Its tabs
 * show each day's date number, and the children of linearWeek above them show weekday labels. When
 * a page scroll comes to rest, the presenter p is asked for that day's start-to-end range.
 * loadSucceed and loadError then fill or empty whichever page is current at that moment. Pages are
 * built before the pager adapter is set, and createTimeUI runs after setViewPager because it reads
 * the indicator's tabs.
 */
package com.brilevia.french.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.AppointMentListBean;
import com.brilevia.french.presenter.MySubscribePresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.DateUtils;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.utils.SystemConst;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import github.chenupt.springindicator.SpringIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*我的预约*/
public class MySubscribeActivity extends BaseActivity<MySubscribePresenter> implements BaseView<List<AppointMentListBean.AppointMentListBeanData.DataDTO>> {

    @BindView(R.id.linearWeek)
    LinearLayout linearWeek;
    @BindView(R.id.tabLayout)
    SpringIndicator tabLayout;

    @BindView(R.id.btSkip)
    RoundButton btSkip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * One page per day. Pages are inflated once and reused by the pager. times[i] holds a
     * millisecond instant on day i, filled by createTimeUI.
     */
    private View[] views = new View[7];
    public long[] times = new long[7];

    @Override
    public void bindView() {
        for (int i = 0; i < 7; i++) {
            views[i] = createListView();
        }

        // Pages are never created here. instantiateItem attaches the prebuilt view and returns it,
        // which is why isViewFromObject can compare by identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.length;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(views[position]);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(views[position]);
                return views[position];
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return object == view;
            }
        });

        // An offset of 0 means the pager has settled on page `position`. That day's instant is
        // then widened to its start and end of day before the request.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset == 0) {
                    p.refresh(DateUtils.getStartOfDay(new Date(times[position])), DateUtils.getEndOfDay(new Date(times[position])));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setViewPager(viewPager);

        createTimeUI();
    }

    /**
     * Expects a "date time" string whose time part ends in seconds. The part after the first space
     * is kept and its last three characters are dropped, so "d 09:30:00" becomes "09:30". A string
     * with no space throws.
     */
    private String parseTime(String time) {
        String[] times = time.split(" ");
        time = times[1];
        time = time.substring(0, time.length() - 3);
        return time;
    }

    /**
     * Each page gets its own adapter over an empty list. Data arrives only through loadSucceed.
     */
    public View createListView() {
        View view = View.inflate(this, R.layout.item_student_sibscribe, null);
        TextView tvHint = view.findViewById(R.id.tvHint);
        tvHint.setText("暂无预约");
        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(createAdapter());
        return view;
    }

    public MyAdapter<AppointMentListBean.AppointMentListBeanData.DataDTO> createAdapter() {
        return new MyAdapter<AppointMentListBean.AppointMentListBeanData.DataDTO>(R.layout.my_subscribe_item, new ArrayList<>()) {

            @Override
            public void bindView(ViewHolder holder, AppointMentListBean.AppointMentListBeanData.DataDTO item) {
                holder.setText(R.id.tvTimeAndTeacher, parseTime(item.getStart_time())
                        + "-" + parseTime(item.getEnd_time()) + " 老师:" + item.getNickName());

                TextView tvDesc = holder.getView(R.id.tvDesc);
                // Failed bookings (state −1) get grey text. Every other state gets white.
                tvDesc.setTextColor(getColor(item.getState() == -1 ? R.color.gray6 : R.color.white));
                // The prefix is three characters, so the span from 3 to note length + 3 covers
                // exactly the note. A null or empty note gets no span.
                SpannableString spannableString = new SpannableString("备注:" + item.getNote());
                if (!TextUtils.isEmpty(item.getNote())) {
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getColor(item.getState() == -1 ? R.color.gray6 : R.color.white));
                            ds.setUnderlineText(true);  //设置超链接下划线
                        }
                    }, 3, item.getNote().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvDesc.setHighlightColor(Color.TRANSPARENT);  //设置点击后的屏幕焦点  背景颜色
                tvDesc.setText(spannableString);
                tvDesc.setMovementMethod(LinkMovementMethod.getInstance()); //必须设置，否则点击无效

                // Only states 1, 2 and −1 set the state text, colours and background. Any other
                // value leaves them as they are.
                switch (item.getState()) {//-1：报名失败 1：排课中 2：预约成功
                    case 1:
                        holder.setText(R.id.tvState, "排课中").setTextColor(R.id.tvState, Color.WHITE)
                                .setTextColor(R.id.tvTimeAndTeacher, Color.WHITE)
                                .setImageResource(R.id.iv1, R.mipmap.icon_time);
                        holder.getView(R.id.layout).setBackgroundResource(R.mipmap.bj_zimu4);
                        break;

                    case 2:
                        holder.setText(R.id.tvState, "课程预约成功").setTextColor(R.id.tvState, Color.WHITE)
                                .setTextColor(R.id.tvTimeAndTeacher, Color.WHITE)
                                .setImageResource(R.id.iv1, R.mipmap.icon_time);
                        holder.getView(R.id.layout).setBackgroundResource(R.mipmap.bj_zimu4);
                        break;

                    case -1:
                        holder.setText(R.id.tvState, "课程预约失败").setTextColor(R.id.tvState, MySubscribeActivity.this.getColor(R.color.hei3))
                                .setTextColor(R.id.tvTimeAndTeacher, MySubscribeActivity.this.getColor(R.color.gray6))
                                .setImageResource(R.id.iv1, R.mipmap.icon_time2);
                        holder.getView(R.id.layout).setBackgroundColor(Color.parseColor("#EBEBEB"));
                        break;
                }
            }
        };
    }

    /**
     * Day i's instant is now + i × 86,400,000 ms. The largest offset, 6 days = 518,400,000, fits
     * in an int before it is added to the long.
     */
    public void createTimeUI() {
        long time = System.currentTimeMillis();
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            this.times[i] = time + i * (24 * 60 * 60 * 1000);
            calendar.setTimeInMillis(this.times[i]);
            // DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so after subtracting 2 and wrapping,
            // Monday maps to index 0 and Sunday to 6 of tabStrings.
            int day = calendar.get(Calendar.DAY_OF_WEEK) - 2;
            if (day < 0) {
                day += 7;
            }
            ((TextView) linearWeek.getChildAt(i)).setText(SystemConst.tabStrings[day]);
            // The tab shows only the day of the month, set in bold at 14 with text colour #333333.
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            ((TextView) tabLayout.getTabs().get(i)).getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) tabLayout.getTabs().get(i)).setTextSize(14);
            ((TextView) tabLayout.getTabs().get(i)).setTextColor(Color.parseColor("#333333"));
            ((TextView) tabLayout.getTabs().get(i)).setText(dayOfMonth + "");
        }
    }

    @OnClick(R.id.btSkip)
    public void skip() {
        // Opens SubscribeActivity to make a new booking.
        AppManager.getAppManager().start(SubscribeActivity.class);
    }

    /**
     * Intentionally empty: this screen does nothing on updateData.
     */
    @Override
    public void updateData() {

    }

    /**
     * Every page's ListView was given a MyAdapter in createListView, so the cast holds for indices
     * 0 to 6.
     */
    private MyAdapter<AppointMentListBean.AppointMentListBeanData.DataDTO> getAdapter(
            int index) {
        return (MyAdapter<AppointMentListBean.AppointMentListBeanData.DataDTO>) getListView(index).getAdapter();
    }

    private ListView getListView(int index) {
        return views[index].findViewById(R.id.listView);
    }

    @Override
    public void loadSucceed(List<AppointMentListBean.AppointMentListBeanData.DataDTO> data) {
        // Results go to the current page: a new page's load drops the one still pending, so only
        // the reply for the page shown arrives.
        if (data == null || data.size() <= 0) {
            // A null or empty result shows the no-data view and hides the list. The adapter keeps
            // whatever it held before.
            views[viewPager.getCurrentItem()].findViewById(R.id.linearNoData).setVisibility(View.VISIBLE);
            views[viewPager.getCurrentItem()].findViewById(R.id.listView).setVisibility(View.GONE);
        } else {
            // Replaces the page's rows with the new data and switches from the no-data view back
            // to the list.
            getAdapter(viewPager.getCurrentItem()).updateAll(data);
            views[viewPager.getCurrentItem()].findViewById(R.id.listView).setVisibility(View.VISIBLE);
            views[viewPager.getCurrentItem()].findViewById(R.id.linearNoData).setVisibility(View.GONE);
        }
    }

    @Override
    public void loadError(String msg) {
        // Shows the message and switches the current page to its empty state.
        mToast.makeText(msg);
        views[viewPager.getCurrentItem()].findViewById(R.id.listView).setVisibility(View.GONE);
        views[viewPager.getCurrentItem()].findViewById(R.id.linearNoData).setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_subscribe;
    }
}
