/*
 * Lists letter entries that the caller passes in the intent, showing for each the first word, its
 * first example sentence and its note. Nothing is fetched: refresh and load-more are turned off,
 * so the empty refresh callbacks are never needed. Tapping a row opens the detail screen with the
 * whole list and the row's position. start() packs the list and the title into the intent.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseListActivity;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.LetterSelectedBean;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.utils.Phone;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;

import java.util.ArrayList;

/**
 * description：法语元音详情
 */
public class VowelSelectedListActivity extends BaseListActivity<BasePresenter, LetterSelectedBean.EmigratedData> {

    @Override
    public View getLoadErrorView(String errMsg) {
        TextView textView = new TextView(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setText("暂无数据");
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(lp);
        return textView;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_zimu;
    }

    @Override
    protected void bindData(MyViewHolder viewHolder, int position, LetterSelectedBean.EmigratedData item) {
        // Reads only the first letter_info entry and that entry's first example, so each item
        // needs at least one of each or binding throws.
        viewHolder.text(R.id.tvWord, item.getLetter_info().get(0).getWord())
                .text(R.id.tvWord2,item.getLetter_info().get(0).getExample().get(0).sentence)
                .text(R.id.tvWordDesc, item.getLetter_info().get(0).getNote());
    }

    @Override
    public void bindView() {

        // The "data" extra must be present. Items are added before the base setup runs, so it
        // starts with the passed list.
        getData().addAll(getIntent().getParcelableArrayListExtra("data"));
        super.bindView();
        listView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL, Phone.dp2px(10), getColor(R.color.activityBjColor)));
        // With both gestures disabled, the list stays exactly as it was passed in.
        srl.setEnableRefresh(false);
        srl.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onItemClick(View itemView, LetterSelectedBean.EmigratedData emigratedData,int position) {
        VowelDetailActivity.start((ArrayList<LetterSelectedBean.EmigratedData>) getData(),position);

    }

    @Override
    public void updateData() {

    }

    public static void start(ArrayList<LetterSelectedBean.EmigratedData> list, String name) {
        // Launches from whichever activity AppManager reports as current, using it both as the
        // intent context and as the caller.
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), VowelSelectedListActivity.class);
        intent.putExtra("title", name);
        intent.putParcelableArrayListExtra("data", list);
      AppManager.getAppManager().currentActivity().startActivity(intent);
    }
}
