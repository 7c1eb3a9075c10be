/*
 * LinearLayoutManager that sizes the RecyclerView as the sum of all its items, not only the
 * visible ones. onMeasure takes each item from the recycler, measures it with its margins,
 * recycles it and adds up the size along the orientation. The cross-axis size comes from item 0.
 */
package com.lanlavo.libprint.ui.widget.layoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PrintLinearLayoutManager extends LinearLayoutManager {

    //    定义一个计算item尺寸的变量
    private int[] mMeasuredDimension = new int[2];

    public PrintLinearLayoutManager(Context context) {
        super(context);
    }

    public PrintLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int h = 0;
        int w = 0;
        for (int i = 0; i < getItemCount(); i++) {
            try {
//                 通用的计算方法
                int hspec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
                // A position the recycler cannot supply is skipped and adds nothing to the totals.
                measureScrapChild(recycler, i, widthSpec, hspec, mMeasuredDimension);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                continue;
            }
//            添加每一行的高度
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                w += mMeasuredDimension[0];
                if (i == 0) {
                    h = mMeasuredDimension[1];
                }
            } else {
                // Example: three vertical rows 40, 50 and 60 px tall, each with 4 px top and
                // bottom margins, give h = 48 + 58 + 68 = 174.
                h += mMeasuredDimension[1];
                if (i == 0) {
                    w = mMeasuredDimension[0];
                }
            }
        }

        // Only EXACTLY replaces the summed height; AT_MOST and UNSPECIFIED keep the sum unchanged.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                h = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        if (widthMode == View.MeasureSpec.EXACTLY) {
            w = View.MeasureSpec.getSize(widthSpec);
        }
//         设置宽高
        setMeasuredDimension(w, h);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    //    计算每个item的尺寸
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
//         获取出来每个 position的item【View】
        View view = recycler.getViewForPosition(position);
        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
//          measure测量一下每个item
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            // The RecyclerView's width spec is passed straight through, while the height spec
            // combines the UNSPECIFIED parent spec with the item's layout height.
            view.measure(widthSpec, childHeightSpec);

            int widthSize = view.getMeasuredWidth();
            int heightSize = view.getMeasuredHeight();
//            将宽高保存在变量当中
            measuredDimension[0] = widthSize + p.leftMargin + p.rightMargin;
            measuredDimension[1] = heightSize + p.bottomMargin + p.topMargin;
//           把当前的view回收掉
            recycler.recycleView(view);
        }

    }


}
