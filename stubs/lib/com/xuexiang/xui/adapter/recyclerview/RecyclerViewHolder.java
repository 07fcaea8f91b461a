/* Stand-in for XUI's RecyclerViewHolder (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder with typed look-ups of the item's child views.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public ImageView getImageView(int id) {
        return (ImageView) itemView.findViewById(id);
    }

    public TextView getTextView(int id) {
        return (TextView) itemView.findViewById(id);
    }

    /**
     * Called with the tapped item view, its data and its adapter position.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T item, int position);
    }
}
