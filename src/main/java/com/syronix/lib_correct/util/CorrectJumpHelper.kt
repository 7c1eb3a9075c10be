/*
 * Builds and starts screens for the essay-correction feature, and reloads an open result web page
 * in place. URL routing sends recognized schemes to AiWritingWebActivity. The correction entry
 * methods first write the search type, and for the AI-loading variants a preview bitmap, into
 * shared CorrectSwitchAppUtil fields, then launch. refreshCorrectResultIntent instead turns an
 * EssayCorrectFEBean into URL-encoded JSON on a result URL and passes it to PostMessageImp.
 */
package com.syronix.lib_correct.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.baidu.homework.common.utils.CommonStringUtil
import com.syronix.lib_correct.activity.AiWritingWebActivity
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import com.syronix.lib_correct.activity.CorrectResultActivity
import hybrid.web.HybridWebParams
import com.syronix.lib_correct.entity.EssayCorrectFEBean
import com.syronix.lib_correct.entity.ImageItem
import com.syronix.lib_correct.entity.Upload
import com.syronix.lib_correct.observer.PostMessageImp
import com.dradenor.gson.GsonUtils
import java.util.ArrayList

object CorrectJumpHelper {

    /**
     * Holds the intent most recently built by the two AI-loading methods; each call overwrites it.
     */
    private var correctShowLoadIntent: Intent? = null //展示loading浮层的跳转类

    @JvmStatic
    fun processZYBIntent(activity: Activity, intentUrl: String?): Boolean {
        // Returns true only when an intent was built and some activity resolves it; a null intent
        // or no handler starts nothing and returns false.
        val intent: Intent? = getZYBIntent(activity, intentUrl)
        if (intent?.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
            return true
        }
        return false
    }

    @JvmStatic
    @JvmOverloads
    fun getZYBIntent(context: Context?, intentUrl: String?, from: String? = ""): Intent? {
        // A null context or a null or empty URL returns null at once.
        if (context == null || intentUrl.isNullOrEmpty()) {
            return null
        }
        var uri: Uri? = null
        // Any parse exception is caught and logged, leaving uri null so the method falls through
        // to return null.
        try {
            uri = Uri.parse(intentUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (uri != null) {
            val scheme = uri.scheme
            if (TextUtils.equals(scheme, "app")) {
                val host = uri.host
                val path = uri.path
                if (TextUtils.equals(host, "aiwriting")) {
                    return AiWritingWebActivity.createIntent(context, intentUrl)
                }
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                return AiWritingWebActivity.createIntent(context, intentUrl)
            } else if (TextUtils.equals(scheme, "zyb")) {
                return AiWritingWebActivity.createIntent(context, intentUrl)
            }
        }
        return null
    }

    @JvmStatic
    fun String.addParam(key: String, value: String): String {
        var url = this
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return url
        }
        url = if (url.contains("?")) {
            "$url&$key=$value"
        } else {
            "$url?$key=$value"
        }
        return url
    }

    fun String.addBoolParam(key: String, value: Boolean): String {
        // Maps true to "1" and false to "0", so a Boolean value is never dropped by addParam's
        // empty check.
        return addParam(key, if (value) "1" else "0")
    }

    /**
     *   AI加载页跳结果页
     */
    fun startActvityToCorrectMultiShowAiLoading(context: Activity, tempImageBitmap: Bitmap?, searchType: Int) {
        // Shared search type and bitmap are set before the activity starts, and the intent carries
        // show_ai_loading_view=true.
        CorrectSwitchAppUtil.correctSearchType = searchType
        CorrectSwitchAppUtil.correctShowAiLoadingImageBitmap = tempImageBitmap
        correctShowLoadIntent = Intent(context, CorrectMultiGroupResultActivity::class.java)
        correctShowLoadIntent?.putExtra("show_ai_loading_view", true)
        context.startActivity(correctShowLoadIntent)
    }

    /**

     *  通过ai加载页跳到批改兼容版结果页
     */
    fun startActivityToEssayCorrectShowAiLoading(context: Activity, tempImageBitmap: Bitmap?, searchType: Int) {
        CorrectSwitchAppUtil.correctSearchType = searchType
        CorrectSwitchAppUtil.correctShowAiLoadingImageBitmap = tempImageBitmap
        // An empty bean is passed; the loading flag is the only extra added here.
        val bean = EssayCorrectFEBean()
        correctShowLoadIntent = CorrectResultActivity.createIntent(context, bean)
        correctShowLoadIntent?.putExtra("show_ai_loading_view", true)
        context.startActivity(correctShowLoadIntent)
    }

    /**
     * 跳转批改结果页
     */
    fun startActivityToEssayCorrect(context: Activity, images: List<Upload.FilesItem>?, searchType: Int) {
        CorrectSwitchAppUtil.correctSearchType = searchType
        val bean = EssayCorrectFEBean()
        // With no images the page opens as the example guide. Otherwise each FilesItem's pid and
        // url are copied into an ImageItem, and the referer is "camera".
        if (images.isNullOrEmpty()) {
            bean.isExampleGuide = true
            bean.referer = "essay_correct_example"
        } else {
            val list: MutableList<ImageItem> = ArrayList()
            images.forEach { filesItem ->
                val imageItem = ImageItem()
                imageItem.pid = filesItem.pid
                imageItem.url = filesItem.url
                list.add(imageItem)
            }
            bean.referer = "camera"
            bean.images = list
        }
        context.startActivity(CorrectResultActivity.createIntent(context, bean))
        // The calling activity finishes after the result screen starts, so it leaves the back
        // stack.
        context.finish()
    }

    /**
     *  直接更新批改结果页
     */
    fun refreshCorrectResultIntent(images: List<Upload.FilesItem>?, searchType: Int) {
        CorrectSwitchAppUtil.correctSearchType = searchType
        val bean = EssayCorrectFEBean()
        if (images.isNullOrEmpty()) {
            bean.isExampleGuide = true
            bean.referer = "essay_correct_example"
        } else {
            val list: MutableList<ImageItem> = ArrayList()
            images.forEach { filesItem ->
                val imageItem = ImageItem()
                imageItem.pid = filesItem.pid
                imageItem.url = filesItem.url
                list.add(imageItem)
            }
            bean.referer = "camera"
            bean.images = list
        }
        val paramsInfo = HybridWebParams()
        paramsInfo.notchScreenFull = true
        paramsInfo.isShowTitleBar = false
        // The search type is copied into the bean so that it ends up in the serialized JSON.
        bean.searchType = CorrectSwitchAppUtil.correctSearchType
        val params = CommonStringUtil.urlEncode(GsonUtils.toJson(bean))
        // The encoded JSON is joined directly to the CORRECT_RESULT URL, with no separator added
        // here.
        paramsInfo.inputUrl = CorrectSwitchAppUtil.switchAppURL("CORRECT_RESULT") + params
        // Reloads the existing web page instead of starting a new activity.
        PostMessageImp.reloadWeb(paramsInfo)
    }

    fun refreshCorrectMultiGroup(sidList: List<String>?, isRequestScuress: Boolean) {
        // A null list does nothing.
        sidList?.let { PostMessageImp.refrestMultiGroup(it, isRequestScuress) }
    }

    /**
     * 从历史记录跳转批改结果页
     */
    fun startHistoryToEssayCorrect(context: Context, appId: String, sid: String, polishNum: Int, hasArticlePolish: Int, searchType: Int, referer: String = "history") {
        // The referer defaults to "history" unless the caller supplies another.
        context.startActivity(CorrectResultActivity.createHistoryIntent(context, appId, sid, polishNum, hasArticlePolish, referer, searchType))
    }
}
