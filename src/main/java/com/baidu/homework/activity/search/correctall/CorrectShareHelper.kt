/*
 * Builds a share card for a correction result, shows it in a dialog, and shares the card as an
 * image. showShareDialog inflates the card and picks one of three card styles from
 * SearchResultHelper.resolveResultCode. It then wires four share buttons and a close button. Each
 * share button renders the card layout to a Bitmap and passes it to checkImageAllowShare, which
 * runs after a login check: on tab 0 it uploads imageData for an audit first, while other tabs go
 * straight to goToShare. goToShare writes the bitmap to a file, and shareImg routes that file to a
 * platform by channel number. The dialog and its root view live in two fields, and the dialog
 * field is nulled after each dismissal so the next show builds a new Dialog.
 */
package com.baidu.homework.activity.search.correctall

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import com.baidu.homework.activity.search.core.AbstractSearchActivity
import com.baidu.homework.activity.search.core.FuseResult
import com.baidu.homework.activity.search.bubble.SearchResultHelper
import com.baidu.homework.base.LoginCallback
import com.baidu.homework.activity.favorite.ShareImageHelper
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.PigaiShareCheckv2
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.task.TaskExecutor
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.baidu.homework.common.ui.widget.AvatarView
import com.baidu.homework.common.utils.CommonStringUtil
import com.baidu.homework.common.utils.NetUtils
import com.baidu.homework.common.utils.ShareUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.widget.RoundRecyclingImageView
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.bind
import com.dradenor.parent.utils.BitmapUtils

import java.io.File

/**
 * activity supplies login checks, dialogs, the sid and tracking. getShareBitmapAction is called
 * once per card build to fill the camera image, and a null result leaves that view without a
 * bitmap.
 */
class CorrectShareHelper(val activity: AbstractSearchActivity<FuseResult>, private val getShareBitmapAction: () -> Bitmap?) {
    /**
     * Root of the card inflated by the latest showShareDialog call. It is replaced on every call,
     * and the click handlers work on views from that root.
     */
    private var shareDialogRootView: View? = null
    /**
     * Created lazily by getShareDialog and set back to null after each dismiss, so a later
     * showShareDialog gets a fresh Dialog rather than a dismissed one.
     */
    private var shareDialog: Dialog? = null

    private fun checkImageAllowShare(searchResult: FuseResult, finalBitmap: Bitmap, shareChannel: Int, currentTab: Int, imageData: ByteArray) {
        // When PatchProxy.proxy reports the call as supported, the method returns at once without
        // running its body. Each method in this class opens with this guard, using its own numeric
        // id and a parameter type list that matches its signature.
        if (PatchProxy.proxy(arrayOf<Any?>(searchResult, finalBitmap, shareChannel, currentTab, imageData), this, changeQuickRedirect, false, 8431, arrayOf<Class<*>?>(FuseResult::class.java, Bitmap::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, ByteArray::class.java), Void.TYPE).isSupported) {
            return
        }
        // Sharing only goes on once activity.checkLogin invokes this callback. The currentTab test
        // then decides whether the image is audited first.
        activity.checkLogin(LoginCallback {
            if (currentTab == 0) {
                if (!TextUtils.isEmpty(searchResult.correctSid)) {
                    // The waiting dialog opened here is closed in both the response listener and
                    // the error listener, so neither path leaves it on screen.
                    activity.dialogUtil.showWaitingDialog(activity, "", true)
                    // The audit request carries the activity sid, and imageData is sent as the
                    // upload field named image.
                    val pigaiShareCheckInput = PigaiShareCheckv2.Input.buildInput(1, activity.getSid())
                    NetRequestHelper.upload<PigaiShareCheckv2>(activity, pigaiShareCheckInput, "image", imageData, object: NetRequestHelper.ResponseListener<PigaiShareCheckv2>() {
                        override fun onResponse(response: PigaiShareCheckv2) {
                            if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 8442, arrayOf<Class<*>?>(PigaiShareCheckv2::class.java), Void.TYPE).isSupported) {
                                return
                            }
                            activity.dialogUtil.dismissWaitingDialog()
                            // Only auditCode 1 lets the share go on. Any other code shows a toast
                            // saying the content holds sensitive information and cannot be shared.
                            if (response.auditCode == 1) {
                                goToShare(finalBitmap, shareChannel)
                            } else {
                                DialogUtil.showToast("内容包含敏感信息，不可分享")
                            }
                        }
                    }, object: NetRequestHelper.ErrorListener() {
                        override fun onErrorResponse(e: NetError) {
                            if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 8444, arrayOf<Class<*>?>(NetError::class.java), Void.TYPE).isSupported) {
                                return
                            }
                            activity.dialogUtil.dismissWaitingDialog()
                            // A network error ends the flow with the generic net-fail toast, and
                            // the bitmap is not shared.
                            DialogUtil.showToast(activity.getString(R.string.net_fail_alert))
                        }
                    })
                }
            } else {
                // Tabs other than 0 skip the audit upload and share right away.
                goToShare(finalBitmap, shareChannel)
            }
        })
    }

    /**
     * Fills the all-correct card style: background image, a tip with the right count highlighted,
     * the user's photo and the user info row.
     */
    private fun correctShare100(mShareDialogRootView: View?, searchResult: FuseResult) {
        if (PatchProxy.proxy(arrayOf<Any?>(mShareDialogRootView, searchResult), this, changeQuickRedirect, false, 8427, arrayOf<Class<*>?>(View::class.java, FuseResult::class.java), Void.TYPE).isSupported) {
            return
        }
        val iv = mShareDialogRootView?.findViewById(R.id.correct_share_bg_iv) as RoundRecyclingImageView?
        iv?.bind("https://img.example/appClient/correct_share_100_a.webp")
        val ans_vs = mShareDialogRootView?.findViewById(R.id.ans_vs) as ViewStub?
        val ansView = ans_vs?.inflate()
        val ssb = SpannableStringBuilder()
        // The span covers only the digits. For rightCount 12 the text starts with "12", so start
        // is 0, end is 2, and just "12" is drawn in #FF4743 before the suffix.
        var start = ssb.length
        ssb.append(searchResult.rightCount.toString())
        var end = ssb.length
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FF4743")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(" 道题全部正确")
        val tips_100 = ansView?.findViewById(R.id.teacher_tips) as TextView?
        tips_100?.setTextColor(Color.parseColor("#4D3026"))
        tips_100?.setText(ssb)
        val cameraImgView: RoundRecyclingImageView? = ansView?.findViewById(R.id.camera) as RoundRecyclingImageView?
        cameraImgView?.setImageBitmap(getShareBitmapAction())
        cameraImgView?.scaleType = ImageView.ScaleType.CENTER_CROP
        correctShareUserInfo(ansView)
    }

    /**
     * Same steps as correctShare100 with a different background, colors and wording.
     * showShareDialog uses it for result code 9.
     */
    private fun correctShare90(mShareDialogRootView: View?, searchResult: FuseResult) {
        if (PatchProxy.proxy(arrayOf<Any?>(mShareDialogRootView, searchResult), this, changeQuickRedirect, false, 8428, arrayOf<Class<*>?>(View::class.java, FuseResult::class.java), Void.TYPE).isSupported) {
            return
        }
        val iv = mShareDialogRootView?.findViewById(R.id.correct_share_bg_iv) as RoundRecyclingImageView?
        iv?.bind("https://img.example/appClient/correct_share_90_a.webp")
        val ans_vs = mShareDialogRootView?.findViewById(R.id.ans_vs) as ViewStub?
        val ansView = ans_vs?.inflate()
        val ssb = SpannableStringBuilder()
        ssb.append("今天又答对了 ")
        // The prefix before the count is 7 characters, six Chinese characters and a space. For
        // rightCount 8 the span runs from 7 to 8 and colors only that digit.
        val start = ssb.length
        ssb.append(searchResult.rightCount.toString())
        val end = ssb.length
        // An eight-digit color string is read as ARGB, so this is an opaque color with RGB 0F8FFF.
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FF0F8FFF")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(" 道题")
        val tips_100 = ansView?.findViewById(R.id.teacher_tips) as TextView?
        tips_100?.setTextColor(Color.parseColor("#335266"))
        tips_100?.setText(ssb)
        val cameraImgView: RoundRecyclingImageView? = ansView?.findViewById(R.id.camera) as RoundRecyclingImageView?
        cameraImgView?.setImageBitmap(getShareBitmapAction())
        cameraImgView?.scaleType = ImageView.ScaleType.CENTER_CROP
        correctShareUserInfo(ansView)
    }

    /**
     * Fallback style for any result code other than 1, 2 and 9. It sets no tip text, only the
     * background, photo and user info.
     */
    private fun correctShareDefault(mShareDialogRootView: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(mShareDialogRootView), this, changeQuickRedirect, false, 8429, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        val iv = mShareDialogRootView?.findViewById(R.id.correct_share_bg_iv) as RoundRecyclingImageView?
        iv?.bind("https://img.example/appClient/correct_share_0.webp")
        val ansVs: ViewStub? = mShareDialogRootView?.findViewById(2131297266)
        val ansView = ansVs?.inflate()
        val cameraImgView: RoundRecyclingImageView? = ansView?.findViewById(R.id.camera) as RoundRecyclingImageView?
        cameraImgView?.setImageBitmap(getShareBitmapAction())
        cameraImgView?.scaleType = ImageView.ScaleType.CENTER_CROP
        correctShareUserInfo(ansView)
    }

    /**
     * Writes the name and avatar into the inflated answer area. A null view turns every step into
     * a no-op.
     */
    private fun correctShareUserInfo(userInfoView: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(userInfoView), this, changeQuickRedirect, false, 8430, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        val name: String
        val avatar: String
        // Logged-in users show their uname and an avatar URL from CommonStringUtil.getImageUrl.
        // Otherwise a fixed placeholder name and an empty avatar are used, and the AvatarView gets
        // new_avatar_default_new as its default drawable.
        if (LoginManager.getInstance().isLogin()) {
            name = LoginManager.getInstance().getUser().uname
            avatar = CommonStringUtil.getImageUrl(LoginManager.getInstance().getUser().avatar)
        } else {
            name = "我家宝贝"
            avatar = ""
        }
        val userName: TextView? = userInfoView?.findViewById(R.id.btn_tips) as TextView?
        userName?.text = name
        val userAvatar: AvatarView? = userInfoView?.findViewById(R.id.userPhotoImageView) as AvatarView?
        userAvatar?.bind(avatar, R.drawable.new_avatar_default_new)
    }

    private fun getShareDialog(): Dialog? {
        // Guard variant for a method with a return value: when supported, the proxied result is
        // returned in place of the body.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8426, arrayOf<Class<*>?>(), Dialog::class.java)
        if (result.isSupported) {
            return result.result as Dialog?
        }
        // Creates the Dialog only when the field is null, so repeated calls reuse one instance
        // until a click handler nulls it.
        if (shareDialog == null) {
            shareDialog = Dialog(activity, R.style.dialogSearchShare)
        }
        // Every call also dismisses the activity's DialogUtil dialog, including the calls made
        // from the click handlers.
        activity.dialogUtil.dismissDialog()
        return shareDialog
    }

    /**
     * 去分享
     */
    private fun goToShare(finalBitmap: Bitmap?, shareChannel: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(finalBitmap, shareChannel), this, changeQuickRedirect, false, 8432, arrayOf<Class<*>?>(Bitmap::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // The waiting dialog stays up while the file is produced. It is dismissed in post before
        // either the toast or the share.
        activity.dialogUtil.showWaitingDialog(activity, "加载中")
        TaskExecutor.execute(object: TaskExecutor.Callback<File?> {
            override fun work(): File? {
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8445, arrayOf<Class<*>?>(), File::class.java)
                if (result.isSupported) {
                    return result.result as File?
                }
                // A null or recycled bitmap yields a null file, so post reports failure instead of
                // anything being written.
                return if (finalBitmap == null || finalBitmap.isRecycled) {
                    null
                } else ShareImageHelper.saveBitmapToFile(finalBitmap)
            }

            override fun post(result: File?) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 8446, arrayOf<Class<*>?>(File::class.java), Void.TYPE).isSupported) {
                    return
                }
                activity.dialogUtil.dismissWaitingDialog()
                // A missing file and a file of zero length both count as failure and show the
                // retry toast.
                if (null == result || result.length() <= 0) {
                    DialogUtil.showToast("分享失败，请重试")
                } else {
                    shareImg(result, shareChannel)
                }
            }
        })
    }

    private fun shareImg(result: File, shareChannel: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(result, shareChannel), this, changeQuickRedirect, false, 8433, arrayOf<Class<*>?>(File::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // Channel 0 goes to WeChat friend, 1 to WeChat Moments, 2 to Weibo and 3 to other apps,
        // each tagged correct. Any other value shares nothing.
        when (shareChannel) {
            0 -> {
                ShareUtils.shareImageToWechatFriend(activity, result, "correct", "", null)
            }
            1 -> {
                ShareUtils.shareImageToWechatMoments(activity, result, "correct", "", null)
            }
            2 -> {
                ShareUtils.shareImageToWeibo(activity, result, "correct", "", null)
            }
            3 -> {
                ShareUtils.shareImageToOthers(activity, result, "correct", "", null)
            }
            else -> {
            }
        }
    }

    /**
     * 弹出分享dialog
     * @param auto 是否自动弹出
     * @param searchResult 当前题目数据
     * @param resultPagerIndex 当前题目索引
     * @param currentTab 当前tab
     */
    fun showShareDialog(auto: Boolean, searchResult: FuseResult, resultPagerIndex: Int, currentTab: Int, imageData: ByteArray, mode: String) {
        // auto reaches the guard as a Byte, 1 or 0, while its type list declares a boolean
        // primitive.
        if (PatchProxy.proxy(arrayOf<Any?>((if (auto) 1 else 0).toByte(), searchResult, resultPagerIndex, currentTab, imageData, mode), this, changeQuickRedirect, false, 8425, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType, FuseResult::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, ByteArray::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Returns if the dialog is already showing. It also returns when getShareDialog yields
        // null, since null != false is true.
        if (getShareDialog()?.isShowing != false) {
            return
        }
        // Without a network connection a toast is shown and no dialog is built.
        if (!NetUtils.isNetworkConnected()) {
            DialogUtil.showToast(activity.getString(R.string.net_error_tips))
            return
        }
        // The result code picks the card style below. Code 1 or 2 gives correctShare100, 9 gives
        // correctShare90, and anything else, for example 5, gives correctShareDefault.
        val statisticsDirection = SearchResultHelper.resolveResultCode(searchResult)
        val mLayoutInflater = LayoutInflater.from(activity)
        // A fresh root is inflated on each call. Its ViewStub can therefore be inflated again, and
        // the click handlers below bind to this root's views.
        shareDialogRootView = mLayoutInflater.inflate(R.layout.share_success_new_dialog, null, false)
        // mCorrectShareLayout is the part rendered into the shared bitmap. If it is null, the
        // method returns before any dialog is shown.
        val mCorrectShareLayout = shareDialogRootView?.bind<View>(R.id.correct_share_layout) ?: return
        // A view that already has a parent cannot become a dialog's content view, so any parent is
        // removed first.
        if (shareDialogRootView?.parent != null) {
            (shareDialogRootView?.parent as? ViewGroup)?.removeView(shareDialogRootView)
        }
        //按批改结果选择分享样式
        when (statisticsDirection) {
            1, 2 -> correctShare100(shareDialogRootView, searchResult)
            9 -> correctShare90(shareDialogRootView, searchResult)
            else -> correctShareDefault(shareDialogRootView)
        }
        // Recreates the Dialog if a previous click handler nulled it, before the root is set as
        // its content.
        getShareDialog()
        shareDialogRootView?.let { shareDialog?.setContentView(it) }
        shareDialog?.setCanceledOnTouchOutside(true)
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        shareDialog?.getWindow()?.setLayout(-1, -1)
        shareDialog?.show()
        // Each share button renders the card at click time. If rendering returns null, the click
        // does nothing and the dialog stays open.
        shareDialogRootView?.findViewById<View>(R.id.share_friend)
                ?.setOnClickListener { v ->
                    val finalBitmap = BitmapUtils.createBitmapFromView(mCorrectShareLayout)
                    if (finalBitmap != null) {
                        // After the bitmap is handed off, the dialog is dismissed and nulled. A
                        // DQO_001 event then records share_id 3, with auto_pop 1 for an automatic
                        // pop-up and 2 otherwise.
                        checkImageAllowShare(searchResult, finalBitmap, 0, currentTab, imageData)
                        getShareDialog()?.dismiss()
                        shareDialog = null
                        StatisticsLogger.logEvent("DQO_001", "share_id", "3", "auto_pop", if (auto) "1" else "2", "mode", mode)
                    }
                }
        shareDialogRootView?.findViewById<View>(R.id.share_weixin)
                ?.setOnClickListener { v ->
                    val finalBitmap = BitmapUtils.createBitmapFromView(mCorrectShareLayout)
                    if (finalBitmap != null) {
                        // Same flow with channel 1, logged as share_id 4.
                        checkImageAllowShare(searchResult, finalBitmap, 1, currentTab, imageData)
                        getShareDialog()?.dismiss()
                        shareDialog = null
                        StatisticsLogger.logEvent("DQO_001", "share_id", "4", "auto_pop", if (auto) "1" else "2", "mode", mode)
                    }
                }
        shareDialogRootView?.findViewById<View>(R.id.share_weixin_friend)
                ?.setOnClickListener { v ->
                    val finalBitmap = BitmapUtils.createBitmapFromView(mCorrectShareLayout)
                    if (finalBitmap != null) {
                        // Channel 2, logged as share_id 1. The auto_pop expression is written the
                        // other way round but yields the same 1 or 2.
                        checkImageAllowShare(searchResult, finalBitmap, 2, currentTab, imageData)
                        getShareDialog()?.dismiss()
                        shareDialog = null
                        StatisticsLogger.logEvent("DQO_001", "share_id", "1", "auto_pop", if (!auto) "2" else "1", "mode", mode)
                    }
                }
        shareDialogRootView?.findViewById<View>(R.id.share_weibo)
                ?.setOnClickListener { v ->
                    val finalBitmap = BitmapUtils.createBitmapFromView(mCorrectShareLayout)
                    if (finalBitmap != null) {
                        // Channel 3, logged as share_id 2.
                        checkImageAllowShare(searchResult, finalBitmap, 3, currentTab, imageData)
                        getShareDialog()?.dismiss()
                        shareDialog = null
                        StatisticsLogger.logEvent("DQO_001", "share_id", "2", "auto_pop", if (auto) "1" else "2", "mode", mode)
                    }
                }
        //取消按钮
        shareDialogRootView?.findViewById<View>(R.id.share_close)
                ?.setOnClickListener { v ->
                    getShareDialog()?.dismiss()
                    // Nulling the field after dismiss makes the next showShareDialog create a new
                    // Dialog.
                    shareDialog = null
                }
        // Records the PS_N18_0_1 event with the result pager index and mode. It is reached only
        // when none of the early returns above fired.
        activity.trackEvent("PS_N18_0_1", "resultindex", resultPagerIndex.toString(), "mode", mode)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
