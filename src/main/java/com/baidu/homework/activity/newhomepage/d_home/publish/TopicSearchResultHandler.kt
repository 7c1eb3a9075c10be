/*
 * Handles the result of a keyword topic search. It is a function object, so it can be passed
 * directly as an onSuccess callback. It toggles between the list and the empty view, replaces the
 * adapter contents and scrolls back to the top.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import com.baidu.homework.common.net.model.v1.UgcstationTopicSearch
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import app.stat2.StatisticsLogger
import stats.LoginManager

internal class TopicSearchResultHandler(
    private val contentView: UgcTopicDialogContentView
) : (@kotlin.ParameterName(name = "data") UgcstationTopicSearch?) -> Unit {

    override fun invoke(searchResp: UgcstationTopicSearch?) {
        val newTopics = mutableListOf<TopicItem>()
        // A null response and an empty list are treated the same: both count as no data.
        val hasData = !searchResp?.list.isNullOrEmpty()

        if (hasData) {
            this.contentView.topicRecyclerView?.visible()
            this.contentView.topicEmptyView?.gone()
        } else {
            this.contentView.topicRecyclerView?.gone()
            this.contentView.topicEmptyView?.visible()
            val gradeId = LoginManager.getInstance().gradeId.toString()
            // An empty result is logged with the user's grade id and the trimmed query text.
            StatisticsLogger.logEvent("F5D_054", 100, "gradeid", gradeId, "query", this.contentView.currentContentText)
        }

        // Entries whose toPublishTopic returns null are dropped. If every entry is dropped, the
        // list stays visible but shows no rows.
        searchResp?.list?.forEach { topic ->
            val item = topic.toPublishTopic()
            if (item != null) {
                newTopics.add(item)
            }
        }

        // setTopics replaces the rows rather than appending, because each new keyword starts a
        // fresh result set.
        this.contentView.topicListAdapter.setTopics(newTopics)
        this.contentView.topicRecyclerView?.smoothScrollToPosition(0)
    }
}
