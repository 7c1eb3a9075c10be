package com.dradenor.parent.widget.recycleritemanim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Animates a list item's height from what it measures now to what it measures with its current
 * content, so an expanded or collapsed part slides open or shut.
 */
object ViewHolderAnimator {
    /** Null when the item is not in a list yet, so there is nothing to measure against. */
    fun ofItemViewHeight(holder: RecyclerView.ViewHolder?, callBack: LayoutAnimator.AnimatedValueCallBack? = null): Animator? {
        val itemView = holder?.itemView ?: return null
        val parent = itemView.parent as? View ?: return null
        val start = itemView.measuredHeight
        itemView.measure(
            View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val end = itemView.measuredHeight
        val animator = LayoutAnimator.ofHeight(itemView, start, end, callBack)
        animator.addListener(ViewHolderAnimatorListener(holder))
        animator.addListener(object : AnimatorListenerAdapter() {
            // The item wraps its content again once the height animation is over.
            override fun onAnimationEnd(animation: Animator) {
                itemView.layoutParams = itemView.layoutParams?.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            }
        })
        return animator
    }

    /** Keeps the holder from being recycled while its animation runs. */
    class ViewHolderAnimatorListener(private val holder: RecyclerView.ViewHolder?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            holder?.setIsRecyclable(false)
        }

        override fun onAnimationEnd(animation: Animator) {
            holder?.setIsRecyclable(true)
        }

        override fun onAnimationCancel(animation: Animator) {
            holder?.setIsRecyclable(true)
        }
    }
}
