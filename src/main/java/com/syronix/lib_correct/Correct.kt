/*
 * Entry point for an essay-correction feature. init stores the application and a provider, and the
 * provider getters return null until it runs. uploadImages filters out missing or zero-length
 * files and posts the rest as multipart parts named image0, image1 and so on. On success it either
 * opens the correction screen or refreshes the open one with the returned files; on error it
 * reports the error code to the listener. The shared mFromFlag is overwritten by each entry point
 * before it navigates, so it always reflects the latest call.
 */
package com.syronix.lib_correct

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.annotation.MainThread

import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.syronix.lib_correct.entity.Upload
import com.syronix.lib_correct.export.IAiHybridProvider
import com.syronix.lib_correct.export.IAppSettingsProvider
import com.syronix.lib_correct.export.ICorrectProvider
import com.syronix.lib_correct.export.ICorrectResultListener
import com.syronix.lib_correct.export.IUserProvider
import com.syronix.lib_correct.observer.PostMessageImp
import com.syronix.lib_correct.util.CorrectImageUtils
import com.syronix.lib_correct.util.CorrectJumpHelper
import com.syronix.lib_correct.util.CorrectSwitchAppUtil
import com.syronix.lib_correct.util.log
import com.syronix.lib_correct.util.showVLog

import java.io.File

object Correct {
    var mContext: Application? = null
    /**
     * Stays null until init runs, so getUserProvider, getAiHybridProvider and
     * getAppSettingsProvider return null before then.
     */
    private var mCorrectProvider: ICorrectProvider? = null
    /**
     * Holds the caller's flag, and every upload or open path overwrites it before navigating.
     * historyOpenCorrectResult sets it to "history".
     */
    var mFromFlag: String? = ""

    fun init(context: Application, correctProvider: ICorrectProvider) {
        mContext = context
        mCorrectProvider = correctProvider
        showVLog("CorrectSDK", "Init", 3)
    }

    @JvmStatic
    @MainThread
    fun uploadImages(
        context: Activity, fileList: List<File>?, searchType: Int, fromFlag: String?,
        resultListener: ICorrectResultListener?
    ) {
        // The flag is stored before delegating, so it is already set when the success callback
        // opens the screen.
        mFromFlag = fromFlag
        uploadImages(context, fileList, searchType, resultListener)
    }

    @JvmStatic
    @MainThread
    private fun uploadImages(
        context: Activity,
        fileList: List<File>?,
        searchType: Int,
        resultListener: ICorrectResultListener?
    ) {
        // These four negative searchType values skip the upload entirely and open the correction
        // screen with no files, using a different type. For example, -1001 opens it with type 9.
        // In these cases fileList is ignored and resultListener gets no callback.
        when (searchType) {
            -1004 -> {
                CorrectJumpHelper.startActivityToEssayCorrect(
                    context,
                    null,
                    23
                )
                return
            }

            -1003 -> {
                CorrectJumpHelper.startActivityToEssayCorrect(
                    context,
                    null,
                    22
                )
                return
            }

            -1002 -> {
                CorrectJumpHelper.startActivityToEssayCorrect(
                    context,
                    null,
                    18
                )
                return
            }

            -1001 -> {
                CorrectJumpHelper.startActivityToEssayCorrect(
                    context,
                    null,
                    9
                )
                return
            }
        }

        // This check covers null or empty input. The later check at the isEmpty call covers a list
        // where every file was filtered out.
        if (fileList.isNullOrEmpty()) {
            resultListener?.onUploadFail(1, "文件为空")
            return
        }
        //过滤不存在的文件
        val newFileList = fileList.filter {
            // A file is kept only if it exists and has a length above zero. Each dropped file logs
            // one event.
            val isEffectiveFile = it.exists() && it.length() > 0
            if (!isEffectiveFile) {
                "GGJ_070".log("File_Length", "0")
            }
            isEffectiveFile
        }
        // Keys are built after filtering, so indices stay contiguous. For example, with three
        // files where the second is empty, the keys are image0 and image1, and finalKeys is
        // "image0,image1".
        val keys: List<String> = newFileList.mapIndexed { index, _ ->
            "image${index}"
        }
        val finalKeys = keys.joinToString(",")
        if (newFileList.isEmpty()) {
            resultListener?.onUploadFail(1, "文件为空")
            return
        }
        val request = Upload.Input.buildInput(finalKeys)
        // The request uses the holder's app context, while the Activity is captured only so the
        // success callback can navigate. keys and newFileList have equal length and the same
        // order, which pairs each part name with its file.
        NetRequestHelper.postFiles(AppContextHolder.getContext(), request, keys, newFileList, object :
            NetRequestHelper.ResponseListener<Upload?>() {
            override fun onResponse(response: Upload?) {
                "GGJ_055".log("GSquerytype", "4", "status", "1")
                resultListener?.onUploadSuccess()
                // response may be null, in which case the screen is opened with null files.
                CorrectJumpHelper.startActivityToEssayCorrect(
                    context,
                    response?.files,
                    searchType
                )
            }
        }, object : NetRequestHelper.ErrorListener() {
            override fun onErrorResponse(e: NetError) {
                "GGJ_055".log("GSquerytype", "4", "status", "0")
                resultListener?.onUploadFail(
                    e.getErrorCode().code,
                    e.getErrorCode().message
                )
            }
        })
    }

    fun getUserProvider(): IUserProvider? {
        return mCorrectProvider?.getUserProvider()
    }

    fun getAiHybridProvider(): IAiHybridProvider? {
        return mCorrectProvider?.getHybridProvider()
    }

    fun getAppSettingsProvider(): IAppSettingsProvider? {
        return mCorrectProvider?.getAppSettingsProvider()
    }

    fun closeErrorStatusCorrectResult() {
        // LiveData.postValue delivers the value on the main thread. Observers of simpleLiveData
        // receive this fixed string as a close signal.
        PostMessageImp.simpleLiveData.postValue("close_correct_result")
    }

    /**
     * The URL overload decodes through decodeBitmap with a 1440 by 1440 bound and 1000 * 1000 as
     * the last argument. The Uri overload below uses createFromUri with 0.85f instead.
     */
    fun openCorrectResultShowAiLoading(context: Activity, tempImageUrl: String?, searchType: Int) {
        val bitmap =
            CorrectImageUtils.decodeBitmap(context, tempImageUrl, 1440, 1440, 1000 * 1000)
        //页面上面加 ai 批改中
        CorrectJumpHelper.startActivityToEssayCorrectShowAiLoading(context, bitmap, searchType)
    }

    fun openCorrectResultShowAiLoading(context: Activity, tempImageUri: Uri?, searchType: Int) {
        val bitmap =
            CorrectImageUtils.createFromUri(context, tempImageUri, 1440, 1440, 0.85f)
        //页面上面加 ai 批改中
        CorrectJumpHelper.startActivityToEssayCorrectShowAiLoading(context, bitmap, searchType)
    }

    fun openCorrectMultiShowAiLoading(
        context: Activity, tempImageUrl: String?, searchType: Int,
        fromFlag: String? = ""
    ) {
        mFromFlag = fromFlag
        val bitmap =
            CorrectImageUtils.decodeBitmap(context, tempImageUrl, 1440, 1440, 1000 * 1000)
        // The URL is stored in CorrectSwitchAppUtil before navigating, so code that reads that
        // field later sees it.
        CorrectSwitchAppUtil.correctShowAiLoadingImageUrl = tempImageUrl
        //页面上面加 ai 批改中
        CorrectJumpHelper.startActvityToCorrectMultiShowAiLoading(context, bitmap, searchType)
    }

    fun refreshCorrectMultiGroupActivity(
        sidList: List<String>?,
        isRequestScuress: Boolean = true
    ) {
        // Only forwards to CorrectJumpHelper. isRequestScuress defaults to true.
        CorrectJumpHelper.refreshCorrectMultiGroup(sidList, isRequestScuress)
    }

    /**
     * When showAILoading is true, success refreshes the already-open result through
     * refreshCorrectResultIntent instead of starting a screen. Every failure path, meaning empty
     * input, all files filtered out or a network error, also calls closeErrorStatusCorrectResult
     * after notifying the listener. When it is false, the call goes to the private overload, where
     * the negative searchType shortcuts apply.
     */
    fun uploadImages(
        context: Activity, fileList: List<File>?, searchType: Int, showAILoading: Boolean = false,
        fromFlag: String? = "",
        resultListener: ICorrectResultListener?
    ) {
        mFromFlag = fromFlag
        if (showAILoading) {
            if (fileList.isNullOrEmpty()) {
                resultListener?.onUploadFail(1, "文件为空")
                closeErrorStatusCorrectResult()
                return
            }
            //过滤不存在的文件
            val newFileList = fileList.filter {
                val isEffectiveFile = it.exists() && it.length() > 0
                if (!isEffectiveFile) {
                    "GGJ_070".log("File_Length", "0")
                }
                isEffectiveFile
            }
            val keys: List<String> = newFileList.mapIndexed { index, _ ->
                "image${index}"
            }
            val finalKeys = keys.joinToString(",")
            if (newFileList.isEmpty()) {
                resultListener?.onUploadFail(1, "文件为空")
                closeErrorStatusCorrectResult()
                return
            }
            val request = Upload.Input.buildInput(finalKeys)
            NetRequestHelper.postFiles(AppContextHolder.getContext(), request, keys, newFileList, object :
                NetRequestHelper.ResponseListener<Upload?>() {
                override fun onResponse(response: Upload?) {
                    "GGJ_055".log("GSquerytype", "4", "status", "1")
                    resultListener?.onUploadSuccess()
                    CorrectJumpHelper.refreshCorrectResultIntent(
                        response?.files,
                        searchType
                    )
                }
            }, object : NetRequestHelper.ErrorListener() {
                override fun onErrorResponse(e: NetError) {
                    "GGJ_055".log("GSquerytype", "4", "status", "0")
                    resultListener?.onUploadFail(
                        e.getErrorCode().code,
                        e.getErrorCode().message
                    )
                    closeErrorStatusCorrectResult()
                }
            })
        } else {
            // The private overload handles the negative searchType shortcuts and opens a new
            // screen on success.
            uploadImages(context, fileList, searchType, resultListener)
        }
    }

    @JvmStatic
    @MainThread
    fun historyOpenCorrectResult(
        context: Context,
        appId: String,
        sid: String,
        polishNum: Int = 0,
        hasArticlePolish: Int = 1,
        searchType: Int = 9
    ) {
        // This fixed flag marks history opens. The defaults are no polish count, hasArticlePolish
        // of 1 and searchType 9.
        mFromFlag = "history"
        CorrectJumpHelper.startHistoryToEssayCorrect(
            context,
            appId,
            sid,
            polishNum,
            hasArticlePolish,
            searchType
        )
    }
}
