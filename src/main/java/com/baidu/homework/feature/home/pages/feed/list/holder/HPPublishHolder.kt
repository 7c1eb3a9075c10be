/*
 * Binds a feed entry that describes a publish result into a full-span card. The card shows a cover
 * image, a title, content text, and either a status layout or an action button chosen by the
 * upload status. bindData reads listItem.publishResultEvent from the HPListItem and picks the
 * cover source from its media item. For a video without a usable g0, it decodes a thumbnail on the
 * host's lifecycle scope. Every view is reached through a private accessor that first asks
 * PatchProxy, so a registered Robust patch can return a different view.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.TextAndLogHelper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.activity.search.SearchClickListener
import com.bumptech.glide.Glide
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.knowledge.R
import com.dradenor.parent.ext.cropCorner
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.id
import com.dradenor.parent.ext.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import picker.MimeType

class HPPublishHolder(group: ViewGroup?, activity: FragmentActivity?, contract: AskFeedItemContract?) : AHPBaseNlogHolder(2131493395, activity, group, contract) {
    /**
     * Kept so bindData can stop early when no activity was given, and so it can serve as the Glide
     * context and the LifecycleOwner.
     */
    private val hostContext: Context? = activity
    private val coverView by id<ImageView>(R.id.iv_cover)
    private val statusView by id<View>(R.id.status_layout)
    private val titleView by id<TextView>(R.id.tv_title)
    val contentView by id<TextView>(R.id.tv_content)
    private val actionView by id<TextView>(R.id.tv_action)

    init {
        // The contract is also passed to the base constructor and is stored again here on the
        // base-class property.
        this.contract = contract
    }

    override fun bindData(i: Int, hPListItem: HPListItem?) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(i), hPListItem), this, changeQuickRedirect, false, 23597, arrayOf(Integer.TYPE, HPListItem::class.java), Void.TYPE).isSupported) {
            return
        }
        super.bindData(i, hPListItem)
        // super.bindData runs before this check, so a null item still reaches the base class but
        // leaves this holder's views as they were.
        if (hPListItem == null) {
            return
        }
        val context = hostContext ?: return
        val layoutParams = itemView.layoutParams
        var layoutParams2: StaggeredGridLayoutManager.LayoutParams? = null
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams2 = layoutParams as StaggeredGridLayoutManager.LayoutParams
        }
        layoutParams2?.isFullSpan = true
        val itemBean = hPListItem.listItem
        val publishItem = itemBean?.publishResultEvent
        coverImageView().cropCorner(8)
        coverImageView().scaleType = ImageView.ScaleType.CENTER_CROP
        statusLayoutView().cropCorner(8)
        // md is null when there is no publish item or media item, and true only when
        // MimeType.isVideo accepts e0. Both null and false take the image branch, which loads f0.
        val md: Boolean? = if (publishItem != null && publishItem.item != null) {
            MimeType.isVideo(publishItem.item!!.e0)
        } else {
            null
        }
        if (md == true) {
            // If g0 is empty or TextAndLogHelper.d rejects it, a thumbnail is read from b0 instead.
            if (publishItem!!.item!!.g0.isNullOrEmpty() || !TextAndLogHelper.d(publishItem.item!!.g0)) {
                // If the context is not a LifecycleOwner, no thumbnail is requested and the cover
                // keeps whatever it showed before.
                val receiver: LifecycleCoroutineScope? = (context as? LifecycleOwner)?.lifecycleScope
                if (receiver != null) {
                    // Load the video thumbnail off the main thread, then show it on the main thread
                    receiver.launch(Dispatchers.IO) {
                        // Kind 1 is MINI_KIND, and b0 is passed as the video id. A null result is
                        // still set and clears the cover.
                        val thumbnail: Bitmap? = MediaStore.Video.Thumbnails.getThumbnail(getContext()!!.contentResolver, publishItem.item!!.b0, 1, null)
                        withContext(Dispatchers.Main) {
                            // The holder may have been rebound to another item while the thumbnail
                            // loaded. The identity check drops a bitmap meant for an earlier item.
                            if (listItem === hPListItem) {
                                coverImageView().setImageBitmap(thumbnail)
                            }
                        }
                    }
                }
            } else {
                Glide.with(context).load(publishItem.item!!.g0).into(coverImageView())
            }
        } else {
            // For a non-video item Glide loads f0. When the publish item or its media item is
            // absent, the model passed is null.
            Glide.with(context).load(publishItem?.item?.f0).into(coverImageView())
        }
        titleTextView().setText(publishItem?.title)
        contentTextView().setText(publishItem?.content)
        // Status 0 shows the status layout and hides the action. Status 2 shows the action with
        // "重新发布" ("publish again"), and status 1 shows it with "立即查看" ("view now"). Any other
        // value, including null, hides both.
        val status = publishItem?.uploadStatus
        if (status == 0) {
            statusLayoutView().visible()
            actionTextView().gone()
        } else if (status == 2) {
            statusLayoutView().gone()
            actionTextView().visible()
            actionTextView().setText("重新发布")
            // The click listener is replaced on each bind, so a recycled holder does not keep the
            // previous item's handler.
            actionTextView().setOnClickListener(FeedViewClickListener(this, 0))
        } else if (status == 1) {
            statusLayoutView().gone()
            actionTextView().visible()
            actionTextView().setText("立即查看")
            actionTextView().setOnClickListener(SearchClickListener(this, 3))
        } else {
            statusLayoutView().gone()
            actionTextView().gone()
        }
    }

    /**
     * Each accessor returns the view supplied by a supporting patch; otherwise it returns the
     * field resolved by the id delegate.
     */
    private fun coverImageView(): ImageView {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 23592, arrayOf(), ImageView::class.java)
        return if (proxy.isSupported) {
            proxy.result as ImageView
        } else coverView
    }

    private fun titleTextView(): TextView {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 23594, arrayOf(), TextView::class.java)
        return if (proxy.isSupported) {
            proxy.result as TextView
        } else titleView
    }

    private fun contentTextView(): TextView {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 23595, arrayOf(), TextView::class.java)
        return if (proxy.isSupported) {
            proxy.result as TextView
        } else contentView
    }

    private fun actionTextView(): TextView {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 23596, arrayOf(), TextView::class.java)
        return if (proxy.isSupported) {
            proxy.result as TextView
        } else actionView
    }

    private fun statusLayoutView(): View {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 23593, arrayOf(), View::class.java)
        return if (proxy.isSupported) {
            proxy.result as View
        } else statusView
    }

    /**
     * Returns the activity given at construction. The thumbnail coroutine reads its content
     * resolver and asserts it is non-null.
     */
    fun getContext(): Context? {
        return hostContext
    }

    companion object {
        /**
         * Patch hook read by every PatchProxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
