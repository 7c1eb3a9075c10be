package com.baidu.homework.activity.user.user_tab.func

import android.content.Context

/**
 * Both functions ignore their arguments, so no badge ever shows and nothing is recorded.
 */
object UFJiaoBiaoUtils {

    /**
     * Dismissing the corner badge is currently a no-op.
     */
    fun notShow(context: Context, item: UserKeyFuncItem) {
    }

    /**
     * Corner badges are currently never shown.
     */
    fun showJiaoBiao(item: UserKeyFuncItem): Boolean {
        return false
    }
}
