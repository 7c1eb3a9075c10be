/*
 * Builds a row of numbered round TextViews that act as page indicators, with the selected one
 * drawn larger than the rest. Callers set the count, background and size, then call
 * createIndicator, which rebuilds both the child views and the roundViews list. setCurrentIndex
 * and setCurrentDrawableStyle only act on views that already exist, so they depend on
 * createIndicator having run with the current count. Each method that goes through
 * PatchProxy.proxy skips its own body when a Robust patch reports isSupported.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * class:翻页Icon
 */
public class IndicatorLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Besides sizing the build loop, invalidateView loops up to this count, so it must not exceed
     * roundViews.size() when a selection changes; rebuild after changing it.
     */
    private int mCount = 1;
    private int mCurrentIndex = 0;
    private int mNormalDrawableStyle = 2131231935; //默认drawable style
    private int mCurrentDrawableStyle = 2131231934; //默认选中drawable style
    /**
     * Both values are used as the full width and height of the square view, and dpToPx converts
     * them before use.
     */
    private int mRadius = 17; //默认半径大小为17dp
    private int mDeafultRadius = 21; //选中时半径大小为21dp

    /**
     * Index i shows the number i+1 and matches child index i; resetIndicator empties this list
     * without removing the children from the layout.
     */
    private List<TextView> roundViews = new ArrayList<>();

    public IndicatorLayout(Context context) {
        super(context);
        this.mContext = context;
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     *     设置显示个数
     */
    public void setCount(int count) {
        this.mCount = count;
    }

    /**
     * 设置 没有被选中的ICON，drawable style
     *
     * @param normalDrawableStyle
     */
    public void setNormalDrawableStyle(int normalDrawableStyle) {
        this.mNormalDrawableStyle = normalDrawableStyle;
    }

    public void setRadius(int radius) {
        this.mRadius = radius;
    }

    /**
     * 根据目前索引，选中ICON
     * @param currentIndex
     */
    public void setCurrentIndex(int currentIndex) {
        // Only resizes the views through invalidateView; swapping backgrounds is left to
        // setCurrentDrawableStyle.
        if (!PatchProxy.proxy(new Object[]{new Integer(currentIndex)}, this, changeQuickRedirect, false, 20223, new Class[]{int.class}, Void.TYPE).isSupported) {
            this.mCurrentIndex = currentIndex;
            invalidateView();
        }
    }

    /**
     * 设置选中状态的ICON，drawable style
     *
     * @param drawableStyleResId    style
     */
    public void setCurrentDrawableStyle(int drawableStyleResId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(drawableStyleResId)}, this, changeQuickRedirect, false, 20224, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Only the view at mCurrentIndex gets the new background, and roundViews must already
            // hold an entry at that index.
            roundViews.get(mCurrentIndex).setBackgroundResource(drawableStyleResId);
        }
    }

    private void invalidateView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20227, new Class[0], Void.TYPE).isSupported) {
            if (roundViews == null || roundViews.size() == 0) {
                return;
            }
            int radius = DisplayUtils.dpToPx(mRadius);
            int defaultRadius = DisplayUtils.dpToPx(mDeafultRadius);
            for (int i = 0; i < mCount; i++) {
                if (mCurrentIndex == i) {
                    LayoutParams tParams = new LayoutParams(defaultRadius, defaultRadius);
                    // setMargins takes pixels, so this 4 is not scaled by screen density, unlike
                    // the sizes.
                    tParams.setMargins(4, 4, 4, 4);
                    roundViews.get(mCurrentIndex).setLayoutParams(tParams);
                } else {
                    LayoutParams tParams = new LayoutParams(radius, radius);
                    tParams.setMargins(4, 4, 4, 4);
                    roundViews.get(i).setLayoutParams(tParams);
                }
            }
        }
    }

    /**
     * create
     */
    public void createIndicator() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20225, new Class[0], Void.TYPE).isSupported) {
            // A zero count leaves the existing children and the list untouched.
            if (mCount == 0) {
                return;
            }
            removeAllViews();
            roundViews.clear();
            int radius = DisplayUtils.dpToPx(mRadius);
            int defaultRadius = DisplayUtils.dpToPx(mDeafultRadius);
            for (int i = 0; i < mCount; i++) {
                TextView roundView = new TextView(mContext);
                roundView.setText((i + 1) + "");
                roundView.setTextColor(Color.WHITE);
                roundView.setTextSize(10f);
                roundView.setGravity(Gravity.CENTER);
                roundView.setBackgroundResource(mNormalDrawableStyle);
                LayoutParams tParams;
                // The first view starts at the selected size, which matches the default
                // mCurrentIndex of 0; any other stored index only takes effect on the next
                // setCurrentIndex.
                if (i == 0) {
                    tParams = new LayoutParams(defaultRadius, defaultRadius);
                } else {
                    tParams = new LayoutParams(radius, radius);
                }
                tParams.setMargins(4, 4, 4, 4);
                roundView.setLayoutParams(tParams);
                roundViews.add(roundView);
                // get(i) is the view just created, as the list is cleared above.
                addView(roundViews.get(i));
            }
        }
    }

    public void resetIndicator() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20226, new Class[0], Void.TYPE).isSupported) {
            // Restores the field defaults but keeps mCount, mCurrentIndex and the current
            // children; with the list emptied, invalidateView returns early until createIndicator
            // runs again.
            setNormalDrawableStyle(2131231935);
            setRadius(17);
            roundViews.clear();
        }
    }

}
