/*
 * Computes per-item spacing offsets for a RecyclerView laid out by a GridLayoutManager or
 * StaggeredGridLayoutManager, called by RecyclerView once for each child view. getItemOffsets
 * works out the item's column, the number of columns and, for grids only, its row, then fills
 * outRect's sides from these and the configured spacings. Two pieces of state carry across calls:
 * spanColumns, rewritten on each grid or staggered call, and firstFullSpanPosition, which is set
 * once and not reset here.
 */
package com.baidu.homework.feature.home.components.feed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DGridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final boolean edgeSpacingEnabled;
    public final int horizontalSpacing;
    public final int verticalSpacing;
    /**
     * Extra edge spacing for the outer columns; the edge branch uses it only when it is above
     * zero, otherwise horizontalSpacing alone decides the side offsets.
     */
    public int spacing;
    public int spanColumns;
    public int firstItemPosition = 0;
    /**
     * Number of items at the end of the list that get no offsets at all.
     */
    public final int trailingItemCount = 1;
    /**
     * Layout position of the first full-span staggered item found among the first spanColumns
     * positions, or -1 until one is seen.
     */
    public int firstFullSpanPosition = -1;

    public DGridSpaceItemDecoration(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.edgeSpacingEnabled = true;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        int itemColumn;
        boolean isFullSpan;
        int row;
        // When the Robust patch proxy reports the call as handled, the patched code has run
        // instead and nothing below executes.
        if (PatchProxy.proxy(new Object[]{outRect, view, recyclerView, state}, this, changeQuickRedirect, false, 22434, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // This is the last adapter index, not the count: for 10 items it is 9.
        int itemCount = state.getItemCount() - 1;
        int adapterPosition = recyclerView.getChildAdapterPosition(view);
        // Skips positions before firstItemPosition and after last index minus trailingItemCount,
        // so with 10 items only 0 to 8 are decorated; RecyclerView.NO_POSITION (-1) is skipped
        // too.
        if (adapterPosition < this.firstItemPosition || adapterPosition > itemCount - this.trailingItemCount) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int spanSize = spanSizeLookup.getSpanSize(adapterPosition);
            // Columns are counted in units of this item's span size, e.g. spanCount 4 and spanSize
            // 2 give 2 columns, and span index 2 gives column 1.
            this.spanColumns = spanCount / spanSize;
            itemColumn = spanSizeLookup.getSpanIndex(adapterPosition, spanCount) / spanSize;
            row = spanSizeLookup.getSpanGroupIndex(adapterPosition, spanCount) - this.firstItemPosition;
            isFullSpan = false;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered items carry their column in their layout params, and there is no row
            // index, so row is -1 and the full-span logic below stands in for it.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            itemColumn = layoutParams.getSpanIndex();
            isFullSpan = layoutParams.isFullSpan();
            this.spanColumns = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            row = -1;
        } else {
            itemColumn = 0;
            isFullSpan = false;
            row = -1;
        }
        int layoutPosition = adapterPosition - this.firstItemPosition;
        if (this.edgeSpacingEnabled) {
            if (isFullSpan) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                int currentSpacing = this.spacing;
                // With edge spacing above zero, column 0 takes it as its whole left offset and
                // column 1 computes its right offset from it instead of from horizontalSpacing.
                if (currentSpacing > 0) {
                    if (itemColumn == 0) {
                        outRect.left = currentSpacing - ((currentSpacing * itemColumn) / this.spanColumns);
                    } else {
                        outRect.left = this.horizontalSpacing - ((this.horizontalSpacing * itemColumn) / this.spanColumns);
                    }
                    if (itemColumn == 1) {
                        outRect.right = ((itemColumn + 1) * currentSpacing) / this.spanColumns;
                    } else {
                        outRect.right = ((itemColumn + 1) * this.horizontalSpacing) / this.spanColumns;
                    }
                } else {
                    // Splits horizontalSpacing so outer edges and inner gaps are equal: with 2
                    // columns and 20px, column 0 gets left 20, right 10, and column 1 gets left
                    // 10, right 20.
                    outRect.left = this.horizontalSpacing - ((this.horizontalSpacing * itemColumn) / this.spanColumns);
                    outRect.right = ((itemColumn + 1) * this.horizontalSpacing) / this.spanColumns;
                }
            }
            if (row > -1) {
                if (row < 1 && layoutPosition < this.spanColumns) {
                    outRect.top = this.verticalSpacing;
                }
            } else {
                // Latches the first full-span item in the opening positions; items from that
                // position on no longer receive top spacing.
                if (this.firstFullSpanPosition == -1 && layoutPosition < this.spanColumns && isFullSpan) {
                    this.firstFullSpanPosition = layoutPosition;
                }
                int fullSpanPosition = this.firstFullSpanPosition;
                if (fullSpanPosition == -1 || layoutPosition < fullSpanPosition) {
                    int columns = this.spanColumns;
                    if (layoutPosition < columns) {
                        outRect.top = this.verticalSpacing;
                    }
                }
            }
            // Every decorated item gets bottom spacing, which also forms the vertical gap between
            // rows.
            outRect.bottom = this.verticalSpacing;
            return;
        }
        if (isFullSpan) {
            outRect.left = 0;
            outRect.right = 0;
        } else {
            int columns = this.spanColumns;
            // Splits horizontalSpacing with no outer margin: with 2 columns and 20px, column 0
            // gets left 0, right 10, and column 1 gets left 10, right 0.
            outRect.left = (this.horizontalSpacing * itemColumn) / columns;
            outRect.right = this.horizontalSpacing - (((itemColumn + 1) * this.horizontalSpacing) / columns);
        }
        if (row > -1) {
            // Without edge spacing, only grid rows after the first get top spacing, so the first
            // row sits flush with the top.
            if (row >= 1) {
                outRect.top = this.verticalSpacing;
            }
        } else if (this.firstFullSpanPosition == -1 && layoutPosition < this.spanColumns && isFullSpan) {
            this.firstFullSpanPosition = layoutPosition;
        }
    }
}
