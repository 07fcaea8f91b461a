/*
 * Fragment counterpart of the list base. bindView finds the RecyclerView and an optional
 * SmartRefreshLayout in the fragment's root view, builds an adapter that forwards item layout and
 * row binding to the subclass, and adds a hidden empty-state view. updateData starts a refresh
 * either through the refresh layout or by calling onRefresh directly. Success and failure
 * callbacks finish the running refresh or load-more, update the adapter and switch between the
 * list and the empty-state view.
 */
package com.brilevia.french.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.utils.MyBaseRecyclerAdapter;
import com.brilevia.french.utils.MyViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 列表的基类
 * @param <P>
 * @param <T>
 */
public abstract class BaseListFragment<P extends BasePresenter,T> extends BaseFragment<P> implements BaseView<List<T>>, OnRefreshLoadMoreListener, RecyclerViewHolder.OnItemClickListener<T> {
    @BindView(R.id.layout) RelativeLayout listParentView;
    protected RecyclerView listView;
    protected SmartRefreshLayout srl;
    protected View errorView;
    protected MyBaseRecyclerAdapter<T> adapter;

    /**
     * 当没有数据或信息错误时显示到视图上
     * @param errMsg
     * @return View
     */
    public View getLoadErrorView(String errMsg){
        TextView view = new TextView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        view.setText("暂无数据");
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * 更新数据
     */
    @Override
    public void updateData() {
        // With a refresh layout, autoRefresh plays the animation and fires the registered
        // onRefresh. Without one, onRefresh is called with a null layout, so subclass
        // implementations must accept null.
        if (srl != null){
            srl.autoRefresh();
        }else {
            onRefresh(null);
        }
    }

    /**
     * 绑定视图
     */
    @Override
    public void bindView() {
        // This needs the fragment's root view to exist, because getView() is null before it is
        // created.
        listView = getView().findViewById(R.id.recyclerView);
        srl = getView().findViewById(R.id.srl);
        // The srl view is optional in fragments; layouts without it skip the listeners.
        if (srl != null){
            // Both refresh and load-more callbacks are registered here, unlike in the activity
            // version.
            srl.setOnRefreshLoadMoreListener(this);
        }

        (adapter = new MyBaseRecyclerAdapter<T>() {
            @Override
            protected int getItemLayoutId(int viewType) {
                return BaseListFragment.this.getItemLayoutId(viewType);

            }

            @Override
            protected void bindData(MyViewHolder holder, int position, T item) {
                BaseListFragment.this.bindData(holder, position, item);
            }
        }).setOnItemClickListener(this);
        listView.setLayoutManager(getLayoutManager());
        listView.setAdapter(adapter);

        // Added once and hidden; hideView shows it when the adapter holds no rows.
        listParentView.addView(errorView = getLoadErrorView("暂无数据"));
        errorView.setVisibility(View.GONE);
    }

    /**
     * 默认情况下使用的LinearLayoutManager矩阵
     * @return
     */
    protected RecyclerView.LayoutManager getLayoutManager(){
       return  new LinearLayoutManager(getContext());
    }

    protected abstract void bindData(MyViewHolder holder, int position, T item);
    protected abstract int getItemLayoutId(int viewType);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * 数据加载失败的时调用
     * @param msg
     */
    @Override
    public void loadError(String msg) {
        if (srl.isLoading()){
            srl.finishLoadMore();
        }
        if (srl.isRefreshing()){
            srl.finishRefresh();
        }
        hideView();
    }

    /**
     * 数据加载成功
     * @param list
     */
    @Override
    public void loadSucceed(List<T> list) {
        if (srl.isLoading()){
            srl.finishLoadMore();
            // Load-more appends and refresh replaces; outside both states the list is not applied
            // to the adapter.
            adapter.loadMore(list);
        }

        if (srl.isRefreshing()){
            srl.finishRefresh();
            adapter.refresh(list);
        }
        hideView();
    }

    private void hideView() {
        // Null or empty adapter data hides the list and shows the empty-state view.
        if (adapter.getData() == null || adapter.getData().size() == 0){
            listView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }else {
            listView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }
}
