/*
 * Sets per-item offsets for a RecyclerView that uses a GridLayoutManager or a
 * StaggeredGridLayoutManager. It finds the item's column and the column count, splits the
 * horizontal spacing evenly across columns, and gives every row but the first a top offset.
 * Staggered layouts have no row index, so the first row is judged by adapter position and by
 * firstFullSpanPosition, which persists across calls.
 */
package com.baidu.homework.activity.newhomepage.a_home.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int columnCount;

    /**
     * Holds the first full-span item seen among the first columnCount positions; it is written
     * only while it holds -1 and is never reset here.
     */
    public int firstFullSpanPosition;

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 4367, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        int lastPosition = state.getItemCount() - 1;
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || position > lastPosition) {
            return;
        }
        int spanIndex = -1;
        int spanGroupIndex = -1;
        boolean isFullSpan = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = manager.getSpanSizeLookup();
            int spanCount = manager.getSpanCount();
            int spanSize = spanSizeLookup.getSpanSize(position);
            columnCount = spanCount / spanSize;
            // Columns are counted in item widths: with 6 spans and 2-span items, columnCount is 3
            // and an item starting at span 4 is column 2.
            spanIndex = spanSizeLookup.getSpanIndex(position, spanCount) / spanSize;
            spanGroupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = layoutParams.getSpanIndex();
            isFullSpan = layoutParams.isFullSpan();
            columnCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        int horizontalSpacing = 0;
        int verticalSpacing = 0;

        if (isFullSpan) {
            outRect.left = 0;
            outRect.right = 0;
        } else {
            // Both spacings are 0 here, so every offset is 0. With a spacing of 30 and 3 columns,
            // these formulas give left/right of 0/20, 10/10 and 20/0, so every column gives up 20
            // and the gaps stay 30.
            outRect.left = horizontalSpacing * spanIndex / columnCount;
            outRect.right = horizontalSpacing - (spanIndex + 1) * horizontalSpacing / columnCount;
        }

        if (spanGroupIndex > -1) {
            if (spanGroupIndex < 1) {
                return;
            }
            outRect.top = verticalSpacing;
        } else {
            if (firstFullSpanPosition == -1 && position < columnCount && isFullSpan) {
                firstFullSpanPosition = position;
            }
            // Example with 2 columns and the field at -1: a full-span item 0 is recorded and gets
            // no top offset, then item 1 gets a top offset because it sits below that item.
            if (position < columnCount && (!isFullSpan || position == 0) && (firstFullSpanPosition == -1 || position == 0)) {
                return;
            }
            outRect.top = verticalSpacing;
        }
    }
}
