/*
 * Draws a dimmed overlay with an oval hole cut out, used for a step-by-step guide. onDraw fills
 * the whole view with a translucent black mask and then clears an oval at holeArea. The hole is
 * either set directly or computed from a target view once that view has been laid out.
 * prepareScreen then places a guide image above the hole for step 1 or 2. prepareScreen reads
 * holeArea and the view height, so it must run after the hole is set and after layout.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.view.Gravity;
import app.display2.DisplayUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import com.baidu.homework.R;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ReciteGuideView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Given in this view's coordinates; while it is null, only the mask is drawn.
     */
    private RectF holeArea;
    private Paint holePaint;
    /**
     * Space added around the target when the hole is sized; it defaults to 5 dp.
     */
    int mPadding;
    /**
     * The last step passed to prepareScreen; it starts at 1.
     */
    int mStep;
    private ImageView mArrowImg;
    private Paint maskPaint;

    public interface HoleReadyCallback {
        void onReady();
    }

    public ReciteGuideView(Context context) {
        super(context);
        this.mPadding = DisplayUtils.dpToPx(5.0f);
        this.mStep = 1;
        init();
    }

    public ReciteGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mPadding = DisplayUtils.dpToPx(5.0f);
        this.mStep = 1;
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11610, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // FrameLayout skips onDraw by default, and without this call the mask would never be
        // painted.
        setWillNotDraw(false);
        Paint paint = new Paint();
        this.maskPaint = paint;
        // An alpha of 191 out of 255 makes the mask about 75% opaque black.
        paint.setColor(Color.argb(191, 0, 0, 0));
        this.maskPaint.setStyle(Paint.Style.FILL);
        Paint paint2 = new Paint();
        this.holePaint = paint2;
        paint2.setColor(ViewCompat.MEASURED_STATE_MASK);
        // With CLEAR, the paint colour does not affect the result: the pixels under the oval
        // become fully transparent and the content beneath shows through.
        this.holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.holePaint.setAntiAlias(true);
    }

    public RectF getHoleArea() {
        return this.holeArea;
    }

    /**
     * Replaces holeArea with a new RectF but does not invalidate; the pre-draw path below calls
     * invalidate itself afterwards.
     */
    public void setHoleArea(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 11611, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.holeArea = new RectF(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11613, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The mask is drawn first so that the oval drawn after it can erase part of it.
        canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), this.maskPaint);
        RectF rectF = this.holeArea;
        if (rectF != null) {
            canvas.drawOval(rectF, this.holePaint);
        }
    }

    public void setHolePadding(int holePadding) {
        this.mPadding = holePadding;
    }

    /**
     * Stores the caller's RectF itself, so later changes to that object show up on the next draw.
     */
    public void setHoleArea(RectF holeArea) {
        this.holeArea = holeArea;
    }

    /**
     * Places a round hole over {@code view}, positioned relative to {@code view2}, once {@code view} is laid out.
     */
    public void setHoleArea(final View view, final View view2, final HoleReadyCallback callback) {
        if (PatchProxy.proxy(new Object[]{view, view2, callback}, this, changeQuickRedirect, false, 11612, new Class[]{View.class, View.class, HoleReadyCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Waits for the pre-draw pass, when the target's measured size and on-screen position are
        // valid.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onPreDraw() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11615, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // The listener is removed first, so the hole is computed only once per call.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                int left = rect.left;
                int top = rect.top;
                view2.getGlobalVisibleRect(rect);
                int parentLeft = rect.left;
                int parentTop = rect.top;
                int measuredWidth = view.getMeasuredWidth();
                int measuredHeight = view.getMeasuredHeight();
                // The diameter covers the larger side of the target plus padding on both sides.
                // For example, a 40×30 target with 10 px of padding gives 60, and a radius of 30.
                int diameter = (ReciteGuideView.this.mPadding * 2) + Math.max(view.getMeasuredHeight(), view.getMeasuredWidth());
                // The centre is taken relative to view2. For a target at (300, 500) and view2 at
                // (0, 100), with the 40×30 size, the centre is (320, 415).
                int centerX = (left - parentLeft) + (measuredWidth / 2);
                int centerY = (top - parentTop) + (measuredHeight / 2);
                int radius = diameter / 2;
                // Top and bottom are both moved down by 48 dp. At density 2 that is 96 px, so the
                // example oval spans 290–350 across and 481–541 down.
                ReciteGuideView.this.setHoleArea(centerX - radius, centerY - radius + DisplayUtils.dpToPx(48.0f), centerX + radius, centerY + radius + DisplayUtils.dpToPx(48.0f));
                HoleReadyCallback holeReadyCallback = callback;
                if (holeReadyCallback != null) {
                    // The callback runs after holeArea is set, so it can already call
                    // prepareScreen.
                    holeReadyCallback.onReady();
                }
                ReciteGuideView.this.invalidate();
                // Returning true lets the current frame go ahead and draw.
                return true;
            }
        });
        // Requests a redraw so that a pre-draw pass, and with it the listener, happens even if
        // nothing else changes.
        view.postInvalidate();
    }

    public void prepareScreen(int step) {
        if (PatchProxy.proxy(new Object[]{new Integer(step)}, this, changeQuickRedirect, false, 11614, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mStep = step;
        // A single ImageView is reused across steps.
        if (this.mArrowImg == null) {
            this.mArrowImg = new ImageView(getContext());
        }
        if (step == 1) {
            // The image is detached from any parent first, because addView throws on a child that
            // already has a parent.
            ViewUtils.removeFromParent(this.mArrowImg);
            this.mArrowImg.setImageResource(R.drawable.new_recite_guide_arrow);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            RectF holeArea = getHoleArea();
            // Puts the image's bottom edge 5 dp above the hole's top. With a height of 1000, a
            // hole top of 481 and 5 dp = 10 px, the margin is 529.
            layoutParams.bottomMargin = (int) ((getHeight() - holeArea.top) + DisplayUtils.dpToPx(5.0f));
            // The image's left edge is placed at the hole's horizontal centre.
            layoutParams.leftMargin = (int) holeArea.centerX();
            addView(this.mArrowImg, layoutParams);
        } else if (step == 2) {
            ViewUtils.removeFromParent(this.mArrowImg);
            this.mArrowImg.setImageResource(R.drawable.new_recite_guide_swipe_img);
            // The swipe image has a fixed 248×146 dp size, and the line below centres it
            // horizontally. Any step other than 1 or 2 only records mStep and leaves the image as
            // it was.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(248.0f), DisplayUtils.dpToPx(146.0f));
            layoutParams2.gravity = Gravity.BOTTOM | Gravity.LEFT;
            RectF holeArea2 = getHoleArea();
            layoutParams2.bottomMargin = (int) ((getHeight() - holeArea2.top) + DisplayUtils.dpToPx(5.0f));
            layoutParams2.leftMargin = (getWidth() - layoutParams2.width) / 2;
            addView(this.mArrowImg, layoutParams2);
        }
    }
}
