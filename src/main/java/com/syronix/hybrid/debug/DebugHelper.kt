/*
 * Offers one static debug call, callable from Java without INSTANCE because of @JvmStatic, that
 * passes an Activity to NotchScreenUtil.
 */
package com.syronix.hybrid.debug

import android.app.Activity
import com.syronix.hybrid.util.NotchScreenUtil

/**
 * 调试环境使用辅助类
 */
object DebugHelper {
    /**
     * 打印刘海屏工具类的调试信息
     */
    @JvmStatic
    fun printNotchUtil(activity: Activity) {
        NotchScreenUtil.testPrintInfo(activity)
    }

}
