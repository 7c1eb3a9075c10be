/*
 * Drives sharing from a composition result page. onClick on the share entry logs a statistics
 * event and, for an AI result, checks shareState. showDialog then puts a freshly inflated channel
 * sheet into one lazily created Dialog and binds each channel view to a listener that gets this
 * helper, the url and the AI flag. performShare routes a share by the ShareChannel subtype, and
 * every branch dismisses the same dialog. Callers set compositionResult and resultIndex, and for
 * AI results also shareUrl, aiExif and shareState, before the entry is clicked.
 */
package com.homework.composition.helper

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.homework.composition.CompositionSearchCallback
import com.homework.composition.model.CompositionResult
import com.homework.composition.router.CompositionServiceRouter
import com.syronix.design.toast.ToastUtils
import app.search.SearchTextProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.meituan.robust.ChangeQuickRedirect
import share.ShareChannel
import com.baidu.homework.common.utils.ShareHelper
import app.stat2.StatisticsLogger
import ui.ToastUtil

class ShareDialogHelper(val context: Context) : View.OnClickListener {
    //分享状态,0是没有分享得到的参数,1是有分享得到的参数,-1是初始值
    var shareState: Int = -1
    /**
     * Used only to pause the result pager while the dialog is showing; when null, that pause is
     * skipped.
     */
    var compositionFragment: CompositionSearchCallback? = null

    var compositionResult: CompositionResult? = null

    /**
     * Index into compositionResult.articleIds; index 0 together with isHitAI marks the AI result.
     */
    var resultIndex = 0

    //AI结果的分享url，先保存一下
    var shareUrl = ""

    //分享出去的AI信息，先保存一下
    var aiExif: String = ""

    /**
     * Built on the first getDialog call and reused for every later show, so each showDialog
     * replaces the content of the same Dialog.
     */
    private val dialogLazy = lazy<Dialog> {
        Dialog(context, com.homework.composition.R.style.CompositionDialog)
    }

    init {
        lazy { ShareHelper() }
    }

    var contentView: View? = null

    var topFrame: FrameLayout? = null

    var bottomFrame: FrameLayout? = null

    fun getDialog(): Dialog {
        return dialogLazy.value
    }

    /**
     * isAIImage takes precedence over the channel type: when true, every channel, including More,
     * Report and CopyLink, goes to shareAi with aiExif, and channel.url is not read.
     */
    fun performShare(channel: ShareChannel, isAIImage: Boolean) {

        if (isAIImage){
            ARouter.getInstance().navigation(
                CompositionServiceRouter::class.java
            ).shareAi(context, channel, aiExif)
            getDialog().dismiss()
        } else {
            when (channel) {
                is ShareChannel.More -> {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_TEXT, channel.url)
                    intent.type = "text/plain"
                    // Wraps the send intent in a chooser so the user picks the receiving app.
                    context.startActivity(Intent.createChooser(intent, "分享到"))
                    getDialog().dismiss()
                }

                is ShareChannel.Report -> {
                    ARouter.getInstance().navigation(
                        CompositionServiceRouter::class.java
                    ).openReport(context, channel.url)
                    getDialog().dismiss()
                }

                is ShareChannel.CopyLink -> {
                    val clipboard =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("url", channel.url)
                    clipboard.setPrimaryClip(clip)
                    ToastUtil.showToast("链接已复制")
                    getDialog().dismiss()
                }

                else -> {
                    // Every channel subtype not matched above goes through the router's share
                    // call.
                    shareToPlatform(channel)
                    getDialog().dismiss()
                }
            }
        }
    }

    private fun shareToPlatform(channel: ShareChannel) {
        // Casts context to Activity, so this path needs the helper to be built with an Activity
        // context.
        ARouter.getInstance().navigation(CompositionServiceRouter::class.java)
            .share(context as Activity, channel)
    }

    override fun onClick(v: View?) {
        // Only the share entry id is handled; any other view, or a null view, does nothing.
        when (v?.id) {
            com.homework.composition.R.id.dialog_item_aisuggest_share_tv -> {//点击进行分享
                val stat_gradeId =
                    ARouter.getInstance().navigation(CompositionServiceRouter::class.java)
                        .user.gradeId.toString()
                val stat_sid = compositionResult?.sid ?: ""
                val stat_pid = compositionResult?.pid ?: ""
                val stat_queryType = compositionResult?.queryType?.toString() ?: ""
                val stat_resultindex = resultIndex.toString()
                // With resultIndex 2 this reads the third article id; a null result or a null list
                // gives an empty string.
                val stat_itemid = compositionResult?.articleIds?.get(resultIndex) ?: ""
                StatisticsLogger.logEvent(
                    "H2F_005", 100, "gradeid", stat_gradeId, "mSid", stat_sid, "pid", stat_pid,
                    "queryType", stat_queryType, "resultindex", stat_resultindex, "bigsearch_itemid",
                    stat_itemid, "newSearchZW", SearchTextProvider.getSearchText()
                )

                // An AI result continues only when shareState is 1: the initial -1 and 0 each show
                // a toast and return, and any other value returns with no message.
                val isAIResults =
                    compositionResult?.isHitAI == true && resultIndex == 0
                if (isAIResults) {
                    when (shareState) {
                        1 -> {}

                        -1 -> {
                            ToastUtils.showToast("AI生成中，请稍后")
                            return
                        }

                        0 -> {
                            ToastUtils.showToast("暂无内容可以分享")
                            return
                        }

                        else -> return
                    }
                }
                // Non-AI results skip the state check entirely.
                showDialog(compositionResult, isAIResults)
            }
        }
    }

    private fun showDialog(result: CompositionResult?, isAIResults: Boolean) {
        // A new layout is inflated on every call and set on the shared dialog, so listeners bound
        // during an earlier show go away with the old view.
        contentView =
            LayoutInflater.from(context).inflate(com.homework.composition.R.layout.dialog_share_channel, null, false)
        contentView?.let {
            getDialog().setContentView(it)
            getDialog().setCanceledOnTouchOutside(true)
            getDialog().window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The dialog is shown first, and then the result pager of the callback's activity is
            // told to pause.
            getDialog().show()
            //弹窗显示时暂停结果页
            compositionFragment?.let { callback ->
                callback.activity.resultPagerAdapter?.onActivityPause()
            }
        }
        // Same lookup as the statistics id; it feeds the url template and the AI image dialog.
        val aid = result?.articleIds?.get(resultIndex) ?: ""
        // AI results share the stored shareUrl; other results put aid into the template, so aid
        // "123" gives articleId=123.
        val url = if (isAIResults) {
            shareUrl
        } else {
            ARouter.getInstance().navigation(CompositionServiceRouter::class.java)
            String.format(
                "https://composition.example/static/chinese-article.html?articleId=%s&from=konwledge&hideNativeTitleBar=1&share=1&sharePath=4",
                aid
            )
        }
        contentView?.findViewById<View>(com.homework.composition.R.id.channelWechat)
            ?.setOnClickListener(UrlClickListenerC(this, url,isAIResults))
        contentView?.findViewById<View>(com.homework.composition.R.id.channelWechatMoments)
            ?.setOnClickListener(UrlClickListenerD(this, url,isAIResults))
        contentView?.findViewById<View>(com.homework.composition.R.id.channelQQChat)
            ?.setOnClickListener(UrlClickListenerA(this, url,isAIResults))
        contentView?.findViewById<View>(com.homework.composition.R.id.channelQQZone)
            ?.setOnClickListener(UrlClickListenerB(this, url,isAIResults))
        val frameAiImage =
            contentView?.findViewById<View>(com.homework.composition.R.id.frameAiImage)
        val tvShowAiImage =
            contentView?.findViewById<View>(com.homework.composition.R.id.tvAiImage)
        val tvCopyLink =
            contentView?.findViewById<View>(com.homework.composition.R.id.tvCopyLink)
        // For AI results the image entry and copy link are hidden; INVISIBLE keeps frameAiImage's
        // layout space, while GONE collapses the other two.
        if (isAIResults){
            frameAiImage?.visibility= View.INVISIBLE
            tvShowAiImage?.visibility = View.GONE
            tvCopyLink?.visibility = View.GONE
        } else {
            frameAiImage?.visibility = View.VISIBLE
            tvShowAiImage?.visibility = View.VISIBLE
            tvCopyLink?.visibility = View.VISIBLE
        }
        frameAiImage?.setOnClickListener(
            UrlClickListenerF(this, url,isAIResults)
        )
        // Casts context to FragmentActivity to show the image dialog for the same aid.
        tvShowAiImage?.setOnClickListener {
            val result = AiImageShowDialog.getInstance(context)
            result.display(
                context as FragmentActivity,aid
            )
        }
        tvCopyLink?.setOnClickListener(
            UrlClickListenerE(this, url,isAIResults)
        )
        // Close only dismisses the dialog.
        contentView?.findViewById<View>(com.homework.composition.R.id.actionClose)
            ?.setOnClickListener { getDialog().dismiss() }
    }

    interface ShareCallback

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
