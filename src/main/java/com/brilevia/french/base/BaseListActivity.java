/*
 * Base screen for a refreshable list. bindView wires a RecyclerView, a SmartRefreshLayout and a
 * hidden empty-state view, and builds an adapter that forwards item layout and row binding to the
 * subclass's two abstract hooks. Results arrive through loadSucceed or loadError, which close
 * whichever refresh or load-more is running and update the adapter. hideView then shows either the
 * list or the empty-state view. bindView must run before either callback, since both use srl,
 * adapter and errorView.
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
import com.brilevia.french.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表的基类
 * @param <P>
 * @param <T>
 */
public abstract class BaseListActivity<P extends BasePresenter,T> extends BaseActivity<P> implements BaseView<List<T>>, OnRefreshLoadMoreListener, RecyclerViewHolder.OnItemClickListener<T> {
    /**
     * Filled by the view binder from R.id.layout; the empty-state view is added into it.
     */
    @BindView(R.id.layout)RelativeLayout listParentView;
    @BindView(R.id.titleLayout) TitleLayout titleLayout;
    protected RecyclerView listView;
    protected SmartRefreshLayout srl;//刷新控件
    protected View errorView;//错误的View
    protected MyBaseRecyclerAdapter<T> adapter;//BaseAdapter
    /**
     * Created lazily by getData and passed to the adapter when it is built.
     */
    private List<T> list;//数据


    /**
     * 当没有数据或信息错误时显示到视图上
     * @param errMsg
     * @return View
     */
    public View getLoadErrorView(String errMsg){
        TextView view = new TextView(this);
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
     * 获取数据
     * @return
     */
    public List<T> getData(){ return list == null? list = new ArrayList<>() :  list; }

    /**
     * 绑定视图
     */
    @Override
    public void bindView() {
        listView = findViewById(R.id.recyclerView);
        srl = findViewById(R.id.srl);
        // Only the refresh callback is registered by this call, not the load-more one.
        srl.setOnRefreshListener(this);
        // The title comes from the launching intent's "title" extra.
        titleLayout.setTitle(getIntent().getStringExtra("title"));

        (adapter = new MyBaseRecyclerAdapter<T>(getData()) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return BaseListActivity.this.getItemLayoutId(viewType);
            }
            @Override
            protected void bindData(MyViewHolder holder, int position, T item) {
                BaseListActivity.this.bindData(holder,position,item);
            }
        }).setOnItemClickListener(this);

        listView.setLayoutManager(getLayoutManager());
        listView.setAdapter(adapter);

        // The empty-state view is added once and starts hidden; hideView shows it when the adapter
        // has no rows.
        listParentView.addView(errorView = getLoadErrorView("暂无数据"));
        errorView.setVisibility(View.GONE);

    }

    /**
     * 默认情况下使用的LinearLayoutManager矩阵
     * @return LayoutManager
     */
    protected RecyclerView.LayoutManager getLayoutManager(){
        // Subclasses can override this to use another layout manager; bindView reads it once.
        return new LinearLayoutManager(this);
    }

    protected abstract void bindData(MyViewHolder holder, int position, T item);
    protected abstract int getItemLayoutId(int viewType);

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }


    /**
     * 数据加载失败时调用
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
            // Load-more appends and refresh replaces; when neither is in progress the list is not
            // applied, and only the visibility check runs.
            adapter.loadMore(list);
        }

        if (srl.isRefreshing()){
            srl.finishRefresh();
            adapter.refresh(list);
        }
        hideView();
    }

    /**
     * 判断数据，来进行View的交互
     */
    private void hideView() {
        // Null or empty adapter data hides the list and shows the empty-state view, after both
        // success and failure.
        if (adapter.getData() == null || adapter.getData().size() == 0){
            listView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }else {
            listView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }

}
