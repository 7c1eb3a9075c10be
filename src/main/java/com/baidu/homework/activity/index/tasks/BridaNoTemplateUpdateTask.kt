/*
 * Runs as a ranked task that, unless the A/B item "closeBridaNoTemplateUpdate" holds 1, fetches a
 * template list for HiveTemplateListCallback. run takes the base URL from HiveKitTemplateLoader,
 * stamps it with a fresh "t" query parameter, then queues an InputRequest on NetRequest whose two
 * handlers wrap that callback. Each step is first offered to PatchProxy under its own id; when the
 * result reports isSupported, the patch's result is used or the step is skipped.
 */
package com.baidu.homework.activity.index.tasks

import android.app.Activity
import android.net.Uri
import abtest.AbTestFacade
import app.ranking.RankedItem
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.common.InputBase
import com.baidu.homework.common.ui.widget.DelegatingCallback
import com.alrato.baidu.DispatchFunction1
import com.google.android.exoplayer2.f0_2
import com.homework.abtest.model.ABItemBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.activity.web.actions.DispatchCallback
import hive.HiveKitTemplateApi
import hive.HiveKitTemplateInput
import hive.HiveKitTemplateLoader
import request.InputRequest

/**
 * Task name "bridaNoTemplateListUpdate" is fixed here, and rank is set to 100000 at construction.
 */
class BridaNoTemplateUpdateTask(val indexActivity: IndexActivity) : RankedItem("bridaNoTemplateListUpdate") {
    init {
        rank = 100000
    }

    val retryTask = HiveDownloadCallback()
    val helper = HiveJsonSaveCallback(0)

    fun getActivity(): Activity {
        return indexActivity
    }

    /**
     * Returns at once when a patch takes over method id 3911, so no flag check or request happens.
     */
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3911, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // 检查关闭开关
        val bean: ABItemBean? = AbTestFacade.helper.getItem("closeBridaNoTemplateUpdate")
        // A null item or value gives null == 1, which is false. A value of "1" closes the task,
        // while "0" or a non-numeric string (toInt throws and is caught) lets it continue.
        val shouldClose = try {
            bean?.value?.toInt() == 1
        } catch (e: Exception) {
            false
        }
        if (shouldClose) {
            return
        }
        val loader = HiveKitTemplateLoader()
        val callback = HiveTemplateListCallback(this)
        // If a patch handles the loader's load step for this callback, run ends here without
        // building a URL or sending anything.
        if (PatchProxy.proxy(arrayOf<Any>(callback), loader, HiveKitTemplateLoader.changeQuickRedirect, false, 24213, arrayOf<Class<*>>(Function1::class.java), Void.TYPE).isSupported) {
            return
        }
        val urlResult = PatchProxy.proxy(arrayOf<Any>(), loader, HiveKitTemplateLoader.changeQuickRedirect, false, 24212, arrayOf<Class<*>>(), String::class.java)
        // The base URL is the patch result when one is supplied, otherwise the loader's urlLazy
        // value.
        var url = if (urlResult.isSupported) urlResult.result as String else loader.urlLazy.value as String
        // 给地址带上时间戳参数 t
        val timestampResult = PatchProxy.proxy(arrayOf<Any>(url), loader, HiveKitTemplateLoader.changeQuickRedirect, false, 24215, arrayOf<Class<*>>(String::class.java), String::class.java)
        if (timestampResult.isSupported) {
            url = timestampResult.result as String
        } else {
            val uri = Uri.parse(url)
            val timestamp = uri.getQueryParameter("t")
            // An existing non-empty t is overwritten with the current milliseconds. For example,
            // "x?t=5&a=1" at time 42 becomes "x?t=42&a=1".
            if (!timestamp.isNullOrEmpty()) {
                val now = System.currentTimeMillis().toString()
                val replaceResult = PatchProxy.proxy(arrayOf<Any>(url, "t", now), loader, HiveKitTemplateLoader.changeQuickRedirect, false, 24216, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), String::class.java)
                if (replaceResult.isSupported) {
                    url = replaceResult.result as String
                } else if (url.isNotEmpty()) {
                    url = Regex("t=[^&]*").replace(url, "t=$now")
                }
            } else {
                // When t is absent or empty, it is appended through Uri.Builder instead.
                url = uri.buildUpon().appendQueryParameter("t", System.currentTimeMillis().toString()).build().toString()
            }
        }
        val onSuccess = DispatchCallback(1, loader, callback)
        val onError = DispatchFunction1(callback, 3)
        // The request is built only when no patch claims the API call. The same stamped url goes
        // on the input and into InputRequest, and caching is switched off.
        if (!PatchProxy.proxy(arrayOf<Any>(url, onSuccess, onError), null, HiveKitTemplateApi.changeQuickRedirect, true, 24283, arrayOf<Class<*>>(String::class.java, Function1::class.java, Function1::class.java), Void.TYPE).isSupported) {
            val input: InputBase = HiveKitTemplateInput()
            input.__url = url
            input.__method = 0
            input.__needCache = false
            NetRequest.getInstance().addRequest(InputRequest(input, url, DelegatingCallback(onSuccess), f0_2(onError)))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
