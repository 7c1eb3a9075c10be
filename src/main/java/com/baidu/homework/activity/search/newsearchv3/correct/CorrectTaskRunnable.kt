/*
 * A Runnable that does one of three jobs, chosen by kind, and reads first and second as whatever
 * that job needs. Kind 0 normalises the error type on a search result, then refreshes the result
 * UI on the activity. Kind 1 forwards a response converter and an error code to its content-error
 * handler. Any other kind reattaches touch handling for a floating window.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2
import com.baidu.homework.common.net.ErrorCode
import com.lzf.easyfloat.widget.ParentFrameLayout
import com.meituan.robust.PatchProxy
import com.dradenor.net.v2.converter.HWResponseConverter
import app.async.FloatWindowHolder

/**
 * 按 kind 分发的 Runnable：0 修正搜索结果的错误类型并刷新页面，1 交给 HWResponseConverter，其余更新悬浮窗触摸处理。
 */
class CorrectTaskRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = first as SearchResultV2?
                val activity = second as NewV2CorrectSearchActivity
                if (PatchProxy.proxy(arrayOf<Any?>(holder, activity), null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7618, arrayOf<Class<*>?>(SearchResultV2::class.java, NewV2CorrectSearchActivity::class.java), Void.TYPE).isSupported) {
                    return
                }
                val errorCode = holder?.errorCode ?: 0
                // Retryable codes force errorType to 1; otherwise any errorType other than 1 or
                // 822001 is rewritten to 200, e.g. 500 becomes 200 while 822001 is kept.
                if (CorrectRetryPanel.ErrorCodeUtils.isRetryableCode(errorCode)) {
                    holder!!.errorType = 1
                } else {
                    val errorType = holder!!.errorType
                    if (errorType != 0x01 && errorType != 822001) {
                        holder.errorType = 200
                    }
                }
                // The UI refresh runs after the error type is settled, so it reads the final
                // value.
                activity.updateResultUi()
            }
            1 -> HWResponseConverter.invokeContentErrorHandler(first as HWResponseConverter<*>, second as ErrorCode)
            else -> {
                val holder = first as FloatWindowHolder
                val fab = second as ParentFrameLayout
                val touch = holder.touchUtils
                val lp = holder.layoutParams()
                val wm = holder.windowManager()
                // The same touch helper is attached to the same view twice, first with the layout
                // params only and then with the window manager as well.
                touch.attach(fab, lp)
                touch.attachWithManager(fab, lp, wm)
            }
        }
    }
}
