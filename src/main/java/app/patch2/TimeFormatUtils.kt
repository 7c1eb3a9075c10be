/*
 * Formats millisecond timestamps as a clock time or as a date with Chinese unit characters. Each
 * method first lets a Robust redirect in changeQuickRedirect supply the string.
 */
package app.patch2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间格式化工具类
 * 用于格式化时间戳为不同格式的字符串
 */
object TimeFormatUtils {

    /* 方法重定向类 */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 格式化时间戳为时间字符串（HH:mm格式）
     *
     * @param time 时间戳（毫秒）
     * @return 格式化后的时间字符串
     */
    @JvmStatic
    fun formatTime(time: Long): String {
        val result = PatchProxy.proxy(
            arrayOf(time),
            null,
            changeQuickRedirect,
            true,
            12540,
            arrayOf(Long::class.javaPrimitiveType),
            String::class.java
        )
        // The redirect's result is cast to String and returned unchanged.
        if (result.isSupported) {
            return result.result as String
        }
        // A new SimpleDateFormat is built on each call, so calls share no formatter state. It uses
        // the default locale and time zone, so 0 gives 08:00 on a device set to UTC+8.
        return SimpleDateFormat("HH:mm").format(Date(time))
    }

    /**
     * 格式化时间戳为日期字符串（yyyy年MM月dd日格式）
     *
     * @param time 时间戳（毫秒）
     * @return 格式化后的日期字符串
     */
    @JvmStatic
    fun formatDate(time: Long): String {
        val result = PatchProxy.proxy(
            arrayOf(time),
            null,
            changeQuickRedirect,
            true,
            12541,
            arrayOf(Long::class.javaPrimitiveType),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // Month and day are zero-padded, so month 3, day 5 renders as 03月05日.
        return SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(Date(time))
    }
}
