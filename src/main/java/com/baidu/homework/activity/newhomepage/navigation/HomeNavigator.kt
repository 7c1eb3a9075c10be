/*
 * Calls AskRecordLauncher.searchQuestion for the home page, either with empty strings or, in
 * openOrFinish, with caller values gated by a result code; each method first lets PatchProxy take
 * over when it reports isSupported.
 */
package com.baidu.homework.activity.newhomepage.navigation

import android.app.Activity
import android.content.Context
import com.baidu.homework.activity.ask_feed.entry.AskRecordLauncher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 首页跳转相关的辅助方法。
 */
class HomeNavigator {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 以空参数调用 AskRecordLauncher.searchQuestion。
         */
        fun openAskFeed(context: Context?) {
            if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 4507, arrayOf(Context::class.java), Void.TYPE).isSupported) {
                return
            }
            AskRecordLauncher.searchQuestion(context, "", "")
        }

        /**
         * code 为 0 时调用 AskRecordLauncher.searchQuestion 并返回 true；
         * 否则在 context 为 Activity 时将其 finish，并返回 false。
         */
        fun openOrFinish(context: Context?, message: String?, code: Int, dispatchStartTime: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf(context, message, code, dispatchStartTime),
                this,
                changeQuickRedirect,
                false,
                4508,
                arrayOf(Context::class.java, String::class.java, Int::class.javaPrimitiveType!!, String::class.java),
                Boolean::class.java
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Only a code of exactly 0 launches; for any other code, a null or non-Activity
            // context is left untouched and false is still returned.
            if (code == 0) {
                // Unlike openAskFeed, the caller's message and dispatchStartTime pass through
                // unchanged, nulls included.
                AskRecordLauncher.searchQuestion(context, message, dispatchStartTime)
                return true
            } else if (context is Activity) {
                context.finish()
            }
            return false
        }
    }
}
