/*
 * Handles a tap on one row of the topic dialog list. It logs the tap, then adds the topic to the
 * content view's selected list. If the list already holds five topics or one with the same
 * topicId, it shows a toast instead and adds nothing.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.view.View
import app.stat2.StatisticsLogger
import ui.ToastUtil

internal class TopicItemClickListener(
    private val adapter: UgcTopicDialogContentListAdapter,
    private val position: Int,
    private val topicItem: TopicItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no clickListener set on the adapter, the tap does nothing, not even logging.
        adapter.clickListener?.let { holder ->
            val contentView = holder.contentView
            // 上报
            StatisticsLogger.logEvent(
                "F5D_052",
                100,
                "gradeid", androidx.constraintlayout.core.parser.StatTextHelper.b(),
                "topic_id", topicItem.topicId
            )
            if (contentView.selectedTopicList.size == 5) {
                // 最多选择5个
                ToastUtil.showToast("最多添加五个话题哦~")
                return
            } else {
                var isExist = false
                // Duplicates are matched by topicId, not by object identity.
                for (selectTopic in contentView.selectedTopicList) {
                    if (selectTopic.topicId == topicItem.topicId) {
                        isExist = true
                        break
                    }
                }
                if (isExist) {
                    ToastUtil.showToast("您已选择该话题～")
                    return
                }
            }
            contentView.selectedTopicList.add(topicItem)
            // The view is refreshed only after the add, so it reflects the list that now includes
            // the tapped topic.
            contentView.updateSelectedTopic()
        }
    }


}
