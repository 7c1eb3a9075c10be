/*
 * Shows a card with a title, an optional tag image, a "more" button and a horizontal carousel of
 * child video cards, and logs impressions for the card and for its children. bindData stores the
 * KnowledgeLogicTrainData in logicTrainData, fills the header views and hands the item list to
 * VideoListAdapter, which keeps a weak reference to every child holder it creates. Scroll
 * callbacks and onVisibilityChanged(true) both call checkItemsVisibility, which walks those
 * references and tells each child holder whether it is on screen. A child logs only while its
 * data's reported flag is false and then sets it, just as onSelectedChanged does for the card's
 * own data.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import home.knowledge.callbacks.LogicTrainCallbacks
import click.ClickListener
import com.baidu.homework.R
import com.baidu.homework.activity.homepage2.adapter.BaseAdapter
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import com.baidu.homework.activity.newhomepage.d_home.publish.CloseClickListener2
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.decoration.LinearItemDecoration
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.data.knowledge.KnowledgeLogicTrainData
import com.baidu.homework.feature.home.data.knowledge.KnowledgeLogicTrainItemData
import com.dradenor.parent.ext.cropCorner
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.parent.stat.log
import app.display2.DisplayUtils
import java.lang.ref.WeakReference
import com.meituan.robust.ChangeQuickRedirect

class KnowledgeLogicTrainHolder(
    activity: FragmentActivity,
    parent: ViewGroup
) : KnBaseViewHolder(
    R.layout.kn_item_logic_train_carousel,
    activity,
    parent
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val context: Activity = activity

    private val titleView = bind(R.id.tv_title) as TextView
    private val coverImage = bind(R.id.iv_thumbnail) as RecyclingImageView
    private val moreButton = bind(R.id.tv_more) as TextView
    private val recyclerView = bind(R.id.rv_child_items) as RecyclerView
    private val itemSpacing: Int = DisplayUtils.dpToPx(activity, 10f)
    /**
     * With itemSpacing this sizes childItemSize: on a 1080px-wide screen at density 3, (1080 -
     * 2*48 - 30) / 2 = 477px, so two covers and one gap fit between the edge paddings.
     */
    private val edgePadding: Int = DisplayUtils.dpToPx(activity, 16f)
    @JvmField
    var logicTrainData: KnowledgeLogicTrainData? = null

    // Side length of a child card's cover, computed on first use
    val childItemSize: Int by lazy(LazyThreadSafetyMode.NONE) {
        (activity.resources.displayMetrics.widthPixels - edgePadding * 2 - itemSpacing) / 2
    }

    /**
     * Built during construction, after itemSpacing and edgePadding have been set; the factory and
     * the callbacks both receive this outer holder.
     */
    private val videoAdapter = VideoListAdapter(
        LogicTrainHolderFactory(this),
        LogicTrainCallbacks(this)
    )

    init {
        // itemSpacing is the gap between children and edgePadding the inset at the list's ends.
        val itemDecoration = LinearItemDecoration(itemSpacing, edgePadding)
        val linearLayoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = linearLayoutManager
        // A null animator turns off item animations, so replaceItems swaps the carousel contents
        // without animating.
        recyclerView.setItemAnimator(null)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = videoAdapter
        recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                checkItemsVisibility(recyclerView)
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // RecyclerView also reports onScrolled(0, 0) after a layout pass; only that case
                // is skipped, and any real movement on either axis rechecks visibility.
                if (dx == 0) {
                    if (dy == 0) {
                        return
                    }
                }
                checkItemsVisibility(recyclerView)
            }
        })
    }

    override fun bindData(position: Int, listData: KnowledgeItem) {
        // Other item types are ignored and the views keep whatever they showed before.
        if (listData !is KnowledgeItem.LogicTrainKnowledgeItem) {
            return
        }
        logicTrainData = listData.logicTrainData
        titleView.text = logicTrainData?.title
        // A null or empty tagUrl hides the tag image instead of binding it.
        if (logicTrainData?.tagUrl.isNullOrEmpty()) {
            coverImage.gone()
        } else {
            coverImage.visible()
            coverImage.bind(logicTrainData?.tagUrl)
        }
        moreButton.setOnClickListener(CloseClickListener2(this, 5))
        // A null or empty list leaves the adapter's previous items in place.
        logicTrainData?.itemList?.let { list ->
            if (list.isNotEmpty()) {
                videoAdapter.replaceItems(list)
            }
        }
    }

    override fun onSelectedChanged(isSelected: Boolean) {
        if (isSelected) {
            // Before the first bindData there is no data, so nothing is logged.
            val detail = logicTrainData ?: return
            // The flag lives on the data object, so the album is logged once per KnowledgeLogicTrainData
            // instance even if the holder is selected again. Newly loaded data logs again.
            if (!detail.reported) {
                detail.reported = true
                log("DVC_050", "album", detail.title.orEmpty())
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            checkItemsVisibility(recyclerView)
        }
    }

    fun getContext(): Activity {
        return activity
    }

    // Tells each child holder whether it lies within the horizontally visible range
    private fun checkItemsVisibility(recyclerView: RecyclerView) {
        // If the layout manager is not linear, both bounds fall back to -1.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: -1
        val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: -1
        // The list holds every holder the adapter has created, on screen or not; a cleared
        // reference gives a null holder and position -1.
        videoAdapter.holderRefs.forEach { weakReference ->
            val holder = weakReference.get()
            val position = holder?.layoutPosition ?: -1
            if (firstVisible <= position && position <= lastVisible) {
                if (holder != null) {
                    val left = holder.itemView.left
                    val right = holder.itemView.right
                    // A card counts as visible if it straddles the left edge or starts within the
                    // width. Example with width 1000: left -200, right 277 is visible; left 1010
                    // is not; left 1000 counts as visible even though no pixel of it shows.
                    when {
                        left <= 0 && right >= 0 -> holder.informVisibility(true)
                        left > 0 && left <= recyclerView.width -> holder.informVisibility(true)
                        else -> holder.informVisibility(false)
                    }
                }
            } else {
                holder?.informVisibility(false)
            }
        }
    }

    /**
     * One child card; itemSize is the side length of its square cover.
     */
    class LogicTrainHolder(
        activity: Context,
        parent: ViewGroup,
        itemSize: Int
    ) : BaseViewHolder<KnowledgeLogicTrainItemData>(
        activity,
        parent,
        R.layout.kn_item_logic_train_carousel_child
    ) {

        private val coverImage =
            bind(R.id.iv_logic_train_card_thumbnail) as RecyclingImageView
        private val titleView =
            bind(R.id.tv_logic_train_card_title) as TextView
        private val subtitleView =
            bind(R.id.tv_logic_train_card_subtitle) as TextView
        private val lastTimeTag = bind(R.id.tv_last_watch) as TextView
        private var videoData: KnowledgeLogicTrainItemData? = null

        init {
            // The cover is sized once at creation, so every card bound to this holder keeps the
            // same square size.
            val layoutParams = coverImage.layoutParams
            layoutParams.height = itemSize
            layoutParams.width = itemSize
            coverImage.setLayoutParams(layoutParams)
        }

        override fun onBindView(data: KnowledgeLogicTrainItemData, position: Int) {
            videoData = data
            coverImage.bind(data.coverUrl)
            // The corner crop is reapplied on every bind, after the new image has been set.
            coverImage.cropCorner(12)
            titleView.text = data.title
            subtitleView.text = data.subTitle
            // Only the item marked as last played shows the tag; the else branch hides it again
            // when the holder is reused.
            if (data.isLastPlay) {
                lastTimeTag.visible()
            } else {
                lastTimeTag.gone()
            }
        }

        override fun bindClick(listener: ClickListener<KnowledgeLogicTrainItemData>) {
            itemView.setOnClickListener(listener)
        }

        /**
         * Logs once per item data object: videoData is null until the first bind, and the reported
         * flag stops repeat events for the same data even after the holder is recycled.
         */
        override fun informVisibility(isVisible: Boolean) {
            if (isVisible) {
                val data = videoData ?: return
                if (!data.reported) {
                    data.reported = true
                    log(
                        "DVC_051",
                        "video_id", data.videoId.toString(),
                        "video_name", data.title.orEmpty(),
                        "video_subtitle", data.subTitle.orEmpty(),
                        "album", data.title.orEmpty(),
                        "is_lasttime", if (data.isLastPlay) "1" else "0"
                    )
                }
            }
        }
    }

    class VideoListAdapter(
        factory: LogicTrainHolderFactory,
        listener: LogicTrainCallbacks?
    ) : BaseAdapter<KnowledgeLogicTrainItemData>(factory, listener) {

        /**
         * Entries are only ever added here; none are removed or pruned.
         */
        val holderRefs = ArrayList<WeakReference<BaseViewHolder<KnowledgeLogicTrainItemData>>>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder<KnowledgeLogicTrainItemData> {
            // The base adapter creates the holder; this override only records a weak reference so
            // that checkItemsVisibility can reach it later.
            val holder = super.onCreateViewHolder(parent, viewType)
            holderRefs.add(WeakReference(holder))
            return holder
        }
    }
}
