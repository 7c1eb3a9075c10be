/*
 * Builds a height animation for a RecyclerView item that runs from its current measured height to
 * the height it measures at the parent's width with unbounded height. Two listeners are attached.
 * One keeps the holder from being recycled while the animation runs. The other resets the item to
 * match-parent width and wrap-content height when it ends, so the fixed pixel height set on each
 * frame does not stay.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ItemAnimations {

    @Nullable
    public static Animator createCollapseAnimator( @NonNull RecyclerView.ViewHolder holder) {
        View parent = (View) holder.itemView.getParent();
        // An item with no parent has no width to measure against, so no animator is made and
        // callers must handle null.
        if (parent == null) {
            return null;
        }

        int start = holder.itemView.getMeasuredHeight();
        // Measuring again picks up a child whose visibility was just changed; for example, an item
        // at 120px that now measures 200px animates from 120 to 200.
        holder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        int end = holder.itemView.getMeasuredHeight();

        Animator animator = HeightAnimations.createHeightAnimator(holder.itemView, start, end);
        animator.addListener(new RecyclableToggleListener(holder));
        animator.addListener(new ViewSizeRestoreListener(holder.itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return animator;
    }


    public static class ViewSizeRestoreListener extends AnimatorListenerAdapter {

        private final View view;
        private final int width;
        private final int height;

        public ViewSizeRestoreListener(View view, int width, int height) {
            this.view = view;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }

    }


    public static class RecyclableToggleListener extends AnimatorListenerAdapter {

        private final RecyclerView.ViewHolder holder;

        public RecyclableToggleListener(@NonNull RecyclerView.ViewHolder holder) {

            this.holder = holder;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            holder.setIsRecyclable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            holder.setIsRecyclable(true);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Cancelling also makes the holder recyclable again, so an interrupted animation does
            // not leave it pinned.
            holder.setIsRecyclable(true);
        }


    }

}
