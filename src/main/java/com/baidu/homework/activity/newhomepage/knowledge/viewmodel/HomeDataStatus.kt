/*
 * Wraps one KsnapiHomeIndexV2 home payload. It has no None or error case, so every instance
 * carries data.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2

/**
 * @Description 首页列表数据
 */
class HomeDataStatus(val homeData: KsnapiHomeIndexV2) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
