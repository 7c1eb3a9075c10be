/*
 * Handles the web page's app_zyb_directSystemShare request by downloading share_file_url into the
 * external download directory and then opening the system share chooser for that file. onAction
 * validates the activity and parameters, and createDestFile builds the target path and keeps it
 * inside that directory. On failure or cancel, the download listener reports -1. On success, it
 * may first store a record through PdfRecordSaver, then doShare starts the chooser. Results go
 * back to the page as JSON through the JS callback.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileUriUtils
import com.baidu.homework.common.utils.StringUtils
import com.dradenor.annotation.FeAction
import app.ui4.ActivityUtils
import paper.download.PdfRecordSaver
import pdf.cache.PdfCacheEntry
import stats.LoginManager
import org.json.JSONObject
import java.io.File
import ui.ToastUtil

/**
 * 调起系统分享 (直接分享不需要调起其他app 提供文件后缀)
 *
 * action => app_zyb_directSystemShare
 * ---------
 * 输入参数 :  分享信息
 *
 */
@FeAction(name = "app_zyb_directSystemShare")
public class ZybDirectSystemShareAction : WebAction() {

    private companion object {
        /**调起系统分享失败后 返回h5的错误文案*/
        const val RET_ERROR = "{\"result\":-1}"
        const val RET_SUCESS = "{\"result\":0}"
        const val PARAM_SHARE_TITLE = "share_title"
        const val PARAM_SHARE_FILE_EXTENSION = "share_file_extension"
        const val PARAM_SHARE_FILE_URL = "share_file_url"

        /**是否需要存一份记录 is_record非0就存*/
        const val PARAM_SHARE_RECORD = "is_record"
    }


    /**
     * Created on first use, which happens only after a download finishes and is_record is
     * non-zero.
     */
    private val pdfDBManagerImp by lazy {
        PdfRecordSaver()
    }


    private val dialogUtils by lazy {
        ToastUtil()
    }


    private fun createDestFile(dir: DirectoryManager.DirectoryType = DirectoryManager.DirectoryType.EXT_DOWNLOAD,
                               shareTitle: String = "",
                               fileName: String,
                               fileType: String): File? {
        try {
            val fileOutPutDir = DirectoryManager.getDirectory(dir)
            // onAction passes an empty shareTitle, so a title of report with extension pdf gives
            // report.pdf. Sharing the same title twice yields the same name, and the older file is
            // deleted below.
            val destFile = File(fileOutPutDir, "$shareTitle$fileName.$fileType")
            // A name containing parts such as ../ can resolve outside the directory, and such a
            // file is rejected with null.
            if (!isInsideDir(fileOutPutDir, destFile)) {
                return null
            }
            return destFile.run {
                if (exists()) {
                    delete()
                }
                this
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    private fun isInsideDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        // Canonical paths are compared with a trailing separator, so a base of /d accepts /d/a.pdf
        // but not /dx/a.pdf, which a bare startsWith would allow.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return filePath.startsWith(prefix)
    }

    private fun showErrorTips() {
        ToastUtil.showToast("文件分享失败")
    }

    private fun doShare(activity: Activity?, shareTitle: String = "", destfile: File?, returnCallback: HybridWebView.JsCallback?) {
        if (activity == null) {
            returnCallback?.call(RET_ERROR)
            return
        }
        if (destfile == null || !destfile.exists()) {
            returnCallback?.call(RET_ERROR)
            return
        }
        returnCallback?.apply {
            // The read-permission flag added below lets the app chosen in the chooser open this
            // URI.
            val uri: Uri = FileUriUtils.getFileUri(activity, destfile)
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, uri)
                type = "application/pdf"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // The chooser title falls back to a fixed text when none was given. The page gets 0
            // once the chooser has started, not when sharing finishes.
            activity.startActivity(Intent.createChooser(shareIntent, if (shareTitle.isEmpty()) "文件分享" else shareTitle))
            call(RET_SUCESS)
        }
    }


    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {

        if (activity == null) {
            returnCallback?.call(RET_ERROR)
            return
        }
        if (ActivityUtils.isActivityDestroyed(activity)) {
            returnCallback?.call(RET_ERROR)
            return
        }

        if (params == null) {
            returnCallback?.call(RET_ERROR)
            return
        }

        returnCallback?.apply {
            val shareTitle = params.optString(PARAM_SHARE_TITLE)
            val fileType = params.optString(PARAM_SHARE_FILE_EXTENSION)
            val shareFileUrl = params.optString(PARAM_SHARE_FILE_URL)
            val shareRecord: Int = params.optInt(PARAM_SHARE_RECORD, 0)
            // The extension and the URL are both required, while the title and is_record may be
            // absent, with is_record defaulting to 0.
            if (fileType.isEmpty() || shareFileUrl.isEmpty()) {
                call(RET_ERROR)
                return
            }
            // 分享标题为空时 用文件url加当前时间的md5做文件名
            val pdfFileName = if (shareTitle.isEmpty()) StringUtils.md5(shareFileUrl + System.currentTimeMillis()) else shareTitle
            val destfile = createDestFile(shareTitle = "", fileName = pdfFileName!!, fileType = fileType) ?: run {
                call(RET_ERROR)
                showErrorTips()
                return
            }
            dialogUtils.showWaitingDialog(activity, "")
            NetRequest.getInstance().download(destfile.absolutePath, shareFileUrl, object : FileDownloadRequest.Listener() {

                // Cancel and error both report -1, dismiss the dialog and show the failure toast.
                override fun onCancel() {
                    super.onCancel()
                    this@apply.call(RET_ERROR)
                    dialogUtils.dismissWaitingDialog()
                    showErrorTips()
                }

                override fun onError(e: RequestError) {
                    super.onError(e)
                    this@apply.call(RET_ERROR)
                    dialogUtils.dismissWaitingDialog()
                    showErrorTips()
                }

                override fun onResponse(response: File) {
                    super.onResponse(response)
                    try {
                        if (shareRecord != 0) {
                            // The query string is dropped before saving, so a.pdf?t=1 is stored as
                            // a.pdf. The timestamp is stored in seconds and the uid as text.
                            val originUrl = shareFileUrl.split("?")[0]
                            pdfDBManagerImp.save(PdfCacheEntry(System.currentTimeMillis() / 1000, destfile.name, originUrl, "${LoginManager.getInstance().uid}", destfile.absolutePath))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        dialogUtils.dismissWaitingDialog()
                        doShare(activity, shareTitle, destfile, returnCallback)
                    }
                }
            })
        }

    }



}
