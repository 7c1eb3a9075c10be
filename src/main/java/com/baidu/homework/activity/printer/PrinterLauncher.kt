/*
 * Starts the printer module's screens and answers its requests. Each public entry point first
 * re-registers a PrinterCallback with PrinterFacade that captures the caller's from value, and
 * only then starts the printer UI or builds the connect intent. Through that callback the module
 * opens a web settings page, gets preview data through PrintDataManager, and gets a temporary
 * firmware directory.
 */
package com.baidu.homework.activity.printer

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.printer.api.PrinterCallback
import com.baidu.homework.printer.api.PrinterDataCallback
import org.json.JSONObject

class PrinterLauncher {
    companion object {
        fun launch(activity: Activity, source: String, from: String) {
            registerCallback(activity, from)
            startActivity(activity, from, source)
        }

        fun launch(activity: Activity, source: String, sdkParams: String, from: String) {
            registerCallback(activity, from)
            startActivity(activity, from, source, sdkParams)
        }

        /**
         * The url is passed where from is expected. It therefore becomes both the from argument of
         * startPrinterUI and the type field of the source JSON, while the from parameter reaches
         * only the callback's settings page.
         */
        fun launchPrinterWithUrl(activity: Activity, source: String, url: String, from: String?) {
            registerCallback(activity, from)
            startActivity(activity, url, source)
        }

        // Registers the callback the printer module uses for the about page, preview data and firmware directory
        private fun registerCallback(context: Context, from: String?) {
            PrinterFacade.init(
                context,
                object : PrinterCallback {
                    override fun startAboutPrinter(context: Context?): Boolean {
                        return context?.let {
                            openPrinterSettings(it, from)
                        } ?: false
                    }

                    // Returns without notifying previewDataCallback when either input is null. A
                    // null or empty success result is dropped, so the callback then hears nothing
                    // at all.
                    override fun queryPreviewData(
                        context: Context?,
                        paramsJson: String?,
                        previewDataCallback: PrinterDataCallback?,
                    ) {
                        if (paramsJson == null || context == null) {
                            return
                        }
                        val params = parsePrintParams(paramsJson)
                        PrintDataManager.dispatch(
                            context,
                            params.source,
                            params.type,
                            object : PrintDataManager.PrintDispatcher.PrintCallback {
                                override fun onSuccess(result: String?) {
                                    if (!result.isNullOrEmpty()) {
                                        previewDataCallback?.onPreviewData(result)
                                    }
                                }

                                override fun onError(errorCode: Int, errorMsg: String?) {
                                    previewDataCallback?.onFailed(errorCode, errorMsg)
                                }
                            },
                        )
                    }

                    override fun getFirmwareFileDir(): String {
                        return DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP).absolutePath
                    }
                },
            )
        }

        /**
         * The callback is registered before the intent is built, so the connect screen finds it
         * already set. startPrintConnect relies on this and only starts the returned intent.
         */
        fun createPrintConnectIntent(context: Context, from: String?): Intent {
            registerCallback(context, from)
            return PrinterFacade.createPrintConnectIntent(context)
        }

        fun startPrintConnect(activity: Activity, from: String?) {
            activity.startActivity(createPrintConnectIntent(activity, from))
        }

        /**
         * The JSON's type field receives from, so source "a" with from "b" gives source "a" and
         * type "b".
         */
        private fun startActivity(activity: Activity, from: String, source: String) {
            val params = buildSourceJson(source, from)
            PrinterFacade.startPrinterUI(activity, from, params)
        }

        private fun startActivity(activity: Activity, from: String, source: String, sdkParams: String) {
            val params = buildSourceJson(source, from)
            PrinterFacade.startPrinterUI(activity, from, params, sdkParams)
        }

        /**
         * Always reports the about page as handled once the web page is started.
         */
        private fun openPrinterSettings(context: Context, from: String?): Boolean {
            val baseUrl = "zyb://base-vue/page/print-simple?hideNativeTitleBar=1"
            val url = appendQueryParam(baseUrl, "from", from)
            context.startActivity(ZybWebActivity.createIntent(context, url))
            return true
        }

        /**
         * Returns url unchanged when url or value is null or empty. Otherwise it joins with &
         * because a query is assumed to exist, and value is inserted without encoding. For
         * example, from "home" gives ...?hideNativeTitleBar=1&from=home.
         */
        fun appendQueryParam(url: String?, key: String, value: String?): String? {
            if (url.isNullOrEmpty()) return url
            if (value.isNullOrEmpty()) return url
            return "$url&$key=$value"
        }

        private fun buildSourceJson(source: String, type: String): String {
            return JSONObject().apply {
                put("source", source)
                put("type", type)
            }.toString()
        }

        /**
         * Both keys must hold strings or the casts throw. Any failure, including malformed JSON,
         * yields an empty source and type, and these are still dispatched.
         */
        private fun parsePrintParams(paramsJson: String?): PrintParams {
            return try {
                val json = JSONObject(paramsJson)
                val source = json["source"] as String
                val type = json["type"] as String
                PrintParams(source, type)
            } catch (e: Exception) {
                PrintParams("", "")
            }
        }

        class PrintParams(
            val source: String,
            val type: String,
        )
    }
}
