/*
 * Renders a knowledge-page tools card with a title, an optional "more" link and a two-column grid
 * of tool cells. KnowledgeToolsHolder owns one BaseListAdapter for its lifetime, so bindData only
 * submits the new icon list and ToolsItemHolder.diffUtil decides which cells rebind. Each
 * ToolsItemHolder cell sets its texts, works out its "new" mark from a stored poem-mark object and
 * loads its icon from a url or a local fallback. When the card becomes visible, one statistics
 * event is logged per item held by the adapter.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import click.ClickListener
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger
import com.baidu.homework.R
import com.baidu.homework.activity.homepage2.adapter.BaseListAdapter
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.activity.index.desktop.unload_camera.CallbackAdapter
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.decoration.GirdItemDecoration
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.data.local.HomePageMarkNewUtils
import com.baidu.homework.layoutmanager.NoScrollerGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import com.dradenor.parent.ext.cropCorner
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.parent.stat.log
import com.meituan.robust.ChangeQuickRedirect

class KnowledgeToolsHolder(
    context: FragmentActivity,
    parent: ViewGroup
) : KnBaseViewHolder(
        R.layout.kn_item_tools_list,
        context,
        parent
    ) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Kept as an Activity because jump passes it to SchemeIntentUtils.startSchemeActivity.
     */
    val context: Activity = context

    private val titleView: TextView = bind(R.id.titleView) as TextView
    private val moreView: TextView = bind(R.id.moreView) as TextView
    val recyclerView: RecyclerView = bind(R.id.recyclerView) as RecyclerView
    /**
     * Built once per holder and reused across binds, so a rebind with the same tools lets the diff
     * skip unchanged cells instead of recreating them.
     */
    private val adapter: BaseListAdapter<KsnapiHomeIndexV2.ToolIcons.IconListItem> =
        BaseListAdapter(
            ToolsItemHolder.diffUtil,
            ToolsHolderFactory(),
            CallbackAdapter(this)
        )


    /**
     * The grid is configured once at construction: 2 columns, with 12dp row and 10dp column
     * spacing converted to pixels for the current display.
     */
    init {
        context.apply {
            val layoutManager = NoScrollerGridLayoutManager(this, 2)
            val itemDecoration = GirdItemDecoration(
                rowSpacing = DisplayUtils.dpToPx(this, 12f),
                columnSpacing = DisplayUtils.dpToPx(this, 10f)
            )
            recyclerView.layoutManager = layoutManager
            // Nested scrolling is off, so the inner grid does not take part in the enclosing
            // list's scroll handling.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.addItemDecoration(itemDecoration)
            // With no item animator, cells updated by submit change in place without change
            // animations.
            recyclerView.itemAnimator = null
            recyclerView.adapter = adapter
        }
    }

    override fun bindData(position: Int, itemData: KnowledgeItem) {
        // Items of any other KnowledgeItem type are ignored and the previous binding stays on
        // screen.
        if (itemData !is KnowledgeItem.ToolIconsKnowledgeItem) return
        itemData.toolsData.apply {
            titleView.text = moduleName
            adapter.submit(iconList)
            val url = moreUrl
            // A null or empty moreUrl hides the link. Otherwise the link is shown, and DVC_026 is
            // logged with the current grade on every such bind, not on click.
            if (!url.isNullOrEmpty()) {
                moreView.visible()
                moreView.setOnClickListener {
                    jump(url = url)
                }
                log(
                    "DVC_026",
                    "gradeId", GradeHelper.getCurrentGrade().toString()
                )
            } else {
                moreView.gone()
            }
        }
    }


    private fun jump(url: String) {
        SchemeIntentUtils.startSchemeActivity(context, url)
    }

    /**
     * Only the change to visible logs. A grid of 4 tools logs DVC_005 four times, once per title,
     * each time the card is shown.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            adapter.currentList.forEach {
                StatisticsLogger.logEvent(
                    "DVC_005",
                    "gradeId", GradeHelper.getCurrentGrade().toString(),
                    "BoxIconTitle", it.title
                )
            }

        }
    }

    /**
     * A single grid cell: it shows title and subtitle, a "new" mark, and an icon from a url or a
     * per-id fallback, on a background color parsed from backColor with 12dp rounded corners.
     */
    class ToolsItemHolder(
        context: Context,
        parent: ViewGroup
    ) : BaseViewHolder<KsnapiHomeIndexV2.ToolIcons.IconListItem>(
            context,
            parent,
            R.layout.kn_item_tools
        ) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            /**
             * Cells are matched by id, and contents compare the five displayed fields. isShowNew
             * is not compared, so an item whose only change is that flag counts as unchanged.
             */
            val diffUtil = object : DiffUtil.ItemCallback<KsnapiHomeIndexV2.ToolIcons.IconListItem>() {
                override fun areContentsTheSame(
                    oldItem: KsnapiHomeIndexV2.ToolIcons.IconListItem,
                    newItem: KsnapiHomeIndexV2.ToolIcons.IconListItem
                ): Boolean {
                    return oldItem.backColor == newItem.backColor &&
                            oldItem.title == newItem.title &&
                            oldItem.subTitle == newItem.subTitle &&
                            oldItem.icon == newItem.icon &&
                            oldItem.jumpUrl == newItem.jumpUrl
                }

                override fun areItemsTheSame(
                    oldItem: KsnapiHomeIndexV2.ToolIcons.IconListItem,
                    newItem: KsnapiHomeIndexV2.ToolIcons.IconListItem
                ): Boolean {
                    return oldItem.id == newItem.id
                }
            }
        }

        // Fallback icons by tool id, used when an item has no icon url
        private val defaultIcons by lazy {
            mapOf(
                1 to R.drawable.dwd_ico_xdxt,
                4 to R.drawable.dwd_ico_rwd,
                5 to R.drawable.dwd_ico_js,
                6 to R.drawable.dwd_ico_dfj
            )
        }

        private val titleView: TextView = bind(R.id.toolTitleView) as TextView
        private val subTitleView: TextView = bind(R.id.toolSubTitleView) as TextView
        private val iconView: RecyclingImageView = bind(
            R.id.iconView
        ) as RecyclingImageView

        private val newMarkView: TextView = bind(R.id.newMarkView) as TextView

        /**
         * One Glide request manager per cell, used both to start loads and to clear them.
         */
        private val glideManager: RequestManager = Glide.with(context)


        override fun bindClick(clickListener: ClickListener<KsnapiHomeIndexV2.ToolIcons.IconListItem>) {
            itemView.setOnClickListener(clickListener)
        }

        override fun onBindView(itemData: KsnapiHomeIndexV2.ToolIcons.IconListItem, position: Int) {
            val item = itemData
            titleView.text = item.title
            subTitleView.text = item.subTitle
            val id = item.id
            val needShowNew = item.isShowNew
            // Starts from the server flag. Example: isShowNew true with no "2_5" entry for id 5
            // gives true; an entry of true gives false; isShowNew false gives false whatever is
            // stored.
            var showNew = needShowNew
            val poemMark = PreferenceHelper.getObject(HomeworkPreference.HOME_PAGE_POEM_MARK_HAS_SHOW, HomePageMarkNewUtils.HomePagePoemMark::class.java)
            // On the first bind with nothing stored, an empty mark object is saved and this bind
            // keeps the server flag unchanged.
            if (poemMark == null) {
                PreferenceHelper.setObject(HomeworkPreference.HOME_PAGE_POEM_MARK_HAS_SHOW, HomePageMarkNewUtils.HomePagePoemMark())
            } else {
                // The new mark stays until the tool's "2_<id>" entry is recorded as shown
                val result = poemMark.entry["2_$id"]
                showNew = if ((result != true) && needShowNew) {
                    true
                } else {
                    false
                }
            }
            if (showNew) {
                newMarkView.visible()
            } else {
                newMarkView.gone()
            }
            val icon = item.icon
            val emptyIcon = icon.isNullOrEmpty()
            if (!emptyIcon) {
                glideManager.load(item.icon).into(iconView)
            } else {
                // With no icon url, any pending load is cleared, and the fallback for this id is
                // shown if there is one.
                glideManager.clear(iconView)
                iconView.setImageDrawable(null)
                defaultIcons[id]?.let { iconView.setImageResource(it) }
            }
            // backColor should be a color string Color.parseColor accepts, such as "#RRGGBB";
            // otherwise the background is transparent.
            iconView.setBackgroundColor(runCatching { Color.parseColor(item.backColor) }.getOrDefault(Color.TRANSPARENT))
            // Applied on every bind, after the image and background have been set.
            iconView.cropCorner(12)
        }

    }


}
