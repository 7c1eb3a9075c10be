/*
 * Renders a homepage tools module with a title, an optional "more" link and a two-column grid of
 * tool icons inside a nested RecyclerView. bindData passes the module's icon list to a
 * BaseListAdapter, which diffs items with DIFF_CALLBACK and builds every row through
 * ToolsHolderFactory as a ToolsItemHolder. A tap on a tool opens its jump URL, marks it as seen,
 * rebinds that row so the NEW badge is recomputed, and logs an event. onExposure logs one event
 * for each item currently in the adapter when the module becomes visible.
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
import com.baidu.homework.R
import com.baidu.homework.activity.homepage2.adapter.BaseListAdapter
import com.baidu.homework.activity.homepage2.factory.HolderFactory
import com.baidu.homework.activity.homepage2.listener.ItemClickListener
import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeItemData
import com.baidu.homework.activity.newhomepage.knowledge.holder.KnBaseViewHolder
import com.baidu.homework.activity.newhomepage.utils.HomePageMarkNewUtils
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.stat.StatLogger
import ui.ToastUtil
import com.syronix.hybrid.util.IntentUtil
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.decoration.GirdItemDecoration
import com.baidu.homework.layoutmanager.NoScrollerGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import com.dradenor.parent.ext.cropCorner
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.parent.stat.log

/**
 * 知识百科-工具栏
 */
class KnowledgeToolsHolder(
    val context: Activity,
    parent: ViewGroup
) : KnBaseViewHolder(context, parent, R.layout.item_layout_kn_tools) {

    // 标题
    private val titleView: TextView = findView(R.id.tv_module_name) as TextView

    // 查看更多
    private val moreView: TextView = findView(R.id.tv_module_more) as TextView

    // 内容项
    private val recyclerView: RecyclerView = findView(R.id.rv_tool_list) as RecyclerView

    // 网格布局管理器
    private val layoutManager = NoScrollerGridLayoutManager(context, 2)

    // 间隙装饰
    private val horizontalSpacing = DisplayUtils.dpToPx(context, 12f)
    /**
     * Spacing is defined in dp and converted to pixels once per holder: 12dp between columns and
     * 10dp between rows.
     */
    private val verticalSpacing = DisplayUtils.dpToPx(context, 10f)
    private val itemDecoration = GirdItemDecoration(horizontalSpacing, verticalSpacing)

    // 适配器
    private val adapter =
        BaseListAdapter(ToolsItemHolder.createDiffCallback(), ToolsHolderFactory(), ::onToolClick)

    /**
     * Passed to the adapter as a function reference, so it runs for every tool tap with that row's
     * position and item.
     */
    private fun onToolClick(clickView: View, position: Int, data: KsnapiHomeIndexV2.ToolIcons.IconListItem?) {
        data ?: return
        // 检查网络是否可用
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtil.showToast("网络连接失败，请检查网络后重试")
        }

        // 执行跳转sheme
        IntentUtil.openUrl(context, data.jumpUrl)

        // 新标记处理
        HomePageMarkNewUtils.markById(data.id)
        // The seen mark is not among the fields that areContentsTheSame compares, so a diff would
        // not redraw the row. This explicit change lets onBindView ask isNew again and hide the
        // badge.
        recyclerView.adapter?.notifyItemChanged(position)

        // icon埋点
        val gradeId = GradeUtils.getGradeId()
        // The click event carries the current grade id and the tapped tool's title.
        StatLogger.logEvent("DVC_006", "gradeId", "$gradeId", "BoxIconTitle", data.title)
    }

    /**
     * 数据绑定
     */
    override fun bindData(position: Int, itemData: KnowledgeItemData) {
        // Other KnowledgeItemData kinds leave the views untouched.
        if (itemData is KnowledgeItemData.ToolsModule) {
            titleView.text = itemData.toolIcons.moduleName

            // 提交数据
            adapter.submit(itemData.toolIcons.iconList)

            // 查看更多功能处理
            val url = itemData.toolIcons.moreUrl
            // Both null and empty URLs hide the link.
            if (!url.isNullOrEmpty()) {
                moreView.visible()
                // The listener is replaced on every bind, so a recycled holder never keeps the
                // previous module's URL.
                moreView.setOnClickListener {
                    val gradeId = GradeUtils.getGradeId().toString()
                    // The grade is read at click time and appended as a query parameter. For
                    // example, a moreUrl of "a/b" with grade 3 opens "a/b?gradeId=3".
                    IntentUtil.openUrl(context, "$url?gradeId=$gradeId")

                    log("DVC_027", "gradeId", gradeId)
                }
                // This event is logged on every bind that shows the link, separate from the click
                // event above.
                log("DVC_026", "gradeId", GradeUtils.getGradeId().toString())
            } else {
                moreView.gone()
            }
        }
    }

    /**
     * 可见性变化
     */
    override fun onExposure(visible: Boolean) {
        // Nothing is logged when the module leaves view.
        if (!visible) return

        // Only the list last submitted to the adapter is reported. Before the first bind, it logs
        // nothing.
        adapter.currentList.forEach {
            StatLogger.logEvent("DVC_005", "gradeId", "${GradeUtils.getGradeId()}", "BoxIconTitle", it.title)
        }
    }

    /**
     * Property initializers and init blocks run in source order, so this block must stay below the
     * adapter and layoutManager declarations or it would read them before they are set.
     */
    init {
        // 布局管理器等配置
        recyclerView.apply {
            layoutManager = this@KnowledgeToolsHolder.layoutManager
            // The outer list handles scrolling, and the grid itself does not scroll.
            isNestedScrollingEnabled = false
            addItemDecoration(itemDecoration)
            // With no item animator, notifyItemChanged after a tap redraws the row in place
            // instead of running a change animation.
            itemAnimator = null
            adapter = this@KnowledgeToolsHolder.adapter
        }
    }

    /**
     * Holder工厂
     */
    class ToolsHolderFactory : HolderFactory {
        /**
         * itemType is ignored, so every row uses the same holder and layout.
         */
        override fun getHolderByItemType(context: Context, parent: ViewGroup, itemType: Int): BaseViewHolder<*> {
            return ToolsItemHolder(context, parent)
        }
    }

    class ToolsItemHolder(
        context: Context, parent: ViewGroup, layoutId: Int = R.layout.item_layout_kn_tools_item
    ) : BaseViewHolder<KsnapiHomeIndexV2.ToolIcons.IconListItem>(context, parent, layoutId) {

        companion object {
            // 工具项的差异比较
            private val DIFF_CALLBACK =
                object : DiffUtil.ItemCallback<KsnapiHomeIndexV2.ToolIcons.IconListItem>() {

                    // 比较内容是否变化
                    override fun areContentsTheSame(
                        oldItem: KsnapiHomeIndexV2.ToolIcons.IconListItem,
                        newItem: KsnapiHomeIndexV2.ToolIcons.IconListItem
                    ): Boolean {
                        // Only these five fields decide whether a row with the same id is rebound
                        // after submit.
                        return oldItem.backColor == newItem.backColor &&
                                oldItem.title == newItem.title &&
                                oldItem.subTitle == newItem.subTitle &&
                                oldItem.icon == newItem.icon &&
                                oldItem.jumpUrl == newItem.jumpUrl
                    }

                    // 比较是否是同一项
                    override fun areItemsTheSame(
                        oldItem: KsnapiHomeIndexV2.ToolIcons.IconListItem,
                        newItem: KsnapiHomeIndexV2.ToolIcons.IconListItem
                    ): Boolean {
                        // Identity rests on id alone, so two items with the same id are treated as
                        // one row across updates.
                        return oldItem.id == newItem.id
                    }

                }

            fun createDiffCallback() : DiffUtil.ItemCallback<KsnapiHomeIndexV2.ToolIcons.IconListItem> = DIFF_CALLBACK
        }

        private val titleView: TextView = bind(R.id.tv_icon_title) as TextView
        private val subTitleView: TextView = bind(R.id.tv_icon_sub_title) as TextView
        private val iconView: RecyclingImageView = bind(R.id.riv_icon) as RecyclingImageView
        private val newBadgeView: TextView = bind(R.id.tv_new_badge) as TextView

        /**
         * Image loads are tied to the given context through Glide.
         */
        private val requestManager: RequestManager = Glide.with(context)

        // 无网络图标时按工具id使用的本地图标
        private val iconResMap by lazy {
            // Keys are tool ids. An id with no entry sets no local image.
            mapOf(
                4 to R.drawable.ks_svg_icon_head_class_tools,
                7 to R.drawable.ks_svg_icon_head_class_plan,
                6 to R.drawable.ks_svg_icon_head_class_pre,
                15 to R.drawable.ks_svg_icon_kn_tools_type,
                1 to R.drawable.ks_svg_icon_kn_tools_formula,
                10 to R.drawable.ks_svg_icon_kn_table_of_content
            )
        }

        override fun bindClick(clickListener: ItemClickListener) {
            itemView.setOnClickListener(clickListener)
        }

        /**
         * Each bind resets the text, the badge visibility, the icon and the background, so nothing
         * depends on what a recycled holder showed before.
         */
        override fun onBindView(data: KsnapiHomeIndexV2.ToolIcons.IconListItem, position: Int) {
            titleView.text = data.title
            subTitleView.text = data.subTitle

            // 处理NEW小红点标记
            val isNew = HomePageMarkNewUtils.isNew(data.id, data.isShowNew)
            if (isNew) {
                newBadgeView.visible()
            } else {
                newBadgeView.gone()
            }

            // 加载图标
            if (data.icon.isNullOrEmpty()) {
                // Without a remote icon, the local drawable for the tool's id is used. For
                // example, id 4 uses ks_svg_icon_head_class_tools.
                iconResMap[data.id]?.also(iconView::setImageResource)
            } else {
                requestManager.load(data.icon).into(iconView)
            }
            // Color.parseColor accepts strings such as "#FF8800" and throws
            // IllegalArgumentException for text it cannot parse.
            iconView.setBackgroundColor(Color.parseColor(data.backColor))

            // 圆角设置
            iconView.cropCorner(12)
        }
    }
}
