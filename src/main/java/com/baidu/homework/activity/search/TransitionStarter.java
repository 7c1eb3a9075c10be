/*
 * Runnable posted on the header image that animates a rotated copy of the photo from the scan
 * rectangle into the header. It adds a SearchImage the size of the rectangle to the window's
 * content frame, turned 90 degrees about its top-left corner. It then runs a 500 ms animator:
 * TransitionUpdateListener moves and resizes the copy each frame, and TransitionEndListener
 * removes it at the end.
 */
package com.baidu.homework.activity.search;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.activity.search.core.SearchImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TransitionStarter implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Bitmap bitmap;
    public final RectF rect;
    public final FrameLayout.LayoutParams layoutParams;
    public final float screenWidth;
    public final GuessNextSearchActivity activity;

    public TransitionStarter(GuessNextSearchActivity activity, RectF rect, final Bitmap bitmap, float screenWidth, FrameLayout.LayoutParams layoutParams) {
        this.activity  = activity;
        this.rect = rect;
        this.bitmap = bitmap;
        this.screenWidth = screenWidth;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final SearchImage image = new SearchImage(activity);
        // With the pivot at the top-left and a clockwise 90-degree turn, the view's height runs
        // leftward from x, so the copy covers x from rect.top to rect.top+height and y from
        // rect.left to rect.left+width. For rect left 20, top 100, width 300, height 400, that is
        // x 100..500 and y 20..320.
        image.setTranslationX(Math.round(rect.top + rect.height()));
        image.setTranslationY(rect.left);
        image.setPivotX(0.0f);
        image.setPivotY(0.0f);
        image.setRotation(90f);

        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        final FrameLayout contentParent = (FrameLayout)contentView;
        contentParent.addView(image, Math.round(rect.width()), Math.round(rect.height()));
        image.setImageBitmap(bitmap);

        // For a 1080px screen and a rectangle 300 wide, the animator goes from 1 to 3.6 over 500
        // ms.
        ValueAnimator animator = ValueAnimator.ofFloat(1, screenWidth / rect.width());
        animator.setDuration(500);
        animator.addUpdateListener(new TransitionUpdateListener(this, image));
        animator.addListener(new TransitionEndListener(this, contentParent, image));
        animator.start();
    }
}
