/*
 * Offsets each grid cell so the spacing splits evenly between columns and every column keeps the
 * same width. Every row but the first gets a top offset.
 */
package com.zhihu.matisse.internal.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid of spanCount columns, none at its outer edges.
 */
public class MediaGridInset extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public MediaGridInset(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spanCount 3 and spacing 12: column 0 gets left 0 and right 8, column 1 left 4 and
        // right 4, column 2 left 8 and right 0. Each gap totals 12, and each cell loses 8.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only rows after the first get a top offset; leaving top unset keeps the first row flush.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
