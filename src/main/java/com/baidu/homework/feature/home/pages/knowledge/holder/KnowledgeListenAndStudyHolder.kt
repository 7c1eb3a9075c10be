/*
 * Shows a titled section of listen-and-study items as a three-column grid nested inside a host
 * list row. The init block builds a nested adapter that diffs items with
 * ListenAndStudyItemHolder.diffUtil and attaches it to the inner RecyclerView. bindData feeds that
 * adapter and wires the "more" text. onVisibilityChanged logs statistics from whatever list the
 * adapter currently holds.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger
import click.ClickListener
import com.baidu.homework.activity.homepage2.adapter.BaseListAdapter
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.Vip_knowledge
import com.baidu.homework.common.ui.widget.DelegatingCallback
import com.baidu.homework.decoration.GirdItemDecoration
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.layoutmanager.NoScrollerGridLayoutManager
import com.bumptech.glide.Glide
import com.dradenor.parent.ext.cropCorner
import com.meituan.robust.ChangeQuickRedirect
import home.knowledge.callbacks.ClickHandler

class KnowledgeListenAndStudyHolder(context: FragmentActivity, group: ViewGroup) :
    KnBaseViewHolder(2131493564, context, group) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Exposes the constructor's activity as a plain Java field typed as Activity.
     */
    @JvmField
    val context: Activity = context
    private val titleView = bind(2131299443) as TextView
    private val moreText = bind(2131299827) as TextView
    private val adapter: BaseListAdapter<Vip_knowledge.ListItem>

    /**
     * Only the VipKnowledgeItem variant with a non-null vipKnowledge is bound; any other item
     * leaves the title, grid and click listener as they were.
     */
    override fun bindData(position: Int, itemData: KnowledgeItem) {
        if (itemData is KnowledgeItem.VipKnowledgeItem) {
            val vip = itemData.vipKnowledge
            if (vip != null) {
                titleView.text = vip.name
                // Hands the list to the nested adapter, which compares it with the previous list
                // through ListenAndStudyItemHolder.diffUtil.
                adapter.submit(vip.list)
                moreText.setOnClickListener(ClickHandler(0, this, vip))
            }
        }
    }

    /**
     * Reads the adapter's currentList, so events reflect the last submitted list. With three items
     * it logs DVC_017 for locations 1, 2 and 3, then DVC_019. With no items bound it logs only
     * DVC_019.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            // One event per shown item with its 1-based position, then one for the section
            adapter.currentList.forEachIndexed { index, item ->
                StatisticsLogger.logEvent(
                    "DVC_017",
                    "location", "${index + 1}",
                    "SourceTitle", item.title
                )
            }

            StatisticsLogger.logEvent("DVC_019")
        }
    }

    class ListenAndStudyItemHolder(context: Context, parent: ViewGroup) :
        BaseViewHolder<Vip_knowledge.ListItem>(context, parent, 2131493565) {
        private val titleView = bind(2131299447) as TextView
        private val tagView = bind(2131299446) as TextView
        private val playNumView = bind(2131299444) as TextView
        private val coverImage = bind(2131299442) as RecyclingImageView
        private val glideManager = Glide.with(context)

        /**
         * The cover is loaded through the Glide manager created from the holder's context, then
         * its corners are cropped.
         */
        override fun onBindView(itemData: Vip_knowledge.ListItem, position: Int) {
            tagView.text = itemData.tag
            titleView.text = itemData.title
            playNumView.text = itemData.playNum
            glideManager.load(itemData.picUrl).into(coverImage)
            coverImage.cropCorner(12)
        }

        override fun bindClick(clickListener: ClickListener<Vip_knowledge.ListItem>) {
            itemView.setOnClickListener(clickListener)
        }

        companion object {
            val diffUtil = object :
                DiffUtil.ItemCallback<Vip_knowledge.ListItem>() {
                // Items are always treated as the same; only their contents are compared
                override fun areItemsTheSame(
                    oldItem: Vip_knowledge.ListItem,
                    newItem: Vip_knowledge.ListItem
                ): Boolean {
                    // Because every pair counts as the same item, the diff compares contents
                    // position by position and never reports a move.
                    return true
                }

                override fun areContentsTheSame(
                    oldItem: Vip_knowledge.ListItem,
                    newItem: Vip_knowledge.ListItem
                ): Boolean {
                    // All six fields must match. A change to itemCount or url, although neither is
                    // displayed, still marks that position as changed and rebinds it.
                    return oldItem.title == newItem.title
                            && oldItem.itemCount == newItem.itemCount
                            && oldItem.tag == newItem.tag
                            && oldItem.playNum == newItem.playNum
                            && oldItem.picUrl == newItem.picUrl
                            && oldItem.url == newItem.url
                }
            }
        }
    }

    init {
        val recyclerView = bind(2131299445) as RecyclerView
        // Three items per row.
        val layoutManager = NoScrollerGridLayoutManager(context, 3)
        val decoration =
            GirdItemDecoration(0, DisplayUtils.dpToPx(context, 10f))

        // Assigned here rather than at declaration, after the earlier property initializers have
        // run, so it exists before any bindData call.
        adapter = BaseListAdapter(
            ListenAndStudyItemHolder.diffUtil,
            ListenAndStudyHolderFactory(),
            DelegatingCallback(this)
        )

        recyclerView.apply {
            setLayoutManager(layoutManager)
            // Keeps the inner grid out of nested scrolling with its parent.
            setNestedScrollingEnabled(false)
            addItemDecoration(decoration)
            // With no animator, submitting a new list updates cells without change animations.
            itemAnimator = null
            // Inside apply, a bare adapter would be the RecyclerView's own property, so the
            // qualified this selects the holder's field.
            adapter = this@KnowledgeListenAndStudyHolder.adapter
        }
    }
}
