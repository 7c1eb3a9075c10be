package com.baidu.homework.activity.newhomepage.d_home.publish

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import com.baidu.homework.base.AppContext

/**
 * Keeps the bottom topic list in step with the publish screen. The adapter is the only store of
 * the shown topics.
 */
class BottomTopicController(
    val activity: UgcPublishContentActivity,
    private val rvPublishBottomTopic: RecyclerView
) {
    var selectedTopic: TopicItem? = null
    var bottomSpaceEnabled: Boolean = false
    var topicListener: UgcPublishTopicDialogListener? = null
    /**
     * Built on first access, so it keeps the bottomSpaceEnabled value from that moment. Later
     * changes to the flag do not reach it.
     */
    val adapter by lazy {
        UgcPublishBottomTopicAdapter(activity, bottomSpaceEnabled) { item ->
            topicListener?.onPublishTopicClicked(item)
        }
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

    interface Marker
}
