/*
 * Turns a MarqueeAdapter's items into the children of a ViewFlipper and reports flips and clicks.
 * setAdapter links the adapter and the view both ways and rebuilds every child; the adapter's
 * dataObserver repeats that rebuild when run. Each flip, whether from showNext or automatic
 * flipping, passes through setDisplayedChild, which tells the flip listener the index now shown.
 */
package com.homework.ai_tab.widget.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * A ViewFlipper whose items come from a MarqueeAdapter: one view per item, flipped in turn. The
 * flip listener hears the position shown; the click listener hears a click on an item.
 */
public class AiMarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object item);
    }

    public interface OnViewFlipperListener {
        void onFlip(int position);
    }

    private MarqueeAdapter<?> adapter;
    private OnItemClickListener itemClickListener;
    private OnViewFlipperListener flipperListener;

    public AiMarqueeView(Context context) {
        super(context);
    }

    public AiMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(MarqueeAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.marqueeView = this;
        // Running dataObserver reruns this whole method, dropping and recreating every child, so
        // data changes need no separate update path.
        adapter.dataObserver = () -> setAdapter(adapter);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.createView(this);
            adapter.bindView(this, view, i);
            // A copy of i for the lambda, which needs an effectively final value.
            int position = i;
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // Reads the adapter field at click time, so the item comes from the adapter
                    // set last.
                    itemClickListener.onItemClick(v, position, this.adapter.items.get(position));
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setViewFlipperListener(OnViewFlipperListener listener) {
        this.flipperListener = listener;
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        // ViewAnimator wraps the index first. With three children, showNext from index 2 asks for
        // 3 and the listener hears 0. With no children, nothing is reported.
        if (flipperListener != null && getChildCount() > 0) {
            flipperListener.onFlip(getDisplayedChild());
        }
    }
}
