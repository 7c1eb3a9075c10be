/*
 * Builds URLs for the correction feature's screens and launches those screens. appendParam and
 * addTransitionParam add query parameters. getActivityJumpIntent maps a URL to a web activity
 * intent by its scheme, and openActivityUrl starts that intent only when some activity can handle
 * it. openCorrectResult stores searchType in CorrectConfig, packs the uploaded files into an
 * EssayCorrectFEBean, starts the result screen and finishes the caller. Every method first uses a
 * Robust patch result when one is supported.
 */
package app.image4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.activity.AiWritingWebActivity
import com.syronix.lib_correct.activity.CorrectResultActivity
import com.syronix.lib_correct.entity.EssayCorrectFEBean
import com.syronix.lib_correct.entity.ImageItem
import com.syronix.lib_correct.entity.Upload

object CorrectNavigator {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun addTransitionParam(url: String): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(url, "transition", true), this, changeQuickRedirect, false, 39946, arrayOf<Class<*>>(String::class.java, String::class.java, Boolean::class.java), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        } else {
            // Always adds transition=1, with appendParam choosing between ? and &.
            return appendParam(url, "transition", "1")
        }
    }

    @JvmStatic
    fun appendParam(url: String, key: String, value: String): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(url, key, value), null, changeQuickRedirect, true, 39945, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        } else {
            // An empty key or value leaves the url unchanged. Key and value are inserted without
            // URL encoding.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return url
            // Example: ("page?a=1", "transition", "1") gives "page?a=1&transition=1", and ("page",
            // "k", "v") gives "page?k=v".
            val index = if (url.contains("?")) "&" else "?"
            return "$url$index$key=$value"
        }
    }

    @JvmStatic
    fun openActivityUrl(activity: Activity, url: String?) {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, url), null, changeQuickRedirect, true, 39947, arrayOf<Class<*>>(Activity::class.java, String::class.java), Boolean::class.java)
        if (proxyResult.isSupported) {
            return
        } else {
            val intent: Intent? = getActivityJumpIntent(activity, url)
            // Nothing happens when no intent is built or when resolveActivity finds no handler,
            // which avoids an ActivityNotFoundException from startActivity.
            if (intent != null && intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }
    }

    @JvmStatic
    fun getActivityJumpIntent(context: Context, url: String?): Intent? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(context, url, ""), null, changeQuickRedirect, true, 39948, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), Intent::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Intent?
        } else {
            // Null or empty input returns null without parsing.
            if (url.isNullOrEmpty()) return null
            var intent: Intent? = null
            // A parse failure is logged and then handled like an unsupported scheme, so the result
            // is null.
            val uri: Uri? = try {
                Uri.parse(url)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            uri?.apply {
                // The app scheme opens the web activity only for host aiwriting, and other hosts
                // give null. The http, https and zyb schemes all open the web activity with the
                // full url, and any other scheme gives null.
                if (TextUtils.equals(scheme, "app")) {
                    val host = host
                    val path = path
                    if (TextUtils.equals(host, "aiwriting")) {
                        intent = AiWritingWebActivity.createIntent(context, url)
                    }
                } else if (TextUtils.equals(scheme, "http")
                    || TextUtils.equals(scheme, "https")
                ) {
                    intent = AiWritingWebActivity.createIntent(context, url)
                } else if (TextUtils.equals(scheme, "zyb")) {
                    intent = AiWritingWebActivity.createIntent(context, url)
                }
            }

            return intent
        }
    }

    fun openCorrectResult(activity: Activity, list: List<Upload.FilesItem>?, searchType: Int) {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, list, searchType), this, changeQuickRedirect, false, 39942, arrayOf<Class<*>>(Activity::class.java, List::class.java, Int::class.java), Void.TYPE)
        if (proxyResult.isSupported) {
            return
        } else {
            // Written first so that the later CorrectConfig URL builders, getFromParam and
            // getSearchTypeParam, use this searchType.
            CorrectConfig.searchType = searchType
            var bean = EssayCorrectFEBean()
            // With files, each one adds its pid and url in order and the referer is camera. A null
            // or empty list instead opens the example guide with its own referer.
            if (!list.isNullOrEmpty()) {
                val list2 = ArrayList<ImageItem>()
                for (data in list) {
                    val item = ImageItem()
                    item.pid = data.pid
                    item.url = data.url
                    list2.add(item)
                }
                bean.referer = "camera"
                bean.images = list2
            } else {
                bean.isExampleGuide = true
                bean.referer = "essay_correct_example"
            }

            activity.startActivity(CorrectResultActivity.createIntent(activity, bean))
            // The calling activity is closed, so going back from the result screen skips it.
            activity.finish()
        }
    }
}
