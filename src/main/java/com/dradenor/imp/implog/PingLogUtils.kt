/*
 * Sends ad-tracking ping URLs through the shared NetRequest queue, each as a PingRequest with a
 * 10-second timeout, 3 retries and a backoff multiplier of 2. The list overloads first substitute
 * placeholder/value pairs into every URL and then route it. An event equal to one of the three
 * *_BACK constants, with a non-null item, goes through the item-aware overload so its response can
 * be logged. Other events go out as plain pings, and a *_BACK event with a null item sends
 * nothing. appendTimestampMillisecond stamps a list of URLs in place before they are sent.
 */
package com.dradenor.imp.implog

import android.net.Uri
import android.text.TextUtils

import com.android.volley.DefaultRetryPolicy
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.StringUtils
import com.dradenor.imp.models.AdxAdExchange2

/**
 *
 * doc   广告统计用户行为
 */
object PingLogUtils {

    const val ADX_LOAD_SUCCESS = "ADX_LOAD_SUCCESS" //素材加载成功
    const val ADX_ITEM_SHOW = "ADX_ITEM_SHOW"//item展示
    const val ADX_ITEM_CLICK = "ADX_ITEM_CLICK"//item点击

    const val PING_DEFINE_IP = "__IP__"                //ip占位符 动态
    const val PING_DEFINE_POST_TIME = "__POST_TIME__"  //时间占位符 动态

    const val ADX_LOAD_SUCCESS_BACK = "ADX_LOAD_SUCCESS_BACK"
    const val ADX_ITEM_SHOW_BACK = "ADX_ITEM_SHOW_BACK"
    const val ADX_ITEM_CLICK_BACK = "ADX_ITEM_CLICK_BACK"

    /**
     * 静态 添加时间戳 到毫秒
     */
    @JvmStatic
    fun appendTimestampMillisecond(urlList: MutableList<String>?): MutableList<String>? {
        // The time is read once, before the loop, so every URL in the list gets the same "__t"
        // value.
        val currentTimeMillis = System.currentTimeMillis()
        // A null or empty list is returned as is; otherwise elements are overwritten in place and
        // the same list object is returned.
        if (urlList?.isNotEmpty() == true) {
            for (i in urlList.indices) {
                urlList[i] =
                    appendParameter(
                        urlList[i],
                        "__t",
                        "$currentTimeMillis"
                    )
            }
        }
        return urlList
    }

    /**
     * 添加参数
     *
     * @param url   url
     * @param name  参数名
     * @param value 参数值
     * @return 添加好的url
     */
    private fun appendParameter(url: String?, name: String?, value: String?): String {
        // A null or empty URL becomes "" rather than null.
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        val newUri = Uri.parse(url)
        val oldUrl = url
        var newUrl = url
        val builder = newUri.buildUpon()
        if (builder == null) {
            return oldUrl ?: ""
        }
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            // 此参数第一次出现时才添加
            val param = newUri.getQueryParameter(name)
            if (null == param) {
                builder.appendQueryParameter(name, value)
            }
        }
        newUrl = builder.build().toString()
        return newUrl
    }

    /**
     * 是否需要监控上报
     */
    @JvmStatic
    private fun isNeedReportMonitor(logEvent: String?): Boolean {
        if (TextUtils.isEmpty(logEvent)) return false
        // Only the three *_BACK events count; ADX_LOAD_SUCCESS, ADX_ITEM_SHOW and ADX_ITEM_CLICK
        // return false here.
        return TextUtils.equals(logEvent, ADX_LOAD_SUCCESS_BACK)
                || TextUtils.equals(logEvent, ADX_ITEM_SHOW_BACK)
                || TextUtils.equals(logEvent, ADX_ITEM_CLICK_BACK)
    }

    /**
     * 服务器给的链接 直接上报
     */
    @JvmStatic
    fun sendPing(list: List<String>?) {
        list?.forEach {
            sendPing(it)
        }
    }

    /**
     * 替换特定值进行上报
     */
    @JvmStatic
    fun sendPing(list: List<String>?, vararg keyValue: String) {
        // With a null item and an empty event, every URL takes the plain-ping path after
        // substitution.
        sendPing(null, "", list, *keyValue)
    }

    /**
     * 替换特定值进行上报
     */
    @JvmStatic
    fun sendPing(
        adxAdItem: AdxAdExchange2.ListItem?,
        logEvent: String?,
        list: List<String>?,
        vararg keyValue: String?
    ) {
        if (null != list) {
            for (ping in list) {
                var replaceUrl = ping
                var i = 0
                while (i + 2 <= keyValue.size) {
                    // A pair with an empty placeholder or a null value is skipped and the
                    // placeholder stays in the URL.
                    if (TextUtils.isEmpty(keyValue[i]) || null == keyValue[i + 1]) {
                        i += 2
                        continue
                    }
                    replaceUrl = replaceUrl.replace(keyValue[i]!!, keyValue[i + 1]!!, false)
                    i += 2
                }
                if (TextUtils.isEmpty(logEvent) || !isNeedReportMonitor(logEvent)) {
                    sendPing(replaceUrl)
                } else if (adxAdItem != null) {
                    sendPing(adxAdItem, logEvent, replaceUrl)
                }
            }
        }
    }

    /**
     * 服务器给的链接 直接上报
     */
    @JvmStatic
    fun sendPing(url: String?) {
        if (StringUtils.isEmpty(url)) return
        NetRequest.getInstance().add(
            PingRequest(
                url = url
            ).apply {
                // 10000 ms initial timeout, up to 3 retries, and the timeout doubles on each
                // retry.
                setRetryPolicy(DefaultRetryPolicy(10 * 1000, 3, 2.0f))
            }
        )
    }

    /**
     * 服务器给的链接 直接上报
     */
    @JvmStatic
    fun sendPing(adxAdItem: AdxAdExchange2.ListItem?, logEvent: String?, url: String?) {
        if (StringUtils.isEmpty(url)) return
        NetRequest.getInstance().add(
            (if (TextUtils.isEmpty(logEvent)) PingRequest(
                url = url
            ) else PingRequest(
                adxAdItem,
                logEvent,
                url
            )).apply {
                setRetryPolicy(DefaultRetryPolicy(10 * 1000, 3, 2.0f))
            }
        )
    }
}
