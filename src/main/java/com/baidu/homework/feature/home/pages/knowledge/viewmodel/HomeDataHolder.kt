/*
 * Wraps one KsnapiHomeIndexV2 so the knowledge page's UI state can carry the home index data as a
 * single field.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2

class HomeDataHolder(
        @JvmField val homeData: KsnapiHomeIndexV2
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
