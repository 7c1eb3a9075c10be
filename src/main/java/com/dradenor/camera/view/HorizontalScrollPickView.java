package com.dradenor.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The camera's horizontal mode picker: a row of modes that scrolls sideways. It tells its scroll
 * listener how it moved; its select listener is told which mode was picked.
 */
public class HorizontalScrollPickView extends HorizontalScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Told which item (index, with its value) was picked. */
    public interface SelectListener {
        void onSelect(int index, int value, boolean longDate);
    }

    /** Told each time the row scrolls. */
    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangeListener onScrollChangeListener;
    private SelectListener selectListener;

    public HorizontalScrollPickView(Context context) {
        super(context);
    }

    public HorizontalScrollPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    public SelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
