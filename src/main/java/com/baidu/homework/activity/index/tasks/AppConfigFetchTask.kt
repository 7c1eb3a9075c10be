/*
 * Sends one network request for the app's base configuration, keyed by the grade currently
 * selected, each time this ranked startup item runs. The response and any failure are handled by
 * the listener and error callback passed in, not here.
 */
package com.baidu.homework.activity.index.tasks

import android.app.Application
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.KsnapiAppConfigv1
import ads.config.AppConfigResponseListener
import ads.config.LoadAdConfigErrorCallback
import app.ranking.RankedItem

/**
 * 功能子项：App基础配置获取
 * 功能描述：按当前年级请求App的基础配置
 *
 */
class AppConfigFetchTask(name: String) : RankedItem(name) {

    override fun run() {
        // The grade is read when run is called, so a later grade change needs another run to
        // refetch.
        val appContext: Application = BaseApplication.getApplication()
        // 请求App基础配置
        NetRequest.request(
            appContext,
            KsnapiAppConfigv1.Input.buildInput(GradeHelper.getCurrentGrade()),
            AppConfigResponseListener(appContext),
            LoadAdConfigErrorCallback()
        )
    }
}
