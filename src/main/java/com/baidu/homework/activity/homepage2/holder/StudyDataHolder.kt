/*
 * Shows a titled two-column grid of study icons as one row of a knowledge list, opening each
 * icon's link on tap and logging statistics events. bindData passes the row's icon list to a
 * diffing list adapter, whose factory builds a StudyItemHolder for each cell; that cell paints its
 * background colour, texts and a Glide-loaded image. When the row becomes selected,
 * onSelectionChanged logs one exposure event for each item in the adapter's current list. Taps go
 * through the companion's click handler.
 */
package com.baidu.homework.activity.homepage2.holder

import app.display2.DisplayUtils
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.homepage2.adapter.BaseListAdapter
import com.baidu.homework.activity.homepage2.click.ItemClickListener
import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListItem
import com.baidu.homework.activity.newhomepage.knowledge.holder.KnBaseViewHolder
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.decoration.GirdItemDecoration
import com.baidu.homework.layoutmanager.NoScrollerGridLayoutManager
import com.bumptech.glide.Glide
import com.syronix.knowledge.R
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import com.dradenor.parent.ext.cropCorner

class StudyDataHolder(
    context: Activity, parent: ViewGroup
) : KnBaseViewHolder(context, parent, R.layout.homepage_knowledge_study_data_holder) {
    private val titleView = findViewById<TextView>(R.id.studyModuleTitle)
    private val recyclerView = findViewById<RecyclerView>(R.id.studyRecyclerView)
    private val layoutManager = NoScrollerGridLayoutManager(context, 2)
    /**
     * The 10dp gap is converted to pixels once and passed as both decoration arguments.
     */
    private val spacing = DisplayUtils.dpToPx(context, 10f)
    private val itemDecoration = GirdItemDecoration(spacing, spacing)
    /**
     * The lambda captures the holder's activity so the static handler can start the linked screen.
     */
    private val adapter = BaseListAdapter(
        StudyItemHolder.getCallback(), HolderFactory()
    ) { view, position, item ->
        handleItemClick(context, view, position, item)
    }

    init {
        recyclerView.layoutManager = layoutManager
        // The grid sits inside an outer scrolling list, so turning nested scrolling off leaves
        // scrolling to that parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addItemDecoration(itemDecoration)
        // With no animator, cells changed by a diffed submit are redrawn in place without fade or
        // move animations.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
    }

    override fun bindData(position: Int, itemData: KnowledgeListItem) {
        // Any other item type is ignored, so a reused holder keeps its previous title and list.
        if (itemData is KnowledgeListItem.LearnIconsData) {
            titleView.text = itemData.learnIcons.moduleName
            adapter.submit(itemData.learnIcons.iconList)
        }
    }

    override fun onSelectionChanged(selected: Boolean) {
        if (selected) {
            // One event is logged for each submitted item. An empty list logs nothing.
            adapter.currentList.forEach { item ->
                StatsManager.logParamsEvent(
                    "DVC_005", "gradeId", GradeUtils.resolveGrade().toString(),
                    "BoxIconTitle", item.title
                )
            }
        }
    }

    companion object {
        private fun handleItemClick(
            activity: Activity, view: View, position: Int, item: KsnapiHomeIndexV2.LearnIcons.IconListItem?
        ) {
            // A null item stops here, before any navigation or logging.
            item ?: return
            // The link is opened first and the tap event is logged afterwards.
            SchemeIntentUtils.startSchemeActivity(activity, item.jumpUrl)
            StatsManager.logParamsEvent(
                "DVC_006", "gradeId", GradeUtils.resolveGrade().toString(),
                "BoxIconTitle", item.title
            )
        }
    }

    class HolderFactory : com.baidu.homework.activity.homepage2.factory.HolderFactory {
        override fun getHolderByItemType(
            context: Context, parent: ViewGroup, viewType: Int
        ): BaseViewHolder<*> {
            // viewType is ignored, so every cell in the grid is a StudyItemHolder.
            return StudyItemHolder(context, parent)
        }
    }

    class StudyItemHolder(
        context: Context,
        parent: ViewGroup,
        layoutId: Int = R.layout.homepage_knowledge_study_inner_item
    ) : BaseViewHolder<Any>(context, parent, layoutId) {
        private val titleView = bind(R.id.studyTitle) as TextView
        private val subtitleView = bind(R.id.studySubtitle) as TextView
        private val iconView = bind(R.id.studyIcon) as RecyclingImageView
        private val requestManager = Glide.with(context)

        override fun onBindView(item: Any, position: Int) {
            // Items must be IconListItem. Any other type throws ClassCastException here.
            bindItem(item as KsnapiHomeIndexV2.LearnIcons.IconListItem, position)
        }

        override fun bindClick(clickListener: ItemClickListener) {
            // The listener must also implement View.OnClickListener, or this cast throws.
            itemView.setOnClickListener(clickListener as View.OnClickListener)
        }

        fun bindItem(item: KsnapiHomeIndexV2.LearnIcons.IconListItem, position: Int) {
            // parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException on
            // a malformed value.
            itemView.setBackgroundColor(Color.parseColor(item.bgResource))
            itemView.cropCorner(12)
            titleView.text = item.title
            subtitleView.text = item.subTitle
            requestManager.load(item.smallImg).into(iconView)
        }

        companion object CallbackProvider {
            /**
             * One callback instance is shared by every adapter that calls getCallback.
             */
            private val diffCallback =
                object : DiffUtil.ItemCallback<KsnapiHomeIndexV2.LearnIcons.IconListItem>() {
                    override fun areItemsTheSame(
                        oldItem: KsnapiHomeIndexV2.LearnIcons.IconListItem,
                        newItem: KsnapiHomeIndexV2.LearnIcons.IconListItem
                    ): Boolean {
                        // Items are matched only by id. A new id counts as a removal plus an
                        // insertion, not as an update.
                        return oldItem.id == newItem.id
                    }

                    override fun areContentsTheSame(
                        oldItem: KsnapiHomeIndexV2.LearnIcons.IconListItem,
                        newItem: KsnapiHomeIndexV2.LearnIcons.IconListItem
                    ): Boolean {
                        // Every field that bindItem shows is compared, and jumpUrl too. A
                        // difference in any of them rebinds the cell.
                        return oldItem.bgResource == newItem.bgResource && oldItem.title == newItem.title && oldItem.subTitle == newItem.subTitle && oldItem.smallImg == newItem.smallImg && oldItem.jumpUrl == newItem.jumpUrl
                    }
                }

            fun getCallback(): DiffUtil.ItemCallback<KsnapiHomeIndexV2.LearnIcons.IconListItem> {
                return diffCallback
            }
        }
    }
}
