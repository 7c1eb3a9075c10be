/*
 * Supplies a RecyclerView with FeedItem rows kept in the public mutable list `items`, which
 * callers fill and then notify. Each row's view type comes from the item's own getViewType().
 * onCreateViewHolder turns that number into one of five EBaseFeedsHolder subclasses, and
 * onBindViewHolder gives the holder its position and item. Every override first offers the call to
 * Robust's PatchProxy through changeQuickRedirect, and returns the patch's result when isSupported
 * is true. The original body runs only when isSupported is false.
 */
package com.baidu.homework.feature.home.pages.feed.article

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed2.FeedItem
import com.baidu.homework.feature.home.pages.feed.article.holder.EBaseFeedsHolder
import com.baidu.homework.feature.home.pages.feed.article.holder.EFeedsAdHolder
import com.baidu.homework.feature.home.pages.feed.article.holder.EFeedsFooterHolder
import com.baidu.homework.feature.home.pages.feed.article.holder.EFeedsMultiImgHolder
import com.baidu.homework.feature.home.pages.feed.article.holder.EFeedsSingleImgHolder
import com.baidu.homework.feature.home.pages.feed.article.holder.EFeedsTitleHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EHPFeedsListAdapter constructor(
    val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by getItemCount, getItemViewType and binding, with no copy or guard.
     * Whoever changes it, as EHPListFragment.handleResult does, must call the matching notify
     * method on the main thread so RecyclerView's cached count stays in step.
     */
    val items = ArrayList<FeedItem>()

    /**
     * When a patch handles the call, its boxed Int is returned and the list size is never read.
     */
    override fun getItemCount(): Int {
        // run PatchProxy
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            22995,
            arrayOf(),
            Int::class.javaPrimitiveType
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // end PatchProxy
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // run PatchProxy
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(position),
            this,
            changeQuickRedirect,
            false,
            22997,
            arrayOf(Int::class.javaPrimitiveType),
            Int::class.javaPrimitiveType
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // end PatchProxy
        return items[position].getViewType()
    }

    private fun onCreateViewHolderOld(parent: ViewGroup, viewType: Int): EBaseFeedsHolder {
        // run PatchProxy
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(parent, viewType),
            this,
            changeQuickRedirect,
            false,
            22994,
            arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType),
            EBaseFeedsHolder::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as EBaseFeedsHolder
        }
        // end PatchProxy
        return when (viewType) {
            1 -> EFeedsTitleHolder(context, parent)
            2 -> EFeedsSingleImgHolder(context, parent)
            3 -> EFeedsMultiImgHolder(context, parent)
            4 -> EFeedsFooterHolder(context, parent)
            5 -> EFeedsAdHolder(context, parent)
            else -> {
                EFeedsTitleHolder(context, parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // run PatchProxy
        if (PatchProxy.proxy(
                arrayOf(holder, Integer.valueOf(position)),
                this,
                changeQuickRedirect,
                false,
                22999,
                arrayOf(RecyclerView.ViewHolder::class.java, Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // end PatchProxy
        onBindViewHolderOld(holder as EBaseFeedsHolder, position)
    }

    private fun onBindViewHolderOld(holder: EBaseFeedsHolder, position: Int) {
        // run PatchProxy
        if (PatchProxy.proxy(
                arrayOf(holder, position),
                this,
                changeQuickRedirect,
                false,
                22996,
                arrayOf(
                    EBaseFeedsHolder::class.java,
                    Int::class.javaPrimitiveType
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // end PatchProxy
        holder.bindData(position, items[position])
    }

    /**
     * Public entry point that only wraps onCreateViewHolderOld, so a patch can replace either
     * level.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // run PatchProxy
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(parent, Integer.valueOf(viewType)),
            this,
            changeQuickRedirect,
            false,
            22998,
            arrayOf(ViewGroup::class.java, Integer.TYPE),
            RecyclerView.ViewHolder::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as RecyclerView.ViewHolder
        }
        // end PatchProxy
        return onCreateViewHolderOld(parent, viewType)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
