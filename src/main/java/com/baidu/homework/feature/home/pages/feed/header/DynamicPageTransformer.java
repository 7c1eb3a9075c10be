/*
 * A ViewPager.PageTransformer that changes the pager's height during a swipe, blending between
 * per-page heights taken from pageHeights. Only a page whose position lies in -1..0 drives the
 * change. The fields lastPosition, currentIndex and slideState carry the swipe's direction and
 * page pair from one transformPage call to the next. During a swipe the new height is applied at
 * once; when the pager settles, the current item's height is posted.
 */
package com.baidu.homework.feature.home.pages.feed.header;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class DynamicPageTransformer implements ViewPager.PageTransformer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ArrayList<Integer> pageHeights;
    public final ViewPager viewPager;
    /**
     * Position from the previous call, starting at -1. A previous value of 0 or -1 blocks
     * interpolation on the next call.
     */
    public float lastPosition = -1f;
    public int currentIndex = 0; // 跟踪当前页面索引
    public int slideState = 0; // 滑动状态：0=静止(stop), -1=向左, 1=向右

    public DynamicPageTransformer(ViewPager viewPager, ArrayList<Integer> pageHeights) {
        this.viewPager = viewPager;
        this.pageHeights = pageHeights;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // With an empty list the pager keeps its existing height.
        if (pageHeights.size() > 0) {
            layoutParams.height = pageHeights.get(0);
        }
        viewPager.setLayoutParams(layoutParams);
    }

    public final int getPageHeight(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 23156, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Out-of-range indexes return 0, which transformPage treats as an unknown height and skips
        // interpolation for.
        if (index < 0 || index >= pageHeights.size()) {
            return 0;
        }
        return pageHeights.get(index);
    }

    @Override
    public final void transformPage(View view, final float position) {
        // Pages outside -1..0 are ignored, so the page leaving to the left, or the page resting at
        // 0, drives the resize.
        if (PatchProxy.proxy(new Object[]{view, new Float(position)}, this, changeQuickRedirect, false, 23157, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported || !(position >= -1 && position <= 0)) {
            return;
        }
        ViewPager viewPager = this.viewPager;
        int currentItem = viewPager.getCurrentItem();
        int differentHeight = 0;

        int currentHeight = getPageHeight(currentItem);
        if (currentHeight > 0) {
            // A step is interpolated only when the previous position was mid-swipe and the move is
            // under 0.5. A larger jump is handled as a reset below.
            if (lastPosition != 0 && lastPosition != -1 && Math.abs(lastPosition - position) < 0.5) {
                if (lastPosition > position) { // 向左滑动
                    if (slideState == 1) { // 之前如果是往右达到阈值就变为左滑
                        // When the direction flips from right to left mid-swipe, the page pair
                        // shifts down by one. The right-moving branch shifts it up by one.
                        currentIndex--; // 向左滑动一页
                    }
                    if (getPageHeight(currentIndex + 1) != 0 && getPageHeight(currentIndex) != 0) {
                        // Example with heights [200, 300], currentIndex 0 and position -0.4: the
                        // gap is 100 and the height becomes 200 - 100 * -0.4 = 240.
                        differentHeight = getPageHeight(currentIndex+1) - getPageHeight(currentIndex);
                    }
                    slideState = -1;
                } else if (lastPosition < position) { // 向右滑动
                    if (slideState == -1) { // 之前如果是往左达到阈值就变为右滑
                        currentIndex++;
                    }
                    if (getPageHeight(currentIndex - 1) != 0 && getPageHeight(currentIndex) != 0) {
                        // Example with heights [200, 300], currentIndex 1 and position -0.75: the
                        // gap is -100 and the height becomes 300 + (-100) * 0.25 = 275.
                        differentHeight = getPageHeight(currentIndex - 1) - getPageHeight(currentIndex);
                    }
                    slideState = 1;
                }
            }
        }
        final ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();

        // At rest, or after a jump over 0.5, the height snaps to the current item's height and the
        // swipe state resets.
        if (position == 0 || position == -1 || Math.abs(lastPosition - position) > 0.5) {
            currentIndex = currentItem; // 本身并未滑动，保持currentItem一致
            layoutParams.height = getPageHeight(currentItem);
            slideState = 0;
        } else if (differentHeight != 0) {
            if (lastPosition < position) { // 向右滑动
                layoutParams.height = (int) (getPageHeight(currentIndex) + differentHeight * (1+position));
            } else if (lastPosition > position) { // 向左滑动
                layoutParams.height = (int) (getPageHeight(currentIndex) - differentHeight * position);
            } else {
                lastPosition = 0;
            }
        }
        
        DebugLogger.log("transformPage", "lastPosition:"+ lastPosition+",position:" + position + ",gap:"+differentHeight + ",params.height:"+layoutParams.height+",sliding_state:" + slideState);

        lastPosition = position;
        // A reset goes through post so it is applied on a later pass of the UI thread's queue.
        // During a swipe the change is applied at once so the height follows the finger.
        if (slideState == 0) {
            viewPager.post(new Runnable() {
                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23158, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DynamicPageTransformer.this.viewPager.setLayoutParams(layoutParams);
                }
            });
        } else {
            viewPager.setLayoutParams(layoutParams);
        }
    }
}
