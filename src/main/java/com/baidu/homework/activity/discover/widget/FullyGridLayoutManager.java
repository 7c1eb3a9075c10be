/*
 * Measures a grid RecyclerView from its content on any axis whose spec is not EXACTLY. onMeasure
 * walks every adapter position and asks measureChild for an item size through the shared itemSize
 * array. Along the orientation it adds one size per span group. For the cross size it uses the
 * first item. measureChild always measures the view at adapter position 0, so every item is sized
 * as if it matched the first one.
 */
package com.baidu.homework.activity.discover.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Passed to each PatchProxy.proxy call in this class; when a call reports isSupported, its
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Scratch buffer holding width then height, margins included. measureChild writes it and
     * onMeasure reads it right after. It keeps its previous values when a measurement is skipped
     * or throws.
     */
    public final int[] itemSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (PatchProxy.proxy(new Object[]{recycler, state, new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, 2245, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The modes decide, per axis, whether the spec size (EXACTLY) or the summed content size
        // is reported.
        int widthMeasuredMode = View.MeasureSpec.getMode(widthSpec);
        int heightMeasuredMode = View.MeasureSpec.getMode(heightSpec);

        // widthMode and heightMode hold the spec sizes in pixels and are used only for an axis
        // whose mode is EXACTLY.
        int widthMode = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getSize(heightSpec);

        int itemCount = getItemCount();
        int columnCount = getSpanCount();

        int heightSum = 0, widthSum = 0;
        // Example, vertical with 3 spans, 7 items and a first item measuring 100 by 50: groups
        // start at i = 0, 3 and 6, so heightSum is 150 and widthSum is 100. With an EXACTLY width
        // of 720 and an AT_MOST height, the result is 720 by 150.
        for (int i = 0; i < itemCount; i++) {
            // 得到子 View 的 MeasureSpec
            final int widthMeasuredSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            // 计算子 View 的尺寸
            measureChild(recycler, i, widthMeasuredSpec, heightMeasureSpec, itemSize);

            if (getOrientation() == RecyclerView.HORIZONTAL) {
                // i % columnCount == 0 marks the first item of each span group, so each group adds
                // exactly one item's extent.
                if (i % columnCount == 0) {
                    // 将宽度方向所有子 View 的宽相加，成为总宽度
                    widthSum += itemSize[0];
                }
                if (i == 0) {
                    // 将第一个子 View 的高赋给总高度
                    heightSum = itemSize[1];
                }
            } else {
                if (i % columnCount == 0) {
                    // 将高度方向所有子 View 的高相加，成为总高度
                    heightSum += itemSize[1];
                }
                if (i == 0) {
                    // 将第一个子 View 的宽赋给总宽度
                    widthSum = itemSize[0];
                }
            }
        }

        // 将经过处理的宽度和高度值传递给 Measure
        setMeasuredDimension(widthMeasuredMode == View.MeasureSpec.EXACTLY ?
                widthMode : widthSum, heightMeasuredMode == View.MeasureSpec.EXACTLY ? heightMode : heightSum);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimension) {
        // A position at or past the adapter count returns early and leaves dimension untouched.
        if (PatchProxy.proxy(new Object[]{recycler, new Integer(position), new Integer(widthSpec), new Integer(heightSpec), dimension}, this, changeQuickRedirect, false, 2246, new Class[]{RecyclerView.Recycler.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported || position >= getItemCount()) {
            return;
        }

        try {
            // 始终取第一个子 View 进行测量
            View child = recycler.getViewForPosition(0);

            if (child != null) {
                // The cast expects RecyclerView.LayoutParams, whose margins are added to the
                // measured size below.
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

                // 得到子 View 的 MeasureSpec
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);

                // 开始测量
                child.measure(childWidthSpec, childHeightSpec);

                // 得到尺寸
                dimension[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                dimension[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                // 回收这个 View
                recycler.recycleView(child);
            }

        } catch (Exception e) {
        }
    }
}
