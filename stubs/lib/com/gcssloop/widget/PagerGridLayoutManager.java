/* Stand-in for PagerGridLayoutManager (com.gcssloop.widget): only the members this app calls. */
package com.gcssloop.widget;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns, the pages side by side horizontally, filling each
 * page row by row. Every item gets a cell of (width / columns) x (height / rows); when the
 * RecyclerView's height is not fixed it is rows x the height of the first item.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final Rect insets = new Rect();
    private int offsetX;
    private int pageCount = -1;
    private int pageIndex = -1;
    private PageListener pageListener;

    /** Only HORIZONTAL is supported. */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // orientation is ignored and items are always paged horizontally, whereas the library
        // class also pages vertically when given its vertical constant.
        this.rows = rows;
        this.columns = columns;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
            int content = 0;
            if (state.getItemCount() > 0) {
                View first = recycler.getViewForPosition(0);
                measureCell(first, (width - getPaddingLeft() - getPaddingRight()) / columns, -1);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
                content = rows * (first.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                        + insets.top + insets.bottom);
                recycler.recycleView(first);
            }
            int wanted = content + getPaddingTop() + getPaddingBottom();
            height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageSize() {
        return rows * columns;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        int pages = (state.getItemCount() + pageSize() - 1) / pageSize();
        offsetX = Math.max(0, Math.min(offsetX, (pages - 1) * pageWidth()));
        fill(recycler, state);
        if (pages != pageCount) {
            pageCount = pages;
            if (pageListener != null) {
                pageListener.onPageSizeChanged(pages);
            }
        }
        updatePageIndex();
    }

    /** Lays out again the items whose cells overlap the visible part of the pages. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int cellWidth = pageWidth() / columns;
        int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        for (int position = 0; position < state.getItemCount(); position++) {
            int page = position / pageSize();
            int inPage = position % pageSize();
            int left = getPaddingLeft() + page * pageWidth() + (inPage % columns) * cellWidth - offsetX;
            int top = getPaddingTop() + (inPage / columns) * cellHeight;
            if (left + cellWidth <= 0 || left >= getWidth()) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureCell(view, cellWidth, cellHeight);
            layoutDecoratedWithMargins(view, left, top, left + cellWidth, top + cellHeight);
        }
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    /**
     * Measures view to fill a cell of cellWidth x cellHeight, or of cellWidth and the height its
     * layout params ask for when cellHeight is -1; leaves the view's decoration insets in insets.
     */
    private void measureCell(View view, int cellWidth, int cellHeight) {
        calculateItemDecorationsForChild(view, insets);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0,
                cellWidth - lp.leftMargin - lp.rightMargin - insets.left - insets.right), View.MeasureSpec.EXACTLY);
        int verticalSpace = lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
        int heightSpec = cellHeight < 0 ? getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, verticalSpace, lp.height, true)
                : View.MeasureSpec.makeMeasureSpec(Math.max(0, cellHeight - verticalSpace), View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Always true in this stub; the library class scrolls horizontally only in horizontal
        // orientation.
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int pages = (state.getItemCount() + pageSize() - 1) / pageSize();
        int target = Math.max(0, Math.min(offsetX + dx, (pages - 1) * pageWidth()));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updatePageIndex();
        }
    }

    private void updatePageIndex() {
        int index = pageWidth() <= 0 ? 0 : Math.round((float) offsetX / pageWidth());
        if (index != pageIndex) {
            pageIndex = index;
            if (pageListener != null) {
                pageListener.onPageSelect(index);
            }
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return Math.max(1, pageCount) * pageWidth();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int targetX = targetPosition / pageSize() * pageWidth();
        return new PointF(Integer.signum(targetX - offsetX), 0);
    }

    /** For PagerGridSnapHelper: the first item of the page nearest to the scroll position. */
    View findSnapView() {
        if (pageWidth() <= 0 || getChildCount() == 0) {
            return null;
        }
        int page = Math.round((float) offsetX / pageWidth());
        View view = findViewByPosition(page * pageSize());
        return view != null ? view : getChildAt(0);
    }

    /** For PagerGridSnapHelper: the scroll distance that brings the page of position into view. */
    int[] distanceToPage(int position) {
        return new int[]{position / pageSize() * pageWidth() - offsetX, 0};
    }

    /** For PagerGridSnapHelper: the first item of the page a fling in the direction of velocityX ends on. */
    int targetPosition(int velocityX) {
        if (pageWidth() <= 0 || getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int page = offsetX / pageWidth();
        if (velocityX > 0) {
            page++;
        }
        int lastPage = (getItemCount() - 1) / pageSize();
        return Math.min(page, lastPage) * pageSize();
    }

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
