/*
 * Routes the outcome of an essay image upload to the correction pages, and supplies search-side
 * helper objects. uploadFiles records the referer in the shared from field and hands off to
 * dispatchUpload. dispatchUpload either opens a fixed result page for a negative task code, or
 * filters the files and posts them through NetRequest with separate result and error listeners.
 * launchCorrectPage builds a result-page URL through buildCorrectUrl, which reads from, so from
 * should be set before a page is launched. Each method first offers the call to PatchProxy with
 * changeQuickRedirect and returns early when that call is supported.
 */
package essay.correct

import android.app.Activity
import android.app.Application
import androidx.annotation.MainThread
import bridge.BaseResultHandler
import bridge.CorrectUnitService
import com.syronix.lib_correct.api.UploadCallback
import bridge.UserInfoSource
import com.baidu.homework.activity.search.EssayCorrectUtils
import com.baidu.homework.activity.search.SearchPatchHolder
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.entity.EssayCorrectFEBean
import com.syronix.lib_correct.entity.ImageItem
import com.syronix.lib_correct.entity.Upload
import com.dradenor.gson.GsonUtils
import app.image4.CorrectConfig
import app.image4.CorrectNavigator
import app.image4.EventLogger
import java.io.File

object EssayCorrectLauncher {

    /**
     * Passed to every PatchProxy.proxy call made on this object as the redirect to consult.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * When null, getSearchCallback, getSearchView and getSearchTab all return null; when set, it
     * is the target of their second PatchProxy check.
     */
    @JvmField
    var searchHost: SearchPatchHolder? = null

    @JvmField
    var application: Application? = null

    /**
     * Written by uploadFiles from its referer and read by buildCorrectUrl, both as the from query
     * value and to pick the model referer, so it holds whatever the latest upload stored.
     */
    @JvmField
    var from: String? = ""

    /**
     * dispatchUpload calls this with only pageType and exampleGuide set, so both lists may be
     * null.
     */
    fun launchCorrectPage(
        activity: Activity,
        type: Int,
        fileList: ArrayList<File>?,
        filesItem: List<Upload.FilesItem>?,
        sid: String = "",
        exampleGuide: Boolean = false,
        finish: Boolean = true
    ) {
        // Boolean arguments go to PatchProxy as bytes 1 or 0, and the lists are declared as
        // MutableList, to match the parameter types it is given; a supported call replaces the
        // whole method.
        if (PatchProxy.proxy(
                arrayOf(activity, Integer.valueOf(type), fileList, filesItem, sid, (if (exampleGuide) 1 else 0).toByte(), (if (finish) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                39490,
                arrayOf(Activity::class.java, Integer.TYPE, MutableList::class.java, MutableList::class.java, String::class.java, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        val url = buildCorrectUrl(type, fileList, filesItem, sid, exampleGuide)

        CorrectNavigator.openActivityUrl(activity, url)
        // Finishing the caller after navigation means back navigation skips it; pass finish =
        // false to keep it.
        if (finish) {
            activity.finish()
        }
    }

    // 拼出批改结果页地址，图片信息以 JSON 编码后放在 essay_correct 参数中
    private fun buildCorrectUrl(
        type: Int,
        fileList: List<File>?,
        filesItem: List<Upload.FilesItem>?,
        sid: String,
        exampleGuide: Boolean
    ): String {
        val result = PatchProxy.proxy(
            arrayOf(Integer.valueOf(type), fileList, filesItem, sid, (if (exampleGuide) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            39492,
            arrayOf(Integer.TYPE, MutableList::class.java, MutableList::class.java, String::class.java, java.lang.Boolean.TYPE),
            String::class.java
        )
        // A supported proxy call supplies the finished URL directly.
        if (result.isSupported) {
            return result.result as String
        }

        // Parameters are appended with & and never with ?, so the configured CORRECT_RESULT_NEW
        // URL must already contain a query string.
        val pageUrl= buildString {
            append(CorrectConfig.getPageUrl("CORRECT_RESULT_NEW"))
            append("&from=").append(from)
        }

        val model = EssayCorrectFEBean().apply {
            // Only the exact value history keeps that referer; any other from, null included,
            // becomes camera.
            referer = if (from == "history") "history" else "camera"
            isExampleGuide = exampleGuide
            val imageList = ArrayList<ImageItem>()
            // Each upload item contributes its pid and url in order; a null filesItem leaves
            // images as an empty list rather than null.
            filesItem?.forEach {
                val imageItem = ImageItem()
                imageItem.pid = it.pid
                imageItem.url = it.url
                imageList.add(imageItem)
            }
            images = imageList
            fileList?.firstOrNull()?.let {
                files.add("zybfile://$it")
            }
            this.sid = sid
        }

        // The model is serialised to JSON and URL-encoded so it travels as a single query value.
        val encode = StringUtils.urlEncode(GsonUtils.toJson(model))
        // For type 2 with from set to camera, the URL ends in
        // &from=camera&pgsuperWritingPro=2&essay_correct= followed by the encoded JSON.
        return "$pageUrl&pgsuperWritingPro=$type&essay_correct=$encode"
    }

    /**
     * 上传图片；taskCode 为负的错误码时直接打开对应的结果页
     * @param pageType pgsuperWritingPro 参数的值
     */
    @JvmStatic
    @MainThread
    fun uploadFiles(activity: Activity, filesItem: List<File>?, taskCode: Int, referer: String?, callback: UploadCallback?, pageType: Int) {
        if (PatchProxy.proxy(arrayOf(activity, filesItem, Integer.valueOf(taskCode), referer, callback, Integer.valueOf(pageType)), null, changeQuickRedirect, true, 39481, arrayOf<Class<*>>(Activity::class.java, MutableList::class.java, Integer.TYPE, String::class.java, UploadCallback::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Stored before dispatch, so any page built later by buildCorrectUrl sees this referer.
        from = referer
        dispatchUpload(activity, filesItem, taskCode, callback, pageType)
    }

    @JvmStatic
    private fun dispatchUpload(activity: Activity, filesItem: List<File>?, taskCode: Int, callback: UploadCallback?, pageType: Int) {
        if (PatchProxy.proxy(arrayOf(activity, filesItem, Integer.valueOf(taskCode), callback, Integer.valueOf(pageType)), null, changeQuickRedirect, true, 39483, arrayOf<Class<*>>(Activity::class.java, MutableList::class.java, Integer.TYPE, UploadCallback::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Codes -1004, -1003 and -1002 open the result page with the fixed values 23, 22 and 18
        // and never upload. Code -1001 opens the example guide when pageType is positive,
        // otherwise value 9. Any other code uploads.
        when (taskCode) {
            -1004 -> {
                CorrectNavigator.openCorrectResult(activity, null, 23)
            }
            -1003 -> {
                CorrectNavigator.openCorrectResult(activity, null, 22)
            }
            -1002 -> {
                CorrectNavigator.openCorrectResult(activity, null, 18)
            }
            -1001 -> {
                if (pageType > 0) {
                    launchCorrectPage(activity, pageType, null, null, exampleGuide = true)
                } else {
                    CorrectNavigator.openCorrectResult(activity, null, 9)
                }
            }
            else -> {
                // Null or empty input fails at once with code 1, before any network call.
                if (filesItem.isNullOrEmpty()) {
                     callback?.onFailure(1, "文件为空")
                    return
                }

                // 文件不存在或大小为0时不上传
                val fileList = ArrayList<File>()
                // A file that is missing or has length 0 is dropped and logged, with one event per
                // dropped file.
                filesItem.forEach {
                    if (it.exists() && it.length() > 0) {
                        fileList.add(it)
                    } else {
                        EventLogger.logEvent("GGJ_070", "File_Length", "0")
                    }
                }

                // Part names are numbered over the kept files only. With three inputs where the
                // second is empty, the two kept files are sent as image0 and image1.
                val fileTypes = fileList.mapIndexed { index, _ ->
                    "image$index"
                }

                val s = fileTypes.joinToString(separator = ",")

                // Checked again because the filter may have dropped every file.
                if (fileList.isEmpty()) {
                    callback?.onFailure(1, "文件为空")
                    return
                }

                // The comma-joined part names, such as image0,image1, go into the request input.
                val input = Upload.Input.buildInput(s)

                // Success and failure go to separate listeners. The success side receives
                // pageType, the activity, the kept files and taskCode; the error side receives
                // only the callback.
                NetRequest.postFiles(
                    AppContext.application, input, fileTypes, fileList,
                    UploadResultCallback(callback, pageType, activity, fileList, taskCode),
                    UploadErrorListener(callback)
                )
            }

        }
    }

    /**
     * Resolves the handler in order: a supported proxy on this object, then null if searchHost is
     * unset, then a supported proxy on searchHost, and otherwise a new DefaultResultHandler on
     * each call.
     */
    fun getSearchCallback(): BaseResultHandler? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39487, arrayOf<Class<*>>(), BaseResultHandler::class.java)
        if (result.isSupported) {
            return result.result as BaseResultHandler?
        }
        val host = searchHost ?: return null
        val hostResult = PatchProxy.proxy(arrayOf<Any?>(), host, SearchPatchHolder.changeQuickRedirect, false, 6084, arrayOf<Class<*>>(), BaseResultHandler::class.java)
        if (hostResult.isSupported) {
            return hostResult.result as BaseResultHandler?
        }
        return EssayCorrectUtils.DefaultResultHandler()
    }

    /**
     * Same lookup order as getSearchCallback, falling back to a new EssayUserInfo on each call.
     */
    fun getSearchView(): UserInfoSource? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39488, arrayOf<Class<*>>(), UserInfoSource::class.java)
        if (result.isSupported) {
            return result.result as UserInfoSource?
        }
        val host = searchHost ?: return null
        val hostResult = PatchProxy.proxy(arrayOf<Any?>(), host, SearchPatchHolder.changeQuickRedirect, false, 6085, arrayOf<Class<*>>(), UserInfoSource::class.java)
        if (hostResult.isSupported) {
            return hostResult.result as UserInfoSource?
        }
        return EssayCorrectUtils.EssayUserInfo()
    }

    /**
     * Same lookup order as getSearchCallback, falling back to a new EssayJsBridge on each call.
     */
    fun getSearchTab(): CorrectUnitService? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39489, arrayOf<Class<*>>(), CorrectUnitService::class.java)
        if (result.isSupported) {
            return result.result as CorrectUnitService?
        }
        val host = searchHost ?: return null
        val hostResult = PatchProxy.proxy(arrayOf<Any?>(), host, SearchPatchHolder.changeQuickRedirect, false, 6086, arrayOf<Class<*>>(), CorrectUnitService::class.java)
        if (hostResult.isSupported) {
            return hostResult.result as CorrectUnitService?
        }
        return EssayCorrectUtils.EssayJsBridge()
    }
}
