/*
 * Returns, by type, either a LinearLayout looked up from the activity, or Unit after deciding
 * whether to reload the book detail.
 */
package com.baidu.homework.activity.midario

import android.widget.LinearLayout
import com.baidu.homework.base.LoginCallback

class LazyViewProvider(
    val activity: MidaRioActivity, val type: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> activity.findViewById<LinearLayout>(2131299472)
            else -> {
                // With a null book detail both sides are null and compare equal, so no login check
                // or reload runs.
                val total = activity.bookDetail?.answerListTotal?.toInt()
                val loaded = activity.bookDetail?.answerList?.size
                // 已加载的答案数和总数不一致时，登录后继续加载
                if (total != loaded) {
                    activity.checkLogin(LoginCallback { activity.loadBookDetail(true) })
                }
                Unit
            }
        }
    }
}
