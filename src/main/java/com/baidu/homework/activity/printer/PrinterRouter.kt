/*
 * Opens the printer screens and gives the printer module a callback that loads preview data. Each
 * public opener first calls checkInit, which registers a PrinterCallback with
 * PrinterIntentHelper.printerManager. It then packs the caller's string and a type into JSON with
 * buildParams and starts the printer UI. When the printer module later asks for preview data, it
 * hands that JSON back: parseParams unpacks it, and queryPreviewData picks a request by type and
 * reports through a DataCallbackAdapter to the module's PrinterDataCallback. Each method body
 * starts with a PatchProxy.proxy call, and when that call reports isSupported, its result is used
 * and the rest of the body is skipped.
 */
package com.baidu.homework.activity.printer

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.GuideDetailprintmb
import com.baidu.homework.common.net.model.v1.Practice_favorite_printerv2
import com.baidu.homework.common.net.model.v1.WordArticleprintmb
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.printer.api.PrinterCallback
import com.baidu.homework.printer.api.PrinterDataCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.export.ContextProvider
import org.json.JSONException
import org.json.JSONObject

class PrinterRouter {

    /**
     * Holds all routing members, so callers use them as PrinterRouter.openPrinter and so on,
     * without an instance.
     */
    companion object STATIC {
        /**
         * Passed to every PatchProxy.proxy call made on this companion and inside its anonymous
         * callbacks; it is null until something assigns it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The url becomes the print type and param becomes the source, while from reaches only
         * checkInit. For example, openPrinter(a, "42", "/x/y", "home") starts the printer UI with
         * type "/x/y" and params {"source":"42","type":"/x/y"}.
         */
        fun openPrinter(activity: Activity, param: String, url: String, from: String?) {
            if (!PatchProxy.proxy(arrayOf<Any?>(activity, param, url, from), this, changeQuickRedirect, false, 5993, arrayOf<Class<*>>(Activity::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                checkInit(activity, from)
                startActivity(activity, url, param)
            }
        }

        /**
         * Works like openPrinter, except that url is also the from value handed to checkInit, so
         * the about page built in openAboutPrinter gets the url as its from query value.
         */
        fun openPrinterForUrl(activity: Activity, param: String, url: String) {
            if (!PatchProxy.proxy(arrayOf<Any?>(activity, param, url), this, changeQuickRedirect, false, 5991, arrayOf<Class<*>>(Activity::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                checkInit(activity, url)
                startActivity(activity, url, param)
            }
        }

        /**
         * Uses the fixed type "paper", which queryPreviewData later sends to fetchPracticeNewExam.
         * The url is passed to the four-argument startActivity as its from argument and forwarded
         * to startPrinterUI.
         */
        fun openPaperPrinter(activity: Activity, param: String, url: String) {
            if (!PatchProxy.proxy(arrayOf<Any?>(activity, param, url, "paper"), this, changeQuickRedirect, false, 5992, arrayOf<Class<*>>(Activity::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                checkInit(activity, "paper")
                startActivity(activity, "paper", param, url)
            }
        }

        /**
         * Registers the callback first, so the printer module has it before the connect intent is
         * used. The intent comes from PrinterIntentHelper and may be null, as the return type
         * allows.
         */
        fun createPrintConnectIntent(context: Context, from: String?): Intent? {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(context, from), this, changeQuickRedirect, false, 5996, arrayOf<Class<*>>(Context::class.java, String::class.java), Intent::class.java)
            if (proxy.isSupported) {
                return proxy.result as Intent?
            }
            checkInit(context, from)
            return PrinterIntentHelper.createPrintConnectIntent(context)
        }

        /**
         * Builds a fresh PrinterCallback that captures from and hands it to the printer manager.
         * If printerManager is null, nothing is registered and the later printer calls get no
         * callback from here.
         */
        fun checkInit(context: Context, from: String?) {
            if (!PatchProxy.proxy(arrayOf<Any?>(context, from), this, changeQuickRedirect, false, 5994, arrayOf<Class<*>>(Context::class.java, String::class.java), Void.TYPE).isSupported) {
                // The from captured here is the value startAboutPrinter later appends to the about
                // page.
                val callback = object : PrinterCallback {

                    override fun getFirmwareFileDir(): String {
                        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6008, arrayOf<Class<*>>(), String::class.java)
                        if (proxy.isSupported) {
                            return proxy.result as String
                        }
                        // Firmware files go to the app's TMP directory, returned as an absolute
                        // path.
                        return DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP).absolutePath
                    }

                    override fun queryPreviewData(context: Context?, param: String?, previewDataCallback: PrinterDataCallback?) {
                        // A null param or context ends the call without telling
                        // previewDataCallback anything.
                        if (PatchProxy.proxy(arrayOf<Any?>(context, param, previewDataCallback), this, changeQuickRedirect, false, 6007, arrayOf<Class<*>>(Context::class.java, String::class.java, PrinterDataCallback::class.java), Void.TYPE).isSupported
                            || param == null || context == null
                        ) {
                            return
                        }
                        // For the JSON made by buildParams("42", "paper"), this gives source "42"
                        // and type "paper". Malformed JSON gives two empty strings.
                        val printParams = parseParams(param)
                        val source = printParams.source
                        val type = printParams.type
                        // Adapts the request callbacks to the module's PrinterDataCallback.
                        // Failures are forwarded as they are.
                        val callback = object : DataCallbackAdapter() {
                            override fun onFailed(code: Int, msg: String?) {
                                if (!PatchProxy.proxy(arrayOf<Any?>(code, msg), this, changeQuickRedirect, false, 6010, arrayOf<Class<*>>(Integer.TYPE, String::class.java), Void.TYPE).isSupported) {
                                    previewDataCallback?.onFailed(code, msg)
                                }
                            }

                            override fun onSuccess(data: String?) {
                                // Null or empty data is dropped, so the module receives neither
                                // preview data nor a failure in that case.
                                if (!PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 6009, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported
                                    && !data.isNullOrEmpty()
                                ) {
                                    previewDataCallback?.onPreviewData(data)
                                }
                            }
                        }
                        // The PatchProxy checks below use PrinterRequests.Companion's own redirect
                        // field. When one reports isSupported, the request it guards is skipped
                        // here.
                        val requester = PrinterRequests.Companion
                        if (PatchProxy.proxy(arrayOf<Any?>(context, source, type, callback), requester, PrinterRequests.Companion.changeQuickRedirect, false, 5939, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, PrinterRequests.Companion.LoadCallback::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // An empty type, which is what parseParams yields on bad input, is
                        // reported as failure -1 "error type" and nothing is requested.
                        if (type.isEmpty()) {
                            callback.onFailed(-1, "error type")
                            return
                        }
                        // Known print types first, then the type is treated as a request path or url.
                        when (type) {
                            "fenvivo" -> {
                                requester.fetchTidInfo(context, source, callback)
                                return
                            }
                            "EnglishWords" -> {
                                requester.fetchWordDetail(context, source, callback)
                                return
                            }
                            "Englishcomposition" -> {
                                requester.fetchComposition(context, source, callback)
                                return
                            }
                            "paper" -> {
                                requester.fetchPracticeNewExam(context, source, callback)
                                return
                            }
                            "WordsCollect" -> {
                                requester.fetchWordFollow(context, source, callback)
                                return
                            }
                            "Chinesecomposition" -> {
                                requester.fetchComposition(context, source, callback)
                                return
                            }
                            "Classical" -> {
                                requester.fetchClassicalChinese(context, source, callback)
                                return
                            }
                        }
                        if (PatchProxy.proxy(arrayOf<Any?>(context, source, type, callback), requester, PrinterRequests.Companion.changeQuickRedirect, false, 5940, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, PrinterRequests.Companion.LoadCallback::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // The path checks use contains, so a full URL with host or query still
                        // matches. They run in this order, and the first match wins.
                        if (type.contains("/search/api/gettidinfo")) {
                            requester.fetchTidInfo(context, source, callback)
                        } else if (type.contains("/composition/search/compositionprintmb")) {
                            requester.fetchComposition(context, source, callback)
                        } else if (type.contains("/composition/search/guidedetailprintmb")) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(context, source, callback), requester, PrinterRequests.Companion.changeQuickRedirect, false, 5945, arrayOf<Class<*>>(Context::class.java, String::class.java, PrinterRequests.Companion.LoadCallback::class.java), Void.TYPE).isSupported) {
                                // The guide-detail, favorite and word-article branches call
                                // NetRequest directly. Each one pairs its own response handler
                                // with an error listener, and all of them wrap the same adapter.
                                NetRequest.request(context, GuideDetailprintmb.Input.buildInput(source), GuideDetailPrintResponseHandler(callback), PrintErrorListener(callback))
                            }
                        } else if (type.contains("/practice/newexam/printerv2")) {
                            requester.fetchPracticeNewExam(context, source, callback)
                        } else if (type.contains("/practice/favorite/printerv2")) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(context, source, callback), requester, PrinterRequests.Companion.changeQuickRedirect, false, 5943, arrayOf<Class<*>>(Context::class.java, String::class.java, PrinterRequests.Companion.LoadCallback::class.java), Void.TYPE).isSupported) {
                                NetRequest.request(context, Practice_favorite_printerv2.Input.buildInput(source), PracticeFavoritePrintResponseHandler(callback), PrintDataErrorListener(callback))
                            }
                        } else if (type.contains("/composition/classicalchinese/classicalchineseprintmb")) {
                            requester.fetchClassicalChinese(context, source, callback)
                        } else if (type.contains("/composition/dictionary/worddetailprintmb")) {
                            requester.fetchWordDetail(context, source, callback)
                        } else if (type.contains("/composition/dictionary/wordfollowprintmb")) {
                            requester.fetchWordFollow(context, source, callback)
                        } else if (type.contains("/composition/dictionary/wordarticleprintmb")) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(context, source, callback), requester, PrinterRequests.Companion.changeQuickRedirect, false, 5949, arrayOf<Class<*>>(Context::class.java, String::class.java, PrinterRequests.Companion.LoadCallback::class.java), Void.TYPE).isSupported) {
                                NetRequest.request(context, WordArticleprintmb.Input.buildInput(source), WordArticlePrintResponseHandler(callback), PrintRequestErrorListener(callback))
                            }
                        } else if (type.length > 0 && !PatchProxy.proxy(arrayOf<Any?>(context, type, source, callback), requester, PrinterRequests.Companion.changeQuickRedirect, false, 5950, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, PrinterRequests.Companion.LoadCallback::class.java), Void.TYPE).isSupported) {
                            // No known path matched, so the type is opened as a web page. The
                            // page's parameter map holds the single entry "printParams" mapped to
                            // source.
                            val jsonObject = JSONObject()
                            jsonObject.put("printParams", source)
                            val map: MutableMap<String, Any> = LinkedHashMap()
                            val iterator = jsonObject.keys()
                            while (iterator.hasNext()) {
                                val key = iterator.next()
                                try {
                                    map[key] = jsonObject.get(key)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                            JSONObject().put("User-Agent-Forbid-Replace", "true")
                            val webCallback = PrintResponseListener(callback)
                            val url = if (!type.startsWith("http")) AppEnvironment.toH5Url(type) else type
                            val activity = context as Activity
                            val headers = JSONObject()
                            // If the activity is finishing, no page is opened, and
                            // previewDataCallback is never called.
                            if (!activity.isFinishing) {
                                // Page results come back through webCallback, which wraps the same
                                // adapter as the network branches.
                                ContextProvider.open(activity, webCallback, url, map, null, 1, headers)
                            }
                        }
                    }

                    // Returns false for a null context. Otherwise it opens the about page with the
                    // captured from and returns openAboutPrinter's result.
                    override fun startAboutPrinter(context: Context?): Boolean {
                        val proxy = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 6006, arrayOf<Class<*>>(Context::class.java), java.lang.Boolean.TYPE)
                        if (proxy.isSupported) {
                            return proxy.result as Boolean
                        }
                        if (context != null) {
                            return openAboutPrinter(context, from)
                        }
                        return false
                    }
                }
                // Repeats the check PrinterIntentHelper makes with its own redirect field. When
                // the check is not supported, the callback goes straight to the shared
                // printerManager.
                if (!PatchProxy.proxy(arrayOf<Any?>(context, callback), null, PrinterIntentHelper.changeQuickRedirect, true, 5989, arrayOf<Class<*>>(Context::class.java, PrinterCallback::class.java), Void.TYPE).isSupported) {
                    val printerManager = PrinterIntentHelper.printerManager
                    if (printerManager != null) {
                        printerManager.initWithCallback(context, callback)
                    }
                }
            }
        }

        /**
         * Wraps params and type with buildParams before starting the printer UI. When
         * printerManager is null, nothing starts and no error is reported.
         */
        private fun startActivity(activity: Activity, type: String, params: String) {
            if (!PatchProxy.proxy(arrayOf<Any?>(activity, type, params), this, changeQuickRedirect, false, 5998, arrayOf<Class<*>>(Activity::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                val buildParams = buildParams(params, type)
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, type, buildParams), null, PrinterIntentHelper.changeQuickRedirect, true, 5986, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                    val printerManager = PrinterIntentHelper.printerManager
                    if (printerManager != null) {
                        printerManager.startPrinterUI(activity, type, buildParams)
                    }
                }
            }
        }

        /**
         * Same as the three-argument form, but from is also passed to startPrinterUI.
         */
        private fun startActivity(activity: Activity, type: String, params: String, from: String) {
            if (!PatchProxy.proxy(arrayOf<Any?>(activity, type, params, from), this, changeQuickRedirect, false, 5999, arrayOf<Class<*>>(Activity::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                val buildParams = buildParams(params, type)
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, type, buildParams, from), null, PrinterIntentHelper.changeQuickRedirect, true, 5987, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                    val printerManager = PrinterIntentHelper.printerManager
                    if (printerManager != null) {
                        printerManager.startPrinterUI(activity, type, buildParams, from)
                    }
                }
            }
        }

        /**
         * Produces the JSON that parseParams reads back. For example, buildParams("42", "paper")
         * returns {"source":"42","type":"paper"}.
         */
        fun buildParams(params: String, type: String): String {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(params, type), this, changeQuickRedirect, false, 6002, arrayOf<Class<*>>(String::class.java, String::class.java), String::class.java)
            if (proxy.isSupported) {
                return proxy.result as String
            }
            val jSONObject = JSONObject()
            jSONObject.put("source", params)
            jSONObject.put("type", type)
            return jSONObject.toString()
        }

        /**
         * Opens the simple print page in ZybWebActivity with from added as a query value. It
         * returns true unless the proxy supplies a result.
         */
        private fun openAboutPrinter(context: Context, from: String?): Boolean {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(context, from), this, changeQuickRedirect, false, 6000, arrayOf<Class<*>>(Context::class.java, String::class.java), java.lang.Boolean.TYPE)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            context.startActivity(ZybWebActivity.createIntent(context, withQueryParam("app://base-vue.example/page/print-simple?hideNativeTitleBar=1", "from", from)))
            return true
        }

        // The url with key=value added to its query; an empty value adds nothing.
        private fun withQueryParam(url: String, key: String, value: String?): String {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(url, key, value), this, changeQuickRedirect, false, 6001, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), String::class.java)
            if (proxy.isSupported) {
                return proxy.result as String
            }
            // If appendQueryParam returns null, the url is used without the parameter.
            return PrinterLauncher.appendQueryParam(url, key, value) ?: url
        }

        /**
         * Any failure, such as bad JSON, a missing key or a non-string value, yields
         * PrintParams("", ""). queryPreviewData then reports that as "error type".
         */
        private fun parseParams(param: String): PrintParams {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(param), this, changeQuickRedirect, false, 6003, arrayOf<Class<*>>(String::class.java), PrintParams::class.java)
            if (proxy.isSupported) {
                return proxy.result as PrintParams
            }
            return try {
                val jSONObject = JSONObject(param)
                // The casts throw when a value is not a string, and the catch below handles that
                // throw.
                val source = jSONObject.get("source") as String
                val type = jSONObject.get("type") as String
                PrintParams(source, type)
            } catch (e: Exception) {
                PrintParams("", "")
            }
        }

        /**
         * The source and type pair passed between buildParams, parseParams and queryPreviewData.
         */
        class PrintParams(
            @JvmField val source: String,
            val type: String
        )
    }
}
