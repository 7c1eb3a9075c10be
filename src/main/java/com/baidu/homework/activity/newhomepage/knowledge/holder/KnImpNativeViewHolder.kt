/*
 * Shows a native ad row in the knowledge list by hosting a child view holder, built from the
 * item's LayoutViewHolderFactory, inside the fl_imp_container FrameLayout. bindData keeps the
 * child holder while the factory's layoutId stays the same, and detaches and rebuilds it when the
 * layoutId changes; an empty ad collapses the container. After a successful bind the holder
 * registers with the KnLifecycleDispatcher, so onStart, onStop and onDestroy reach the child as
 * onResume, onRecycle and detach. Selection changes toggle the child's exposure flag, and
 * attaching or detaching the row posts or cancels the optional attachRunnable.
 */
package com.baidu.homework.activity.newhomepage.knowledge.holder

import app.display2.DisplayUtils
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.homepage2.Knowledge2Fragment
import com.baidu.homework.activity.newhomepage.a_home.holder.ADNewBaseHolder
import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListItem
import com.baidu.homework.activity.newhomepage.knowledge.view.KnLifecycleDispatcher
import com.baidu.homework.activity.newhomepage.knowledge.view.KnLifecycleListener
import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.EmptyAdItem
import com.baidu.homework.adx.LayoutViewHolderFactory
import com.baidu.homework.base.AppContextHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.knowledge.R

class KnImpNativeViewHolder(context: Activity, parent: ViewGroup, private val lifeCycleManager: KnLifecycleDispatcher, private val attachRunnable: Runnable?) : KnBaseViewHolder(context, parent, R.layout.a_homepage_knowledge_list_imp_item), View.OnAttachStateChangeListener, KnLifecycleListener {

    /**
     * Factory whose layoutId decides whether childHolder can be reused; it stays null until an ad
     * item with a LayoutViewHolderFactory is bound.
     */
    private var adItem: LayoutViewHolderFactory? = null
    /**
     * Child holder created by adItem; its itemView is the view placed in impContainer.
     */
    private var childHolder: RecyclerView.ViewHolder? = null
    /**
     * 16dp in pixels, used as the container's top and bottom padding. The spacings below add 10
     * pixels, so at a density of 2 each is 32 + 10 = 42.
     */
    private val padding = DisplayUtils.dpToPx(AppContextHolder.getContext(), 16f)
    private val topSpacing = padding + 10
    private val bottomSpacing = padding + 10
    private val impContainer: FrameLayout = itemView.findViewById(R.id.fl_imp_container)
    init {
        // Registered once here, so every attach and detach of this row reaches
        // onViewAttachedToWindow and onViewDetachedFromWindow.
        itemView.addOnAttachStateChangeListener(this)
    }

    override fun bindData(position: Int, item: KnowledgeListItem) {
        // If the ChangeQuickRedirect in the companion supports this call, PatchProxy handles it
        // and the body is skipped. The same guard opens the other overridden methods.
        if (PatchProxy.proxy(arrayOf(position, item),
                this,
                changeQuickRedirect,
                false,
                4563,
                arrayOf(Int::class.javaPrimitiveType, KnowledgeListItem::class.java),
                Void.TYPE).isSupported) return
        // Non-ad items are ignored and leave the row's current content in place.
        if (item !is KnowledgeListItem.AdItemData) return
        val currentFactory = item.adItem.viewData as? LayoutViewHolderFactory
        // The child is rebuilt only on the first bind or when the layoutId differs, so two ads
        // with the same layoutId share one child that is only rebound. If viewData is not a
        // factory, currentFactory is null, and both adItem and childHolder become null.
        if (adItem == null || adItem?.layoutId != currentFactory?.layoutId) {
            adItem = currentFactory
            (childHolder as? ADNewBaseHolder)?.detach()
            childHolder = adItem?.createViewHolder(activity, impContainer)
        }

        // An empty ad, or a missing child holder, collapses the row: padding is cleared, children
        // are removed and the container is set to GONE.
        if (item.adItem is EmptyAdItem || childHolder == null) {
            impContainer.setPadding(0, 0, 0, 0)
            impContainer.removeAllViews()
            impContainer.visibility = View.GONE
            return
        }

        // When the kept factory is a different instance with the same layoutId, the item is
        // pointed at the kept one so that its viewData matches the holder in use.
        if (currentFactory != null && currentFactory !== adItem) {
            item.adItem.setViewData(adItem)
        }
        val holder = childHolder
        if (holder is ADNewBaseHolder) {
            impContainer.visibility = View.VISIBLE
            holder.setNeedExposure(selected)
            // The child view is added again only when it is not already the first child, so a
            // plain rebind avoids remove and re-add. Adding it again also restores the 16dp
            // padding that the empty case cleared.
            if (!isFirstChild(impContainer, holder.itemView)) {
                impContainer.removeAllViews()
                impContainer.setPadding(impContainer.paddingLeft, padding, impContainer.paddingRight, padding)
                impContainer.addView(holder.itemView)
            }

            holder.bind(position, item.adItem)
            lifeCycleManager.addListener(this)
            Knowledge2Fragment.floaAdShown = true
        }
    }

    /**
     * True only when the group has at least one child and child 0 is the given view; an empty
     * group gives false.
     */
    private fun isFirstChild(viewGroup: ViewGroup, view: View): Boolean {
        val patch = PatchProxy.proxy(arrayOf(viewGroup, view), this, changeQuickRedirect, false, 4564, arrayOf(ViewGroup::class.java, View::class.java), Boolean::class.javaPrimitiveType)
        return if (patch.isSupported) {
            patch.result as Boolean
        } else viewGroup.childCount > 0 && viewGroup.getChildAt(0) == view
    }

    /**
     * The two spacings report the same value, 16dp plus 10 pixels, to the base class.
     */
    override fun getItemSpan(): Int {
        return topSpacing
    }

    override fun getItemOffset(): Int {
        return bottomSpacing
    }

    override fun onSelectionChanged(isSelected: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (isSelected) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                4565,
                arrayOf(Boolean::class.javaPrimitiveType),
                Void.TYPE).isSupported) return
        // A null child, or one that is not an ADNewBaseHolder, makes this a no-op. Selecting also
        // reports exposure at once, while deselecting only clears the flag.
        val holder = childHolder as? ADNewBaseHolder
        holder?.setNeedExposure(isSelected)
        if (isSelected) {
            holder?.reportExposure()
        }
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4566, arrayOf<Class<*>>(), Void.TYPE).isSupported) return

        (childHolder as? ADNewBaseHolder)?.onResume()
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4567, arrayOf<Class<*>>(), Void.TYPE).isSupported) return

        (childHolder as? ADNewBaseHolder)?.onRecycle()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4568, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        (childHolder as? ADNewBaseHolder)?.detach()
    }

    override fun onViewAttachedToWindow(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 4569, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
        // The runnable is posted only while the row is not selected, so it runs on a later pass of
        // the UI thread rather than during attach.
        if (!selected && attachRunnable != null) {
            itemView.post(attachRunnable)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 4570, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
        // A pending post is removed so the runnable does not run after the row has left the
        // window.
        if (attachRunnable != null) {
            itemView.removeCallbacks(attachRunnable)
        }
    }

    companion object {
        /**
         * Shared hook passed to each PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
