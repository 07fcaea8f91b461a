/*
 * Lists letter challenge rows passed in through the intent, with no fetching, refresh or paging of
 * its own. Each row's learn or challenge button stores the row's title (and level) in fields and
 * calls the presenter. The answer comes back through openLearn or openEmigrated, which start the
 * lesson or challenge screen with those fields. Open this screen through start(), which supplies
 * the "data" extra that bindView reads.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseListActivity;
import com.brilevia.french.bean.LetterEmigratedData;
import com.brilevia.french.bean.LetterLearnData;
import com.brilevia.french.bean.LetterLearnMessageBean;
import com.brilevia.french.bean.LetterSelectedBean;
import com.brilevia.french.presenter.EmigratedPresenter;
import com.brilevia.french.presenter.ZimuPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.view.EmigratedView;
import com.brilevia.french.widget.TitleLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LetterSelectedListActivity extends BaseListActivity<EmigratedPresenter, LetterSelectedBean.EmigratedData> implements EmigratedView {
   private String title;
    private int clickLevel;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    @Override
    public void bindView() {
        //获取数据，传递参数即可进入下一个页面
        getData().addAll(getIntent().getParcelableArrayListExtra("data"));
        super.bindView();
        // Puts a 10dp gap, drawn in the background color, between rows.
        listView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL, Phone.dp2px(10), getColor(R.color.activityBjColor)));
        // Both gestures are off because every row comes from the intent and onRefresh and
        // onLoadMore do nothing.
        srl.setEnableRefresh(false);
        srl.setEnableLoadMore(false);
        titleLayout.setTitle("字母闯关");
        titleLayout.setRight("字母表", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title button opens the alphabet screen through the app's activity
                // manager.
                AppManager.getAppManager().start(LetterActivity.class);
            }
        });

    }

    @Override
    protected void bindData(MyViewHolder h, int position, LetterSelectedBean.EmigratedData item) {
        // Unlike LetterSelectedActivity, no level check gates these buttons, so the learn and
        // challenge buttons respond on every row.
        h.text(R.id.tvTitle, item.getTitle())
                .click(R.id.btLearn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        title = item.getTitle();
                        p.openLearn(item.getId());
                    }
                })
                .click(R.id.btEmigrated, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        title = item.getTitle();
                        clickLevel=item.getLevel();
                        // The second argument is false for every row here, whatever its level.
                        p.openEmigrated(item.getId(),false);
                    }
                });

    }

    @Override
    public void updateData() {

    }



    /**
     * Uses the activity manager's current activity both as the Intent's context and to start it,
     * so call this only while some activity is tracked as current.
     */
    public static void start(ArrayList<LetterSelectedBean.EmigratedData> list) {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), LetterSelectedListActivity.class);
        intent.putParcelableArrayListExtra("data", list);
        AppManager.getAppManager().currentActivity().startActivity(intent);
    }

    @Override
    public void loadLevel(int level) {

    }

    @Override
    public void loadData(LetterLearnMessageBean bean, int index) {

    }

    @Override
    public void loadList(List<LetterSelectedBean.EmigratedData> list) {

    }

    @Override
    public void openLearn(ArrayList<LetterLearnData> list) {
        Intent intent = new Intent(this, LetterLearnActivity.class);
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("data", list);
        startActivity(intent);
    }

    @Override
    public void openEmigrated(ArrayList<LetterEmigratedData> list, boolean isCommit) {
        // Passes the fixed letter type constant, where LetterSelectedActivity passes its type
        // field; clickLevel comes from the last challenge click.
        LetterEmigratedActivity.start(clickLevel, ZimuPresenter.TYPE_LETTER, list, title);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_zimu2;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onItemClick(View itemView, LetterSelectedBean.EmigratedData item, int position) {

    }


}
