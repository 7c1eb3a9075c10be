package com.baidu.homework.activity.newhomepage.d_home.publish

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import com.baidu.homework.base.AppContext
import com.meituan.robust.ChangeQuickRedirect

/**
 * Keeps the bottom topic list in step with the publish screen. The adapter is the only store of
 * the shown topics.
 */
class BottomTopicController(
    val activity: UgcPublishContentActivity,
    private val rvPublishBottomTopic: RecyclerView
) {
    var selectedTopic: TopicItem? = null
    /** True while the topic sheet shows; DialogDismissResetListener clears it. */
    @JvmField
    var bottomSpaceEnabled: Boolean = false
    var topicListener: Callback? = null
    /** Built on first access; its add entry and remove taps come back through BottomTopicAdapterListener. */
    val adapter by lazy {
        UgcPublishBottomTopicAdapter(activity).also { it.listener = BottomTopicAdapterListener(this) }
    }

    /** Shows the bottom topic list, holding the default topic (if any) as its only topic. */
    fun initViewsWithDefaultTopic(topic: TopicItem?) {
        selectedTopic = topic
        rvPublishBottomTopic.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rvPublishBottomTopic.adapter = adapter
        setTopics(null)
    }

    fun setMarker(callback: Callback) {
        topicListener = callback
    }

    /** The topic picker sheet (88% of the screen high); its choice replaces the shown topics. */
    fun showTopicDialog() {
        val contentView = UgcTopicDialogContentView(activity, null, 0, getSelectedTopics())
        contentView.setOnTopicDialogStatusListener(TopicDialogListener(this))
        val metrics = DisplayUtils.getScreenMetrics(activity)
        val height = (metrics.heightPixels * 0.88).toInt()
        val builder = activity.dialogUtil_2.createBottomSheetWithSize(activity, metrics.widthPixels, height)
        builder.contentView = contentView
        builder.cancelable = false
        builder.cancelOnTouchOutside = false
        bottomSpaceEnabled = true
        builder.build().setOnDismissListener(DialogDismissResetListener(this))
    }

    /**
     * Reads back from the adapter, not from selectedTopic.
     */
    fun getSelectedTopics(): List<TopicItem> = adapter.getContentItems()
    
    fun setTopics(list: List<TopicItem>?) {
        // A null or empty list falls back to selectedTopic alone. With no selectedTopic the list
        // is cleared.
        if (list != null && list.isNotEmpty()) {
            adapter.setTopics(list)
        } else {
            selectedTopic?.let {
                adapter.setTopics(listOf(it))
            } ?: adapter.setTopics(emptyList())
        }
    }
    
    fun setBottomSpaceVisible(visible: Boolean) {
        val params = rvPublishBottomTopic.layoutParams as? ViewGroup.MarginLayoutParams
        params?.bottomMargin =
            if (!visible) DisplayUtils.dpToPx(AppContext.context, 60f) else 0
        rvPublishBottomTopic.layoutParams = params
    }

    /** The publish screen's hook on this controller (UgcPublishTopicDialogListener). */
    interface Callback

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
