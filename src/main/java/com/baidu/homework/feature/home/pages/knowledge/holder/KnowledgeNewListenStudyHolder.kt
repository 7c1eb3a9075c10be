/*
 * Shows a titled card with a horizontal row of child items taken from a Vip_knowledge object, and
 * logs statistics when the card is selected or becomes visible. bindData sets the title, passes
 * list2 to a BaseAdapter built from NewListenStudyHolderFactory and ListenStudyCallbacks, and
 * wires the "more" view to a ListenStudyClickHandler that gets the whole object. Each
 * NewListenStudyItemHolder loads its cover and discount images with Glide. Neither event here has
 * a once-only flag, so each change to true logs again.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import home.knowledge.callbacks.ListenStudyCallbacks
import home.knowledge.callbacks.ListenStudyClickHandler
import click.ClickListener
import com.baidu.homework.R
import com.baidu.homework.activity.homepage2.adapter.BaseAdapter
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.Vip_knowledge
import com.baidu.homework.decoration.LinearItemDecoration
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dradenor.parent.ext.cropCorner
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger

class KnowledgeNewListenStudyHolder(
    activity: FragmentActivity,
    parent: ViewGroup
) : KnBaseViewHolder(
    R.layout.kn_item_new_listen_study,
    activity,
    parent
) {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    private val titleView = bind(R.id.tv_title) as TextView
    private val moreView = bind(R.id.tv_more) as TextView
    /**
     * Created once with this holder passed to ListenStudyCallbacks; each bindData only replaces
     * its items.
     */
    private val listAdapter =
        BaseAdapter<Vip_knowledge.List2Item>(NewListenStudyHolderFactory(), ListenStudyCallbacks(this))

    init {
        val recyclerView = bind(R.id.rv_children) as RecyclerView
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val spacing = DisplayUtils.dpToPx(activity, 10f)
        // 10dp between children and no extra inset at the ends.
        val itemDecoration = LinearItemDecoration(spacing, 0)
        recyclerView.layoutManager = layoutManager
        // With nested scrolling off, this horizontal list does not dispatch nested scroll events
        // to its parents.
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.setItemAnimator(null)
        recyclerView.adapter = listAdapter
    }

    override fun bindData(position: Int, itemData: KnowledgeItem) {
        // Other item types are ignored and the card keeps its earlier contents.
        if (itemData !is KnowledgeItem.VipKnowledgeCardItem) {
            return
        }
        val vipKnowledge = itemData.vipKnowledge
        // A null vipKnowledge leaves the previous title, items and click handler in place.
        vipKnowledge?.let {
            titleView.text = it.name
            // Unlike the logic-train card, list2 is passed on without an empty check.
            listAdapter.replaceItems(it.list2)
            moreView.setOnClickListener(
                ListenStudyClickHandler(
                    this,
                    it
                )
            )
        }
    }

    /**
     * This logs each time the card becomes selected, with the grade read at that moment.
     */
    override fun onSelectedChanged(isSelected: Boolean) {
        if (isSelected) {
            StatisticsLogger.logEvent(
                "FA4_010",
                "grade",
                GradeHelper.getCurrentGrade().toString()
            )
        }
    }

    /**
     * Fires each time the card becomes visible, with the grade read at that moment.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            StatisticsLogger.logEvent(
                "DVC_019",
                "grade",
                GradeHelper.getCurrentGrade().toString()
            )
        }
    }

    fun getContext(): Activity {
        return activity
    }

    class NewListenStudyItemHolder(
        activity: Context,
        parent: ViewGroup
    ) : BaseViewHolder<Vip_knowledge.List2Item>(
        activity,
        parent,
        R.layout.kn_item_new_listen_study_child
    ) {

        private val coverImage =
            bind(R.id.iv_new_listen_study_card_thumbnail) as RecyclingImageView
        private val titleView =
            bind(R.id.tv_new_listen_study_card_title) as TextView
        private val subtitleView =
            bind(R.id.tv_new_listen_study_card_subtitle) as TextView
        private val discountImage =
            bind(R.id.iv_new_listen_study_card_discount) as RecyclingImageView
        /**
         * The request manager comes from the holder's context and serves both image loads in
         * onBindView.
         */
        private val glideManager: RequestManager = Glide.with(activity)

        init {
            // The corner crop is set once at creation rather than on each bind.
            coverImage.cropCorner(28)
        }

        override fun onBindView(data: Vip_knowledge.List2Item, position: Int) {
            titleView.text = data.title
            subtitleView.text = data.subTitle
            // A null or empty discountUrl hides the badge; otherwise it is shown and loaded.
            if (data.discountUrl.isNullOrEmpty()) {
                discountImage.gone()
            } else {
                discountImage.visible()
                // Loading into the same view again replaces any earlier request on it, so recycled
                // holders show the newly bound badge.
                glideManager.load(data.discountUrl).into(discountImage)
            }
            // The cover shows the placeholder while loading and the error image if the load fails.
            glideManager.load(data.picUrl)
                .placeholder(R.mipmap.kn_new_listen_study_cover)
                .error(R.mipmap.kn_kn_placeholder)
                .into(coverImage)
        }

        override fun bindClick(listener: ClickListener<Vip_knowledge.List2Item>) {
            itemView.setOnClickListener(listener)
        }
    }
}
