package com.brilevia.french.utils;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * RecyclerView holder of MyBaseRecyclerAdapter. It caches the views it looks up, and its setters
 * return the holder so calls can be chained.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public MyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Returns null when the item layout has no view with this id.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        View view = views.get(id);
        // A missing id caches null, which reads as not cached, so it is searched again each call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public ImageView getImageView(int id) {
        // The cast fails at the caller when the view with this id is not an ImageView.
        return findViewById(id);
    }

    public MyViewHolder text(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
        return this;
    }

    public MyViewHolder image(int id, int resId) {
        ((ImageView) findViewById(id)).setImageResource(resId);
        return this;
    }

    /**
     * Loads the image at url into the view.
     */
    public MyViewHolder image(int id, String url) {
        ImageView view = findViewById(id);
        // An empty url loads null, which clears an image left from a recycled row.
        Glide.with(view).load(TextUtils.isEmpty(url) ? null : new MyGlideUrl(url)).into(view);
        return this;
    }

    public MyViewHolder visible(int id, int visibility) {
        // This throws when the layout has no view with this id.
        findViewById(id).setVisibility(visibility);
        return this;
    }

    public MyViewHolder click(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
        return this;
    }
}
