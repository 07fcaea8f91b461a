/*
 * Result screen after a practice round, listing the practised words and showing the accuracy and
 * the number of words. bindView counts the practice, sends events, fills the list from the intent
 * and turns off pull-to-refresh and load-more. Back from the system or the title bar recomputes
 * the accuracy. Below 80 percent a ResultWindow is shown and the screen stays open; from 80 up the
 * screen finishes. start packs the words, total count and correct count into the intent.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseListActivity;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.utils.TaskNew;
import com.brilevia.french.utils.UmUtils;
import com.brilevia.french.widget.SpaceItemDecoration;
import com.brilevia.french.widget.TitleLayout;
import com.brilevia.french.window.ResultWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class PracticeResultActivity extends BaseListActivity<BasePresenter, WordItem> {

    public static final String COUNT = "count";
    public static final String SUCCEED_COUNT = "succeedCount";

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tvPlanLearnCount)
    TextView tvPlanLearnCount;
    @BindView(R.id.tvLearnCount)
    TextView tvLearnCount;

    /**
     * Read from the intent in bindView and used again in onBackPressed to recompute the rate.
     */
    private int succeedCount;

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_practice_result;
    }

    @Override
    protected void bindData(MyViewHolder holder, int position, WordItem item) {
        holder.text(R.id.tvWord, item.getWord())
                .text(R.id.tvDesc, item.getNote());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_result;
    }

    @Override
    public View getLoadErrorView(String error) {
        // Shown in place of the list when it has no data.
        TextView textView = new TextView(this);
        // The empty message fills and centres in the list area.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setText("暂无数据");
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        return textView;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void updateData() {

    }

    @Override
    public void onItemClick(View itemView, WordItem item, int position) {

    }

    @Override
    public void onBackPressed() {
        // Example: 7 correct of 10 gives 70, below 80, so the window opens and the activity stays;
        // 8 of 10 gives 80 and the screen finishes.
        float rate = succeedCount * 100f / getIntent().getIntExtra(COUNT, -1);
        if (rate < 80) {
            ResultWindow window = new ResultWindow(this);
            window.show();
            // Records whether the window actually ended up on screen.
            if (window.isShowing()) {
                //记录弹窗是否显示
                UmUtils.sendLearnTest("WindowIsShow","true");
            } else {
                UmUtils.sendLearnTest("WindowIsShow","false");
            }
        } else {
            finish();
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        //做完练习增加统计量
        TaskNew.getInstance().addPracticeCount();
        UmUtils.sendLearnTest("activityOpen","activityOpen");
        // Rows come only from the intent, so refresh and load-more have nothing to fetch.
        this.adapter.refresh(getIntent().getParcelableArrayListExtra("data"));
        listView.addItemDecoration(new SpaceItemDecoration(Phone.dip2px(10), 0, 1));
        // With both turned off, the empty onRefresh and onLoadMore above are never triggered.
        srl.setEnableRefresh(false);
        srl.setEnableLoadMore(false);
        this.succeedCount = getIntent().getIntExtra(SUCCEED_COUNT, 0);
        // The int cast truncates: 2 correct of 3 gives 66.66, shown as "66%".
        tvPlanLearnCount.setText(((int)(succeedCount * 100f / getIntent().getIntExtra(COUNT, -1))) + "%");
        //发送统计学习正确率~！
        UmUtils.sendLearnTest("accuracy",tvPlanLearnCount.getText().toString());
        // Shows the number of listed words, not the correct count.
        tvLearnCount.setText(adapter.getItemCount() + "");
        TitleLayout titleLayout = findViewById(R.id.titleLayout);
        titleLayout.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back goes through the same accuracy check as the system back.
                onBackPressed();
            }
        });
    }

    /**
     * Arguments are correct count before total, while the intent keys are set in the other order.
     */
    public static void start(ArrayList<WordItem> data, int succeedCount, int count) {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), PracticeResultActivity.class);
        intent.putParcelableArrayListExtra("data", data);
        intent.putExtra(COUNT, count);
        intent.putExtra(SUCCEED_COUNT, succeedCount);
        AppManager.getAppManager().start(intent);
    }
}
