package com.baidu.homework.activity.search.singlequestion;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Turns a ViewPager's scroll callbacks into the pair of pages in motion for a dot indicator:
 * onPageScrolled(selected, next, offset) with next = selected + 1, and resetDot for every page
 * that has left that pair since the last callback.
 */
public abstract class OnPageChangeListenerHelper implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int lastLeftPosition = -1;
    private int lastRightPosition = -1;

    /** How many dots the indicator shows. */
    public abstract int getPageCount();

    /** next is -1 when only the selected page is to be drawn (settled, or the last page). */
    public abstract void onPageScrolled(int selectedPosition, int nextPosition, float positionOffset);

    /** Puts one dot back to its resting state. */
    public abstract void resetDot(int position);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float offset = position + positionOffset;
        float lastPageIndex = getPageCount() - 1;
        if (offset == lastPageIndex) {
            offset = lastPageIndex - 0.0001f;
        }
        int leftPosition = (int) offset;
        int rightPosition = leftPosition + 1;
        if (rightPosition > lastPageIndex || leftPosition == -1) {
            return;
        }
        onPageScrolled(leftPosition, rightPosition, offset % 1);
        if (lastLeftPosition != -1) {
            for (int i = lastLeftPosition; i < leftPosition; i++) {
                resetDot(i);
            }
            if (rightPosition < lastRightPosition) {
                for (int i = rightPosition + 1; i <= lastRightPosition; i++) {
                    resetDot(i);
                }
            }
        }
        lastLeftPosition = leftPosition;
        lastRightPosition = rightPosition;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
