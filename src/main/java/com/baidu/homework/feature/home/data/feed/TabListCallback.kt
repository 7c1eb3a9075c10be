/*
 * Hands exactly one list to the HomepageTabsHandler for each response it receives. That list is
 * either the mapped tabs or HomeTabProvider's defaults for tabSource.
 */
package com.baidu.homework.feature.home.data.feed

import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper.HomeTabBean
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationFeedTab
import com.baidu.homework.feature.home.pages.knowledge.HomepageTabsHandler

/**
 * 将 Tab 接口返回转换为 HomeTabBean 列表，列表为空时回退到默认 Tab。
 */
class TabListCallback(
    private val callback: HomepageTabsHandler,
    private val tabSource: HomeTabProvider,
) : NetRequest.ResponseListener<UgcstationFeedTab>() {

    override fun onResponse(response: UgcstationFeedTab?) {
        val feedTab = response
        val tabList = ArrayList<HomeTabBean>()
        val responseList = feedTab?.list
        // A null response is treated the same as an empty list.
        if (responseList != null && responseList.isNotEmpty()) {
            feedTab?.list?.forEachIndexed { index, item ->
                val title = item.tabName
                val id = item.tabValue
                val type = item.tabType
                val select = item.select == 1
                // The entry's index is the first argument, so the third entry gets 2; only select
                // equal to 1 marks a tab selected.
                tabList.add(HomeTabBean(index, title, id, type, select))
            }
            callback.invoke(tabList)
        } else {
            callback.invoke(HomeTabProvider.defaultTabs(tabSource))
        }
    }
}
