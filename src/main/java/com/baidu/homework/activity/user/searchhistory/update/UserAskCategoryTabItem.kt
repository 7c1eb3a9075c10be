/*
 * Pairs a tab title with the fragment class shown for that tab. The activity compares
 * fragmentClazz.simpleName with a requested tab name to choose the page that opens first.
 */
package com.baidu.homework.activity.user.searchhistory.update

import androidx.fragment.app.Fragment
import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect

/**
 * 搜题记录Category Tab
 */
data class UserAskCategoryTabItem<T: Fragment>(
    val title: String,
    val fragmentClazz: Class<T>
): INoProguard {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
