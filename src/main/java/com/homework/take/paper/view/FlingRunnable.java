/*
 * Steps a fling one frame at a time. Each run reads the Scroller's current position and turns the
 * change since the previous frame into a pan, clamped to the view's size. It hands the pan to the
 * target's photo helper or, when the helper declines, translates the display matrix. It reposts
 * itself on the view only while the scroller has frames left and the helper did not take the move.
 * Nothing runs until scroller, imageView and target are all set.
 */
package com.homework.take.paper.view;

import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;

public final class FlingRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Scroller scroller;// 使用 Scroller 计算滚动轨迹，控制滚动
    public int lastX;// 上次滚动的坐标
    public int lastY;
    public PreviewRecyclingImageView imageView;
    public Transformable target;

    public final void stop() {
        if (isInvalid()) return;
        scroller.forceFinished(true);
    }

    public final boolean isInvalid() {
        return scroller == null || imageView == null || target == null;
    }

    @Override
    public final void run() {
        if (isInvalid()) return;

        Scroller scroller = this.scroller;
        boolean remained = scroller.computeScrollOffset();
        final int curX = scroller.getCurrX();
        final int curY = scroller.getCurrY();
        // Deltas are measured from lastX/lastY, the position of the previous frame; they are
        // advanced only just before a repost.
        int deltaX = curX - lastX;
        int deltaY = curY - lastY;
        // 限制移动速度
        if (deltaX > 0)
            deltaX = Math.min(imageView.getWidth(), deltaX);
        else
            deltaX = Math.max(-imageView.getWidth(), deltaX);
        // Clamp each step to one view size: with a view 500 px wide, deltaX 800 becomes 500 and
        // -800 becomes -500.
        if (deltaY > 0)
            deltaY = Math.min(imageView.getHeight(), deltaY);
        else
            deltaY = Math.max(-imageView.getHeight(), deltaY);

        // The pan is negated here and negated again in postTranslate, so the matrix moves in the
        // scroller's direction.
        float dx = -deltaX;
        float dy = -deltaY;
        // The target must be an ImageGestureListener, or this throws ClassCastException.
        ImageGestureListener transformer = (ImageGestureListener) target;
        // 先交给监听处理，未处理时平移矩阵
        boolean moved = false;
        if (transformer.photoHelper != null && transformer.photoHelper.canScrollImage(dx, dy)) {
            moved = true;
        } else {
            // As a scroll does: applyMatrix re-centres the translated matrix and shows it.
            transformer.displayMatrix.postTranslate(-dx, -dy);
            transformer.applyMatrix();
        }

        // A move taken by the helper ends the fling; otherwise it continues until
        // computeScrollOffset reports no remaining motion.
        if (moved) {
            stop();
        } else if (remained) {
            lastX = curX;
            lastY = curY;
            imageView.post(this);
        } else
            stop();
    }

    public interface Transformable {
    }
}
