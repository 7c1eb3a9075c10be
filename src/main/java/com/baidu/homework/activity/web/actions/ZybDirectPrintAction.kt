/*
 * Handles the web page's app_zyb_directPrint request by downloading the PDF at print_file_url into
 * the external download directory and handing that file to the Android print service. onAction
 * checks the activity and parameters, prepares an empty target file with createDestFile, and shows
 * a waiting dialog while NetRequest downloads. On success it calls doPrinter. Every outcome
 * reaches the page through the JS callback as JSON with result 0 or -1.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.content.Context
import android.print.PrintManager
import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.StringUtils
import com.dradenor.annotation.FeAction
import com.dradenor.parent.utils.ZybPrintPdfAdapter
import app.ui4.ActivityUtils
import org.json.JSONObject
import java.io.File
import ui.ToastUtil

/**
 * 调起打印机 打印pdf
 * action => app_zyb_directPrint
 * ---------
 * 输入参数 :  print_file_url
 * print_file_url : 打印文件url
 */
@FeAction(name = "app_zyb_directPrint")
public class ZybDirectPrintAction : WebAction() {

    private companion object {
        /**调起打印机失败后 返回h5的错误文案*/
        const val RET_ERROR = "{\"result\":-1}"
        /**
         * Sent once the job has been handed to the print service, which does not mean the page was
         * printed.
         */
        const val RET_SUCESS = "{\"result\":0}"
        const val PARAM_PRINT_FILE_URL = "print_file_url"
    }

    /**
     * Created on first use to show the waiting dialog, while error toasts go through the static
     * ToastUtil.showToast.
     */
    private val dialogUtils by lazy {
        ToastUtil()
    }


    /**
     * With the defaults and a fileName of abc, the name is 示例应用-abc.pdf, and an empty printDir
     * gives abc.pdf. Returns null if getting the directory or deleting throws.
     */
    private fun createDestFile(dir: DirectoryManager.DirectoryType,
                               printDir: String = "示例应用",
                               fileName: String,
                               fileType: String = "pdf"): File? {
        try {
            val fileOutPutDir = DirectoryManager.getDirectory(dir)
            return File(fileOutPutDir, if (printDir.isNotEmpty()) "${printDir}-$fileName.$fileType" else "$fileName.$fileType").run {
                // A leftover file of the same name is removed so the download starts from an empty
                // path.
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


    private fun showErrorTips() {
        ToastUtil.showToast("调起打印机失败")
    }


    private fun doPrinter(activity: Activity?, destPrintFile: File, returnCallback: HybridWebView.JsCallback?) {

        if (activity == null) {
            returnCallback?.call(RET_ERROR)
            return
        }

        returnCallback?.apply {
            try {
                // If the lookup or print throws, the catch below reports -1 to the page.
                val printMng: Any? = activity.getSystemService(Context.PRINT_SERVICE)
                if (printMng !is PrintManager) {
                    return@apply
                }
                //调起系统打印机
                val jobName = "jobName"
                val printAdapter = ZybPrintPdfAdapter(destPrintFile.absolutePath)
                printMng.print(jobName, printAdapter, null)
                call(RET_SUCESS)
            } catch (e: Throwable) {
                e.printStackTrace()
                call(RET_ERROR)
            }
        }

    }

    /**
     * Each failed check reports -1, because the waiting dialog and printing need a live activity
     * and the URL comes from params.
     */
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

        // Everything below runs only when a callback was given, and the listener refers to that
        // callback as this@apply.
        returnCallback?.apply {
            val printPdfUrl: String = params.optString(PARAM_PRINT_FILE_URL)
            if (printPdfUrl.isEmpty()) {
                call(RET_ERROR)
                return
            }

            // pdf文件url加当前时间 md5做文件名 后缀名是pdf
            val pdfFileName = StringUtils.md5(printPdfUrl + System.currentTimeMillis())
            // If no file can be prepared, the page gets -1 and the user sees a toast, and no
            // download starts.
            val originalPdf = createDestFile(DirectoryManager.DirectoryType.EXT_DOWNLOAD, fileName = pdfFileName!!) ?: run {
                call(RET_ERROR)
                showErrorTips()
                return
            }

            dialogUtils.showWaitingDialog(activity, "")
            NetRequest.getInstance().download(originalPdf.absolutePath, printPdfUrl, object : FileDownloadRequest.Listener() {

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

                // doPrinter prints from originalPdf's path, where the download was written, and
                // the dialog is closed before the print UI opens.
                override fun onResponse(response: File) {
                    super.onResponse(response)
                    dialogUtils.dismissWaitingDialog()
                    doPrinter(activity, originalPdf, this@apply)
                }
            })
        }

    }



}
