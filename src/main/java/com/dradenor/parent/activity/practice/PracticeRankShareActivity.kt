/*
 * Builds a leaderboard card for a practice section from four string extras and lets the user share
 * a snapshot of that card as an image. onCreate reads the extras into the m-fields, rescales the
 * card's views against the screen width, then fills in the user's avatar and name and the rank
 * texts. A click on a share button renders mShareContent into a bitmap, turns it into a file
 * through BitmapUtils, and passes that file to ShareUtilsFacade for the chosen channel, with a
 * waiting dialog shown until the file callback runs. Cancel and Back both close the screen with a
 * fade.
 */
package com.dradenor.parent.activity.practice

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.user.newpassport.LoginUtil
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.DeviceUtil
import com.baidu.homework.common.utils.ShareUtilsFacade
import com.baidu.homework.common.utils.StringUtil
import com.baidu.homework.share.ShareUtils
import com.baidu.homework.share.widgets.StateLinearLayout
import com.dradenor.parent.R
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.BitmapUtils
import com.dradenor.parent.widget.NoDecorAvatarView
import com.dradenor.parent.widget.SecureImageView
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger
import stats.LoginManager
import ui.ToastUtil

/**
 * Registers itself as the click listener for all five buttons, so onClick tells them apart by view
 * id.
 */
class PracticeRankShareActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Passed as the share name to every ShareUtilsFacade call and as the share_origin value in
         * statShare.
         */
        private const val RANK_SHARE_NAME = "Native_Share_Practice_Rank"
        /**
         * The extra keys are private, so other classes supply these values through createIntent.
         */
        private const val INPUT_CITY = "INPUT_CITY"
        private const val INPUT_RANK = "INPUT_RANK"
        private const val INPUT_TIME = "INPUT_TIME"
        private const val INPUT_SECTION = "INPUT_SECTION"

        /**
         * JvmStatic lets Java callers write PracticeRankShareActivity.createIntent(...). Passing
         * rank "0" makes initView show the card without a place number or time.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            city: String,
            rank: String,
            time: String,
            section: String
        ): Intent {
            val intent = Intent(context, PracticeRankShareActivity::class.java)
                .putExtra(INPUT_CITY, city)
            intent.putExtra(INPUT_RANK, rank)
            intent.putExtra(INPUT_TIME, time)
            intent.putExtra(INPUT_SECTION, section)
            return intent
        }
    }

    private val mShareContentDelegate = id<ConstraintLayout>(R.id.share_content)
    private val mUserAvatarDelegate = id<NoDecorAvatarView>(R.id.user_avatar)
    private val mUserNameDelegate = id<TextView>(R.id.user_name)

    private val mRankTitleDelegate = id<TextView>(R.id.rank_title)
    private val mRankRankDelegate = id<TextView>(R.id.rank_rank)
    private val mRankContentDelegate = id<TextView>(R.id.rank_content)
    private val mRankCodeDelegate = id<SecureImageView>(R.id.rank_code)

    private val mCancelShareDelegate = id<TextView>(com.dradenor.parent.R.id.cancel_share)
    private val mShareWechatFriendDelegate = id<StateLinearLayout>(com.dradenor.parent.R.id.share_wechat_friend)
    private val mShareWechatCircleDelegate = id<StateLinearLayout>(com.dradenor.parent.R.id.share_wechat_circle)
    private val mShareQQDelegate = id<StateLinearLayout>(com.dradenor.parent.R.id.share_qq)
    private val mShareQQZoneDelegate = id<StateLinearLayout>(com.dradenor.parent.R.id.share_qq_zone)

    private val mShareContent: ConstraintLayout by mShareContentDelegate
    private val mUserAvatar: NoDecorAvatarView  by mUserAvatarDelegate
    private val mUserName: TextView by mUserNameDelegate

    private val mRankTitle: TextView by mRankTitleDelegate
    private val mRankRank: TextView by mRankRankDelegate
    private val mRankContent: TextView by mRankContentDelegate
    private val mRankCode: SecureImageView by mRankCodeDelegate

    private val mCancelShare: TextView by mCancelShareDelegate
    private val mShareWechatFriend: StateLinearLayout by mShareWechatFriendDelegate
    private val mShareWechatCircle: StateLinearLayout by mShareWechatCircleDelegate
    private val mShareQQ: StateLinearLayout by mShareQQDelegate
    private val mShareQQZone: StateLinearLayout by mShareQQZoneDelegate
    /**
     * These fields default to empty strings, so a missing extra yields empty text in the rank
     * strings rather than a null.
     */
    private var mCity = ""
    private var mRank = ""
    private var mTime = ""
    private var mSection = ""
    /**
     * Read once when the activity is constructed and passed as the third argument to every
     * createFileFromBitmap call.
     */
    private var mShareName = DeviceUtil.getAppName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before onScreenSize and initView touch its views. initParam must
        // run before initView, which builds its texts from mRank, mCity, mTime and mSection.
        setContentView(R.layout.activity_practice_rank_share)
        initParam()
        onScreenSize()
        initView()
        initListener()
    }

    private fun initListener() {
        mCancelShare.setOnClickListener(this)
        mShareWechatFriend.setOnClickListener(this)
        mShareWechatCircle.setOnClickListener(this)
        mShareQQ.setOnClickListener(this)
        mShareQQZone.setOnClickListener(this)
    }

    private fun initParam() {
        val intent = intent
        // With no intent, the four fields keep their empty defaults.
        if (intent != null) {
            mCity = intent.getStringExtra(INPUT_CITY) ?: ""
            mRank = intent.getStringExtra(INPUT_RANK) ?: ""
            mTime = intent.getStringExtra(INPUT_TIME) ?: ""
            mSection = intent.getStringExtra(INPUT_SECTION) ?: ""
        }
    }

    private fun initView() {
        setUserInfo()

        // The rank arrives as a string, so only the exact text "0" picks this branch. For example,
        // city "X", rank "3", time "12" and section "S" give the title "荣获，X知识点学霸榜", the rank
        // "第3名" and two content lines: "最高纪录12秒/题" and "知识点：S".
        if (mRank == "0") {
            mRankTitle.text = mCity + "知识点学霸榜"
            mRankRank.text = "学而时习之"
            mRankContent.text = "知识点：" + mSection
        } else {
            mRankTitle.text = "荣获，${mCity}知识点学霸榜"
            mRankRank.text = "第$mRank" + "名"
            mRankContent.text = "最高纪录${mTime}秒/题\n知识点：${mSection}"
        }

    }

    private fun onScreenSize() {
        // layoutScale is (screen width − 64dp) / 360dp. If dpToPx is linear, density cancels out.
        // For example, a 1080px screen at density 3 gives (1080 − 192) / 1080 ≈ 0.822. The avatar
        // then gets 180 × 0.822 ≈ 148px and its top margin 813 × 0.822 ≈ 668px.
        val metrics: DisplayMetrics = DisplayUtils.getScreenMetrics(this)
        //直接缩放至屏幕宽度
        val layoutScale =
            (metrics.widthPixels - DisplayUtils.dpToPx(AppContext.app, 64f)).toFloat() / DisplayUtils.dpToPx(
                    AppContext.app,
                    360.0f
                )

        // The safe cast gives null when the parent is not a ConstraintLayout. In that case the
        // size and margins are skipped, but text sizes below are still scaled.
        val avatarLayoutParam = mUserAvatar.layoutParams as? ConstraintLayout.LayoutParams
        val avatarWidth = (DisplayUtils.dpToPx(AppContext.app, 60f) * layoutScale).toInt()
        avatarLayoutParam?.apply {
            width = avatarWidth
            height = avatarWidth
            val margin = (DisplayUtils.dpToPx(AppContext.app, 271f) * layoutScale).toInt()
            setMargins(0, margin, 0, 0)
        }
        // Setting layoutParams again makes the view request a new layout with the changed values.
        if (avatarLayoutParam != null) {
            mUserAvatar.layoutParams = avatarLayoutParam
        }

        val userNameLayoutParam = mUserName.layoutParams as? ConstraintLayout.LayoutParams
        val marginTop = (DisplayUtils.dpToPx(AppContext.app, 12f) * layoutScale).toInt()
        userNameLayoutParam?.apply {
            // Only the top margin is scaled; the 40dp side margins stay fixed at every screen
            // width.
            setMargins(DisplayUtils.dpToPx(AppContext.app, 40f),marginTop,DisplayUtils.dpToPx(AppContext.app, 40f),0)
        }
        // The Float textSize setter works in sp, so 18 scaled by 0.822 gives about 14.8sp.
        mUserName.textSize = 18 * layoutScale
        if (userNameLayoutParam != null) {
            mUserName.layoutParams = userNameLayoutParam
        }

        val rankTitleLayoutParam = mRankTitle.layoutParams as? ConstraintLayout.LayoutParams
        val marginTitleTop = (DisplayUtils.dpToPx(AppContext.app, 28f) * layoutScale).toInt()
        rankTitleLayoutParam?.apply {
            setMargins(DisplayUtils.dpToPx(AppContext.app, 40f),marginTitleTop,DisplayUtils.dpToPx(AppContext.app, 40f),0)
        }
        mRankTitle.textSize = 20 * layoutScale
        if (rankTitleLayoutParam != null) {
            mRankTitle.layoutParams = rankTitleLayoutParam
        }

        val rankRankParam = mRankRank.layoutParams as? ConstraintLayout.LayoutParams
        val marginRankTop = (DisplayUtils.dpToPx(AppContext.app, 12f) * layoutScale).toInt()
        rankRankParam?.apply {
            setMargins(0,marginRankTop, 0, 0)
        }
        mRankRank.textSize = 28f * layoutScale
        if (rankRankParam != null) {
            mRankRank.layoutParams = rankRankParam
        }

        val mRankContentParam = mRankContent.layoutParams as? ConstraintLayout.LayoutParams
        val marginContentTop = (DisplayUtils.dpToPx(AppContext.app, 24f) * layoutScale).toInt()
        mRankContentParam?.apply {
            setMargins(DisplayUtils.dpToPx(AppContext.app, 40f),marginContentTop,DisplayUtils.dpToPx(AppContext.app, 40f),0)
        }
        mRankContent.textSize = 16f * layoutScale
        if (mRankContentParam != null) {
            mRankContent.layoutParams = mRankContentParam
        }

        val mRankCodeParam = mRankCode.layoutParams as? ConstraintLayout.LayoutParams
        val marginCodeBottom = (DisplayUtils.dpToPx(AppContext.app, 57f) * layoutScale).toInt()
        val marginCodeEnd = (DisplayUtils.dpToPx(AppContext.app, 16f) * layoutScale).toInt()
        mRankCodeParam?.apply {
            // The code image keeps the same scaled margin on both sides and is spaced from the
            // bottom, not the top.
            setMargins(marginCodeEnd,0, marginCodeEnd, marginCodeBottom)
        }
        if (mRankCodeParam != null) {
            mRankCode.layoutParams = mRankCodeParam
        }

    }

    private fun setUserInfo() {
        // With no logged-in user, the avatar and name keep whatever the layout provides.
        val user = LoginManager.getInstance().user
        user?.run {
            mUserAvatar.bind(
                StringUtil.getImageUrl(user.avatar),
                user.sex,
                com.dradenor.parent.R.drawable.common_ic_default_avatar
            )
            // Only an 11-character name that StringUtil accepts as a phone number is passed
            // through maskPhone; any other name is shown unchanged.
            if (StringUtil.isPhoneNumber(user.uname) && user.uname.length == 11) {
                mUserName.text = LoginUtil.maskPhone(user.uname)
            } else {
                mUserName.text = user.uname
            }
        }
    }

    /**
     * Captures the card exactly as it currently looks on screen, so mShareContent must already be
     * laid out. Bitmap.createBitmap throws if the width or height is zero.
     */
    private fun createBitmap(): Bitmap? {
        // RGB_565 has no alpha channel, so any transparent part of the card comes out black in the
        // shared image.
        val bitmap = Bitmap.createBitmap(
            mShareContent.width,
            mShareContent.height,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        mShareContent.draw(canvas)
        return bitmap
    }

    /**
     * Back closes the screen directly, skipping the base class handling.
     */
    override fun onBackPressed() {
        finish()
        // Android applies a transition override only when it is called right after finish. Here it
        // means no enter animation and a short fade-out.
        overridePendingTransition(0, R.anim.fade_out_short_time)
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed here does nothing.
        when (v?.id) {
            com.dradenor.parent.R.id.cancel_share -> {
                log("PHOTO_SHARE_BACK_CLICK")
                onBackPressed()
            }
            com.dradenor.parent.R.id.share_wechat_friend -> {
                shareWxFriend()
            }
            com.dradenor.parent.R.id.share_wechat_circle -> {
                shareWxCircle()
            }
            com.dradenor.parent.R.id.share_qq -> {
                shareQQFriend()
            }
            com.dradenor.parent.R.id.share_qq_zone -> {
                shareQQZone()
            }
        }
    }

    /**
     * 微信分享
     */
    private fun shareWxFriend() {
        // The dialog stays open until the file callback runs or the fallback branch dismisses it,
        // so every path below must dismiss it.
        dialogUtil.showWaitingDialog(this, "正在加载...")
        statShare("SHARE_CHANNEL_WEIXIN_MSG_CLK")
        val bitmap = createBitmap()
        bitmap?.run {
            // The callback's argument is the created file, or null; the share call runs only when
            // it is non-null.
            BitmapUtils.createFileFromBitmap(this@PracticeRankShareActivity, this, mShareName) {
                // The dialog is dismissed before the share call, so it is never left open over the
                // share UI.
                dialogUtil.dismissWaitingDialog()
                it?.run {
                    ShareUtilsFacade.shareImageToWx(
                        this@PracticeRankShareActivity,
                        it,
                        RANK_SHARE_NAME,
                        object : ShareUtils.ShareListener {
                            override fun onShareSuccess(channel: ShareUtils.ShareChannel?) {}
                            override fun onShareFail(
                                channel: ShareUtils.ShareChannel?,
                                errorCode: Int,
                                extraMsg: String?
                            ) {
                                // Only failures are logged and shown, using the message the share
                                // library supplies. Success and cancel are silent for WeChat.
                                StatisticsLogger.logEvent("SHARE_ERROR", "WEIXIN")
                                ToastUtil.showToast(extraMsg)
                            }

                            override fun onShareChannelClick(channel: ShareUtils.ShareChannel?) {}
                            override fun onShareCancel(channel: ShareUtils.ShareChannel?) {}
                            override fun onShareCancelClick() {}
                        })
                } ?: ToastUtil.showToast("加载失败")
            }
        } ?: let {
            // The elvis fallback runs whenever the run block evaluates to null. That depends both
            // on bitmap and on what createFileFromBitmap returns.
            dialogUtil.dismissWaitingDialog()
            ToastUtil.showToast("加载失败")
        }
    }

    /**
     * 朋友圈分享
     */
    private fun shareWxCircle() {
        dialogUtil.showWaitingDialog(this, "正在加载...")
        // The stat event is logged before rendering, so it counts taps even when the image later
        // fails to load.
        statShare("SHARE_CHANNEL_WEIXIN_TL_CLK")
        val bitmap = createBitmap()
        bitmap?.run {
            BitmapUtils.createFileFromBitmap(this@PracticeRankShareActivity, this, mShareName) {
                dialogUtil.dismissWaitingDialog()
                it?.run {
                    ShareUtilsFacade.shareImageToWxCircle(
                        this@PracticeRankShareActivity,
                        it,
                        RANK_SHARE_NAME,
                        object : ShareUtils.ShareListener {
                            override fun onShareSuccess(channel: ShareUtils.ShareChannel?) {}
                            override fun onShareFail(
                                channel: ShareUtils.ShareChannel?,
                                errorCode: Int,
                                extraMsg: String?
                            ) {
                                // The error label is what tells timeline failures apart from
                                // WeChat friend failures in the SHARE_ERROR event.
                                StatisticsLogger.logEvent("SHARE_ERROR", "TIMELINE")
                                ToastUtil.showToast(extraMsg)
                            }

                            override fun onShareChannelClick(channel: ShareUtils.ShareChannel?) {}
                            override fun onShareCancel(channel: ShareUtils.ShareChannel?) {}
                            override fun onShareCancelClick() {}
                        })
                } ?: ToastUtil.showToast("加载失败")
            }
        } ?: let {
            dialogUtil.dismissWaitingDialog()
            ToastUtil.showToast("加载失败")
        }
    }

    private fun shareQQFriend() {
        dialogUtil.showWaitingDialog(this, "正在加载...")
        statShare("SHARE_CHANNEL_QQ_CLICK")
        val bitmap = createBitmap()
        bitmap?.run {
            BitmapUtils.createFileFromBitmap(this@PracticeRankShareActivity, this, mShareName) {
                dialogUtil.dismissWaitingDialog()
                it?.run {
                    // The empty string fills the extra argument the QQ call takes, which the
                    // WeChat calls lack.
                    ShareUtilsFacade.shareImageToQQ(
                        this@PracticeRankShareActivity,
                        it,
                        RANK_SHARE_NAME,
                        "",
                        object : ShareUtils.ShareListener {
                            override fun onShareSuccess(channel: ShareUtils.ShareChannel?) {
                                // Unlike the WeChat channels, QQ shows a toast on success.
                                ToastUtil.showToast(resources.getString(R.string.share_success))
                            }

                            override fun onShareFail(
                                channel: ShareUtils.ShareChannel?,
                                errorCode: Int,
                                extraMsg: String?
                            ) {
                                StatisticsLogger.logEvent("SHARE_ERROR", "QQ")
                                ToastUtil.showToast(extraMsg)
                            }

                            override fun onShareChannelClick(channel: ShareUtils.ShareChannel?) {}
                            override fun onShareCancel(channel: ShareUtils.ShareChannel?) {}
                            override fun onShareCancelClick() {}
                        })
                } ?: ToastUtil.showToast("加载失败")
            }
        } ?: let {
            dialogUtil.dismissWaitingDialog()
            ToastUtil.showToast("加载失败")
        }
    }

    private fun shareQQZone() {
        // This differs from shareQQFriend only in the dialog text, the statShare tag and the
        // SHARE_ERROR label. The facade method and its arguments are the same.
        dialogUtil.showWaitingDialog(this, "正在加载海报...")
        statShare("SHARE_CHANNEL_QZONE_CLICK")
        val bitmap = createBitmap()
        bitmap?.run {
            BitmapUtils.createFileFromBitmap(this@PracticeRankShareActivity, this, mShareName) {
                dialogUtil.dismissWaitingDialog()
                it?.run {
                    ShareUtilsFacade.shareImageToQQ(
                        this@PracticeRankShareActivity,
                        it,
                        RANK_SHARE_NAME,
                        "",
                        object : ShareUtils.ShareListener {
                            override fun onShareSuccess(channel: ShareUtils.ShareChannel?) {
                                ToastUtil.showToast(resources.getString(R.string.share_success))
                            }

                            override fun onShareFail(
                                channel: ShareUtils.ShareChannel?,
                                errorCode: Int,
                                extraMsg: String?
                            ) {
                                StatisticsLogger.logEvent("SHARE_ERROR", "QZONE")
                                ToastUtil.showToast(extraMsg)
                            }

                            override fun onShareChannelClick(channel: ShareUtils.ShareChannel?) {}
                            override fun onShareCancel(channel: ShareUtils.ShareChannel?) {}
                            override fun onShareCancelClick() {}
                        })
                } ?: ToastUtil.showToast("加载失败")
            }
        } ?: let {
            dialogUtil.dismissWaitingDialog()
            ToastUtil.showToast("加载失败")
        }
    }

    /**
     * Sends the tag with the labels shareUrl and imageUrl, each followed by an empty string, and
     * share_origin followed by RANK_SHARE_NAME. Every share method calls this once, before the
     * image is built.
     */
    private fun statShare(tag: String) {
        StatisticsLogger.logEvent(
            tag, "shareUrl", "", "imageUrl", "",
            "share_origin", RANK_SHARE_NAME
        )
    }
}
