package com.homework.fastad.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RelativeLayout that draws (and so hands touches to) its children in the order of their
 * LayoutParams.zIndex, lowest first; children of equal zIndex keep their order. The splash's skip
 * view takes 999 to stay above the ad. LayoutParams.type names the child's role in the splash
 * (1: slide, 2: top card or ad flag, 3: coupon, 4: gesture slide).
 */
public class ZRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final List<View> drawingOrder = new ArrayList<>();

    public ZRelativeLayout(Context context) {
        this(context, null);
    }

    public ZRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        if (drawingPosition == 0 || drawingOrder.size() != childCount) {
            drawingOrder.clear();
            for (int i = 0; i < childCount; i++) {
                drawingOrder.add(getChildAt(i));
            }
            Collections.sort(drawingOrder, (a, b) -> Integer.compare(zIndexOf(a), zIndexOf(b)));
        }
        int index = indexOfChild(drawingOrder.get(drawingPosition));
        return index < 0 ? drawingPosition : index;
    }

    private static int zIndexOf(View child) {
        return child.getLayoutParams() instanceof LayoutParams ? ((LayoutParams) child.getLayoutParams()).zIndex : 0;
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public int zIndex;
        public int type;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
