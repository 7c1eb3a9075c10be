/*
 * Builds a share link for either a single video (by content id) or a collection (by collection id)
 * and sends it to the share channels. showShareDialog fills a ShareUtils.Builder with the link,
 * title, text and cover image, adds a report item for video shares, and opens the share dialog.
 * Clicking that report item sends a feedback report through the lazily built coroutine helper and
 * opens an NPS report dialog. shareDirect sends the same link straight to one channel chosen by
 * ActionType. Both methods read the Activity through a WeakReference and return early when it is
 * gone or invalid.
 */
package com.baidu.homework.activity.newhomepage.d_home.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.android.volley.FileDownloadRequest
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPVideoReportCoroutineHelper
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.utils.ShareHelper
import com.baidu.homework.common.utils.nps.NPSReportNewUtil
import app.nps.NpsTransferInfo
import com.baidu.homework.share.ShareItemImpl
import com.baidu.homework.share.ShareUtils
import app.webshare.ShareFileHelper
import com.syronix.design.toast.ToastUtils
import com.syronix.homework.video.clip.bean.VideoBean
import com.syronix.homework.video.clip.proxy.ShareWrapperInterface
import com.syronix.homework.video.clip.widget.VideoSettingItem
import com.syronix.utils.ActivityStateUtils
import java.io.File
import java.lang.ref.WeakReference

object ShareWrapperImpl : ShareWrapperInterface {

    /**
     * The helper is built on the first read of dhpVideoReportCoroutineHelper, and only the
     * report-item click does that read, so a session that never reports never builds it.
     */
    private val dhpVideoReportLazy :Lazy<DHPVideoReportCoroutineHelper> = lazy {
        DHPVideoReportCoroutineHelper()
    }


    /**
     * Returns the temp file at once, before the download has finished. Callers therefore share the
     * File handed to onResponse, not this return value.
     */
    private fun downloadImage(url: String, callback: FileDownloadRequest.Listener): File {
        val cacheFile: File = ShareFileHelper.getTmpImageFile(1)
        NetRequestHelper.getInstance().download(cacheFile.absolutePath, url, callback)
        return cacheFile
    }

    private val dhpVideoReportCoroutineHelper: DHPVideoReportCoroutineHelper
        get() = dhpVideoReportLazy.value



    /**
     * With false the list is empty. With true it holds one item, and its icon resource is the key
     * that the click listener in showShareDialog matches, so both places must change together.
     */
    private fun getShareCustomItemData(isShowFeedbackIcon: Boolean): MutableList<ShareItemImpl> {
        val customItemData = mutableListOf<ShareItemImpl>()
        if (isShowFeedbackIcon) {
            val reportCustomItemData = ShareItemImpl()
            reportCustomItemData.setTitle("举报")
            reportCustomItemData.setIconRes(R.drawable.voice_course_cun_gong_report_icon)
            customItemData.add(reportCustomItemData)
        }
        return customItemData
    }

    private fun reportQuestion(
        activity: Activity,
        videoId: String
    ) {

        // For videoId "123" this gives {"contentID":"123"}, passed as the third NpsTransferInfo
        // argument.
        val transferInfo = "{\"contentID\":\"$videoId\"}"
        NPSReportNewUtil().show(
            activity,
            "zybjzbnrjb",
            transferInfo = NpsTransferInfo("", "", transferInfo),
            listener = object : NPSReportNewUtil.StatusListener {
                // Both status callbacks are empty, so the result of the report dialog is ignored.
                override fun dialogStatus(status: Int) {
                }

                override fun submitStatus(status: Int) {
                }
            })
    }

    override fun shareDirect(activityRef: WeakReference<Activity>, isVideoShare: Boolean, videoBean: VideoBean?, type: VideoSettingItem.ActionType) {
        if (ActivityStateUtils.isInvalid(activityRef.get())) return
        // For example, a video share with contentId "v9" ends the link with "detailId=v9", and a
        // collection share with id "c3" ends it with "collectionId=c3". A missing id leaves the
        // value empty, as in "detailId=".
        val strIdName = if (isVideoShare) "detailId=" else "collectionId="
        val strId: String = if (isVideoShare) {
            videoBean?.contentId ?: ""
        } else {
            videoBean?.collection?.id ?: ""
        }

        val shareDescription = if (isVideoShare) "内容分享" else "合集分享"
        val shareUrl = "https://share.example/static/hy/ugc/share-detail.html?" + strIdName + strId

        // Either title falls back to the fixed promotional line when it is null.
        var shareTitle = if (isVideoShare) {
            videoBean?.title
                ?: "帮我搞定难题的宝藏书单在这！猜你也很需要！"
        } else {
            videoBean?.collection?.title
                ?: "帮我搞定难题的宝藏书单在这！猜你也很需要！"
        }

        when (type) {
            VideoSettingItem.ActionType.SHARE_WX -> { //微信
                val imagePath = videoBean?.cover?.url
                // With no cover URL the WeChat share does nothing and shows no message. Only
                // onResponse is overridden, so a failed download triggers no share either.
                if (imagePath != null) {
                    downloadImage(imagePath, object : FileDownloadRequest.Listener() {
                        override fun onResponse(response: File) {
                            // The Activity is read again when the download completes. By then it
                            // may have been collected, and it is passed on as read.
                            ShareHelper.shareUrlToWX(
                                activityRef.get(),
                                shareTitle,
                                "精彩内容尽在这里，点击查看",
                                response, shareUrl, shareDescription, null
                            )
                        }
                    })
                }
            }
            VideoSettingItem.ActionType.SHARE_WX_CIRCLE -> { //微信朋友圈：
                val imagePath = videoBean?.cover?.url
                if (imagePath != null) {
                    downloadImage(imagePath, object : FileDownloadRequest.Listener() {
                        override fun onResponse(response: File) {
                            ShareHelper.shareUrlToWXCircle(
                                activityRef.get(),
                                shareTitle,
                                "精彩内容尽在这里，点击查看",
                                response, shareUrl, shareDescription, null
                            )
                        }
                    })
                }
            }
            VideoSettingItem.ActionType.SHARE_Q_ZONE -> { //QQ空间
                val imagePath = videoBean?.cover?.url
                // The QQ channels take the cover URL as-is, possibly null, with no download step.
                ShareHelper.shareUrlToQzone(
                    activityRef.get(),
                    shareTitle,
                    "精彩内容尽在这里，点击查看",
                    imagePath, shareUrl, shareDescription, null
                )
            }
            VideoSettingItem.ActionType.SHARE_QQ -> { //QQ
                val imagePath = videoBean?.cover?.url
                ShareHelper.shareUrlToQQ(
                    activityRef.get(),
                    shareTitle,
                    "精彩内容尽在这里，点击查看",
                    imagePath, shareUrl, shareDescription, null
                )
            }
            VideoSettingItem.ActionType.SHARE_COPY_LINK -> { //复制链接
                try {
                    // If the Activity has been collected, casting null to ClipboardManager throws.
                    // The catch then shows the copy-failed toast instead of crashing.
                    val cm = activityRef.get()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val mClipData = ClipData.newPlainText("text", shareUrl)
                    cm.primaryClip = mClipData
                    ToastUtils.showToast("链接已复制")
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showToast("复制失败")
                }
            }
            else -> {
            }
        }
    }

    override fun showShareDialog(activityRef: WeakReference<Activity>, isVideoShare: Boolean, videoBean: VideoBean?) {
        if (ActivityStateUtils.isInvalid(activityRef.get())) return
        // isVideoShare also decides whether the report item is shown, so collection shares never
        // offer it.
        val shareCustomItemData =  getShareCustomItemData(isVideoShare)
        val strIdName = if (isVideoShare) "detailId=" else "collectionId="
        val strId: String = if (isVideoShare) {
            videoBean?.contentId ?: ""
        } else {
            videoBean?.collection?.id ?: ""
        }
        val shareUrl = "https://share.example/static/hy/ugc/share-detail.html?$strIdName$strId"
        val builder = ShareUtils.Builder()
        // Returns if the Activity was collected between the validity check above and here.
        builder.setActivity(activityRef.get() ?: return)
        builder.setShareUrl(shareUrl)
        builder.setOrigin(if (isVideoShare) "内容分享" else "合集分享")
        builder.setModuleName("分享")
        builder.setModuleDetail("分享详情")
        builder.setShareType(ShareUtils.ShareMode.SHARE_NG)
        builder.setTitle(if (isVideoShare) {
            videoBean?.title
                ?: "帮我搞定难题的宝藏书单在这！猜你也很需要！"
        } else {
            videoBean?.collection?.title
                ?: "帮我搞定难题的宝藏书单在这！猜你也很需要！"
        })
        builder.setContent("精彩内容尽在这里，点击查看")
        // A missing cover becomes an empty image URL rather than null.
        builder.setImageUrl(videoBean?.cover?.url ?: "")
        builder.setCustomItems(
            shareCustomItemData
        )
        // channels offered in the share dialog, in display order
        builder.setTypes(listOf(2, 3, 0, 1, 5))
        // Only an item whose icon is the report icon is acted on here. The feedback report is sent
        // even if the Activity is now null, while the NPS dialog and the dismissal need a live
        // Activity.
        builder.setOnItemClickListener { view, _, clickedItem ->
            if (clickedItem.getIconRes() == R.drawable.voice_course_cun_gong_report_icon) {
                dhpVideoReportCoroutineHelper.reportCunGongFeedback(activityRef.get(), videoBean?.contentId ?: "")
                activityRef.get()?.let {
                    reportQuestion(activity = it, videoBean?.contentId ?:"")
                    ShareHelper.dismissShareDialog()
                }
            }
        }
        // builder.data is read only after every setter has run, so all settings must be made
        // before this call.
        ShareHelper.showShareDialogWithListener(builder.data, ShareUtils.ShareSource.FROM_DEFAULT)
    }
}
