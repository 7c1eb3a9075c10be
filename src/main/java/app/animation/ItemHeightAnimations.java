/*
 * Builds an animator that changes a RecyclerView item from its current height to the height its
 * content now measures to. While it runs, the holder is kept out of recycling. When it ends, the
 * item's layout params go back to full width and wrapped height so normal layout takes over again.
 * The method does not start the animator, and returns null when the item has no parent.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ItemHeightAnimations {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null when itemView has no parent, since the parent's measured width is needed to
     * measure the new height.
     */
    public static Animator buildHeightAnimator(RecyclerView.ViewHolder holder) {
        Animator animator;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{holder}, null, changeQuickRedirect, true, 2098, new Class[]{RecyclerView.ViewHolder.class}, Animator.class);
        if (proxy.isSupported) {
            return (Animator) proxy.result;
        }
        Object drawsParent = holder.itemView.getParent();
        View it = (View) drawsParent;
        if (it == null) {
            return null;
        }
        // The old height is read before re-measuring, because measure overwrites the measured
        // height.
        int oldHeight = holder.itemView.getMeasuredHeight();
        // Integer.MIN_VALUE is the AT_MOST mode, which caps the width at the parent's width. 0 is
        // UNSPECIFIED, which lets the height grow as tall as the content needs.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(it.getMeasuredWidth(), Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(0, 0));
        int newHeight = holder.itemView.getMeasuredHeight();
        View itemView = holder.itemView;
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{itemView, new Integer(oldHeight), new Integer(newHeight)}, null, HeightAnimUtil.changeQuickRedirect, true, 2096, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Animator.class);
        if (proxy2.isSupported) {
            animator = (Animator) proxy2.result;
        } else {
            // For example, an item measured at 120 px that now needs 200 px animates from 120 to
            // 200 over 300 ms, and each value goes to the update listener.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(oldHeight, newHeight);
            animator = valueAnimator;
            valueAnimator.setDuration(300L);
            valueAnimator.addUpdateListener(new HeightAnimUtil.HeightUpdateListener(itemView));
        }
        // Both listeners are added whether the animator came from a patch or from the default
        // path.
        animator.addListener(new RecyclableToggleListener(holder));
        animator.addListener(new LayoutParamsResetListener(holder.itemView));
        return animator;
    }

    /**
     * Toggles the holder's recyclable flag so RecyclerView does not reuse the view while its
     * height is being animated.
     */
    public static final class RecyclableToggleListener extends AnimatorListenerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final RecyclerView.ViewHolder holder;

        public RecyclableToggleListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2100, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            this.holder.setIsRecyclable(false);
        }

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationCancel(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2102, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            // Cancel and end both restore recycling, so an interrupted animation does not leave
            // the holder pinned.
            this.holder.setIsRecyclable(true);
        }

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2101, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            this.holder.setIsRecyclable(true);
        }
    }

    public static final class LayoutParamsResetListener extends AnimatorListenerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final View view;
        public final int layoutWidth;
        public final int layoutHeight;

        /**
         * -1 and -2 are MATCH_PARENT and WRAP_CONTENT, the values written back when the animation
         * ends.
         */
        public LayoutParamsResetListener(View view) {
            this.view = view;
            this.layoutWidth = -1;
            this.layoutHeight = -2;
        }

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2099, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            View view = this.view;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Resetting to full width and wrapped height lets the item size itself from its
            // content again once the animated heights stop.
            layoutParams.width = this.layoutWidth;
            layoutParams.height = this.layoutHeight;
            // setLayoutParams is called so the view requests a new layout with the restored
            // values.
            view.setLayoutParams(layoutParams);
        }
    }
}
