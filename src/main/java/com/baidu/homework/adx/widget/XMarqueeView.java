package com.baidu.homework.adx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A ViewFlipper whose items come from an XMarqueeViewAdapter: one view per item, flipped in turn
 * (callers start and stop the flipping). The flip listener hears the position shown.
 */
public class XMarqueeView extends ViewFlipper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnViewFlipperListener {
        void onViewFlipper(int position);
    }

    private XMarqueeViewAdapter<?> adapter;
    private OnViewFlipperListener flipperListener;
    /** ViewFlipper's default flip interval, kept so callers can read it. */
    private int interval = 3000;

    public XMarqueeView(Context context) {
        super(context);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.marqueeView = this;
        refreshViews();
    }

    /** Builds one bound view per item of the adapter, replacing the views there were. */
    void refreshViews() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View view = adapter.onCreateView(this);
            adapter.onBindView(this, view, i);
            addView(view);
        }
    }

    @Override
    public void setFlipInterval(int milliseconds) {
        super.setFlipInterval(milliseconds);
        this.interval = milliseconds;
    }

    public int getInterval() {
        return interval;
    }

    public void setViewFlipperListener(OnViewFlipperListener listener) {
        this.flipperListener = listener;
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        if (flipperListener != null && getChildCount() > 0) {
            flipperListener.onViewFlipper(getDisplayedChild());
        }
    }
}
