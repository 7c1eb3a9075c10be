/*
 * Declares a provider that opens the media picker from an activity, given the current selection,
 * the starting tab, publish data, a topic and a request code for the result.
 */
package com.zhihu.matisse.community

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.zhihu.matisse.internal.entity.Item

interface ICommunityMatisseRoute : IProvider {

    /**
     * 进入选图
     */
    fun openMatisse(context: Activity, selected: ArrayList<Item>,
                    currentSelectedTab: Int, publishInfo: String?,
                    topicInfo: CommunityTopicInfo?, requestCode: Int)
}
