/*
 * An abstract list adapter that inflates one layout per row and reuses recycled rows through a
 * ViewHolder stored in the view tag. Subclasses fill each row in bindView through the holder's
 * chainable setters. Every change method edits the backing list and then calls
 * notifyDataSetChanged.
 */
package com.brilevia.french.utils;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter for ListView and GridView with one item layout. The list passed in is kept and
 * shown as it is, so changes made to it appear after notifyDataSetChanged.
 */
public abstract class MyAdapter<T> extends BaseAdapter {
    /**
     * The layout resource that is inflated for every row.
     */
    private int layoutId;
    private List<T> data;

    public MyAdapter(int layoutId) {
        this(layoutId, new ArrayList<T>());
    }

    public MyAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        // A null list is replaced by an empty one, so the list is never null.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract void bindView(ViewHolder holder, T item);

    /**
     * A copy of the items, so callers may remove items through the adapter while iterating it.
     */
    public List<T> getData() {
        return new ArrayList<>(data);
    }

    public void add(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        // The view is refreshed even when list is null and nothing was added.
        notifyDataSetChanged();
    }

    public void add(int index, T item) {
        // index must be between 0 and the size, or the list throws.
        data.add(index, item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes only the first element equal to item. An item that is not present leaves the
        // list unchanged, but the view is still refreshed.
        data.remove(item);
        notifyDataSetChanged();
    }

    /**
     * 替换全部数据
     */
    public void updateAll(List<T> list) {
        // When the caller passes the backing list itself, clearing it first would also empty the
        // source, so the contents are kept as they are.
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as its id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false applies the parent's layout params without adding the
            // view, which the list does itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the holder's position is set again on every bind.
        holder.position = position;
        bindView(holder, getItem(position));
        return convertView;
    }

    /**
     * Belongs to a single row view and caches that row's child views by id, so each id is looked
     * up only once.
     */
    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();
        private int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                // A missing id stores null, and the next call looks it up again.
                views.put(id, view);
            }
            // The cast is unchecked. Asking for the wrong view type fails at the caller's
            // assignment.
            return (V) view;
        }

        public View getItemView() {
            return itemView;
        }

        public int getItemPosition() {
            return position;
        }

        public ViewHolder setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
            return this;
        }

        public ViewHolder setTextColor(int id, int color) {
            ((TextView) getView(id)).setTextColor(color);
            return this;
        }

        public ViewHolder setImageResource(int id, int resId) {
            ((ImageView) getView(id)).setImageResource(resId);
            return this;
        }

        public ViewHolder setVisibility(int id, int visibility) {
            getView(id).setVisibility(visibility);
            return this;
        }

        public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
            getView(id).setOnClickListener(listener);
            return this;
        }
    }
}
