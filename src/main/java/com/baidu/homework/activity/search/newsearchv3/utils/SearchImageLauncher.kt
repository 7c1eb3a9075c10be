/*
 * Builds intents that open the correct/search result page and gets the image bytes to it. The
 * bytes are not put in the intent: the intent carries only a true flag under INPUT_IMG_DATA, and
 * the bytes are stored in the shared static fields imgData and imgDataExtra. Each builder call
 * overwrites those fields, so the last intent built decides which image they hold. startFromCache
 * first tries the network request cache, then falls back to loadOrDownload. loadOrDownload checks
 * a temp file, then a search record file, and only then downloads with a waiting dialog; every
 * path ends in createResultIntent.
 */
package com.baidu.homework.activity.search.newsearchv3.utils

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.search.cache.SearchRecordCache
import app.search.intent.SearchIntentKt
import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.camerasdk.TransferEntityJson
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.StringUtils
import com.dradenor.gson.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import ui.ToastUtil

/**
 * 搜索结果页图片加载工具
 */
object SearchImageLauncher {

    /**
     * Image bytes for the most recently built intent. createIntent stores them only when an intent
     * was created, while createResultIntent stores them unconditionally.
     */
    @JvmField
    var imgData: ByteArray? = null

    /**
     * Only the createIntent overload that takes imageDataExtra writes this field. The other
     * builders leave it unchanged, so it keeps whatever value was stored last.
     */
    @JvmField
    var imgDataExtra: ByteArray? = null

    /**
     * 创建 intent。
     * imageData 存入 imgData
     */
    @JvmStatic
    fun createIntent(
        context: Context?,
        imageData: ByteArray?,
        isCamera: Int,
        isGuide: Boolean,
        searchModes: IntArray?,
        correctJson: String?,
    ): Intent? {
        // The returned intent may be null. Every put below is a safe call, so a null intent makes
        // this method return null and leaves imgData unchanged.
        val intent = SearchIntentKt.createCorrectIntent(context)
        intent?.putExtra("INPUT_IMG_DATA", true)
        if (intent != null) {
            imgData = imageData
        }

        // Parses correctJson into TransferEntityJson for its correctRefer. When the parse result
        // or correctRefer is null, 31 is stored instead, so the extra is always set on a non-null
        // intent.
        intent?.putExtra(
            "INPUT_CORRECT_REFERER",
            GsonUtils.fromJsonSafe(correctJson, TransferEntityJson::class.java)?.correctRefer
                ?: 31
        )
        intent?.putExtra("INPUT_IS_GUIDE", isGuide)
        intent?.putExtra("INPUT_SEARCH_MODES", searchModes)
        intent?.putExtra("INPUT_IS_CAMERA", isCamera)

        return intent
    }

    /**
     * 创建 intent。
     * imageData 存入 imgData
     */
    @JvmStatic
    fun createIntent(
        context: Context?,
        imageData: ByteArray?,
        isCamera: Int,
        isGuide: Boolean,
        guideType: Int,
        searchModes: IntArray?,
        searchType: Int,
        correctJson: String?,
        cameraTab1: String?,
        cameraTab2: String?,
        sessionID: String? = ""
    ): Intent? {
        // Same steps as the shorter overload, plus guide type, search type, both camera tabs and
        // the session id.
        val intent = SearchIntentKt.createCorrectIntent(context)
        intent?.putExtra("INPUT_IMG_DATA", true)
        if (intent != null) {
            imgData = imageData
        }

        intent?.putExtra(
            "INPUT_CORRECT_REFERER",
            GsonUtils.fromJsonSafe(correctJson, TransferEntityJson::class.java)?.correctRefer
                ?: 31
        )
        intent?.putExtra("INPUT_IS_GUIDE", isGuide)
        intent?.putExtra("INPUT_GUIDE_TYPE", guideType)
        intent?.putExtra("INPUT_SEARCH_MODES", searchModes)
        intent?.putExtra("INPUT_SEARCH_TYPE", searchType)
        intent?.putExtra("INPUT_IS_CAMERA", isCamera)
        intent?.putExtra("CAMERA_TAB1", cameraTab1)
        intent?.putExtra("CAMERA_TAB2", cameraTab2)
        // Kotlin callers that omit sessionID get an empty string here; a null passed explicitly is
        // stored as null.
        intent?.putExtra("sessionID", sessionID)

        return intent
    }

    /**
     * 创建 intent。
     * imageData 存入 imgData，imageDataExtra 存入 imgDataExtra
     */
    @JvmStatic
    fun createIntent(
        context: Context?,
        imageData: ByteArray?,
        imageDataExtra: ByteArray?,
        isCamera: Int,
        isGuide: Boolean,
        guideType: Int,
        searchModes: IntArray?,
        searchType: Int,
        correctJson: String?,
        cameraTab1: String?,
        cameraTab2: String?,
        sessionID: String?
    ): Intent? {
        val intent = SearchIntentKt.createCorrectIntent(context)
        intent?.putExtra("INPUT_IMG_DATA", true)
        if (intent != null) {
            imgData = imageData
            // Both fields are assigned together and only when the intent exists.
            imgDataExtra = imageDataExtra
        }

        intent?.putExtra(
            "INPUT_CORRECT_REFERER",
            GsonUtils.fromJsonSafe(correctJson, TransferEntityJson::class.java)?.correctRefer
                ?: 31
        )
        intent?.putExtra("INPUT_IS_GUIDE", isGuide)
        intent?.putExtra("INPUT_GUIDE_TYPE", guideType)
        intent?.putExtra("INPUT_SEARCH_MODES", searchModes)
        intent?.putExtra("INPUT_SEARCH_TYPE", searchType)
        intent?.putExtra("INPUT_IS_CAMERA", isCamera)
        intent?.putExtra("CAMERA_TAB1", cameraTab1)
        intent?.putExtra("CAMERA_TAB2", cameraTab2)
        intent?.putExtra("sessionID", sessionID)

        return intent
    }

    /**
     * 创建结果页 intent，图片内容存入 imgData
     */
    @JvmStatic
    fun createResultIntent(
        context: Context?,
        sid: String?,
        imageData: ByteArray?,
        isFromSearchRecord: Boolean,
        searchTag: Int
    ): Intent? {
        val intent = SearchIntentKt.createCorrectIntent(context)
        intent?.putExtra("INPUT_SID", sid)
        intent?.putExtra("INPUT_IMG_DATA", true)
        intent?.putExtra("INPUT_FROM_SEARCH_RECORD", isFromSearchRecord)
        // Unlike createIntent, this assignment happens even when intent is null.
        imgData = imageData
        return intent
    }

    /**
     * 创建结果页 intent，图片内容存入 imgData
     */
    @JvmStatic
    fun createResultIntent(
        context: Context?,
        sid: String?,
        imageData: ByteArray?,
        isFromSearchRecord: Boolean,
        tid: String,
        searchTag: Int
    ): Intent? {
        val intent = SearchIntentKt.createCorrectIntent(context)
        intent?.putExtra("INPUT_SID", sid)
        intent?.putExtra("INPUT_IMG_DATA", true)
        intent?.putExtra("INPUT_FROM_SEARCH_RECORD", isFromSearchRecord)
        // Identical to the previous overload except for the extra INPUT_TID.
        intent?.putExtra("INPUT_TID", tid)
        imgData = imageData
        return intent
    }

    /**
     * 创建从错题本进入的结果页 intent
     */
    @JvmStatic
    fun createResultIntentFromWrongBook(
        context: Context?,
        sid: String?,
        imageData: ByteArray?,
        searchTag: Int
    ): Intent? {
        // Reuses the five-argument createResultIntent with isFromSearchRecord fixed to true, then
        // adds the wrong-book flag on top.
        val intent = createResultIntent(context, sid, imageData, true, searchTag)
        intent?.putExtra("input_from_wrong_book_guide", true)
        return intent
    }


    /**
     * 先从网络缓存读取图片，读不到再从本地文件或下载获取，然后打开结果页
     */
    @JvmStatic
    fun startFromCache(
        activity: ZybBaseActivity,
        sid: String,
        pid: String?,
        searchTag: Int
    ) {
        // The also block returns the non-null cache, so the run fallback executes only when the
        // request queue or its cache is null.
        NetRequest.getRequestQueue()
            ?.cache
            ?.also { cache ->
                activity.lifecycleScope.launch {
                    // The cache lookup, keyed by the pid's image URL, runs on the IO dispatcher.
                    // The coroutine lives in the activity's lifecycleScope, so it is cancelled if
                    // the activity is destroyed.
                    val data = withContext(Dispatchers.IO) {
                        cache.get(StringUtils.getImageUrl(pid))?.data
                    }
                    // After withContext the code is back on the launching dispatcher. A missing
                    // entry (null data) continues with the file and download fallbacks from here.
                    if (data != null) {
                        activity.startActivity(
                            createResultIntent(
                                activity,
                                sid,
                                data,
                                true,
                                searchTag
                            )
                        )
                    } else {
                        loadOrDownload(activity, sid, pid, searchTag)
                    }
                }
            }
            ?: kotlin.run {
                loadOrDownload(activity, sid, pid, searchTag)
            }
    }

    /**
     * 依次尝试临时目录、搜索记录中的图片文件，都没有时下载图片
     */
    fun loadOrDownload(
        activity: ZybBaseActivity,
        sid: String,
        pid: String?,
        searchTag: Int
    ) {
        // A file named by pid inside the TMP directory. Because the download below writes to this
        // same path, a later call for the same pid finds it and skips the network.
        val downTarget = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), pid)
        if (!downTarget.exists()) {
            // A record file is used only when getFilePath returns a path and the file exists;
            // otherwise the method falls through to download.
            val searchHistoryFile = SearchRecordCache.getFilePath(pid)?.let { File(it) }
            if (searchHistoryFile != null && searchHistoryFile.exists()) {
                launchWithFile(activity, searchHistoryFile, sid, searchTag)
                return
            }
            // This one-element array is handed to both CancelFlagListener and DownloadListener so
            // they share one mutable flag. DownloadListener reads only element 0.
            val cancelFlag = booleanArrayOf(false)
            activity.dialogUtil.showWaitingDialog(activity, "加载中...", CancelFlagListener(cancelFlag))
            NetRequest.getInstance()
                .download(
                    downTarget.absolutePath,
                    StringUtils.getImageUrl(pid),
                    DownloadListener(cancelFlag, activity, sid, searchTag)
                )
        } else {
            launchWithFile(activity, downTarget, sid, searchTag)
        }
    }

    /**
     * 图片下载回调，加载框被取消后不再打开结果页
     */
    class DownloadListener(
        private val cancelFlag: BooleanArray,
        private val activity: ZybBaseActivity,
        private val sid: String,
        private val searchTag: Int,
    ) : FileDownloadRequest.Listener() {
        /**
         * Failure always dismisses the dialog and shows a toast, without checking cancelFlag.
         */
        override fun onError(e: RequestError) {
            super.onError(e)
            activity.dialogUtil.dismissWaitingDialog()
            ToastUtil.showToast("加载失败，请稍后重试！")
        }

        override fun onResponse(response: File) {
            super.onResponse(response)
            // Once the flag is true, the response is ignored: the dialog is not dismissed here and
            // no result page is opened, though the file stays at the download path.
            if (cancelFlag[0]) {
                return
            }
            activity.dialogUtil.dismissWaitingDialog()
            launchWithFile(activity, response, sid, searchTag)
        }
    }

    /**
     * 把图片文件解码压缩成字节后打开结果页
     */
    fun launchWithFile(
        activity: ZybBaseActivity?,
        file: File?,
        sid: String,
        searchTag: Int
    ) {
        // When the file is null or missing, or activity is null, nothing happens and no message is
        // shown.
        if (file != null && file.exists() && activity != null) {
            activity.lifecycleScope.launch {
                val imageBytes = withContext(Dispatchers.IO) {
                    try {
                        // Decoding and compression run on IO. An OutOfMemoryError in either step
                        // becomes null instead of propagating, and compression is skipped when
                        // decoding yielded null.
                        BitmapDecoder.decodeBitmapFile(file.absolutePath)
                    } catch (ignored: OutOfMemoryError) {
                        null
                    }?.let {
                        try {
                            // Compresses at quality 100, so the bytes passed on are as large as
                            // this compression allows.
                            BitmapUtils2.compressToBytes(it, 100)
                        } catch (ignored: OutOfMemoryError) {
                            null
                        }
                    }
                }
                // A null result (decode or compress failed) means no result page opens, with no
                // feedback to the user.
                if (imageBytes != null) {
                    activity.startActivity(
                        createResultIntent(
                            activity,
                            sid,
                            imageBytes,
                            true,
                            searchTag
                        )
                    )
                }
            }
        }
    }
}
