/*
 * Routes the essay-correction flow between screens and turns URLs into intents. launchCorrection
 * builds an EssayCorrectFEBean from the upload result, serializes it to JSON, URL-encodes it and
 * passes it to CorrectResultActivity, then finishes the calling activity. resolveIntent maps a URL
 * to an AiWritingWebActivity intent based on its scheme, and openUrl starts that intent only if
 * some installed activity can handle it. appendQuery adds a single key=value pair to a URL.
 */
package com.syronix.lib_correct.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.baidu.homework.common.utils.StringUtils
import com.syronix.lib_correct.activity.AiWritingWebActivity
import com.syronix.lib_correct.activity.CorrectResultActivity
import com.syronix.lib_correct.entity.EssayCorrectFEBean
import com.syronix.lib_correct.entity.ImageItem
import com.syronix.lib_correct.entity.Upload
import com.dradenor.gson.GsonUtils

object CorrectNavigator {

    fun launchCorrection(context: Activity, filesItems: List<Upload.FilesItem>?, errorCode: Int) {
        val essayBean = EssayCorrectFEBean()
        // The example-guide branch needs both error code -1001 and no files; -1001 with files, or
        // any other code, copies the files, and a null list there gives an empty image list with
        // referer "camera".
        if (errorCode == -1001 && (filesItems == null || filesItems.isEmpty())) {
            essayBean.isExampleGuide = true
            essayBean.referer = "essay_correct_example"
        } else {
            val images = mutableListOf<ImageItem>()
            filesItems?.forEach { item ->
                val imageItem = ImageItem()
                imageItem.pid = item.pid
                imageItem.url = item.url
                images.add(imageItem)
            }
            essayBean.referer = "camera"
            essayBean.images = images
        }

        // Exactly 10 gives 1, anything above 10 (for example 11) gives 2, and anything below,
        // including -1001, gives 0.
        val essayType = if (errorCode == 10) 1 else if (errorCode > 10) 2 else 0

        context.startActivity(createEssayIntent(context, essayBean, essayType))
        // Finishing the caller right after starting the result screen removes it from the back
        // stack.
        context.finish()
    }

    fun openHistory(context: Activity, essayCorrectId: String) {
        context.startActivity(CorrectResultActivity.createHistoryIntent(context, essayCorrectId, 1))
    }

    @JvmStatic
    fun resolveIntent(context: Context?, url: String?, defaultErrorText: String = ""): Intent? {
        // A null context or a null or empty URL returns null before any parsing.
        if (context == null || url.isNullOrEmpty()) {
            return null
        }
        val schemeUri = try {
            Uri.parse(url)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (schemeUri == null) {
            return null
        }

        val scheme = schemeUri.scheme
        // For the app scheme, only the aiwriting host produces an intent; every other host returns
        // null.
        if (scheme.equals("app")) {
            val host = schemeUri.host
            val path = schemeUri.path
            if (host.equals("aiwriting")) {
                return AiWritingWebActivity.createIntent(context, url)
            }
            return null
        }

        // Web URLs open in the same web activity with the original, unmodified URL string.
        if (scheme.equals("http") || scheme.equals("https")) {
            return AiWritingWebActivity.createIntent(context, url)
        }

        if (scheme.equals("")) {
            return AiWritingWebActivity.createIntent(context, url)
        }

        return null
    }

    fun buildQueryUrl(url: String, key: String, enabled: Boolean): String {
        return appendQuery(url, key, if (enabled) "" else "")
    }

    @JvmStatic
    fun appendQuery(url: String, key: String, value: String): String {
        // An empty key or value leaves the URL unchanged; the value is inserted as given, without
        // encoding.
        if (key.isEmpty() || value.isEmpty()) {
            return url
        }
        // An existing '?' means a query is already present, so the pair is joined with '&':
        // "a?x=1" with k and v gives "a?x=1&k=v".
        return if (url.contains("?")) {
            "$url&$key=$value"
        } else {
            "$url?$key=$value"
        }
    }

    @JvmStatic
    fun openUrl(activity: Activity, targetUrl: String?): Boolean {
        val intent = resolveIntent(activity, targetUrl)
        // A null intent, or one that no activity resolves, returns false and starts nothing.
        if (intent?.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
            return true
        }
        return false
    }

    private fun createEssayIntent(context: Context, essayBean: EssayCorrectFEBean, exampleType: Int): Intent {
        val json = GsonUtils.toJson(essayBean)
        // The bean travels to the result screen as one URL-encoded JSON string.
        val jsonEncrypt = StringUtils.urlEncode(json)
        return CorrectResultActivity.createIntent(context, jsonEncrypt)
    }
}
