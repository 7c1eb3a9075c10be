/*
 * Shows a hot-topic card whose topics are split across two columns inside a ViewFlipper with
 * custom in and out animations. bindData stores the topic list and logs one event per topic. With
 * more than four topics it starts a repeating Timer; otherwise it cancels the timer and returns to
 * the first page. It then rebuilds both columns. The timer is the state shared by binding,
 * auto-scroll and teardown: startAutoScroll replaces it, and release and onDestroy cancel it.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import com.meituan.robust.ChangeQuickRedirect
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.R
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.user.bind.BindMultiClickListener
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage
import com.baidu.homework.feature.home.pages.feed.list.FeedEventListener
import app.stat2.StatisticsLogger
import java.util.Timer

class HPHotTopicHolder(
    activity: FragmentActivity?,
    viewGroup: ViewGroup?,
    contract: AskFeedItemContract?,
    listener: FeedEventListener?
) : AHPBaseNlogHolder(R.layout.d_feed_list_item_hot_topic, activity, viewGroup, contract) {
    /**
     * Holds the activity, or null; bindData does nothing when it is null, and createTopicView
     * inflates from it.
     */
    val context: Context? = activity

    val flipper: ViewFlipper by lazy { itemView.findViewById<ViewFlipper>(R.id.hot_topic_flipper) }

    private val clickLayout: FrameLayout by lazy { itemView.findViewById<FrameLayout>(R.id.fl_hot_topic_title) }

    val leftColumn: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.ll_first) }

    val rightColumn: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.ll_second) }

    private var topicList: List<UgcstationFeedV2Homepage.HotTopicCard.TopicListItem> = emptyList()
    private var rotateTimer: Timer? = null

    override fun bindData(position: Int, item: HPListItem?) {
        super.bindData(position, item)
        if (item == null || context == null) return
        val topicCard = item.listItem?.hotTopicCard ?: return
        val topicList = topicCard.topicList ?: return
        this.topicList = topicList
        for (topicItem in topicList) {
            StatisticsLogger.logEvent("FA4_027", 100, "topic_id", topicItem.topicId, "gradeid",
                androidx.constraintlayout.core.parser.StatTextHelper.b(), "from", "1")
        }
        // Four topics fill the left column, so auto-scroll starts only when the right column has
        // content too.
        if (this.topicList.size > 4) {
            startAutoScroll()
        } else {
            rotateTimer?.cancel()
            rotateTimer = null
            // A card that does not flip stays on its first page.
            if (flipper.displayedChild != 0) flipper.displayedChild = 0
        }

        // Both columns are emptied before they are refilled, because a reused holder still has the
        // previous card's topic views.
        leftColumn.removeAllViews()
        rightColumn.removeAllViews()
        // With ten topics, the left column gets topics 1–4, the right gets 5–8, and topics 9 and
        // 10 are not shown; with three topics the right column stays empty.
        val left = this.topicList.take(4)
        val right = this.topicList.drop(4).take(4)
        for (item1 in left) {
            leftColumn.addView(createTopicView(item1))
        }
        for (item1 in right) {
            rightColumn.addView(createTopicView(item1))
        }
    }

    init {
        this.contract = contract
        flipper.setInAnimation(activity, R.anim.hot_topic_in)
        flipper.setOutAnimation(activity, R.anim.hot_topic_out)
        clickLayout.setOnClickListener(BindMultiClickListener(this, 2))

        // Logged once when the holder is created, not on each bind.
        StatisticsLogger.logEvent("FA4_026", 100, "gradeid", GradeHelper.getCurrentGrade().toString())
    }

    /**
     * 话题超过 4 个时定时翻页
     */
    private fun startAutoScroll() {
        // A cancelled Timer cannot schedule again, so any earlier timer is stopped and a new one
        // is built; without the cancel, rebinding would leave several timers firing.
        rotateTimer?.cancel()
        val timer = Timer()
        rotateTimer = timer
        // The first run comes after five seconds, then one every five seconds at a fixed rate, on
        // the timer's own background thread.
        timer.scheduleAtFixedRate(HotTopicFlipTask(this), 5000L, 5000L)
    }

    /**
     * 生成每个 topic 的视图
     */
    fun createTopicView(item: UgcstationFeedV2Homepage.HotTopicCard.TopicListItem): View {
        // It is inflated with a null parent, so layout attributes on the item's root are dropped
        // and the column's default layout params apply once addView attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.d_feed_list_item_hot_topic_item, null)
        val tv1 = view.findViewById<TextView>(R.id.tv1)
        tv1.text = "#" + item.topic
        view.setOnClickListener(HotTopicItemClickListener(0, item, this))
        return view
    }

    /**
     * Releasing and destroying take the same path, so either one cancels the timer.
     */
    override fun release() {
        onDestroy()
    }

    override fun onDestroy() {
        rotateTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
