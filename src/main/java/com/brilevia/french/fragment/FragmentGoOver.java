/*
 * Review home screen: a nine-bar chart for today and the next eight days, today's review word
 * counts by familiarity, and buttons into review, the word book and feedback. bindView only
 * configures the chart, its nine day labels and the word-list shortcuts. updateData requests
 * fifteen days of practice counts and today's review counts, and fills the local word count.
 * loadSucceed turns the practice counts into bars through getGoOverCount, and
 * loadTodayGoOverCountSucceed sets goOverCount, which openGoOver checks before starting a review.
 */
package com.brilevia.french.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brilevia.french.R;
import com.brilevia.french.activity.GoOverAndPracticeActivity;
import com.brilevia.french.activity.GoOverSelectActivity;
import com.brilevia.french.activity.UserBackActivity;
import com.brilevia.french.activity.WordRecordListActivity;
import com.brilevia.french.activity.WordRecordListActivity1;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.lexicon.PracticeCountItem;
import com.brilevia.french.presenter.GoOverPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.DateUtils;
import com.brilevia.french.utils.UmUtils;
import com.brilevia.french.view.GoOverView;
import com.brilevia.french.widget.MyBarChart;
import com.brilevia.french.widget.mToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FragmentGoOver extends BaseFragment<GoOverPresenter> implements GoOverView {


    @BindView(R.id.barChart)
    MyBarChart barChart;

    @BindView(R.id.tvCount1)
    TextView tvCount1;
    @BindView(R.id.tvCount2)
    TextView tvCount2;
    @BindView(R.id.tvCount3)
    TextView tvCount3;
    @BindView(R.id.tvGoOverCount)
    TextView tvGoOverCount;
    @BindView(R.id.layout2)
    LinearLayout layout2;

    private List<String> xAxisListString = new ArrayList<>();//x轴要显示的内容
    private BarData barData = new BarData();// 柱状图数据

    @Override
    public int getLayoutId() {
        return R.layout.fragment_go_over;
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @OnClick(R.id.btOpenGoOver)
    public void openGoOver() {
        UmUtils.sendFunction("复习-开始复习");
        // goOverCount is 0 until loadTodayGoOverCountSucceed runs, and a failed request leaves it
        // unchanged, so until then a tap only shows the no-words toast.
        if (goOverCount > 0) {
            AppManager.getAppManager().start(GoOverSelectActivity.class);
        }else {
            mToast.makeText("暂无复习单词");
        }

    }

    @OnClick(R.id.layoutOpenWord)
    public void openWordList() {
        UmUtils.sendFunction("复习-单词本");
        AppManager.getAppManager().start(WordRecordListActivity1.class);
    }

    @OnClick(R.id.layoutOpenFeedback)
    public void openFeedback() {
        AppManager.getAppManager().start(UserBackActivity.class);
    }

    @Override
    public void bindView() {

        setTopNavigationViewHeight();
        // 设置barChart手势滑动
        barChart.setDrawGridBackground(false); // 是否绘制网格背景
        barChart.setTouchEnabled(true); // 是否可以触摸
        barChart.setDragEnabled(true); // 是否可以拖拽
        barChart.setScaleEnabled(true); // 是否可以缩放
        //设置描述
        barChart.getDescription().setText("");
        barChart.setDrawBorders(false); // 是否绘制边框
        barChart.setDrawValueAboveBar(false);
        // 右侧Y轴
        barChart.getAxisRight().setEnabled(false);//设置图表右边的y轴禁用
        barChart.getLegend().setEnabled(false);//隐藏图例

        // 设置X轴
        XAxis xAxis = barChart.getXAxis(); // 获得底部x轴
        xAxis.setDrawAxisLine(false);//底部坐标轴不带有线
        xAxis.setDrawGridLines(false);//不添加坐标轴网格线
        xAxis.setTextColor(getSuperActivity().getColor(R.color.gray9));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置x轴显示的位置
        xAxis.setDrawLabels(true);//显示x轴标签
        // Nine labels: today, tomorrow and the day after, then six dates for days 3 to 8. The
        // largest offset is 8 × 86,400,000 = 691,200,000 ms, which still fits in an int.
        xAxisListString.addAll(Arrays.asList("今天", "明天", "后天"));
        for (int i = 0; i < 6; i++) {
            String format = DateUtils.getDate2(System.currentTimeMillis() + (i + 3) * 24 * 60 * 60 * 1000);
            // A leading '0' is removed from each formatted date.
            if (format.length() > 1 && format.substring(0, 1).equals("0")) {
                format = format.substring(1);
            }
            xAxisListString.add(format);
        }
        xAxis.setLabelCount(9);//设置显示的标签个数

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Only positions 0 to 8 map to labels, matching the nine bars; any other axis
                // value gets no text.
                if (value >= 0 && value < 9) {
                    return xAxisListString.get((int) value);
                } else {
                    return "";
                }
            }
        });
        //设置左侧Y轴
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTextColor(getSuperActivity().getColor(R.color.gray9));//设置y轴数据的颜色
        leftAxis.setDrawZeroLine(false);

        leftAxis.setDrawAxisLine(false);//不显示坐标轴
        leftAxis.setDrawGridLines(false);//不显示底部的网格线
        // Each child of layout2 opens the word record list with its own position, captured in
        // finalI.
        for (int i = 0; i < layout2.getChildCount(); i++) {
            final int finalI = i;
            layout2.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WordRecordListActivity.start(finalI);
                }
            });
        }


    }

    @Override
    public void updateData() {
        // The range runs from the start of the day fifteen days ago to the start of today; 15 ×
        // 86,400,000 = 1,296,000,000 ms still fits in an int.
        p.load15Day(DateUtils.getStartOfDay(new Date(System.currentTimeMillis() - 15 * 24 * 60 * 60 * 1000)), DateUtils.getStartOfDay(new Date(System.currentTimeMillis())), 2);
        p.loadTodayGoOver();
        String words = GoOverAndPracticeActivity.getWords(System.currentTimeMillis());
        // Today's words are stored as one comma-separated string, so the count is the number of
        // pieces, or 0 when the string is empty.
        tvGoOverCount.setText(((TextUtils.isEmpty(words) ? 0 : words.split(",").length) + ""));
    }

    @Override
    public void loadSucceed(List<PracticeCountItem> list) {
        if (list != null && list.size() != 0) {
            // Reversed in place before indexing, so index 0 is the last item the presenter
            // returned.
            Collections.reverse(list);

            // clearValues drops the previous data set, so a repeated load replaces the bars
            // instead of adding a second set.
            barData.clearValues();
            List<BarEntry> bargroupEntries = new ArrayList<>();
            // 每个BarEntry代表一个柱子
            for (int index = 0; index < 9; index++) {
                bargroupEntries.add(new BarEntry(index, getGoOverCount(list)));
            }
            // 为barData添加数据
            BarDataSet barDataSet = new BarDataSet(bargroupEntries, "");
            barData.addDataSet(barDataSet);//设置柱子的显示数据
            barData.setValueTextSize(13f);//设置柱子数值文字的大小
            barChart.notifyDataSetChanged();
            barData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }
            });
            barChart.setData(barData);
            //重新显示，否则不会立即更新数据
            barChart.invalidate();

        }

    }

    /**
     * Sums the counts at positions 1, 4, 7 and 15, then inserts a zero entry at the front, so each
     * later call reads every position one step earlier. For the reversed list L: bar 0 is
     * L[1]+L[4]+L[7]+L[15], bar 1 is L[0]+L[3]+L[6]+L[14], and bar 2 is 0+L[2]+L[5]+L[13]. The
     * first call needs at least 16 entries.
     */
    public int getGoOverCount(List<PracticeCountItem> list) {
        if (list == null) return 0;
        int count = 0;
        for (int i = 0; i < this.dateGap.length; i++) {
            count += list.get(this.dateGap[i]).getCnt();
        }
        list.add(0, new PracticeCountItem(0));
        return count;
    }

    /**
     * Offsets read by getGoOverCount; the largest, 15, sets the minimum list size.
     */
    private int[] dateGap = new int[]{1, 4, 7, 15};
    private int goOverCount = 0;

    @Override
    public void loadError(String error) {
        mToast.makeText(error);
    }


    @Override
    public void loadTodayGoOverCountSucceed(int unfamiliarCount, int fuzzyCount, int familiarCount) {
        tvCount1.setText(unfamiliarCount + "");
        tvCount2.setText(fuzzyCount + "");
        tvCount3.setText(familiarCount + "");
        goOverCount = 0;
        // The sum of the three familiarity counts decides whether openGoOver starts a review.
        goOverCount = unfamiliarCount + fuzzyCount + familiarCount;
    }

    @Override
    public void loadTodayGoOverCountError(String msg) {
        // On failure only the labels change; goOverCount keeps its previous value.
        tvCount1.setText("加载失败");
        tvCount2.setText("加载失败");
        tvCount3.setText("加载失败");
    }
}
