/*
 * Holds a mutable tab type and a show flag as one object, marked with INoProguard.
 */
package com.baidu.homework.feature.home.pages.feed.list

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect

class DHomeTabRedDotEvent(var tabType: Int, var isShow: Boolean) : INoProguard {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
