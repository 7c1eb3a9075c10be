/*
 * Backs the follow feed list: an ArrayList of item beans drives a RecyclerView, and each bean's
 * itemType picks the holder that onCreateViewHolder builds. Callers change the list through
 * addData, addLoadingItem, removeLoadingItem and replaceItem, and each of these sends the matching
 * notify call so RecyclerView animates only the affected rows. Every holder extends
 * BaseFollowerHolder, which provides shared helpers for opening detail or personal pages, logging
 * a click stat, rounded image transformations, tag spacing and collect or thumb-up network
 * requests. Results from those requests come back as a Kotlin Result through small listener
 * wrappers.
 */
package com.baidu.homework.feature.home.pages.feed.list.adapter

import com.baidu.homework.R
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import app.ui4.ActivityUtils
import click.FollowerClickListener
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper.HomeTabBean
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcContentCollect
import com.baidu.homework.common.net.model.v1.UgcContentThumbuppost
import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist.ContentListItem
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository
import com.baidu.homework.feature.home.pages.feed.list.FollowerActionListener
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerHeaderRecAuthorHolder
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerImageHolder
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerLoadingHolder
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerNoMoreHolder
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerRecContentHolder
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerTailRecAuthorHolder
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerVideoHolder
import com.dradenor.camera.view.GlideBorderRoundTransformation
import com.dradenor.parent.ext.id
import com.dradenor.parent.stat.log

class DFeedFollowerAdapter(
    val context: Context,
    private val tabBean: HomeTabBean?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * Read only inside onCreateViewHolder, so a listener assigned after holders exist does not
     * reach those holders.
     */
    var feedListener: FollowerActionListener? = null

    /**
     * Backing list for every row; its order is the display order, and outside code that changes it
     * must also send the matching notify call.
     */
    @JvmField
    val items = ArrayList<HomeFeedRepository.FollowerItemBean>()

    /**
     * Appends after the current last row, which may be a loading footer if it has not been removed
     * yet. Example: 5 rows plus 3 new ones gives notifyItemRangeInserted(5, 3). Null or empty
     * input changes nothing and sends no notification.
     */
    fun addData(items: List<HomeFeedRepository.FollowerItemBean>?) {
        if (items.isNullOrEmpty()) {
            return
        }
        val oldSize = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(oldSize, items.size)
    }

    /**
     * Each call appends another footer row, while removeLoadingItem takes off at most one.
     */
    fun addLoadingItem() {
        // 104 is the loading footer view type
        val data = HomeFeedRepository.FollowerItemBean(104)
        items.add(data)
        notifyItemInserted(items.size - 1)
    }

    fun removeLoadingItem() {
        // last() throws NoSuchElementException on an empty list, so this must only run while at
        // least one row exists.
        val data: HomeFeedRepository.FollowerItemBean = items.last()
        // Only a footer in the last slot is removed; if the last row is anything else, the list
        // stays as it is.
        if (data.itemType == 104) {
            // The index is captured before removal because the list shrinks afterwards.
            val lastIndex = items.size - 1
            items.remove(data)
            notifyItemRemoved(lastIndex)
        }
    }

    /**
     * Position must be within the list, or ArrayList.set throws; a null item leaves the row
     * unchanged.
     */
    fun replaceItem(position: Int, item: HomeFeedRepository.FollowerItemBean?) {
        if (item == null) {
            return
        }
        items[position] = item
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The bean's itemType is passed straight to RecyclerView as the view type, and
     * onCreateViewHolder maps it back to a holder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    /**
     * Every holder from onCreateViewHolder must extend BaseFollowerHolder, or this cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseFollowerHolder).bindItem(
            position = position,
            item = items[position]
        )
    }

    /**
     * Only the video, image and recommended content holders get tabBean; the loading and no-more
     * holders get no listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            100 -> {
                FollowerHeaderRecAuthorHolder(context, parent, listener = feedListener)
            }

            101 -> {
                FollowerTailRecAuthorHolder(context, parent, listener = feedListener)
            }

            102 -> {
                FollowerVideoHolder(context, parent, tabBean, listener = feedListener)
            }

            103 -> {
                FollowerImageHolder(context, parent, tabBean, listener = feedListener)
            }

            106 -> {
                FollowerRecContentHolder(context, parent, tabBean, listener = feedListener)
            }

            104 -> {
                FollowerLoadingHolder(context, parent)
            }

            105 -> {
                FollowerNoMoreHolder(context, parent)
            }

            else -> {
                // Any unmapped type falls back to the header author holder, so an unknown itemType
                // still shows a row instead of crashing.
                FollowerHeaderRecAuthorHolder(context, parent, listener = feedListener)
            }
        }
    }

    /**
     * When the loading footer leaves the window, its frame animation is stopped here.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val baseHolder = holder as BaseFollowerHolder
        super.onViewDetachedFromWindow(baseHolder)
        if (baseHolder is FollowerLoadingHolder) {
            // The safe cast skips footers whose background is not an AnimationDrawable.
            val ad = baseHolder.loadingView.background as? AnimationDrawable
            ad?.stop()
        }
    }

    /**
     * The layout is inflated with attachToRoot false because RecyclerView adds the item view to
     * its parent itself.
     */
    abstract class BaseFollowerHolder(
        context: Context,
        parent: ViewGroup,
        @LayoutRes resource: Int
    ) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(resource, parent, false)) {

        // Exposed as a field so it does not clash with ViewHolder.getPosition()
        @JvmField
        var position: Int = 0

        /**
         * When jumpUrl is null or empty it returns before logging, so no stat is sent for items it
         * cannot open.
         */
        fun openContentDetail(context: Context, item: ContentListItem?, contentTab: String?, hasCommentSection: Boolean = false) {
            val url = item?.jumpUrl
            if (url.isNullOrEmpty()) {
                return
            }
            // Alternating key/value pairs spread into log's vararg. label is "0" when there are no
            // tags, otherwise the first tag's tagType; content_position comes from this holder's
            // position field, not from the adapter.
            val stat = arrayOf(
                "content_id", item?.contentId ?: "",
                "content_form", item?.contentType.toString(),
                "from", "0",
                "content_position", position.toString(),
                "content_tab", contentTab ?: "",
                "grade", GradeHelper.getCurrentGrade().toString(),
                "label", if (item?.tags.isNullOrEmpty()) "0" else item?.tags?.firstOrNull()?.tagType.toString()
            )
            log("DVC_063", *stat)

            if (hasCommentSection) {
                val format = Uri.parse(url).buildUpon()
                    .appendQueryParameter("achorComment", "1")
                    .build().toString()
                SchemeIntentUtils.startSchemeActivity(ActivityUtils.findActivity(context), format)
            } else {
                SchemeIntentUtils.startSchemeActivity(ActivityUtils.findActivity(context), url)
            }
        }

        fun openPersonalPage(context: Context, uid: String?) {
            // uid goes into the single %s slot through String.format.
            val url = "zyb://ugc/page/personal?hideNativeTitleBar=1&ZybScreenFull=1&SupportKeyBoard=1&keyboardDisplayUserAction=0&uid=%s&lastfrom=12".format(uid)
            SchemeIntentUtils.startSchemeActivity(ActivityUtils.findActivity(context), url)
        }

        protected fun createRoundTransformation(radius: Float): GlideBorderRoundTransformation =
            GlideBorderRoundTransformation(BaseApplication.getApplication()).setRadius(DisplayUtils.dpToPx(radius)).setScaleType(ImageView.ScaleType.CENTER_CROP).setCornerPos(15)

        /**
         * The first tag gets no left margin and 4dp on the right, and later tags get 4dp on both
         * sides, so neighbouring tags sit 8dp apart.
         */
        protected val tagItemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // getChildAdapterPosition can return NO_POSITION (-1) during layout changes; that
                // value takes the else branch.
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.left = 0
                    outRect.right = DisplayUtils.dpToPx(AppContext.application, 4.0F)
                } else {
                    outRect.left = DisplayUtils.dpToPx(AppContext.application, 4.0F)
                    outRect.right = DisplayUtils.dpToPx(AppContext.application, 4.0F)
                }
            }
        }

        abstract fun bindItem(position: Int, item: HomeFeedRepository.FollowerItemBean)

        /**
         * Nested adapter for the small horizontal tag row inside a feed card.
         */
        class TagListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            val tags = ArrayList<ContentListItem.TagsItem>()

            var selectedTag: String? = ""

            // A null or empty tag list returns early, so the earlier tags and selectedTag stay as
            // they were.
            fun setTags(contentTab: String?, tags: List<ContentListItem.TagsItem>?) {
                if (tags.isNullOrEmpty()) {
                    return
                }
                selectedTag = contentTab

                this.tags.clear()
                this.tags.addAll(tags)
                // The whole list is replaced, so a full refresh is sent instead of range
                // notifications.
                notifyDataSetChanged()
            }

            override fun getItemCount(): Int {
                return tags.size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                if (holder is Holder) {
                    holder.tagText.text = tags[position].tagValue
                }
                // The click listener is set on every bind, so a recycled view gets the listener
                // for its current position.
                holder.itemView.setOnClickListener(FollowerClickListener(this, position, 0))
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return Holder(LayoutInflater.from(context).inflate(R.layout.item_home_follower_feed_tag, parent, false))
            }

            class Holder(view: View) : RecyclerView.ViewHolder(view) {
                val tagText: TextView by id(R.id.tvTag)
            }

            companion object {
                @JvmField
                var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
            }
        }

        /**
         * action 1 sends "del" and any other value sends "add"; success and NetException both
         * reach the same callback as a Result.
         */
        fun collectContent(action: Int, context: Context, contentId: String, callback: (Result<UgcContentCollect>) -> Unit) {
            NetRequest.request(
                context,
                UgcContentCollect.Input.buildInput(contentId, if (action == 1) "del" else "add"),
                CollectResponseCallback(callback),
                CollectErrorCallback(callback)
            )
        }

        /**
         * Same request pattern as collectContent: action 1 undoes the thumb-up and any other value
         * adds it.
         */
        fun thumbUpContent(action: Int, context: Context, contentId: String, callback: (Result<UgcContentThumbuppost>) -> Unit) {
            NetRequest.request(
                context,
                UgcContentThumbuppost.Input.buildInput(contentId, if (action == 1) "del" else "add"),
                ThumbUpResponseCallback(callback),
                ThumbUpErrorCallback(callback)
            )
        }

        /**
         * Wraps a successful response in Result.success so callers handle both outcomes in one
         * lambda.
         */
        protected class CollectResponseCallback(private val callback: (Result<UgcContentCollect>) -> Unit) : NetRequest.ResponseListener<UgcContentCollect>() {
            override fun onResponse(response: UgcContentCollect) {
                callback.invoke(Result.success(response))
            }
        }

        /**
         * Passes the NetException through as Result.failure.
         */
        protected class CollectErrorCallback(private val callback: (Result<UgcContentCollect>) -> Unit) : NetRequest.ErrorListener() {
            override fun onErrorResponse(e: NetException) {
                callback.invoke(Result.failure(e))
            }
        }

        class ThumbUpResponseCallback(private val callback: (Result<UgcContentThumbuppost>) -> Unit) : NetRequest.ResponseListener<UgcContentThumbuppost>() {
            override fun onResponse(response: UgcContentThumbuppost) {
                callback.invoke(Result.success(response))
            }
        }

        class ThumbUpErrorCallback(private val callback: (Result<UgcContentThumbuppost>) -> Unit) : NetRequest.ErrorListener() {
            override fun onErrorResponse(e: NetException) {
                callback.invoke(Result.failure(e))
            }
        }
    }

    interface ItemActionListener {
        fun onItemTap(position: Int, contentId: String?)
        fun onItemToggle(position: Int, contentId: String?, checked: Boolean)
        fun onItemAction(type: Int, position: Int, action: Int, authorUid: String)
    }
}
