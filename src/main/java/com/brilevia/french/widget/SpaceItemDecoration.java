/*
 * Spaces grid-like RecyclerView cells: each item gets side insets from its column, worked out from
 * its adapter position and the per-row count, plus a bottom gap.
 */
package com.brilevia.french.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    private int spaceVertical;
    private int spaceHorizontal;
    private int itemCount;
    public SpaceItemDecoration(int spaceVertical, int spaceHorizontal, int itemCount) {
        this.spaceHorizontal=spaceHorizontal;
        this.spaceVertical=spaceVertical;
        this.itemCount=itemCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view)+1;
        int sp = (int) (spaceHorizontal/3f);
        // itemCount must be nonzero. With spaceHorizontal 30 and itemCount 3, sp is 10, and
        // positions 1, 2 and 3 get right 20, then left and right 10, then left 20.
        switch (position%itemCount){
            case 1:
                outRect.right=sp*2;
                break;
            case 0:
                outRect.left=sp*2;
                break;
            default:
                outRect.left=sp;
                outRect.right=sp;
                break;
        }
        outRect.bottom=spaceHorizontal;
    }
}
