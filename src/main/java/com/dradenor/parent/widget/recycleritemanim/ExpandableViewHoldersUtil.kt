/*
 * Tracks which data rows of a RecyclerView are expanded and shows or hides each row's expand view
 * to match. The state lives in a SparseBooleanArray keyed by layout position minus heardViewNum.
 * KeepOneHolder.bind restores a row's saved state without animation. KeepOneHolder.toggle flips
 * the state and animates the change, and when onlyOneExpand is true it also closes every other
 * expanded row. Other rows that are on screen are closed with animation, and rows that are not
 * found are passed to notifyListener by data position.
 */
package com.dradenor.parent.widget.recycleritemanim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.SparseBooleanArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ExpandableViewHoldersUtil {
    companion object {
        /**
         * Shared timing value: LayoutAnimator.ofHeight uses it as the height animation length, and
         * openHolder adds it to alphaDuration for the fade-in.
         */
        var animalDuration = 300L
        var alphaDuration = 100L
    }

    interface NotifyListener {
        fun notifyPos(pos: Int)
    }

    var notifyListener: NotifyListener? = null

    /**
     * A missing key reads as false. Closing a row writes false rather than removing the key, so
     * size() also counts rows that are now closed.
     */
    var expandState = SparseBooleanArray()
    var onlyOneExpand = true

    // 列表头部View的数量，用于换算数据位置
    var heardViewNum = 0


    /**
     * 关闭一个ViewHolder
     * @param holder 当前ViewHolder
     * @param expandView 当前ViewHolder中展开的View
     * @param animate 是否有动画
     */
    private fun closeHolder(
        holder: RecyclerView.ViewHolder?,
        expandView: View?,
        animate: Boolean,
        callBack: LayoutAnimator.AnimatedValueCallBack? = null
    ) {
        if (expandView == null) return
        if (animate) {
            // The view is hidden before the height animator is built and shown again after it. If
            // the builder returns null, the method returns with the view left GONE and no listener
            // attached.
            expandView.visibility = View.GONE
            val itemViewAnimator: Animator =
                ViewHolderAnimator.ofItemViewHeight(holder, callBack) ?: return
            expandView.visibility = View.VISIBLE
            // Both end and cancel leave the view GONE with alpha 0, so the next openHolder fade
            // starts from fully transparent.
            itemViewAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    expandView.visibility = View.GONE
                    expandView.alpha = 0f
                }

                override fun onAnimationCancel(animation: Animator) {
                    expandView.visibility = View.GONE
                    expandView.alpha = 0f
                }
            })
            itemViewAnimator.start()
        } else {
            expandView.visibility = View.GONE
            expandView.alpha = 0f
        }
    }


    /**
     * 打开一个ViewHolder
     * @param holder 当前ViewHolder
     * @param expandView 当前ViewHolder中展开的View
     * @param animate 是否有动画
     */
    private fun openHolder(
        holder: RecyclerView.ViewHolder?,
        expandView: View?,
        animate: Boolean,
        callBack: LayoutAnimator.AnimatedValueCallBack? = null
    ) {
        if (expandView == null) return
        if (animate) {
            expandView.visibility = View.VISIBLE
            val itemViewAnimator: Animator =
                ViewHolderAnimator.ofItemViewHeight(holder, callBack) ?: return
            val alphaAnimator: Animator = ObjectAnimator.ofFloat(expandView, View.ALPHA, 1f)
            // With the defaults this is 100 + 300 = 400 ms, so the fade runs past the 300 ms
            // height animation.
            alphaAnimator.duration = alphaDuration + animalDuration
            alphaAnimator.addListener(ViewHolderAnimator.ViewHolderAnimatorListener(holder))
            val set = AnimatorSet()
            set.playTogether(itemViewAnimator, alphaAnimator)
            set.start()
        } else {
            expandView.visibility = View.VISIBLE
            expandView.alpha = 1f
        }
    }

    fun clearData() {
        expandState.clear()
    }

    /**
     * 保持同一时间只有一个 Holder 处于展开状态
     */
    inner class KeepOneHolder {
        private var preOpen = RecyclerView.NO_POSITION

        fun bind(holder: ExpandableViewHolder, pos: Int) {
            // Positions that were never toggled read false, so newly bound rows start closed.
            if (expandState[pos]) {
                openHolder(holder, holder.expandView, false)
            } else {
                closeHolder(holder, holder.expandView, false)
            }

        }


        /**
         * 切换ViewHolder展开、关闭状态
         */
        fun toggle(holder: ExpandableViewHolder, callBack: ExplainedListener? = null) {
            // For example, layout position 3 with one header view gives data position 2.
            val pos = holder.getLayoutPosition() - heardViewNum
            if (expandState[pos]) {
                setPositionInExpand(pos, false)
                holder.doCustomAnim(true)
                callBack?.isClose()
                closeHolder(holder, holder.expandView, true)
            } else {
                setPositionInExpand(pos, true)
                holder.doCustomAnim(false)
                callBack?.isOpen()
                // onOpen is called every time valueCallBack receives an animated value, not only
                // once.
                openHolder(holder, holder.expandView, true, object : LayoutAnimator.AnimatedValueCallBack {
                    override fun valueCallBack(animatedValue: Int) {
                        callBack?.onOpen()
                    }

                })
                if (!onlyOneExpand) {
                    return
                }
                // The loop visits every stored key, including closed ones, and isExpand filters
                // them out. Writing false to an existing key does not change size(), so the bound
                // stays valid.
                val size = expandState.size()
                for (i in 0 until size) {
                    val keyAt = expandState.keyAt(i)
                    if (keyAt != pos && isExpand(keyAt)) {
                        setPositionInExpand(keyAt, false)
                        // This cast assumes the holder's itemView is attached directly to a
                        // RecyclerView.
                        val parent = holder.itemView.parent as RecyclerView
                        val viewHolder: RecyclerView.ViewHolder? =
                            parent.findViewHolderForAdapterPosition(keyAt + heardViewNum)
                        if (viewHolder is ExpandableViewHolder) {
                            viewHolder.doCustomAnim(true)
                            closeHolder(viewHolder, viewHolder.expandView, true)
                        } else {
                            // A row that is not found only has its stored state changed, and the
                            // listener receives its data position.
                            notifyListener?.notifyPos(keyAt)
                        }
                    }

                }

            }

        }
    }

    /**
     * Each call creates a new KeepOneHolder, but every instance reads and writes the same outer
     * expandState.
     */
    fun getKeepOneHolder(): KeepOneHolder {
        return KeepOneHolder()
    }


    fun isExpand(position: Int): Boolean {
        return expandState.get(position)
    }


    fun setPositionInExpand(pos: Int, expand: Boolean) {
        expandState.put(pos, expand)
    }

    interface ExplainedListener {
        fun isOpen()
        fun isClose()
        fun onOpen()
    }

}
