/*
 * Fetches a deferred deeplink from the server while KEY_INSTALL_STAT reads 0, holds it in memory
 * and later opens it. getDeeplinkUri sends the request, adding an OAID when the platform allows,
 * and the response listener stores the reply in deeplink. checkLinkAvailable then reports whether
 * a link is pending, and checkAndStartLink maps it to an app URI, starts it and clears it. Each
 * method and callback first asks PatchProxy and returns early when the call is reported as
 * supported. Every launch attempt is logged as a start event followed by a success or failure
 * event.
 */
package com.baidu.homework.activity.index

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import com.baidu.homework.common.utils.Rc4Cipher
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.crypto.EncryptUtil
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.Deeplink
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.utils.PreferenceUtil
import com.baidu.homework.common.utils.UriUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.oaid.OaidHelper
import com.dradenor.oaid.OaidResult

import java.net.URLDecoder

object DelayDeeplinkUtil {

    /**
     * Sent as a request parameter, and also matched against the stored link's scheme before
     * rewriting.
     */
    private val DEEPLINK_SCHEME = "knowledge"
    private val DEEPLINK_HOST = "deeplink.example"

    /**
     * Passed to the PatchProxy checks in this object's methods.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The pending link, written only by the network response and reset to null after a launch
     * attempt; null or empty means nothing is pending.
     */
    internal var deeplink: String? = null

    /**
     * Reads the deeplink field for the "uri" value, so it must run before checkAndStartLink resets
     * that field to null.
     */
    private fun statisticsDeeplink(eventName: String, from: String?) {
        if (PatchProxy.proxy(arrayOf(eventName, from), this, changeQuickRedirect, false, 3650, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        StatisticsLogger.logEvent(eventName, "uri", if (deeplink == null) "" else deeplink, "from", from?:"",  "gradeId", GradeHelper.getCurrentGrade().toString())
    }

    /**
     * Starts no activity when the link is empty; in that case it returns before the reset below,
     * leaving the field as null or empty.
     */
    fun checkAndStartLink(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 3649, arrayOf(Context::class.java), Void.TYPE).isSupported) {
            return
        }

        try {
            if (TextUtils.isEmpty(deeplink)) {
                return
            }

            val uri = Uri.parse(deeplink)
            val from = uri?.getQueryParameter("from")

            try {
                statisticsDeeplink("LAUNCH_FORM_DELAY_SCHEME", from)

                var targetUri = ""
                // Two link shapes are handled; any other shape leaves targetUri empty, which is
                // then passed to UriUtils.getIntent as is.
                if ("/jumpApp" == uri?.path) {
                    targetUri = uri?.getQueryParameter("url").orEmpty()
                    if (targetUri.isNotEmpty()) {
                        // getQueryParameter already returns a decoded value, so this call decodes
                        // a second layer of encoding.
                        targetUri = URLDecoder.decode(targetUri, "UTF-8")
                    }
                } else if (DEEPLINK_SCHEME == uri?.scheme && DEEPLINK_HOST == uri.host) {
                    val uriString = uri.toString()
                    targetUri = uriString.replace("knowledge://deeplink.example", "app://homework")
                }

                val intent = UriUtils.getIntent(context, targetUri)
                if (intent != null) {
                    context.startActivity(intent)
                    statisticsDeeplink("LAUNCH_FORM_DELAY_SCHEME_SUCCESS", from)
                } else {
                    statisticsDeeplink("LAUNCH_FORM_DELAY_SCHEME_FAIL", from)
                }
            } catch (e: Exception) {
                // The failure event still carries from when the URI parsed but the launch step
                // threw.
                e.printStackTrace()
                statisticsDeeplink("LAUNCH_FORM_DELAY_SCHEME_FAIL", from?:"")
            }
        } catch (e: Exception) {
            // Reached when parsing itself fails, before from is known, so from is logged as empty.
            e.printStackTrace()
            statisticsDeeplink("LAUNCH_FORM_DELAY_SCHEME_FAIL", "")
        }
        // Runs after every path except the early empty return, so a link is tried at most once.
        deeplink = null
    }

    fun checkLinkAvailable(): Boolean {
        val supported = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3651, arrayOf(), Boolean::class.javaPrimitiveType)
        if (supported.isSupported) {
            return supported.result as Boolean
        }
        // True only for a non-null, non-empty link, meaning the server reply has already arrived.
        return !deeplink.isNullOrEmpty()
    }

    fun getDeeplinkUri(context: Activity?) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 3652, arrayOf(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        val hasInstalled = PreferenceUtil.getInt(CommonPreference.KEY_INSTALL_STAT)
        // The lookup runs only while KEY_INSTALL_STAT reads 0; any other value skips it entirely.
        if (hasInstalled != 0) {
            return
        }
        // M is API 23, so from API 24 onward the OAID is fetched first and the request is sent
        // from its callback; older devices send the request without an OAID.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            OaidHelper.getOaidProvider().request(context) { result ->
                if (PatchProxy.proxy(arrayOf(context, result), null, changeQuickRedirect, true, 3654, arrayOf(Activity::class.java, OaidResult::class.java), Void.TYPE).isSupported) {
                    return@request
                }
                requestDeepLink(context, result.oaid)
            }
        } else {
            requestDeepLink(context, null)
        }
    }

    private fun requestDeepLink(activity: Activity?, oaid: String?) {
        if (PatchProxy.proxy(arrayOf(activity, oaid), this, changeQuickRedirect, false, 3653, arrayOf(Activity::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Both the direct call and the OAID callback pass through this guard, so a finishing or
        // destroyed activity never issues the request.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // Sends the device cuid, the scheme and the OAID encrypted with Rc4Cipher, or an empty
        // string when there is no OAID.
        NetRequestHelper.request(
                activity, Deeplink.Input.buildInput(
                BaseApplication.getCuid(),
                DEEPLINK_SCHEME,
                if (oaid == null) "" else EncryptUtil.encrypt(oaid, Rc4Cipher("RC4_KEY_PLACEHOLDER"))),
                object : NetRequestHelper.ResponseListener<Deeplink?>() {
                    override fun onResponse(result: Deeplink?) {
                        if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 3655, arrayOf(Deeplink::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // Overwrites any pending link; a null result or a missing field sets it to
                        // null.
                        deeplink = result?.deeplink
                    }
                },
                object : NetRequestHelper.ErrorListener() {
                    // Errors are ignored, so the field keeps whatever it held before.
                    override fun onErrorResponse(netError: NetError) {
                        if (PatchProxy.proxy(arrayOf(netError), this, changeQuickRedirect, false, 3657, arrayOf(NetError::class.java), Void.TYPE).isSupported) {
                            return
                        }
                    }
                })
    }
}
