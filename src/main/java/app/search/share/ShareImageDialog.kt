/*
 * Builds and drives a share card for a multi-question correction result. checkAndShare wraps the
 * request in a ShareTask passed to the activity's login check. The nested listeners handle a
 * UserPreShare reply: on success they call shareBitmap, which writes the bitmap to a file on a
 * worker and then hands it to doShareAction to pick a channel. bindView fills the card with the
 * title image, the result bitmap from feedback, and the user's name and avatar. The single dialog
 * and the activity's waiting dialog are the state these steps share.
 */
package app.search.share

import android.app.Dialog
import com.baidu.homework.R
import android.graphics.Bitmap
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.baidu.homework.common.task.TaskExecutor
import com.homework.handwriting.screen.BitmapUtils2
import com.baidu.homework.activity.feedback.FeedbackMultiLazyFunction
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UserPreShare
import com.baidu.homework.common.net.model.v1.common.User
import com.baidu.homework.common.ui.widget.AvatarView
import com.baidu.homework.common.utils.DateUtils
import com.baidu.homework.common.utils.LocationUtils
import com.baidu.homework.common.utils.ShareUtilsFacade
import com.baidu.homework.common.utils.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.widget.RoundRecyclingImageView
import com.dradenor.parent.stat.log
import stats.LoginManager
import ui.ToastUtil
import java.io.File

/**
 * The activity supplies dialogs, the login check and resources; feedback supplies the result
 * bitmap shown in bindView.
 */
internal class ShareImageDialog(
    private val searchActivity: NewV2CorrectMultiSearchActivity,
    private val feedback: FeedbackMultiLazyFunction
) {
    /**
     * Single dialog reused by every dialogInstance read and created on the first one.
     */
    @JvmField
    var dialog: Dialog? = null
    var shareView: View? = null
    /**
     * Every read also dismisses whatever the activity's dialogUtil is showing before returning the
     * cached dialog.
     */
    val dialogInstance: Dialog?
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 8079, arrayOf<Class<*>>(), Dialog::class.java
            )
            if (result.isSupported) {
                return result.result as Dialog?
            }
            if (dialog == null) {
                dialog = Dialog(searchActivity, R.style.SyronixDialog)
            }
            searchActivity.dialogUtil.dismissDialog()
            return dialog
        }

    /**
     * Exposed as the base search activity type so the nested listeners can reach its dialogUtil
     * and resources.
     */
    val activity: AbstractSearchV2Activity<FuseResultV2>
        get() = searchActivity

    // 登录校验通过后执行分享任务
    fun checkAndShare(response: FuseResultV2, image: Bitmap, ratio: Int, share: Int, userPreShare: ByteArray?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(response, image, ratio, share, userPreShare),
                this,
                changeQuickRedirect, false, 8082,
                arrayOf<Class<*>>(
                    FuseResultV2::class.java,
                    Bitmap::class.java,
                    Int::class.java,
                    Int::class.java,
                    ByteArray::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Nothing is shared synchronously here; the image, ratio, share index and pre-share bytes
        // travel inside ShareTask together with this instance.
        searchActivity.checkLogin(
            ShareTask(
                share, response, userPreShare, this, image, ratio
            )
        )
    }

    fun bindView(view: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view), this, changeQuickRedirect,
                false, 8080, arrayOf<Class<*>>(View::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Every lookup is null-safe, so a null view or a missing id leaves the card partly bound
        // instead of throwing.
        val mImageView = view?.findViewById<RoundRecyclingImageView>(R.id.share_image_top)
        mImageView?.setImageResource(R.drawable.share_title_img)
        val shareViewHolder = view?.findViewById<ViewStub>(R.id.share_image_layout)
        // ViewStub.inflate removes the stub from the hierarchy, so a second bindView on the same
        // view finds no stub and skips the result image and user info.
        val contentView = shareViewHolder?.inflate()
        val resultImg = contentView?.findViewById<RoundRecyclingImageView>(R.id.share_search_img)
        resultImg?.setImageBitmap(feedback.invoke() as Bitmap?)
        resultImg?.scaleType = ImageView.ScaleType.CENTER_CROP
        bindUserInfo(contentView)
    }

    //绑定用户信息
    private fun bindUserInfo(contentView: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(contentView), this,
                changeQuickRedirect, false, 8081, arrayOf<Class<*>>(View::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Defaults for a logged-out user are the placeholder name and an empty avatar string,
        // which goes to bind with new_user_avatar as its fallback resource.
        var name: String? = "我家宝贝"
        var avatar: String? = ""
        if (LoginManager.getInstance().isLoggedIn()) {
            val user = LoginManager.getInstance().getUser()
            name = user.uname
            avatar = StringUtils.getImageUrl(LoginManager.getInstance().getUser().avatar)
        }
        val mNameText = contentView?.findViewById<TextView>(R.id.share_name_text)
        mNameText?.text = name
        val mAvatarView = contentView?.findViewById<AvatarView>(R.id.share_avatar_view)
        mAvatarView?.bind(avatar, R.drawable.new_user_avatar)
    }

    // 保存图片到文件后分享
    fun shareBitmap(bitmap: Bitmap?, region: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(bitmap, region), this, changeQuickRedirect,
                false, 8083,
                arrayOf<Class<*>>(Bitmap::class.java, Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The waiting dialog is dismissed in post, so it closes on every path.
        searchActivity.dialogUtil.showWaitingDialog(searchActivity, "加载中")
        TaskExecutor.execute(object : TaskExecutor.TaskCallback<File?>() {
            override fun work(): File? {
                // Runs on TaskExecutor's worker; a null or recycled bitmap yields no file instead
                // of being written.
                return if (bitmap == null || bitmap.isRecycled()) {
                    null
                } else {
                    BitmapUtils2.saveBitmapToFile(bitmap)
                }
            }

            override fun post(file: File?) {
                activity.dialogUtil.dismissWaitingDialog()
                // An empty file counts as failure just like a missing one, and both end in the
                // retry toast.
                if (file != null && file.length() > 0) {
                    doShareAction(file, region)
                } else {
                    ToastUtil.showToast("分享失败，请重试")
                }
            }
        })
    }

    //分享行为
    private fun doShareAction(curShareFile: File, region: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(curShareFile, region), this,
                changeQuickRedirect, false, 8084,
                arrayOf<Class<*>>(File::class.java, Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // region picks the channel: 0 shareToWxFriend, 1 shareToWxCircle, 2 shareToQQ, 3
        // shareToQzone. Any other value shares nothing and shows no message.
        if (region == 0) {
            ShareUtilsFacade.shareToWxFriend(
                searchActivity, curShareFile,
                "correct",
                "",
                null
            )
        } else if (region == 1) {
            ShareUtilsFacade.shareToWxCircle(searchActivity, curShareFile,
                "correct", "",
                null
            )
        } else if (region == 2) {
            ShareUtilsFacade.shareToQQ(
                searchActivity, curShareFile,
                "correct", ""
            )
        } else if (region == 3) {
            ShareUtilsFacade.shareToQzone(
                searchActivity, curShareFile,
                "correct", ""
            )
        }
    }

    /**
     * Logs the share event under shareSource with grade id, formatted birth date, sex name, a
     * fixed queryType of 6, and city. A null user leaves grade 0 and empty strings for birth date
     * and sex.
     */
    fun logStat(shareSource: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(shareSource),
                this,
                changeQuickRedirect,
                false,
                8076,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val user: User? = LoginManager.getInstance().getUser()
        var grade = 0
        var sex = ""
        var birthDay = ""
        if (user != null) {
            grade = user.gradeId
            birthDay = DateUtils.formatSecondsAsDate(user.birthDay)
            sex = user.sex.getName()
        }
        log(
            shareSource, "source", "PS", "gradeid", grade.toString(),
            "age", birthDay,
            "sex", sex, "queryType", "6",
            "city", LocationUtils.getCity()!!
        )
    }

    /**
     * Redirect hook for the outer class only. Each nested listener declares its own companion
     * field with the same name, which shadows this one inside it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Handles the pre-share reply. It closes the waiting dialog, then saves and shares bitmap to
     * channel index only when the reply allows it.
     */
    class ShareResponseListener(
        private val shareImageDialog: ShareImageDialog,
        private val bitmap: Bitmap?,
        private val index: Int
    ) : NetRequest.ResponseListener<UserPreShare>() {
        override fun onResponse(response: UserPreShare) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(response), this, changeQuickRedirect,
                    false, 8096, arrayOf<Class<*>>(UserPreShare::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            shareImageDialog.activity.dialogUtil.dismissWaitingDialog()
            // Only status 1 goes on to share; for example, status 0 shows response.toast and
            // shares nothing.
            if (response.status == 1) {
                shareImageDialog.shareBitmap(bitmap, index)
            } else {
                ToastUtil.showToast(response.toast)
            }
        }
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * Network failure path: closes the waiting dialog and shows the NoNetworkAvailable string
     * whatever the exception's cause.
     */
    class ErrorListener(private val shareImageDialog: ShareImageDialog) : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetException) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(e),
                    this,
                    changeQuickRedirect,
                    false,
                    8095,
                    arrayOf<Class<*>>(NetException::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            shareImageDialog.activity.dialogUtil.dismissWaitingDialog()
            ToastUtil.showToast(shareImageDialog.activity.resources.getString(R.string.NoNetworkAvailable))
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

}
