/*
 * Shows a bottom sheet of share targets for a lettering PDF when the web page calls this action,
 * then downloads the PDF and hands it to the share channel that was tapped. onAction stores the
 * page's parameters in fields and builds the sheet, and every later click reads those fields, so
 * onAction must run before any click. Each click logs a statistics event, then runs
 * downloadPdfFile, which collects the one-shot flow from doDownloadPdf and passes the file (or
 * null) to that target's callback.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.TimeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dradenor.annotation.FeAction
import com.dradenor.parent.R
import com.dradenor.parent.activity.printer.PrinterTool
import com.dradenor.parent.manager.ShareManager
import app.dialog2.DialogFactory
import app.stat2.StatisticsLogger
import diagnostics.Logger2
import ui.ToastUtil
import ui.dialog.CloseListener
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@FeAction(name = "app_ks_custom_lettering_share")
@ExperimentalCoroutinesApi
class CustomLetteringShareAction : WebAction(), View.OnClickListener {
    private val log = Logger2.forTag("CustomLetteringShareAction")
    private var mSheetDialog: BottomSheetDialog? = null
    /**
     * Set from the page parameters in onAction; stays empty if the page leaves them out, and
     * doDownloadPdf and the share calls read them later.
     */
    private var pdfUrl = ""
    private var sendMailUrl = ""
    private var letteringName = ""
    private var mailShareTitle = ""
    /**
     * Stays null when the activity is not a LifecycleOwner, and then downloadPdfFile does nothing,
     * so no tap leads to a share.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var act: Activity? = null
    private val shareManager: ShareManager by lazy {
        ShareManager()
    }

    /**
     * Maps each clickable view id to the number logged as "share" in the GAC_002 event; onClick
     * also uses its keys to skip logging for other views.
     */
    private val shareChannelTypeMap: Map<Int, Int> by lazy {
        mapOf(
            R.id.pyq_tv to 1,
            R.id.wechat_tv to 2,
            R.id.print_tv to 3,
            R.id.qq_tv to 4
        )
    }
    private val mDialogUtil: DialogFactory by lazy {
        DialogFactory()
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (activity == null || params == null || activity.isFinishing) {
            return
        }
        // optString already returns "" for a missing key, so each field ends up as a string, empty
        // when the key is absent.
        pdfUrl = params.optString(KEY_PDF_URL)?:""
        sendMailUrl = params.optString(KEY_SEND_MAIL_URL)?:""
        letteringName = params.optString(KEY_LETTERS_NAME)?:""
        act = activity
        if (activity is LifecycleOwner) {
            lifecycleOwner = activity
        }
        mailShareTitle = PrinterTool.getCustomLetteringTitle(letteringName)
        showShareDialog(activity)
    }

    override fun onClick(v: View?) {
        // The event is logged before the download starts, so a tap counts even if the download
        // later fails.
        if (v != null && shareChannelTypeMap.keys.contains(v.id)) {
            StatisticsLogger.logEvent(
                "GAC_002",
                "grade", GradeHelper.getCurrentGrade().toString(),
                "zitiename", letteringName,
                "share", shareChannelTypeMap[v.id].toString())
        }
        when (v?.id) {
            // Each target waits for the download and receives the File, or null on failure; the
            // wechat_tv branch ignores the file and passes the stored URLs instead.
            R.id.pyq_tv -> downloadPdfFile { handleShareFile(this, it) }
            R.id.wechat_tv -> downloadPdfFile {
               shareManager.share(act, ShareManager.ShareChannel.MAIL, params = ShareManager.MailChannelParams(mailShareTitle, PrinterTool.SHARE_CUSTOM_LETTERING_MAIL_CONTENT, pdfUrl, sendMailUrl))
            }
            R.id.print_tv -> downloadPdfFile {
                shareManager.share(act, ShareManager.ShareChannel.WECHAT, file = it, sucAction = {
                    log.info("share suc, channel: $it")
                }, failAction = { channel, info ->
                    log.error("share error: channel: $channel, info: $info")
                })
            }
            R.id.qq_tv -> downloadPdfFile {
                shareManager.share(act, ShareManager.ShareChannel.QQ, file = it,
                    sucAction = { channel ->
                    log.info("share suc, channel: $channel")
                }, failAction = { channel, info ->
                    log.error("share error: channel: $channel, info: $info")
                    if (info?.code == -1) {
                        ToastUtil.showToast("没有安装微信客户端")
                    }
                })
            }
        }
    }

    private fun downloadPdfFile(downloadCallback: ((File?) -> Unit)) {
        // launchWhenStarted holds the work until the owner is at least STARTED, so a tap while the
        // activity is in the background waits for it to come back.
        lifecycleOwner?.lifecycleScope?.launchWhenStarted {
            doDownloadPdf(pdfUrl)
                .onStart {
                    mDialogUtil.showWaitingDialog(act, "PDF下载中,请稍后...", true)
                }.onCompletion {
                    mDialogUtil.dismissWaitingDialog()
                    log.info("doDownloadPdf onCompletion")
                }.catch {
                    mDialogUtil.dismissWaitingDialog()
                    log.error("doDownloadPdf catch")
                }.collect {
                    downloadCallback(it)
                }
        }
    }

    /**
     * Emits exactly one value, the downloaded file or null, then closes; awaitClose keeps the flow
     * alive until a listener method calls close().
     */
    private fun doDownloadPdf(url: String): Flow<File?> = callbackFlow {
        val dir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.EXT_DOWNLOAD)
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val fileNameTime = simpleDateFormat.format(Date())
        val ts: Long = TimeUtils.getServerTimeMillis()
        var filename = letteringName
        // With no lettering name the file is named from today's date plus the server time, for
        // example "示例应用-<yyyyMMdd>-<millis>.pdf"; otherwise the name comes straight from the page,
        // for example "abc" gives "abc.pdf".
        if (letteringName.isEmpty()) {
            filename = "示例应用-$fileNameTime-${ts}"
        }
        val file = File(dir, "$filename.pdf")
        // A name such as "../x" would resolve outside the download directory; such a name makes
        // the flow emit null and close without downloading.
        if (!isInsideDirectory(dir, file)) {
            trySend(null)
            close()
            awaitClose()
            return@callbackFlow
        }
        // Any earlier file with the same name is removed before the download writes to that path.
        if (file.exists()) {
            file.delete()
        }
        NetRequest.getInstance().download(file.path, url, object : FileDownloadRequest.Listener() {

            override fun onCancel() {
                trySend(null)
                close()
            }

            override fun onError(errMsg: RequestError) {
                super.onError(errMsg)
                trySend(null)
                close()
            }

            override fun onResponse(response: File?) {
                // A response that is null or no longer on disk counts as a failure and is sent as
                // null.
                if (response == null || !response.exists()) {
                    trySend(null)
                } else {
                    trySend(response)
                }
                close()
            }
        })
        awaitClose()
    }

    private fun isInsideDirectory(dir: File?, file: File): Boolean {
        // Adding a trailing separator keeps a sibling like "/d/Download2/x.pdf" from matching the
        // base "/d/Download/"; a null dir falls back to the canonical path of File(""), the
        // current working directory.
        val basePath = (dir ?: File("")).canonicalPath.trimEnd(File.separatorChar) + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    private fun showShareDialog(activity: Activity) {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_share_bottom, null)
        view.findViewById<TextView>(R.id.pyq_tv).setOnClickListener(this)
        view.findViewById<TextView>(R.id.wechat_tv).setOnClickListener(this)
        view.findViewById<TextView>(R.id.print_tv).setOnClickListener(this)
        view.findViewById<TextView>(R.id.qq_tv).setOnClickListener(this)
        view.findViewById<TextView>(R.id.logo_tv).visibility = View.GONE
        // The sheet is titled and given the inflated view, with the logo entry hidden; its close
        // callback dismisses the dialog through the same DialogFactory.
        val b = mDialogUtil.createBottomSheet(activity)
        b.setMargins(0, 0, 0)
        b.title = "选择打印方式"
        b.contentView = view
        b.showClose = true
        b.callback = CloseListener {
            mDialogUtil.dismissDialog()
        }
        mSheetDialog = b.build()
        StatisticsLogger.logEvent("GAC_001")
    }

    companion object {
        private const val KEY_PDF_URL = "pdfUrl"
        private const val KEY_SEND_MAIL_URL = "sendMailUrl"
        private const val KEY_LETTERS_NAME = "letteringName"

        /** The print entry's download result: hands the file to the print share. */
        fun handleShareFile(action: CustomLetteringShareAction, file: File?) {
            action.shareManager.share(action.act, ShareManager.ShareChannel.PRINT, file = file)
        }
    }

}
