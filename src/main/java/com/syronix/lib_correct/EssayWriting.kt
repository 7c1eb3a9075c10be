/*
 * Starts an essay-correction flow: it uploads the image files that exist, passes the upload result
 * to an OCR request, then opens a full-screen web page built from the recognition response.
 * uploadImagesAndOcr filters the files and posts them, and its success callback hands the Upload
 * to requestOcr. Example mode skips the upload and calls requestOcr with no upload result. A
 * failure at either stage reports onUploadFail, and an OCR failure also opens an error dialog
 * page.
 */
package com.syronix.lib_correct

import android.app.Activity
import androidx.annotation.MainThread
import com.baidu.homework.base.AppContextHolder
import android.net.Uri
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.syronix.lib_correct.activity.AiWritingWebActivity
import com.syronix.lib_correct.activity.CorrectDialogWebActivity
import com.syronix.lib_correct.entity.OcrRecognize
import com.syronix.lib_correct.entity.Upload
import com.syronix.lib_correct.export.ICorrectResultListener
import com.syronix.lib_correct.util.CorrectJumpHelper.addBoolParam
import com.syronix.lib_correct.util.CorrectJumpHelper.addParam
import com.syronix.lib_correct.util.LibStat
import java.io.File
import kotlin.jvm.JvmStatic

object EssayWriting {

    @JvmStatic
    @MainThread
    fun uploadImagesAndOcr(
        context: Activity,
        fileList: List<File>?,
        isExample: Boolean = false,
        resultListener: ICorrectResultListener?
    ) {
        // Example mode sends OCR an empty file list with the example flag set to 1.
        if (isExample) {
            requestOcr(context, isExample, null, resultListener)
            return
        }
        // 上传图片
        val tempImages = mutableListOf<String>()
        val existing = mutableListOf<File>()
        val fileNamesBuilder = StringBuilder()
        // Names keep the original list index, so skipped files leave gaps. If only files 0 and 2
        // exist, the names are "image0,image2", and tempImages holds those two entries in the same
        // order as existing. A null or all-missing list still posts, with an empty name string.
        fileList?.forEachIndexed { index, file ->
            val isImageExists = File(file.absolutePath).exists()
            if (isImageExists) {
                if (fileNamesBuilder.isEmpty()) {
                    fileNamesBuilder.append("image$index")
                } else {
                    fileNamesBuilder.append(",image$index")
                }
                tempImages.add("image$index")
                existing.add(file)
            }
        }
        val cmd = Upload.Input.buildInput(fileNamesBuilder.toString())
        NetRequestHelper.postFiles(AppContextHolder.getContext(), cmd, tempImages,
            existing, object : NetRequestHelper.ResponseListener<Upload>() {
                override fun onResponse(response: Upload?) {
                    requestOcr(context, isExample, response, resultListener)
                }
            }, object : NetRequestHelper.ErrorListener() {
                override fun onErrorResponse(e: NetError) {
                    // An upload failure ends the flow here, and no OCR request is made.
                    resultListener?.onUploadFail(e.errorCode.code, e.errorCode.message)
                }
            })
    }

    private fun requestOcr(
        context: Activity,
        isExample: Boolean,
        response: Upload?,
        resultListener: ICorrectResultListener?
    ) {
        // Each uploaded file adds its pid and url. A null response or a null file list leaves this
        // empty, as in example mode.
        val filesItems: MutableList<OcrRecognize.Input.FilesItem> = ArrayList()
        response?.files?.forEach {
            filesItems.add(OcrRecognize.Input.FilesItem(it.pid, it.url))
        }
        // ocr识别
        val cmd1 = OcrRecognize.Input.buildInput(
            LibStat.mEssayWriting?.userGradeId ?: 13,
            if (isExample) 1 else 0, 5, filesItems, 0
        )

        // The OCR input above uses the stored user grade id, or 13 when LibStat.mEssayWriting is
        // null.
        NetRequestHelper.request(AppContextHolder.getContext(), cmd1,
            object : NetRequestHelper.ResponseListener<OcrRecognize>() {
                override fun onResponse(response: OcrRecognize?) {
                    // The path segment comes from switchAppIdGetUrlString, and the part after "#"
                    // is the page route with its own query.
                    val requestUrl = String.format(
                        "zyb://composition-fe/page/%s?ZybScreenFull=1&ZybEnableKeyboardResize=1&SupportKeyBoard=1&keyboardType=viewZoom&hideNativeTitleBar=1#/explain?explainType=pic",
                        switchAppIdGetUrlString()
                    )
                    var finalRequestUrl = requestUrl
                    // Without a recognizeId, the page opens with only the base parameters and no
                    // session fields.
                    if (!response?.recognizeId.isNullOrEmpty()) {
                        // These values go after the "#" so the page reads them from the fragment's
                        // query. Only the title is encoded, and a null field is written as the
                        // text "null".
                        finalRequestUrl =
                            "$finalRequestUrl&SupportKeyBoard=1&dialogHeight=354&recognizeId=${response?.recognizeId}&sessionId=${response?.sessionId}&sid=${response?.sid}&title=${Uri.encode(response?.title)}"
                    }

                    // CorrectJumpHelper appends hideTitle and transition after any recognition
                    // fields have been added.
                    val webViewIntent = AiWritingWebActivity.createNoTitleBarFullScreenIntent(
                        context,
                        finalRequestUrl.addParam(
                            "hideTitle",
                            "1"
                        ).addBoolParam("transition", true)
                    )
                    context.startActivity(webViewIntent)
                    // Success is reported only after the page activity has been started.
                    resultListener?.onUploadSuccess()
                }
            }, object : NetRequestHelper.ErrorListener() {
                override fun onErrorResponse(e: NetError) {
                    resultListener?.onUploadFail(e.errorCode.code, e.errorCode.message)
                    // The listener is told of the failure before the dialog page opens with the
                    // localized error title.
                    val title: String = context.getString(R.string.correct_essay_writing_error)
                    CorrectDialogWebActivity.start(
                        context,
                        "zyb://composition-fe/page/identify-result?type=5&result=0&hideNativeTitleBar=1",
                        title
                    )
                }
            })
    }

    /**
     * Only an appId exactly equal to "homework" selects "homework-written". A null mEssayWriting
     * or any other value selects "ai-composition".
     */
    private fun switchAppIdGetUrlString(): String =
        if (LibStat.mEssayWriting?.appId == "homework") {
            "homework-written"
        } else {
            "ai-composition"
        }
}
