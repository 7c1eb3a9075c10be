/*
 * Shows the home screen's large-image ad dialog and keeps per-user display history in preferences.
 * Timestamps are in seconds and are stored as one JSON array under a UserCommon key. loadAndFilter
 * parses that array, keeps the entries inside a time window, caches them in one of four lists
 * chosen by type, and returns their count. recordTimestamp appends the current time to that same
 * cached list and writes the whole list back. So loadAndFilter must run first for a type, or the
 * write starts from whatever the cache last held. saveCurrentTime and getLong2 store and read a
 * single trigger time.
 */
package com.baidu.homework.activity.index

import android.app.Activity
import com.baidu.homework.activity.newhomepage.widget.AdLargeImgDialogView
import com.baidu.homework.activity.user.UserCommon
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.utils.PreferenceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.gson.GsonUtils
import app.dialog2.DialogFactory
import app.stat2.StatisticsLogger

/**
 * 大广告弹窗展示逻辑封装类
 * 负责处理首页广告弹窗的展示逻辑，包括时间戳管理、频次控制等
 */
object AdDisplayHelper {
    /**
     * Robust patch hook shared by every method here; once a patch is installed, PatchProxy.proxy
     * can hand these methods to it.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Cache for type 1, replaced by loadAndFilter and appended to by recordTimestamp. Its contents
     * depend on the last load for that type. The next three lists serve types 2, 3 and 4 the same
     * way.
     */
    @JvmField
    var firstTimestamps = ArrayList<Long>()
    @JvmField
    var secondTimestamps = ArrayList<Long>()
    @JvmField
    var thirdTimestamps = ArrayList<Long>(
    )
    @JvmField
    var fourthTimestamps = ArrayList<Long>()

    // 辅助函数：检查时间范围
    @JvmStatic
    fun isInRange(start: Long, time: Long, end: Long): Boolean {
        // Both ends are inclusive. With start 100 and end 200, times 100 and 200 pass and 201 does
        // not.
        return start <= time && time <= end
    }

    // 弹窗显示
    @JvmStatic
    fun showAdDialog(
        activity: IndexActivity?,
        factory: DialogFactory?,
        displayType: Int,
        imageUrl: String,
        callback: ResultCallback<in Boolean>
    ) {
        // A patch that claims the call replaces the whole display step, including the callback.
        if (PatchProxy.proxy(
                arrayOf(activity, factory, displayType, imageUrl, callback),
                null as Any?,
                changeQuickRedirect,
                true,
                3446,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    DialogFactory::class.java,
                    Integer.TYPE,
                    String::class.java,
                    ResultCallback::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A missing or finishing activity, or an empty imageUrl, shows no dialog and reports false.
        if (activity == null || activity.isFinishing || imageUrl.isEmpty()) {
            callback.callback(false)
            return
        }
        // Only display types 2 and 3 log an event before showing. Any other type shows the dialog
        // without logging.
        when (displayType) {
            2 -> StatisticsLogger.logEvent("FA4_003")
            3 -> StatisticsLogger.logEvent("FA4_006")
        }
        // A null factory is replaced with a new DialogFactory. The same instance goes to the
        // action listener and to the builder, so both work with one factory.
        val dialogFactory = factory ?: DialogFactory()
        val dialogView = AdLargeImgDialogView(activity, imageUrl, "")
        dialogView.setOperationCallBack(PopupActionListener(dialogFactory, displayType))
        val builder = dialogFactory.alertDialog(activity)
        builder.customView = dialogView
        // Installs AdDialogLayoutModifier so the dialog's margins, padding and divider are reset
        // around the image view.
        builder.controller = AdDialogLayoutModifier()
        // With both flags off, neither outside touches nor the back key close the ad.
        builder.canceledOnTouchOutside = false
        builder.cancelable = false
        val dialog = builder.show()
        // Success is reported through the dismiss listener, not here. If show() returns null, no
        // listener is attached and this method never calls callback.
        dialog?.setOnDismissListener(DismissCallbackListener(callback))
    }

    /**获取上次获取广告弹窗的触发时间
     */
    fun getLong2(userCommon: UserCommon): Long {
        // A patch may return the stored time directly; otherwise it is read from preferences.
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(userCommon),
            this,
            changeQuickRedirect,
            false,
            3453,
            arrayOf<Class<*>>(Enum::class.java),
            Long::class.javaPrimitiveType as Class<*>?
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Long
        }
        // Reads the value saveCurrentTime writes, in seconds since the epoch, under the same
        // UserCommon key.
        return PreferenceUtils.getLong(userCommon).toLong()
    }

    // 加载并过滤时间戳
    fun loadAndFilter(userCommon: UserCommon, startTime: Long, endTime: Long, type: Int): Int {
        // Returns how many stored timestamps fall within startTime..endTime and caches them for
        // type. It returns 0 when nothing is stored, parsing fails or the parser yields null.
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(userCommon, startTime, endTime, Integer.valueOf(type)),
            this,
            changeQuickRedirect,
            false,
            3449,
            arrayOf<Class<*>>(
                Enum::class.java,
                Long::class.javaPrimitiveType as Class<*>,
                Long::class.javaPrimitiveType as Class<*>,
                Integer.TYPE
            ),
            Integer.TYPE
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // A second patch hook, used for the string read, lets a patch supply the stored JSON in
        // place of PreferenceUtils.
        val stringProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(userCommon),
            this,
            changeQuickRedirect,
            false,
            3454,
            arrayOf<Class<*>>(Enum::class.java),
            String::class.java
        )
        val prefJson: String =
            if (stringProxyResult.isSupported) {
                stringProxyResult.result as String
            } else {
                PreferenceUtils.getString(userCommon)
            }
        // An empty preference means no history. The count is 0 and the cached list for type keeps
        // its previous contents.
        if (prefJson.isEmpty()) {
            return 0
        }
        try {
            val typeToken: LongListTypeToken = LongListTypeToken()
            // fromJsonSafe may return null. That case, like a thrown exception, falls through to
            // the final return of 0.
            val allTimestamps = GsonUtils.fromJsonSafe<List<Long>>(prefJson, typeToken.getType())
            if (allTimestamps != null) {
                val validTimestamps: ArrayList<Long> = ArrayList<Long>()
                for (t in allTimestamps) {
                    val ts: Long = t
                    // Example: stored [50, 120, 300] with window 100..300 keeps [120, 300], and
                    // the method returns 2.
                    if (isInRange(startTime, ts, endTime)) {
                        validTimestamps.add(ts)
                    }
                }
                // The filtered list is copied into the cache for type. A type outside 1 to 4
                // caches nothing but still gets the count.
                when (type) {
                    1 -> firstTimestamps = ArrayList(validTimestamps)
                    2 -> secondTimestamps = ArrayList(validTimestamps)
                    3 -> thirdTimestamps = ArrayList(validTimestamps)
                    4 -> fourthTimestamps = ArrayList(validTimestamps)
                }
                return validTimestamps.size
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return 0
    }

    // 记录时间戳
    fun recordTimestamp(userCommon: UserCommon, type: Int) {
        // The whole record step, including the preference write, is skipped when a patch claims
        // it.
        if (PatchProxy.proxy(
                arrayOf<Any>(userCommon, Integer.valueOf(type)),
                this,
                changeQuickRedirect,
                false,
                3451,
                arrayOf<Class<*>>(
                    Enum::class.java, Integer.TYPE
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            3450,
            arrayOf<Class<*>>(),
            Long::class.javaPrimitiveType as Class<*>?
        )
        // Current time in seconds, unless a patch supplies a value.
        val currentTime: Long =
            if (patchProxyResult.isSupported) {
                patchProxyResult.result as Long
            } else {
                System.currentTimeMillis() / 1000
            };
        // Appends to the cached list, so history that fell outside the last loadAndFilter window
        // is gone after this write. Example: cache [120, 300] and time 400 give [120, 300, 400],
        // which is serialized to JSON.
        val updatedJson = when (type) {
            1 -> firstTimestamps.apply { add(currentTime) }.let { GsonUtils.toJson(it) }
            2 -> secondTimestamps.apply { add(currentTime) }.let { GsonUtils.toJson(it) }
            3 -> thirdTimestamps.apply { add(currentTime) }.let { GsonUtils.toJson(it) }
            4 -> fourthTimestamps.apply { add(currentTime) }.let { GsonUtils.toJson(it) }
            else -> ""
        }
        // Overwrites the stored array under userCommon with the full updated list.
        PreferenceUtils.setString(userCommon, updatedJson)
    }

    // 保存当前时间
    fun saveCurrentTime(userCommon: UserCommon) {
        if (PatchProxy.proxy(
                arrayOf<Any>(userCommon),
                this,
                changeQuickRedirect,
                false,
                3452,
                arrayOf<Class<*>>(Enum::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Stored in seconds, the same unit recordTimestamp uses.
        PreferenceUtils.setLong(userCommon, System.currentTimeMillis() / 1000)
    }
}
