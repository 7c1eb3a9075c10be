/*
 * Handles the topic dialog's result for BottomTopicController. A selection logs an event with the
 * user's grade id, dismisses the dialog and replaces the adapter's topics. Close only dismisses.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import app.stat2.StatisticsLogger
import stats.LoginManager

class TopicDialogListener(private val controller: BottomTopicController) : UgcTopicDialogContentView.TopicDialogStatusListener {
    override fun onTopicsSelected(topicList: List<TopicItem>) {
        StatisticsLogger.logEvent(
            "F5D_053",
            100,
            "gradeid",
            LoginManager.getInstance().getGradeId().toString()
        )
        controller.activity.getDialogUtil().dismissDialog()
        // This goes straight to the adapter, so an empty selection leaves no topics instead of
        // falling back to selectedTopic.
        controller.adapter.setTopics(topicList)
    }

    override fun onCloseClick() {
        controller.activity.getDialogUtil().dismissDialog()
    }
}
