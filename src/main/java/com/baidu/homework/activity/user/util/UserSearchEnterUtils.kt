/*
 * Opens the result screen for a saved search record, choosing the screen by its numeric type.
 * openSearchResult first lets the patch proxy take the call, then stops on a null context, then
 * dispatches on type. Types 1, 5 and 6 pass sid and pid to a launcher, and only when the context
 * is a ZybBaseActivity. Types 2 to 4 start SearchResultActivity with an intent built by its
 * factory methods. Any other type does nothing.
 */
package com.baidu.homework.activity.user.util

import android.content.Context
import android.text.TextUtils
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.search.SearchResultActivity
import com.baidu.homework.activity.search.newsearchv3.utils.SearchImageLauncher
import app.imageshare.ResultImageLauncher
import app.search.cache2.ImageShareHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Description : 打开搜题结果页
 */
object UserSearchEnterUtils {

    /**
     * Hook passed to PatchProxy on each call; the method body runs only when the proxy result is
     * not marked supported.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun openSearchResult(activity: Context?, sid: String, pid: String, type: Int, query: String, width: Int, height: Int, source: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, sid, pid, type, query, width, height, source), this, changeQuickRedirect, false, 12233, arrayOf<Class<*>?>(Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // A null context cannot start anything, so the call ends quietly, after the proxy has had
        // its chance to handle it.
        if (activity == null) return
        when (type) {
            1 -> if (activity is ZybBaseActivity) {
                // 拍照搜题
                ResultImageLauncher.downloadAndLaunch(activity, sid, pid)
            }
            2 ->  // 文本搜题
                activity.startActivity(SearchResultActivity.createTextIntent(activity, sid, query, source))
            3 ->  // 语音搜题
                activity.startActivity(SearchResultActivity.createVoiceIntent(activity, sid, query, source))
            4 -> {
                // 猜一猜
                if (!TextUtils.isEmpty(pid)) {
                    activity.startActivity(SearchResultActivity.createGuessPicIntent(activity, sid, pid, width, height, source))
                } else {
                    activity.startActivity(SearchResultActivity.createGuessPicIntent(activity, "", "", 0, 0, source))
                }
            }
            5 ->  // 整页拍照
                if (activity is ZybBaseActivity) {
                    ImageShareHelper.loadAndShare(activity, sid, pid)
                }
            6 ->  // 拍照批改
                if (activity is ZybBaseActivity) {
                    SearchImageLauncher.startFromCache(activity, sid, pid, 0)
                }
        }
    }
}
