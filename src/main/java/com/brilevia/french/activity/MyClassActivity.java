/*
 * Lists the user's bought courses with pull-to-refresh and load-more, while the presenter p does
 * the paging: refresh replaces the adapter's rows and load appends a page. A row's contract label,
 * shown only when is_contract is 0, asks p for the contract. Since that answer carries only the
 * image, the order number waits in orderSn until loadContract opens ContractActivity with it.
 * Tapping a row opens HttpClassDetailsActivity for its goods_sn.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.MyGoodsBean;
import com.brilevia.french.presenter.MyClassPresenter;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.view.MyClassView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 我的课程: the courses bought, each opening its details; a course whose contract is not signed
 * yet offers the contract.
 */
public class MyClassActivity extends BaseActivity<MyClassPresenter> implements MyClassView, OnRefreshLoadMoreListener {

    private SmartRefreshLayout srl;
    private MyAdapter<MyGoodsBean.Item> adapter;
    /**
     * The order whose contract was asked for.
     */
    private String orderSn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_class;
    }

    @Override
    public void bindView() {
        srl = findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(this);
        ListView listView = findViewById(R.id.listView);
        // The ListView shows tvEmpty in place of rows whenever the adapter has none.
        listView.setEmptyView(findViewById(R.id.tvEmpty));
        adapter = new MyAdapter<MyGoodsBean.Item>(R.layout.item_goods) {
            @Override
            public void bindView(ViewHolder holder, final MyGoodsBean.Item item) {
                holder.setText(R.id.tvName, item.getGoods_name())
                        .setText(R.id.tvDesc, item.getDesc())
                        .setVisibility(R.id.tvContract, item.getIs_contract() == 0 ? View.VISIBLE : View.GONE)
                        .setOnClickListener(R.id.tvContract, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stored before the request so loadContract can pair the image
                                // with this order; a second tap before the answer overwrites it,
                                // and the contract then opens with the later order.
                                orderSn = item.getOrder_sn();
                                p.getContract();
                            }
                        });
                ImageView ivThumb = holder.getView(R.id.ivThumb);
                Glide.with(ivThumb).load(new MyGlideUrl(item.getThumb().getAvthumb())).into(ivThumb);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HttpClassDetailsActivity.start(adapter.getItem(position).getGoods_sn());
            }
        });
    }

    @Override
    public void updateData() {
        // Reloads from the first page, as a pull-down does.
        p.refresh();
    }

    @Override
    public void load(List<MyGoodsBean.Item> items) {
        // finishLoadMore and finishRefresh each end the matching spinner of srl; load appends the
        // items and refresh replaces them.
        srl.finishLoadMore();
        adapter.add(items);
    }

    @Override
    public void refresh(List<MyGoodsBean.Item> items) {
        srl.finishRefresh();
        adapter.updateAll(items);
    }

    @Override
    public void loadContract(String img) {
        ContractActivity.start(img, "课程合同", orderSn);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        p.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        p.load();
    }
}
