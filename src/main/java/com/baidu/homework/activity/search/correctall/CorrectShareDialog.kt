/*
 * Builds a full-screen bottom-sheet dialog holding a share card for a correction result, then
 * shares a bitmap of that card to QQ, Qzone, WeChat friends or WeChat moments. showShareDialog
 * inflates the layout, fills it with one of three card variants chosen by result code, shows the
 * dialog and wires the target buttons. A target click turns the card view into a bitmap, dismisses
 * the dialog and logs a stat, then runs checkLoginThenShare, shareAfterLogin, shareBitmap,
 * createShareFile on a background task, onFileReady and shareFile. The shareType integer 0–3 fixed
 * by the clicked button travels down that chain, and shareDialog is cleared after each dismissal
 * so the next ensureDialog builds a new Dialog.
 */
package com.baidu.homework.activity.search.correctall

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.baidu.homework.activity.search.bubble.SearchResultHelper
import com.baidu.homework.activity.search.core.AbstractSearchActivity
import com.baidu.homework.activity.search.core.FuseResult
import com.baidu.homework.base.LoginCallback
import com.baidu.homework.common.task.AsyncRunner
import com.baidu.homework.activity.favorite.ShareImageHelper
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.PigaiShareCheckv2
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.ui.widget.AvatarView
import com.baidu.homework.common.utils.ShareHelper
import com.baidu.homework.common.utils.StringUtils
import com.syronix.design.dialog.DialogBuilder
import com.syronix.design.widget.RoundRecyclingImageView
import com.syronix.knowledge.R
import com.dradenor.parent.utils.BitmapUtils
import java.io.File

/**
 * The activity hosts the dialog, the waiting spinner, login checks and stats. getShareBitmapAction
 * is called once per card fill to supply the image placed on the card.
 */
class CorrectShareDialog(
    val activity: AbstractSearchActivity<FuseResult>,
    private val getShareBitmapAction: () -> Bitmap
) {
    /**
     * Created lazily by ensureDialog and set back to null after every dismissal made here, so a
     * later showShareDialog gets a new Dialog.
     */
    private var shareDialog: Dialog? = null
    /**
     * Replaced on every showShareDialog call, and the click listeners look their buttons up
     * through it.
     */
    private var dialogView: View? = null

    fun showShareDialog(
        autoShare: Boolean,
        searchResult: FuseResult,
        errorPos: Int,
        entrance: Int,
        imageData: ByteArray,
        mode: String,
    ) {
        // If the dialog is already visible the call does nothing, so a second call cannot rebuild
        // the content under an open dialog.
        val dialog = ensureDialog() ?: return
        if (dialog.isShowing) {
            return
        }
        // Result codes 1 and 2 pick the all-correct card, 9 picks the today card, and any other
        // value picks the no-correct card.
        val resultType = SearchResultHelper.resolveResultCode(searchResult)
        dialogView = LayoutInflater.from(activity).inflate(R.layout.correct_share_dialog_layout, null, false)
        // shareView is the part rendered to a bitmap on click. If the layout lacks it, the method
        // returns before anything is shown.
        val shareView = dialogView?.findViewById<View>(R.id.correct_share_dialog_root) ?: return
        dialogView?.run {
            // A view that still has a parent cannot become a dialog's content view, so it is
            // detached first.
            if (parent != null) {
                (parent as? ViewGroup)?.removeView(this)
            }
            if (resultType == 1 || resultType == 2) {
                fillAllCorrectView(this, searchResult)
            } else if (resultType == 9) {
                fillTodayCorrectView(this, searchResult)
            } else {
                fillNoCorrectView(this)
            }
        }

        // Calling ensureDialog again returns the same instance but also dismisses the activity's
        // dialogUtil dialog a second time.
        ensureDialog().apply {
            dialogView?.let { this?.setContentView(it) }
            this?.setCanceledOnTouchOutside(true)
            this?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            this?.show()
        }
        // Share types: 0 QQ, 1 QQ zone, 2 WeChat friends, 3 WeChat moments
        dialogView?.findViewById<View>(R.id.common_share_ll_qq_friend)?.setOnClickListener { v ->
            BitmapUtils.createBitmapFromView(shareView)?.let {
                checkLoginThenShare(searchResult, it, 0, entrance, imageData)
                ensureDialog()?.dismiss()
                shareDialog = null
                // The share_id sent to stats differs from shareType: QQ logs "3", Qzone "4",
                // WeChat friends "1" and moments "2". auto_pop is "1" for an automatic pop-up and
                // "2" otherwise.
                StatsManager.logParamsEvent(
                    "DQO_001",
                    "share_id",
                    "3",
                    "auto_pop",
                    if (autoShare) "1" else "2",
                    "mode",
                    mode
                )
            }
        }
        dialogView?.findViewById<View>(R.id.common_share_ll_qq_zone)?.setOnClickListener { v ->
            BitmapUtils.createBitmapFromView(shareView)?.let {
                checkLoginThenShare(searchResult, it, 1, entrance, imageData)
                ensureDialog()?.dismiss()
                shareDialog = null
                StatsManager.logParamsEvent(
                    "DQO_001",
                    "share_id",
                    "4",
                    "auto_pop",
                    if (autoShare) "1" else "2",
                    "mode",
                    mode
                )
            }
        }
        dialogView?.findViewById<View>(R.id.common_share_ll_wechat_friends)?.setOnClickListener { v ->
            BitmapUtils.createBitmapFromView(shareView)?.let {
                checkLoginThenShare(searchResult, it, 2, entrance, imageData)
                ensureDialog()?.dismiss()
                shareDialog = null
                StatsManager.logParamsEvent(
                    "DQO_001", "share_id", "1", "auto_pop",
                    if (autoShare) "1" else "2",
                    "mode", mode
                )
            }
        }
        dialogView?.findViewById<View>(R.id.common_share_ll_wechat_circle)?.setOnClickListener { v ->
            BitmapUtils.createBitmapFromView(shareView)?.let {
                checkLoginThenShare(searchResult, it, 3, entrance, imageData)
                ensureDialog()?.dismiss()
                shareDialog = null
                StatsManager.logParamsEvent(
                    "DQO_001", "share_id", "2", "auto_pop",
                    if (autoShare) "1" else "2",
                    "mode", mode
                )
            }
        }
        // Cancel only dismisses the dialog and clears it, with no stat event.
        dialogView?.findViewById<View>(com.dradenor.practice.R.id.common_share_cancel_button)?.setOnClickListener {
            ensureDialog()?.dismiss()
            shareDialog = null
        }
        // Logged each time the dialog is shown, with errorPos sent as the result index.
        activity.trackEvent(
            "PS_N18_0_1",
            "resultindex", errorPos.toString(),
            "mode", mode
        )
    }

    /**
     * Besides creating the Dialog with the BottomSheetEdit style on first use, every call also
     * dismisses the activity's dialogUtil dialog, including calls made from the click handlers.
     */
    private fun ensureDialog(): Dialog? {
        if (shareDialog == null) {
            shareDialog = Dialog(activity, R.style.BottomSheetEdit)
        }
        activity.dialogUtil.dismissDialog()
        return shareDialog
    }

    private fun fillAllCorrectView(view: View?, searchResult: FuseResult) {
        val rootView = view?.findViewById<RoundRecyclingImageView>(R.id.correct_share_dialog_background)
        rootView?.setImageResource(R.drawable.correct_share_100_a)
        // The stub belongs to the freshly inflated dialogView, so inflating it once per call is
        // allowed, since a ViewStub can be inflated only once.
        val container = view?.findViewById<ViewStub>(R.id.correct_share_dialog_b)?.inflate()
        val content = SpannableStringBuilder()
        // The span covers only the count. For example, with version 12 the text is "12 道题全部正确" and
        // characters 0–2 are coloured #FF4743.
        val start = content.length
        content.append(searchResult.version.toString())
        val end = content.length
        content.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF4743")),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        content.append(" 道题全部正确")
        container?.findViewById<TextView>(R.id.correct_share_dialog_a_subtitle)?.apply {
            setTextColor(Color.parseColor("#4D3026"))
            text = content
        }
        container?.findViewById<RoundRecyclingImageView>(R.id.correct_a_share)?.apply {
            setImageBitmap(getShareBitmapAction())
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        bindUserInfo(container)
    }

    private fun fillTodayCorrectView(view: View?, searchResult: FuseResult) {
        val rootView = view?.findViewById<RoundRecyclingImageView>(R.id.correct_share_dialog_background)
        rootView?.setImageResource(R.drawable.correct_share_90_a)
        val container = view?.findViewById<ViewStub>(R.id.correct_share_dialog_b)?.inflate()
        val content = SpannableStringBuilder()
        // The prefix is 7 characters including the trailing space, so with version 5 the span runs
        // from 7 to 8 and only "5" gets the blue colour.
        content.append("今天又答对了 ")
        val start = content.length
        content.append(searchResult.version.toString())
        val end = content.length
        content.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF0F8FFF")),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        content.append(" 道题")
        container?.findViewById<TextView>(R.id.correct_share_dialog_a_subtitle)?.apply {
            setTextColor(Color.parseColor("#335266"))
            text = content
        }
        container?.findViewById<RoundRecyclingImageView>(R.id.correct_a_share)?.apply {
            setImageBitmap(getShareBitmapAction())
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        bindUserInfo(container)
    }

    private fun fillNoCorrectView(view: View?) {
        val rootView = view?.findViewById<RoundRecyclingImageView>(R.id.correct_share_dialog_background)
        rootView?.setImageResource(R.drawable.correct_share_0)
        // This variant inflates the other stub, correct_share_dialog_a, and sets no subtitle text.
        val container = view?.findViewById<ViewStub>(R.id.correct_share_dialog_a)?.inflate()
        container?.findViewById<RoundRecyclingImageView>(R.id.correct_a_share)?.run {
            setImageBitmap(getShareBitmapAction())
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        bindUserInfo(container)
    }

    /**
     * A logged-in user's name and avatar URL go on the card. Otherwise a fixed placeholder name
     * and an empty URL are used, with the default head drawable passed to bind.
     */
    private fun bindUserInfo(container: View?) {
        val isLogin = LoginManager.getInstance().isLoggedIn
        val name: String =
            if (isLogin) LoginManager.getInstance().user.uname
            else "我家宝贝"

        val iconUrl: String? = if (isLogin) StringUtils.getImageUrl(LoginManager.getInstance().user.avatar) else ""
        container?.findViewById<TextView>(R.id.correct_share_a_user_name)?.text = name
        container?.findViewById<AvatarView>(R.id.correct_share_a_user_icon)?.bind(iconUrl, R.drawable.breakthrough_user_home_head_default_img)

    }

    private fun checkLoginThenShare(searchResult: FuseResult, bimtap: Bitmap, shareType: Int, entrance: Int, imageData: ByteArray) {
        // Sharing continues only from the LoginCallback handed to activity.checkLogin.
        activity.checkLogin(LoginCallback { shareAfterLogin(entrance, searchResult, shareType, imageData, bimtap) })
    }

    private fun shareAfterLogin(entrance: Int, searchResult: FuseResult, shareType: Int,
                                imageData: ByteArray, bitmap: Bitmap?) {
        // Entrance 0 has the image audited by the server before it may be shared
        if (entrance == 0) {
            // For entrance 0 without a correct sid, nothing is shared and no message is shown.
            if (!TextUtils.isEmpty(searchResult.correctSid)) {
                activity.dialogUtil.showWaitingDialog(activity, "", true)
                // The request is built from the constant 1 and activity.sid.
                // searchResult.correctSid only decides whether the check runs.
                val input = PigaiShareCheckv2.Input.buildInput(1, activity.sid)
                // The raw imageData is uploaded as the "image" part, not the card bitmap. The card
                // bitmap is shared only after the response allows it.
                NetRequest.upload(activity, input, "image", imageData, object : NetRequest.ResponseListener<PigaiShareCheckv2>() {
                    override fun onResponse(response: PigaiShareCheckv2) {
                        activity.dialogUtil.dismissWaitingDialog()
                        // Only auditCode 1 permits sharing, and any other value shows the
                        // "sensitive content" toast instead.
                        if (response.auditCode == 1) {
                            shareBitmap(bitmap, shareType)
                        } else {
                            DialogBuilder.showToast("内容包含敏感信息，不可分享")
                        }
                    }
                }, object : NetRequest.ErrorListener() {
                    override fun onErrorResponse(e: NetException) {
                        // On a network failure the waiting dialog is closed and a network-error
                        // toast is shown, and nothing is shared.
                        activity.dialogUtil.dismissWaitingDialog()
                        DialogBuilder.showToast(activity.getString(com.syronix.pay.R.string.net_error))
                    }
                })
            }
        } else {
            // Other entrances share straight away with no server check.
            shareBitmap(bitmap, shareType)
        }
    }


    private fun shareBitmap(bitmap: Bitmap?, shareType: Int) {
        // The spinner stays up while work() saves the file off the main thread. post() then
        // receives work's result and casts it back to File?.
        activity.dialogUtil.showWaitingDialog(activity, "加载中")
        AsyncRunner.execute(object : AsyncRunner.AsyncTaskCallback() {
            override fun work() = createShareFile(bitmap)
            override fun post(data: Any?) = onFileReady(data as File?, shareType)

        })
    }

    private fun createShareFile(bitmap: Bitmap?): File? {
        // A null or recycled bitmap yields null, which onFileReady reports as a share failure.
        if (bitmap != null && !bitmap.isRecycled) {
            return ShareImageHelper.saveBitmapToFile(bitmap)
        }
        return null
    }

    private fun onFileReady(file: File?, shareType: Int) {
        activity.dialogUtil.dismissWaitingDialog()
        // A missing file and a zero-length file are both treated as failure and show the retry
        // toast.
        if (file != null && file.length() > 0) {
            shareFile(file, shareType)
        } else {
            DialogBuilder.showToast("分享失败，请重试")
        }
    }

    private fun shareFile(file: File, shareType: Int) {
        // A shareType outside 0–3 matches no branch, so nothing is shared and no message is shown.
        when (shareType) {
            0 -> {
                ShareHelper.shareImageToQQ(activity, file, "correct", null)
            }
            1 -> {
                ShareHelper.shareImageToQzone(activity, file, "correct", null)
            }
            2 -> {
                ShareHelper.shareBigImageToWx(activity, file, "correct", null)
            }
            3 -> {
                ShareHelper.shareBigImageWXCircle(activity, file, "correct", null)
            }
        }
    }

}
