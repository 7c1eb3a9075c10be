/*
 * Both methods compare an item's needLogin string with "1"; isNeedLogin returns false whatever
 * that comparison gives.
 */
package com.baidu.homework.activity.user.user_tab.func

import android.content.Context

object KeyFuncHelper {
    fun handleItem(context: Context, item: UserKeyFuncItem) {
        if (item.needLogin == "1") {
        }
    }

    fun isNeedLogin(item: UserKeyFuncItem): Boolean {
        if (item.needLogin == "1") {
        }
        return false
    }
}
