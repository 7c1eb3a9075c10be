/*
 * Renders one card of the knowledge home page: a module title above a two-column grid of icon
 * tiles. bindData receives a KnowledgeItem and, only for the learn-icons kind, sets the title and
 * submits the icon list to an inner BaseListAdapter. That adapter compares old and new lists with
 * StudyItemHolder.diffUtil and creates tiles through StudyItemHolderFactory. Each time the card
 * becomes visible, one statistics event is logged per icon in the adapter's current list, so the
 * events reflect the icons that were last submitted.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import click.ClickListener
import com.baidu.homework.R
import com.baidu.homework.activity.homepage2.adapter.BaseListAdapter
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.decoration.GirdItemDecoration
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.layoutmanager.NoScrollerGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import com.dradenor.parent.ext.cropCorner
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import app.translate.ViewEventDelegate
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger

class StudyDataHolder(context: FragmentActivity, group: ViewGroup) : KnBaseViewHolder(R.layout.home_knowledge_card_study_data, context, group) {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * 模块标题
     */
    val moduleNameView: TextView = bind(R.id.moduleNameView) as TextView

    /**
     * 列表
     */
    val adapter: BaseListAdapter<KsnapiHomeIndexV2.LearnIcons.IconListItem>

    init {
        val recyclerView = bind(R.id.recyclerView) as RecyclerView
        // Two columns per row.
        recyclerView.layoutManager = NoScrollerGridLayoutManager(context, 2)
        // Nested scrolling is off so the grid does not take scroll gestures from the page that
        // contains it.
        recyclerView.isNestedScrollingEnabled = false
        // 10 dp is converted to pixels for the current screen density and used as both spacing
        // arguments of the decoration.
        val spacing = DisplayUtils.dpToPx(context, 10f)
        recyclerView.addItemDecoration(GirdItemDecoration(spacing, spacing))
        // With no item animator, updates from submit are drawn without change animations.
        recyclerView.itemAnimator = null
        // The ViewEventDelegate is built from the hosting activity, and diffUtil decides which
        // tiles are rebound when a new icon list arrives.
        adapter = BaseListAdapter(StudyItemHolder.diffUtil, StudyItemHolderFactory(), ViewEventDelegate(context))
        recyclerView.adapter = adapter
    }

    /**
     * Items of any other KnowledgeItem kind are ignored, and the previous title and tiles stay in
     * place.
     */
    override fun bindData(position: Int, itemData: KnowledgeItem) {
        if (itemData is KnowledgeItem.LearnIconsKnowledgeItem) {
            itemData.studyData.let { icons ->
                moduleNameView.text = icons.moduleName
                // The adapter diffs this list against the tiles already shown, using
                // StudyItemHolder.diffUtil.
                adapter.submit(icons.iconList)
            }
        }
    }

    /**
     * Logs DVC_005 once per icon each time the card turns visible, with the current grade id and
     * that icon's title. For example, a card with three icons gives three events, and nothing is
     * logged when the card is hidden.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            adapter.currentList.forEach { item ->
                StatisticsLogger.logEvent(
                    "DVC_005",
                    "gradeId",
                    GradeHelper.getCurrentGrade().toString(),
                    "BoxIconTitle",
                    item.title
                )
            }
        }
    }


    class StudyItemHolder(context: Context, parent: ViewGroup) :
        BaseViewHolder<KsnapiHomeIndexV2.LearnIcons.IconListItem>(context, parent, R.layout.home_knowledge_item_study_data_icon) {

        companion object {
            /**
             * 数据更新判断规则
             */
            val diffUtil = object : DiffUtil.ItemCallback<KsnapiHomeIndexV2.LearnIcons.IconListItem>() {
                override fun areItemsTheSame(oldItem: KsnapiHomeIndexV2.LearnIcons.IconListItem, newItem: KsnapiHomeIndexV2.LearnIcons.IconListItem): Boolean {
                    // Identity is the id field alone, so items with equal ids count as the same
                    // tile even if they have moved.
                    return oldItem.id == newItem.id
                }

                // Compares background, title, subtitle, image, jump URL and tag URL. A difference
                // in any of them rebinds the tile, while changes to other fields do not.
                override fun areContentsTheSame(oldItem: KsnapiHomeIndexV2.LearnIcons.IconListItem, newItem: KsnapiHomeIndexV2.LearnIcons.IconListItem): Boolean {
                    return oldItem.bgResource == newItem.bgResource &&
                            oldItem.title == newItem.title &&
                            oldItem.subTitle == newItem.subTitle &&
                            oldItem.smallImg == newItem.smallImg &&
                            oldItem.jumpUrl == newItem.jumpUrl &&
                            oldItem.tagUrl == newItem.tagUrl
                }
            }
        }

        /**
         * 标题
         */
        val titleView: TextView = bind(R.id.titleView) as TextView

        /**
         * 副标题
         */
        val subTitleView: TextView = bind(R.id.subTitleView) as TextView

        /**
         * 小图标
         */
        val imageView: RecyclingImageView = bind(R.id.imageView) as RecyclingImageView

        /**
         * tag
         */
        val tagImageView: RecyclingImageView = bind(R.id.tagImageView) as RecyclingImageView

        /**
         * 图片加载器
         */
        val requestManager: RequestManager = Glide.with(context)
        /**
         * The whole tile is the click target.
         */
        override fun bindClick(clickListener: ClickListener<KsnapiHomeIndexV2.LearnIcons.IconListItem>) {
            itemView.setOnClickListener(clickListener)
        }

        override fun onBindView(itemData: KsnapiHomeIndexV2.LearnIcons.IconListItem, position: Int) {
            // bgResource should be a colour string that Color.parseColor accepts, such as "#RRGGBB";
            // otherwise the background is transparent.
            itemView.setBackgroundColor(runCatching { Color.parseColor(itemData.bgResource) }.getOrDefault(Color.TRANSPARENT))
            itemView.cropCorner(12)
            titleView.text = itemData.title
            subTitleView.text = itemData.subTitle
            // Each bind starts a new load into the same view, and Glide replaces any earlier
            // request on that view, which matters when tiles are recycled.
            requestManager.load(itemData.smallImg).into(imageView)
            // A null or empty tagUrl hides the tag, and any other value shows it. Both branches
            // are needed because a recycled tile would otherwise keep the previous item's
            // visibility.
            if (itemData.tagUrl.isNullOrEmpty()) {
                tagImageView.gone()
            } else {
                tagImageView.visible()
                requestManager.load(itemData.tagUrl).into(tagImageView)
            }
        }

    }
}
