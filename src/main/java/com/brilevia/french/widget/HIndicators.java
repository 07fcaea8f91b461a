/*
 * Draws a rounded grey track with a rounded thumb in the main colour, as wide as the track divided
 * by the page count. A scroll listener on the bound RecyclerView works out how far through its
 * scrollable range the list is, as a fraction, and redraws. onDraw turns that fraction into the
 * thumb's left edge.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilevia.french.R;

/**
 * Horizontal page indicator for a horizontally paged RecyclerView: a track with a thumb one page
 * wide that follows the list's scroll position.
 */
public class HIndicators extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private RecyclerView recyclerView;
    private int pageCount = 1;
    private float progress;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            updateProgress();
        }
    };

    public HIndicators(Context context) {
        super(context);
    }

    public HIndicators(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Follows recyclerView's scrolling; pageCount is the number of pages its items fill.
     */
    public void bindRecyclerView(RecyclerView recyclerView, int pageCount) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        // Stored as at least 1 so the thumb-width division in onDraw never divides by zero.
        // Visibility below uses the raw argument, so 0 or 1 hides the view.
        this.pageCount = Math.max(pageCount, 1);
        recyclerView.addOnScrollListener(scrollListener);
        setVisibility(pageCount > 1 ? VISIBLE : INVISIBLE);
        updateProgress();
    }

    private void updateProgress() {
        int range = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
        // Example: a scroll range of 3000 px and an extent of 1000 px leave 2000 px of travel, so
        // an offset of 1000 gives 0.5. A list that fits its viewport has no travel and stays at 0.
        progress = range > 0 ? (float) recyclerView.computeHorizontalScrollOffset() / range : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(getContext().getColor(R.color.hui1));
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);

        float thumbWidth = (float) getWidth() / pageCount;
        // Progress is clamped to 0..1. With a width of 300 and 3 pages the thumb is 100 wide, and
        // at 0.5 it starts at (300 - 100) × 0.5 = 100.
        float left = (getWidth() - thumbWidth) * Math.min(Math.max(progress, 0), 1);
        paint.setColor(getContext().getColor(R.color.mainColor));
        rect.set(left, 0, left + thumbWidth, getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
