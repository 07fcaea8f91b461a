/*
 * Shows appointment records for the seven days starting now, one ViewPager page per day, and each
 * page holds its own ListView and adapter. createTimeUI fills times with each page's timestamp and
 * labels the weekday row and the indicator tabs. When the pager comes to rest on a page, the
 * listener asks the presenter to refresh with that day's start and end. loadSucceed and loadError
 * then fill whichever page is current, switching between its list and its no-data panel. The views
 * and times arrays share one index, so page i always means day i.
 */
package com.brilevia.french.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.brilevia.french.presenter.TeacherSubscribeRecordPresenter;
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

public class TeacherSubscribeRecordActivity extends BaseActivity<TeacherSubscribeRecordPresenter>
        implements BaseView<List<AppointMentListBean.AppointMentListBeanData.DataDTO>> {
    @BindView(R.id.linearWeek)
    LinearLayout linearWeek;
    @BindView(R.id.tabLayout)
    SpringIndicator tabLayout;
    @BindView(R.id.btSkip)
    RoundButton btSkip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Pages are created once in bindView; the pager adapter only attaches and detaches these same
     * instances, so a page keeps its rows while off screen.
     */
    private View[] views = new View[7];


    /**
     * Holds epoch milliseconds for page i: the moment createTimeUI ran plus i whole days.
     */
    public long[] times = new long[7];

    @Override
    public void bindView() {
        int count = views.length;
        for (int i = 0; i < count; i++) {
            views[i] = createListView();
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.length;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position,
                                    @NonNull Object object) {
                // The view stays in views, so instantiateItem can add it back later with its list
                // intact.
                container.removeView(views[position]);
            }

            @Override
            public @NonNull
            Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(views[position]);
                return views[position];
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page View itself as the key, so an identity check is
                // enough.
                return object == view;
            }
        });

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset of exactly 0 means the pager rests on position. For example, resting
                // on page 2 refreshes from the start to the end of the day containing times[2],
                // which is now plus 172800000 ms. Every load in this class starts here, since
                // updateData is empty.
                if (positionOffset == 0) {
                    p.refresh(DateUtils.getStartOfDay(new Date(times[position])),
                            DateUtils.getEndOfDay(new Date(times[position])));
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

        // Runs after the indicator is attached to the pager, and reads the indicator's tabs by
        // index to label them.
        createTimeUI();
    }

    public View createListView() {
        // Each page layout must contain both listView and linearNoData, which loadSucceed and
        // loadError toggle.
        View view = View.inflate(this, R.layout.item_student_sibscribe, null);
        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(createAdapter());
        return view;
    }

    private String parseTime(String dateTime) {
        // Keeps the part after the first space and drops its last three characters, so a time part
        // "09:30:00" yields "09:30". A value without a space leaves index 1 out of range and
        // throws.
        String s = dateTime.split(" ")[1];
        return s.substring(0, s.length() - 3);
    }

    public MyAdapter<AppointMentListBean.AppointMentListBeanData.DataDTO> createAdapter() {
        return new MyAdapter<AppointMentListBean.AppointMentListBeanData.DataDTO>(R.layout.my_subscribe_item, new ArrayList<>()) {
            @Override
            public void bindView(@NonNull ViewHolder holder, AppointMentListBean.AppointMentListBeanData.DataDTO item) {
                // The row title reads "start-end 学生:nickname", with both times cut by parseTime.
                holder.setText(R.id.tvTimeAndTeacher, parseTime(item.getStart_time())
                        + "-" + parseTime(item.getEnd_time()) + " 学生:" + item.getNickName());
                TextView tvDesc = holder.getView(R.id.tvDesc);
                tvDesc.setTextColor(getColor(item.getState() == -1 ? R.color.gray6 : R.color.white));


                // The prefix "备注:" is three characters, so a span from 3 to 3 plus the note length
                // covers exactly the note. A null note is concatenated as "null" and gets no span,
                // because TextUtils.isEmpty treats null as empty.
                SpannableString str = new SpannableString("备注:" + item.getNote());
                // The span only underlines the note and colours it by state; its click does
                // nothing.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getColor(item.getState() == -1 ? R.color.gray6 : R.color.white));
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {

                    }
                };
                if (!TextUtils.isEmpty(item.getNote()))
                    str.setSpan(clickableSpan, 3, 3 + item.getNote().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //去除点击后的背景
                tvDesc.setHighlightColor(Color.TRANSPARENT);
                tvDesc.setText(str);
                // LinkMovementMethod lets the TextView pass touches on to the clickable span.
                tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
                //状态 -1 失败  1 排课中  2 成功
                switch (item.getState()) {
                    // Failed state uses a dark state label, grey time text, the second clock icon
                    // and a flat light-grey row background.
                    case -1: {
                        holder.setText(R.id.tvState, "课程预约失败")
                                .setTextColor(R.id.tvState, getColor(R.color.hei3))
                                .setTextColor(R.id.tvTimeAndTeacher, getColor(R.color.gray6))
                                .setImageResource(R.id.iv1, R.mipmap.icon_time2);
                        holder.getView(R.id.layout).setBackgroundColor(Color.parseColor("#EBEBEB"));
                        break;
                    }
                    // States 1 and 2 differ only in the label text; any other state value leaves
                    // the state label, icon and background untouched.
                    case 1: {
                        holder.setText(R.id.tvState, "排课中")
                                .setTextColor(R.id.tvState, Color.WHITE)
                                .setTextColor(R.id.tvTimeAndTeacher, Color.WHITE)
                                .setImageResource(R.id.iv1, R.mipmap.icon_time);
                        holder.getView(R.id.layout).setBackgroundResource(R.mipmap.bj_zimu4);
                        break;
                    }
                    case 2: {
                        holder.setText(R.id.tvState, "课程预约成功")
                                .setTextColor(R.id.tvState, Color.WHITE)
                                .setTextColor(R.id.tvTimeAndTeacher, Color.WHITE)
                                .setImageResource(R.id.iv1, R.mipmap.icon_time);
                        holder.getView(R.id.layout).setBackgroundResource(R.mipmap.bj_zimu4);
                        break;
                    }
                }
            }
        };
    }

    public void createTimeUI() {
        // All seven days are measured from this single timestamp, so times and the labels agree.
        long currentTimeMillis = System.currentTimeMillis(); //获取当前时间戳
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            // 86400000 ms is 24 hours, so page i is exactly i days ahead of now.
            times[i] = currentTimeMillis + i * 86400000L;
            calendar.setTimeInMillis(currentTimeMillis + i * 86400000L);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and subtracting 2 then
            // wrapping gives Monday 0 through Sunday 6. For example, Sunday gives -1, which
            // becomes 6. tabStrings is therefore indexed Monday first and needs seven entries.
            int day = calendar.get(Calendar.DAY_OF_WEEK) - 2;
            if (day < 0) {
                day += 7;
            }

            // linearWeek must hold at least seven TextView children, one per page.
            TextView textView = (TextView) linearWeek.getChildAt(i);
            textView.setText(SystemConst.tabStrings[day]);

            // day is reused for the day of month, which becomes the tab text.
            day = calendar.get(Calendar.DAY_OF_MONTH);

            ((TextView) tabLayout.getTabs().get(i)).getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) tabLayout.getTabs().get(i)).setTextSize(14);
            ((TextView) tabLayout.getTabs().get(i)).setTextColor(Color.parseColor("#333333"));

            ((TextView) tabLayout.getTabs().get(i)).setText("" + day);
        }
    }

    @OnClick(R.id.btSkip)
    public void skip() {
        AppManager.getAppManager().start(SetClassDateActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_subscribe_record;
    }

    @Override
    public void updateData() {

    }

    /**
     * The cast holds because createListView sets a MyAdapter on each page's list.
     */
    private MyAdapter<AppointMentListBean.AppointMentListBeanData.DataDTO> getAdapter(int position) {
        return (MyAdapter<AppointMentListBean.AppointMentListBeanData.DataDTO>) getListView(position).getAdapter();
    }

    private ListView getListView(int position) {
        return views[position].findViewById(R.id.listView);
    }

    /**
     * Results go to the currently shown page; a swipe's new load drops the one still pending, so
     * only the reply for the page shown arrives.
     */
    @Override
    public void loadSucceed(List<AppointMentListBean.AppointMentListBeanData.DataDTO> data) {
        // Non-empty data replaces the page's rows through updateAll. Null or empty data only shows
        // the no-data panel and leaves the adapter's earlier rows behind the hidden list.
        if (data != null && data.size() > 0) {
            getAdapter(viewPager.getCurrentItem()).updateAll(data);
            views[viewPager.getCurrentItem()].findViewById(R.id.listView).setVisibility(View.VISIBLE);
            views[viewPager.getCurrentItem()].findViewById(R.id.linearNoData).setVisibility(View.GONE);
        } else {
            views[viewPager.getCurrentItem()].findViewById(R.id.linearNoData).setVisibility(View.VISIBLE);
            views[viewPager.getCurrentItem()].findViewById(R.id.listView).setVisibility(View.GONE);
        }

    }

    @Override
    public void loadError(String s) {
        // Shows the message and then the no-data panel on the current page.
        mToast.makeText(s);
        views[viewPager.getCurrentItem()].findViewById(R.id.listView).setVisibility(View.GONE);
        views[viewPager.getCurrentItem()].findViewById(R.id.linearNoData).setVisibility(View.VISIBLE);
    }
}
