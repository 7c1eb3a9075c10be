/*
 * Keeps an activity's root content child as tall as the bottom edge of the window's visible frame,
 * so it ends above a soft keyboard. When enabled, a global layout listener records that height on
 * its first call and, on later calls, applies any new height to the child and requests layout.
 */
package com.syronix.lib_correct.webpage;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardHeightListener {
    private View contentView;
    private int keyboardHeight;
    private FrameLayout.LayoutParams contentParams;
    private boolean firstLayout = true;

    /**
     * When enable is true, the new instance lives on through the layout listener it registers.
     */
    public static void attach(Activity activity, boolean enable) {
        if (activity == null) {
            return;
        }

        new SoftKeyboardHeightListener(activity, enable);
    }

    private SoftKeyboardHeightListener(Activity activity, boolean enable) {
        if (activity == null) {
            return;
        }

        if (enable) {
            //软键盘升起时底部留出高度
            FrameLayout content = activity.findViewById(android.R.id.content);
            // Only the first child of the content frame is resized, and its layout params must be
            // FrameLayout.LayoutParams for the cast below.
            contentView = content.getChildAt(0);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The first callback stores the starting height as a baseline without resizing
                    // anything.
                    if (firstLayout) {
                        keyboardHeight = computeVisibleHeight();
                        firstLayout = false;
                    } else {
                        updateLayoutHeight();
                    }
                }
            });

            contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        }
    }

    private void updateLayoutHeight() {
        if (contentView == null) {
            return;
        }

        //软键盘收起或者升起后的可见视图高度
        int visibleHeight = computeVisibleHeight();
        // Resizes only on a change; requestLayout brings another layout pass, which then finds
        // equal heights and stops.
        if (visibleHeight != keyboardHeight) {
            int heightDifference = contentView.getRootView().getHeight() / 5;
            contentParams.height = visibleHeight;
            keyboardHeight = visibleHeight;
            contentView.requestLayout();
        }
    }

    /**
     * 计算视图可视高度
     */
    private int computeVisibleHeight() {
        int visibleHeight = 0;

        Rect rect = new Rect();
        if (contentView != null) {
            contentView.getWindowVisibleDisplayFrame(rect);
        }

        //应用可以显示的高度
        visibleHeight = rect.bottom - visibleHeight;
        // Since visibleHeight was 0, this is rect.bottom, e.g. a visible frame ending at 1400
        // gives 1400; with no content view the rect stays empty and 0 is returned.
        return visibleHeight;
    }
}
