/*
 * Collapses the activity's bottom bar to zero height when the watched view's bottom edge moves up
 * by more than one pixel, and restores it to 56dp when that edge moves down by more than one
 * pixel.
 */
package com.baidu.homework.activity.papers;

import android.view.View;
import android.widget.RelativeLayout;

import app.display2.DisplayUtils;

public final class BottomBarLayoutListener implements View.OnLayoutChangeListener {

    public final PaperDetailActivity activity;

    public BottomBarLayoutListener(final PaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A change of -1, 0 or 1 pixel leaves the bar alone, so small layout jitter never toggles
        // it; for example, a bottom moving from 1800 to 1200 gives -600, which collapses the bar.
        int bottomDiff = bottom - oldBottom;
        // 布局底部上移，收起该区域
        if (bottomDiff < -1) {
            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.bottomLayout.getLayoutParams();
            lp.height = 0;
            activity.bottomLayout.setLayoutParams(lp);
        }
        // 布局底部下移，恢复该区域高度
        else if (bottomDiff > 1) {
            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.bottomLayout.getLayoutParams();
            lp.height = DisplayUtils.dpToPx(56.0F);
            activity.bottomLayout.setLayoutParams(lp);
        }
    }

}
