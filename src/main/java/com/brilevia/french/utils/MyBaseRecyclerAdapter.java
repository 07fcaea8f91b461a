/*
 * An abstract RecyclerView adapter that holds the items in a list and creates MyViewHolder rows. A
 * single click listener on each row reports the item and its current position. The add and
 * loadMore methods send precise insert notices, while refresh replaces the whole list.
 */
package com.brilevia.french.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; subclasses give the item layout and bind each item.
 * A list passed to the constructor is kept and shown as it is.
 */
public abstract class MyBaseRecyclerAdapter<T> extends RecyclerView.Adapter<MyViewHolder> {
    /**
     * Never null. getData returns this same list, so changes made through it need a notify call.
     */
    private List<T> data;
    private RecyclerViewHolder.OnItemClickListener<T> onItemClickListener;

    public MyBaseRecyclerAdapter() {
        this(null);
    }

    public MyBaseRecyclerAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * viewType is passed on unchanged, so one subclass can inflate different layouts for different
     * types.
     */
    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindData(MyViewHolder holder, int position, T item);

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time, because rows can
                // move after they are bound.
                int position = holder.getAdapterPosition();
                // NO_POSITION means the row was removed and is waiting for layout, so the click is
                // dropped.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, getItem(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        bindData(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public MyBaseRecyclerAdapter<T> setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public void add(T item) {
        data.add(item);
        // The new item is at the last index, which is the size minus one.
        notifyItemInserted(data.size() - 1);
    }

    /**
     * 加载更多，追加到末尾
     */
    public void loadMore(List<T> list) {
        if (list != null && list.size() > 0) {
            // The start index is taken before the items are added. For example, with 10 items and
            // 5 new ones, the notice covers positions 10 to 14.
            int start = data.size();
            data.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    /**
     * 刷新，替换全部数据
     */
    public void refresh(List<T> list) {
        // When list is the backing list itself, clearing it would empty the source, so the
        // contents are kept.
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Puts item at position and rebinds that row in place; ids name the views that changed.
     */
    public void refreshView(int position, T item, int... ids) {
        data.set(position, item);
        // The ids array is sent as the change payload for that position.
        notifyItemChanged(position, ids);
    }
}
