/*
 * Shows the courses of one category in a grid that can be pulled to refresh and pushed to load
 * more. The category id travels in the fragment arguments set by newInstance. A refresh asks the
 * presenter to start over and a load-more asks for the next page. The presenter answers through
 * refreshGridView, which replaces the grid's items, or loadGridView, which appends them. Tapping a
 * course opens its detail page by its goods number.
 */
package com.brilevia.french.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.brilevia.french.R;
import com.brilevia.french.activity.HttpClassDetailsActivity;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.bean.GoodsListData;
import com.brilevia.french.presenter.LanguagePresenter;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.view.LanguageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * The courses of one category, ten a page.
 */
public class LanguageFragment extends BaseFragment<LanguagePresenter> implements LanguageView, OnRefreshLoadMoreListener {

    private SmartRefreshLayout srl;
    private MyAdapter<GoodsListData> adapter;

    /**
     * Use this to create the fragment: updateData and onLoadMore read the "id" argument, and
     * getArguments() would be null without it.
     */
    public static LanguageFragment newInstance(int cateId) {
        LanguageFragment fragment = new LanguageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_language;
    }

    @Override
    public void bindView() {
        srl = getView().findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(this);
        GridView gridView = getView().findViewById(R.id.gridView);
        adapter = new MyAdapter<GoodsListData>(R.layout.item_goods) {
            @Override
            public void bindView(ViewHolder holder, GoodsListData obj) {
                holder.setText(R.id.tvName, obj.getGoods_name())
                        .setText(R.id.tvDesc, obj.getDesc())
                        .setText(R.id.tvPrice, "¥" + obj.getPrice());
                ImageView ivThumb = holder.getView(R.id.ivThumb);
                Glide.with(ivThumb).load(new MyGlideUrl(obj.getThumb().getAvthumb())).into(ivThumb);
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HttpClassDetailsActivity.start(adapter.getItem(position).getGoods_sn());
            }
        });
    }

    @Override
    public void updateData() {
        p.refresh(getArguments().getInt("id"));
    }

    @Override
    public void loadGridView(List<GoodsListData> data) {
        // Stops the load-more footer, then appends the new page after the items already shown.
        srl.finishLoadMore();
        adapter.add(data);
    }

    @Override
    public void refreshGridView(List<GoodsListData> data) {
        // Stops the refresh header and replaces every item, so a refresh drops pages loaded
        // earlier.
        srl.finishRefresh();
        adapter.updateAll(data);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh takes the same path as the first load.
        updateData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        p.load(getArguments().getInt("id"));
    }
}
