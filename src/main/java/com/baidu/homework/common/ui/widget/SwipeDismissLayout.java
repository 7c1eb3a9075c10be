package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that can be swiped away. A subclass that recognises the swipe calls
 * dispatchDismissed once the swipe completes, and the listener is told which layout went.
 */
public class SwipeDismissLayout extends FrameLayout {

    public interface OnDismissedListener {
        void onDismissed(SwipeDismissLayout layout);
    }

    private OnDismissedListener onDismissedListener;

    public SwipeDismissLayout(Context context) {
        super(context);
    }

    public SwipeDismissLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDismissedListener(OnDismissedListener listener) {
        this.onDismissedListener = listener;
    }

    protected void dispatchDismissed() {
        if (onDismissedListener != null) {
            onDismissedListener.onDismissed(this);
        }
    }
}
