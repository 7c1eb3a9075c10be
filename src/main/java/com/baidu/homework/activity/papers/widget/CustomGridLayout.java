/*
 * Fills a GridLayout with one inflated item view per list element and gives each view an equal
 * share of the content width per column. The content width is the screen width minus horizontal
 * padding, stored in mWidth at construction. bindViews reuses children already present, inflates
 * any that are missing, removes surplus ones, and calls the callback once per element. The static
 * helpers report where a flat position falls in a grid with a given column count. Most instance
 * methods first let a PatchProxy redirect take over the call.
 */
package com.baidu.homework.activity.papers.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CustomGridLayout extends GridLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Content width in pixels, which is the width passed to setWidth minus left and right padding;
     * each column gets mWidth / columnCount.
     */
    private int mWidth;

    public interface ItemBindCallback<T> {
        void onItemBound();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5802, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWidth(DisplayUtils.getScreenMetrics().widthPixels);
    }

    /**
     * Position 3 with 3 columns gives 3 % 3 == 0, so it starts a row; a column count of 0 throws
     * ArithmeticException.
     */
    public static boolean isFirstColumn(int position, int columnCount) {
        return position % columnCount == 0;
    }

    public static boolean isLastColumn(int position, int columnCount) {
        // Position 2 with 3 columns gives (2 + 1) % 3 == 0, so it ends a row.
        return (position + 1) % columnCount == 0;
    }

    public static boolean isLastRow(int position, int columnCount, int rowCount) {
        // With 3 rows of 4 columns, positions 8 and above are in the last row.
        return position >= (rowCount - 1) * columnCount;
    }

    /**
     * Only the width changes: for example, 1080 / 4 gives 270, with integer division dropping any
     * remainder pixels. New params with WRAP_CONTENT (-2) height are created only if the view has
     * none, so existing params keep their type and height.
     */
    private void setItemLayoutParams(View view, int columnCount) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(columnCount)}, this, changeQuickRedirect, false, 5805, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(this.mWidth / columnCount, -2);
        }
        layoutParams.width = this.mWidth / columnCount;
        view.setLayoutParams(layoutParams);
    }

    public CustomGridLayout(Context context) {
        this(context, null);
    }

    public CustomGridLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomGridLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public <T> void bindViews(List<T> list, int layoutId, ItemBindCallback<T> itemBindCallback) {
        if (PatchProxy.proxy(new Object[]{list, new Integer(layoutId), itemBindCallback}, this, changeQuickRedirect, false, 5804, new Class[]{List.class, Integer.TYPE, ItemBindCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The callback receives no arguments, so it cannot tell which element or view it is being
        // called for.
        int size = list.size();
        int columnCount = getColumnCount();
        int childCount = getChildCount();
        int remainder = size % columnCount;
        int rowCount = size / columnCount;
        // On the first bind, one view is inflated per element. addView runs before
        // setItemLayoutParams, so the view has already received GridLayout's default params and
        // only their width is changed.
        if (childCount == 0) {
            for (int index = 0; index < size; index++) {
                View inflate = View.inflate(getContext(), layoutId, null);
                addView(inflate);
                setItemLayoutParams(inflate, columnCount);
                if (itemBindCallback != null) {
                    list.get(index);
                    itemBindCallback.onItemBound();
                }
            }
        } else if (childCount >= size) {
            for (int index = 0; index < size; index++) {
                if (itemBindCallback != null) {
                    getChildAt(index);
                    list.get(index);
                    itemBindCallback.onItemBound();
                }
            }
        } else if (childCount < size) {
            for (int index = 0; index < size; index++) {
                // Reuse existing children and inflate the missing ones
                View childAt = index < childCount ? getChildAt(index) : View.inflate(getContext(), layoutId, null);
                // Only a freshly inflated view has no parent; reused children are already attached
                // here, and adding them again would throw IllegalStateException.
                if (childAt.getParent() == null) {
                    addView(childAt);
                    setItemLayoutParams(childAt, columnCount);
                }
                if (itemBindCallback != null) {
                    list.get(index);
                    itemBindCallback.onItemBound();
                }
            }
        }
        // For example, 6 children and 4 items gives removeViews(4, 2). An empty list clears every
        // child.
        if (childCount > size) {
            removeViews(size, childCount - size);
        }
    }

    public void setWidth(int width) {
        if (PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 5803, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For example, 1080 with 16 pixels of padding on each side gives 1048. Children already
        // sized keep their widths, because only views added later pass through
        // setItemLayoutParams.
        this.mWidth = (width - getPaddingLeft()) - getPaddingRight();
    }
}
