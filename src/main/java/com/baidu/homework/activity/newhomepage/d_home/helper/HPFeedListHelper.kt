/*
 * Base type for feed loading whose three request methods are open and empty here, so a subclass
 * must override them to do any work. Results travel back through RequestFeedCallBack, which
 * carries a hasNext flag for paging, or through RequestFeedModelDetailCallBack. Neither flag is
 * read or written in this class.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.common.net.NetError

open class HPFeedListHelper {

    var isHasADLinkData = false

    var isHitAdTop = false

    /**
     * This base body invokes neither callback method, so a caller relying on it would never hear
     * back.
     */
    open fun requestFeed(isLoadMore: Boolean, isRecommendTab: Boolean, requestCallBack: RequestFeedCallBack) {

    }

    open fun requestRecommendFeed(contentId: String, ext: String, requestCallBack: RequestFeedModelDetailCallBack) {

    }

    open fun requestModelDetail(modelId: String, requestCallBack: RequestFeedModelDetailCallBack) {

    }

    interface RequestFeedCallBack {
        fun onSuccess(hasNext: Boolean, feedItems: List<HPListItem>?)

        fun onError(error: NetError?)
    }

    interface RequestFeedModelDetailCallBack {

        fun onSuccess(hpListItem: HPListItem?)

        fun onError(error: NetError?)
    }
}
