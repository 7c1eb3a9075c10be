/*
 * Builds and shows a full-screen share dialog for a correction search result, and shares a
 * rendered bitmap after a login check and a server pre-check. showShareDialog inflates the dialog
 * and fills a wrapping grid of share channels through ShareChannelAdapter. It also renders a
 * preview through getBitmapOfImgAndText, which snapshots the image container. shareWithLogin hands
 * a ShareCallback to the activity's login check, and shareBitmap shows a waiting dialog and runs
 * CorrectShareTask on TaskExecutor. ResponseListener and ErrorListener close that waiting dialog,
 * and call shareBitmap on status 1 or show a toast otherwise. Each function body first asks
 * PatchProxy.proxy with its own id and returns the proxy's result when isSupported is true.
 */
package com.baidu.homework.activity.search.newsearchv3.correct.controller

import android.app.Dialog
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.homework.R
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraClickListener
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraLazyProvider
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectViewProvider
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2
import com.baidu.homework.activity.search.newsearchv3.share.SocialMediaShareUtils
import com.baidu.homework.activity.search.newsearchv3.widget.SearchResultV2TouchImageView
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UserPreShare
import com.baidu.homework.common.ui.widget.AvatarView
import com.baidu.homework.common.utils.DateUtils2
import com.baidu.homework.common.utils.LocationUtils
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.common.utils.ViewUtils
import com.baidu.homework.share.ShareItem
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.widget.RoundRecyclingImageView
import com.dradenor.parent.stat.log

import app.dialog2.DialogFactory

import com.baidu.homework.common.task.TaskExecutor

import ui.ToastUtil

import stats.LoginManager

/**
 * Holds the activity used as context and login checker, the optional container and touch image
 * view captured into the preview, the image bytes, and a separate optional activity that receives
 * stat events; if either view is null, the preview bitmap is null.
 */
class CorrectShareController(
    val activity: NewV2CorrectSearchActivity,
    val imageContainer: RelativeLayout?,
    val touchImageView: SearchResultV2TouchImageView?,
    val imgData: ByteArray,
    val statActivity: NewV2CorrectSearchActivity?,
) {
    /**
     * Built only on the first dialogFactory() call, so a controller that never needs a dialog
     * never creates a DialogFactory.
     */
    val dialogLazy: Lazy<DialogFactory> = lazy {
        DialogFactory()
    }
    /**
     * Created once by ensureDialog with the activity and dialog theme, then reused by every later
     * showShareDialog call.
     */
    var dialog: Dialog? = null
    /**
     * Holds the result passed to the latest showShareDialog call and stays null until then.
     */
    var fuseResult: FuseResultV2? = null

    /**
     * Returns the shared factory whose waiting dialog shareBitmap shows and the ensureDialog
     * method and both network listeners dismiss.
     */
    fun dialogFactory(): DialogFactory {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7687,
            arrayOf(), DialogFactory::class.java).apply {
            if (isSupported) return result as DialogFactory
        }
        return dialogLazy.value
    }

    /**
     * Returns the same dialog instance after the first call. As a side effect it calls
     * dismissDialog on the factory, so each call also closes whatever dialog the factory is
     * showing.
     */
    fun ensureDialog(): Dialog? {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7693,
            arrayOf(), Dialog::class.java).apply {
            if (isSupported) return result as Dialog?
        }
        if (dialog == null) { //根据传入的context新建一个带style的dialog
            dialog = Dialog(activity, R.style.NewV2SearchSelectFormDialogTheme)
        }
        dialogFactory().dismissDialog()
        return dialog
    }

    fun shareWithLogin(bitmap: Bitmap?, index: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(bitmap, index), this, changeQuickRedirect,
                false, 7695,
                arrayOf(Bitmap::class.java, Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The callback carries the index, the bitmap and this controller into the activity's login
        // check.
        val callback = ShareCallback(index, bitmap, this)
        activity.checkLogin(callback);
    }

    // Shows the loading dialog and shares the bitmap in the background
    fun shareBitmap(bitmap: Bitmap?, index: Int) {
        // The waiting dialog stays up until ensureDialog or one of the network listeners below
        // dismisses it.
        if (PatchProxy.proxy(
                arrayOf<Any?>(bitmap, index), this, changeQuickRedirect,
                false, 7696,
                arrayOf(Bitmap::class.java, Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        dialogFactory().showWaitingDialog(activity, "加载中")
        // The work runs on TaskExecutor rather than in this call; the task receives the same
        // index, bitmap and controller.
        TaskExecutor.execute(CorrectShareTask(index, bitmap, this))
    }

    /**
     * Logs the event named by str with the fixed source PS and queryType 6, plus the current
     * user's grade, age, sex and city.
     */
    fun statLog(str: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(str), this, changeQuickRedirect,
                false, 7691,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val user = LoginManager.getInstance().getUser()
        // These defaults are sent when no user is logged in: grade id 0, and empty age and sex.
        var sex = ""
        var age = ""
        var gradeId = 0
        if (user != null) {
            gradeId = user.gradeId
            // birthDay is passed to formatSecondsAsDay, so it is read as a count of seconds.
            age = DateUtils2.formatSecondsAsDay(user.birthDay)
            sex = user.sex.name
        }
        log(
            str, "source", "PS", "gradeid", "${gradeId}",
            "age", age, "sex", sex, "queryType", "6", "city", LocationUtils.getCity()
        )
    }


    fun showShareDialog(
        searchResult: FuseResultV2,
        index: Int,
        bShowText: Boolean,
        bShowFullImg: Boolean,
        bShare: Boolean,
        title: String,
        text: String,
        auto: Boolean,
        showText: String, //分享弹窗上显示的文案
        shareUrl: String
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    false,
                    searchResult,
                    index,
                    bShowText,
                    bShowFullImg,
                    bShare,
                    title,
                    text,
                    auto,
                    showText,
                    shareUrl
                ), this, changeQuickRedirect,
                false, 7688,
                arrayOf(
                    Boolean::class.java,
                    FuseResultV2::class.java,
                    Int::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    String::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Returns early while the dialog is visible, so a repeated call does not rebuild content
        // under a dialog that is already showing. The check itself creates the dialog on first use
        // and dismisses the factory dialog.
        if (ensureDialog()?.isShowing == true) return

        // When bShowText is false, an empty string replaces showText; bShowFullImg is passed in
        // both cases.
        val items = if (bShowText) {
            SocialMediaShareUtils.getShareItems(showText, bShowFullImg)
        } else {
            SocialMediaShareUtils.getShareItems("", bShowFullImg)
        }
        fuseResult = searchResult

        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_share_activity_v1, null, false)

        ViewUtils.removeFromParent(contentView)
        val cancelLabel = contentView?.findViewById<View>(R.id.sp_iv_share_dialog_cancel)
        val square = contentView?.findViewById<RoundRecyclingImageView>(R.id.sp_iv_share_dialog)
        val recyclerView = contentView?.findViewById<RecyclerView>(R.id.sp_rv_share_dialog)
        if (recyclerView != null) {
            // Row direction with wrapping and centered justification, combined with the adapter's
            // one-fifth-screen item width, gives centered rows of up to five channels.
            val layoutManager = FlexboxLayoutManager(recyclerView.context)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.justifyContent = JustifyContent.CENTER
            recyclerView.layoutManager = layoutManager
            val adapter = ShareChannelAdapter(items)
            // A click on any channel goes to ShareClickFunction, which receives the share flags,
            // texts, URL, and the square and cancel views found above.
            adapter.onItemClick = ShareClickFunction(
                this@CorrectShareController,
                bShare,
                index,
                bShowText,
                title,
                text,
                auto,
                square,
                cancelLabel,
                shareUrl
            )
            recyclerView.adapter = adapter
        }

        // The result card sits in a ViewStub that is inflated once for each freshly inflated
        // contentView; if the stub is missing, every lookup on inflated below yields null and is
        // skipped.
        val inflated = contentView?.findViewById<ViewStub>(R.id.rl_share_content_v2)?.inflate()
        val resultImage: ImageView? = inflated?.findViewById<RoundRecyclingImageView>(R.id.iv_result)
        square?.setImageResource(R.drawable.correct_share_img_dialog_bg)
        // The preview is a fresh snapshot of the image container, and it is null if either view is
        // missing or the capture fails.
        resultImage?.setImageBitmap(getBitmapOfImgAndText())
        resultImage?.scaleType = ImageView.ScaleType.CENTER_CROP
        // For a logged-out user, this fixed nickname is used and the avatar is bound with an empty
        // URL and the default drawable resource.
        var nickname = "我家宝贝"
        var userAvatar = ""
        if (LoginManager.getInstance().isLoggedIn) {
            nickname = LoginManager.getInstance().user!!.uname
            userAvatar = StringUtils.getImageUrl(LoginManager.getInstance().user!!.avatar)
        }
        inflated?.findViewById<TextView>(R.id.tv_nick_name)?.text = nickname
        inflated?.findViewById<AvatarView>(R.id.av_avatar)?.bind(userAvatar, R.drawable.user_avatar_cion)
        ensureDialog()
        if (contentView != null) {
            dialog?.setContentView(contentView)
            dialog?.setCanceledOnTouchOutside(true)
            // Setting match-parent on both axes makes the dialog window fill the screen.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // show() is skipped for a finishing activity, and any exception it throws is caught
            // and dropped, so the stat log below still runs.
            runCatching {
                if (!activity.isFinishing) dialog?.show()
            }
        }
        contentView?.findViewById<View>(R.id.unload_camera_root)?.setOnClickListener(
            UnloadCameraClickListener(
                this,
                1
            )
        )
        // This event is logged on every call that gets past the showing check, even when the
        // dialog was not shown.
        statActivity?.logStat(
            "DQO_002",
            "resultindex",
            index.toString(),
            "auto_pop",
            "2",
            "score_ratio",
            "else"
        )
    }

    /**
     * Captures the container's drawing cache as a bitmap. Before that, the touch image is reset to
     * its minimum size and shifted so that the crop can start at defaultTranslateY.
     */
    fun getBitmapOfImgAndText(): Bitmap? {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect,
            false, 7694, arrayOf(), Bitmap::class.java).apply {
            if (isSupported) return result as Bitmap?
        }
        val imgAndTextLayout = imageContainer
        var bitmap: Bitmap? = null
        val containView = touchImageView
        if (imgAndTextLayout == null || containView == null) return null
        // Clearing the old cache first makes buildDrawingCache render the layout after the reset
        // and the shift.
        imgAndTextLayout.destroyDrawingCache()
        containView.resetMinSize()
        val originTranslateX = containView.currentTransX
        val originTranslateY = containView.currentTransY
        // Shifts by minus the current translation on both axes, plus defaultTranslateY on the
        // vertical axis; the crop below uses defaultTranslateY as its top row.
        containView.translate(-originTranslateX, -originTranslateY + containView.defaultTranslateY)
        imgAndTextLayout.buildDrawingCache()
        val origBmp = imgAndTextLayout.drawingCache
        try {
            // Example: an intrinsic height of 1000 at scale 0.8 gives 800. In a 1200 px tall
            // container whose cache is at least 800 px tall, the result is a full-width slice 800
            // px tall, starting at row defaultTranslateY. If the scaled image is as tall as the
            // container or taller, the whole cache is copied instead.
            val imgHeight = (containView.drawable.intrinsicHeight * containView.currentScale).toInt()
            if (imgHeight < imgAndTextLayout.height && origBmp != null && !origBmp.isRecycled && imgHeight <= origBmp.height) {
                bitmap = Bitmap.createBitmap(
                    origBmp,
                    0,
                    containView.defaultTranslateY.toInt(),
                    imgAndTextLayout.width,
                    imgHeight
                )
            } else if (origBmp != null && !origBmp.isRecycled) {
                bitmap = Bitmap.createBitmap(origBmp)
            }
        } catch (e: Throwable) {
            bitmap = null
        }
        imgAndTextLayout.destroyDrawingCache()
        return bitmap
    }

    /**
     * Lists the share channels, using each item's id as its icon resource and its label as its
     * text. A click passes that same id to onItemClick.
     */
    class ShareChannelAdapter(private val shareItems: List<ShareItem>) :
        RecyclerView.Adapter<ShareChannelAdapter.ViewHolder>() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * showShareDialog sets this before attaching the adapter; while it is null, clicks do
         * nothing.
         */
        var onItemClick: ((Int) -> Any?)? = null

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Both views are looked up through provider objects on first access and then kept for
             * the life of the holder.
             */
            val labelView: TextView by lazy { UnloadCameraLazyProvider(view, 2).invoke() as TextView }
            val iconView: ImageView by lazy { CorrectViewProvider(view, 1).invoke() as ImageView }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect,
                false, 7717, arrayOf(ViewGroup::class.java, Int::class.java), ViewHolder::class.java).apply {
                if (isSupported) return result as ViewHolder
            }
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.dialog_share_channel_item_view, parent, false)
            // Each item is one-fifth of the screen width, whatever the parent's width; for
            // example, 216 px on a 1080 px wide screen.
            val layoutParams = FlexboxLayoutManager.LayoutParams(
                parent.resources.displayMetrics.widthPixels / 5, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            inflate.layoutParams = layoutParams
            return ViewHolder(inflate)
        }

        override fun getItemCount(): Int {
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7719,
                arrayOf(), Int::class.java).apply {
                if (isSupported) return result as Int
            }
            return shareItems.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect,
                    false, 7718, arrayOf(ViewHolder::class.java, Int::class.java), Void.TYPE).isSupported) {
                return
            }
            // A position outside the list binds nothing instead of throwing.
            val item = shareItems.getOrNull(position) ?: return
            holder.iconView.setImageResource(item.id)
            holder.labelView.setText(item.label)
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(item.id)
            }
        }
    }

    class ResponseListener(
        private val index: Int,
        private val bitmap: Bitmap?,
        private val controller: CorrectShareController,

        ) : NetRequest.ResponseListener<UserPreShare?>() {

        override fun onResponse(response: UserPreShare?) {
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect,
                    false, 7728, arrayOf(UserPreShare::class.java), Void.TYPE).isSupported) {
                return
            }
            // The waiting dialog is dismissed for every response, including a null one, for which
            // nothing else happens.
            controller.dialogFactory().dismissWaitingDialog()
            if (response != null) {
                // Status 1 moves on to shareBitmap with the same bitmap and index; any other
                // status shows the server's toast text.
                if (response.status.toInt() == 1) {
                    controller.shareBitmap(bitmap, index)
                } else {
                    ToastUtil.showToast(response.toast)
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class ErrorListener(
        private val controller: CorrectShareController,
    ) : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetException) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(e), this, changeQuickRedirect,
                    false, 7727, arrayOf(NetException::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            controller.dialogFactory().dismissWaitingDialog()
            // The message shown comes from a string resource and is the same for every
            // NetException.
            ToastUtil.showToast(controller.activity.resources.getString(R.string.net_disconnect_error_tip))
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The controller's own methods pass this field to PatchProxy.proxy; each nested class keeps
     * its own separate field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
