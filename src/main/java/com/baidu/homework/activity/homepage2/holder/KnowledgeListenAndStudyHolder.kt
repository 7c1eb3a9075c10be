/*
 * Displays a "listen and study" section made of a title, a "more" link and a three-column grid of
 * ListItem entries. The init block wires one BaseListAdapter to the grid. Its factory always
 * builds a ListenAndStudyItemHolder, and its click handler opens the entry's url and logs its
 * 1-based position. bindData fills the title and submits the list to the adapter.
 * onSelectionChanged logs an exposure event for every entry the adapter currently holds. The
 * nested holder draws one entry: tag, title, play count and a cover image with cropped corners.
 */
package com.baidu.homework.activity.homepage2.holder

import app.display2.DisplayUtils
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.homepage2.adapter.BaseListAdapter
import com.baidu.homework.activity.homepage2.click.ItemClickListener
import com.baidu.homework.activity.homepage2.factory.HolderFactory
import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListItem
import com.baidu.homework.activity.newhomepage.knowledge.holder.KnBaseViewHolder
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.Vip_knowledge.ListItem
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.decoration.GirdItemDecoration
import com.baidu.homework.layoutmanager.NoScrollerGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.syronix.knowledge.R
import com.dradenor.parent.ext.cropCorner

class KnowledgeListenAndStudyHolder(val context: Activity, parent: ViewGroup) :
    KnBaseViewHolder(context, parent, R.layout.homepage_knowledge_listen_and_study_holder) {

    private val titleView = findViewById<TextView>(R.id.listenAndStudyModuleTitle)
    private val moreView = findViewById<TextView>(R.id.moreListenAndStudy)
    private val recyclerView = findViewById<RecyclerView>(R.id.listenAndStudyRecyclerView)
    private val adapter: BaseListAdapter<ListItem>
    /**
     * The grid has three columns, so six entries fill two rows.
     */
    private val layoutManager = NoScrollerGridLayoutManager(
        context, 3
    )
    /**
     * Converts 10 dp to pixels for this display. On a screen with density 3 this gives 30 px.
     */
    private val spacing = DisplayUtils.dpToPx(context, 10f)
    private val itemDecoration = GirdItemDecoration(
        0,
        spacing
    )

    init {
        adapter = BaseListAdapter(
            ListenAndStudyItemHolder.getDiffCallback(),
            object : HolderFactory {
                // viewType is ignored, so every row in the grid is the same kind of holder. This
                // context is the one the adapter passes in, not the outer Activity.
                override fun getHolderByItemType(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    return ListenAndStudyItemHolder(context, parent)
                }
            },
            { v, position, data ->
                data?.let {
                    SchemeIntentUtils.startSchemeActivity(context, it.url)
                    StatsManager.logParamsEvent(
                        "DVC_018",
                        "location",
                        "${position + 1}",
                        "SourceTitle",
                        it.title
                    )
                }
            }
        )
        recyclerView.layoutManager = layoutManager
        // Nested scrolling is off and the item animator is removed, so the grid does not start its
        // own scrolling and submitted changes appear without animation.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
    }

    /**
     * Only VipKnowledgeData with a non-null vipKnowledge updates the section. Any other data
     * leaves the title, grid and "more" listener as they were from the last bind.
     */
    override fun bindData(position: Int, data: KnowledgeListItem) {
        if (data is KnowledgeListItem.VipKnowledgeData) {
            data.vipKnowledge?.let { vipKnowledge ->
                titleView.text = vipKnowledge.name
                adapter.submit(vipKnowledge.list)

                // The listener is replaced on each bind, so it always opens the "more" link of the
                // most recently bound data.
                moreView.setOnClickListener {
                    SchemeIntentUtils.startSchemeActivity(context, vipKnowledge.more)
                    StatsManager.logNoParamEvent("DVC_020")
                }
            }
        }
    }

    /**
     * Only runs when the section becomes selected. Deselection logs nothing.
     */
    override fun onSelectionChanged(selected: Boolean) {
        if (selected) {
            // Reads adapter.currentList, so it logs only what has already been submitted. If
            // bindData has not run yet, the list is empty and only DVC_019 is logged.
            adapter.currentList.forEachIndexed { index, vipKnowledgeItem ->
                StatsManager.logParamsEvent(
                    "DVC_017",
                    "location",
                    "${index + 1}",
                    "SourceTitle",
                    vipKnowledgeItem.title
                )
            }
            StatsManager.logNoParamEvent("DVC_019")
        }
    }

    class ListenAndStudyItemHolder(
        context: Context,
        parent: ViewGroup,
        @LayoutRes layoutId: Int = R.layout.homepage_knowledge_listen_and_study_inner_item
    ) :
        BaseViewHolder<ListItem>(
            context,
            parent,
            layoutId
        ) {
        companion object {

            private val diffCallback = object : DiffUtil.ItemCallback<ListItem>() {
                override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                    // Any old entry counts as the same as any new one, so entries are never
                    // matched by a key. Whether a row is redrawn depends only on the content check
                    // below.
                    return true
                }

                override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                    return oldItem.title == newItem.title
                            && oldItem.itemCount == newItem.itemCount
                            && oldItem.tag == newItem.tag
                            && oldItem.playNum == newItem.playNum
                            && oldItem.picUrl == newItem.picUrl
                            && oldItem.url == newItem.url
                }
            }

            fun getDiffCallback(): DiffUtil.ItemCallback<ListItem> {
                return diffCallback
            }
        }

        private val titleView: TextView = bind(R.id.listenAndStudyTitle)
        private val tagView: TextView = bind(R.id.listenAndStudyTag)
        private val playerView: TextView = bind(R.id.listenAndStudyPlayer)
        private val iconView: RecyclingImageView =
            bind(R.id.listenAndStudyIcon)
        private val requestManager: RequestManager = Glide.with(context)

        override fun bindClick(clickListener: ItemClickListener) {
            itemView.setOnClickListener(clickListener)
        }

        override fun onBindView(itemData: ListItem, position: Int) {
            tagView.text = itemData.tag
            titleView.text = itemData.title
            playerView.text = itemData.playNum
            // The image goes through the holder's own Glide request manager, which is created once
            // per holder.
            requestManager.load(itemData.picUrl).into(iconView)

            iconView.cropCorner(12)

        }

    }
}
