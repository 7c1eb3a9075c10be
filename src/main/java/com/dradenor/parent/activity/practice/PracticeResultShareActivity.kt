/*
 * Shows a practice-result image file as a preview and lets the user send that same file to WeChat
 * chat, WeChat Moments, QQ or Qzone. A caller builds the launch intent with createIntent. onCreate
 * reads the path and module id back from it, decodes the image off the main thread, and sizes the
 * preview once the bitmap arrives. The path field is shared by the preview and all four share
 * methods, so each channel sends the file that was shown. A missing or undecodable file closes the
 * screen instead. Every tap goes through one click handler, which also logs the module id.
 */
package com.dradenor.parent.activity.practice

import com.dradenor.parent.R
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.documentfile.provider.ExtraIntentBuilder
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.DeviceUtil
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.share.QqShareHelper
import com.baidu.homework.share.WeChatShare
import com.syronix.design.toast.ToastUtils
import com.baidu.homework.share.widgets.StateLinearLayout
import com.dradenor.parent.stat.log
import com.dradenor.parent.widget.SecureImageView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.display2.DisplayUtils

class PracticeResultShareActivity : BaseActivity(), View.OnClickListener {

    private var mShareName = DeviceUtil.getAppName()
    private val mResultShareImage: SecureImageView by id(R.id.result_share_image)
    private val mCancelShare: TextView by id(R.id.cancel_share)
    private val mShareWechatFriend: StateLinearLayout by id(R.id.share_wechat_friend)
    private val mShareWechatCircle: StateLinearLayout by id(R.id.share_wechat_circle)
    private val mShareQQ: StateLinearLayout by id(R.id.share_qq)
    private val mShareQQZone: StateLinearLayout by id(R.id.share_qq_zone)
    /**
     * Empty until initParam runs, and stays empty when the extra is absent; the decode in initView
     * then yields null and the screen closes.
     */
    private var mShareImageFilePath: String = ""
    /**
     * Read from the intent and attached to every log event sent from this screen.
     */
    var moduleId = ""

    companion object {
        /**
         * The key written by createIntent and read by initParam; the two must match.
         */
        private const val INPUT_SHARE_IMAGE_FILE_PATH = "filePath"

        @JvmStatic
        fun createIntent(context: Context, filePath: String, moduleId: String = ""): Intent {
            return ExtraIntentBuilder.a(
                context,
                PracticeResultShareActivity::class.java,
                INPUT_SHARE_IMAGE_FILE_PATH,
                filePath
            ).apply {
                // This key is written as a literal here and again in initParam, so a change to one
                // must be made in the other.
                putExtra("INPUT_MODULEID", moduleId)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pp_activity_practice_result_share)
        // initParam must run before initView, because initView reads the file path that initParam
        // sets.
        initParam()
        initView()
        initListener()
        log("KS_N8_6_1", "moduleId", moduleId)
    }

    override fun translucentStatusBar(): Boolean {
        return true
    }

    override fun translucentFull(): Boolean {
        return true
    }

    private fun initListener() {
        mCancelShare.setOnClickListener(this)
        mShareWechatFriend.setOnClickListener(this)
        mShareWechatCircle.setOnClickListener(this)
        mShareQQ.setOnClickListener(this)
        mShareQQZone.setOnClickListener(this)
    }

    private fun initParam() {
        if (intent != null) {
            // Missing extras fall back to empty strings rather than null, so later code never has
            // to check for null.
            mShareImageFilePath = intent.getStringExtra(INPUT_SHARE_IMAGE_FILE_PATH) ?: ""
            moduleId = intent.getStringExtra("INPUT_MODULEID") ?: ""
        }
    }

    private fun initView() {
        // Decoding runs on the IO dispatcher; lifecycleScope cancels the job if the activity is
        // destroyed before it finishes.
        this.lifecycleScope.launch(Dispatchers.IO) {
            val option = BitmapFactory.Options().apply {
                // A sample size of 1 decodes the image at full resolution, with no downscaling.
                inSampleSize = 1
            }
            val defCap = BitmapUtils2.decodeFile(mShareImageFilePath, option, 8)

            withContext(Dispatchers.Main) {
                defCap?.let {
                    // Fit the preview to the screen width minus a 64dp margin, keeping the aspect ratio
                    val imageWidth: Int = (DeviceUtils.getDisplayMetrics(this@PracticeResultShareActivity).widthPixels - DisplayUtils.dpToPx(AppContext.context, 64f))
                    // Integer math scales the height by the same factor as the width. For example,
                    // 1080 px screen width minus 192 px (64dp at density 3) gives 888; a 1000x2000
                    // bitmap then gets height 2000*888/1000 = 1776.
                    val imageHeight: Int = it.height * imageWidth / defCap.width
                    val lp = mResultShareImage.layoutParams
                    lp.height = imageHeight
                    mResultShareImage.layoutParams = lp
                    mResultShareImage.setImageBitmap(defCap)
                } ?: kotlin.run {
                    ToastUtils.showToast("图片加载失败")
                    onBackPressed()
                }
            }
        }
    }

    private fun shareQQFriend() {
        // The File only wraps the path; whether it exists is not checked here.
        val file = File(mShareImageFilePath)
        QqShareHelper.shareImageToQq(
            this@PracticeResultShareActivity,
            object : QqShareHelper.ShareCallback {
                override fun onComplete() {
                    ToastUtils.showToast(resources.getString(R.string.share_success))
                }

                override fun onError(msg: String) {
                    log("SHARE_ERROR", "type", "QQ")
                    ToastUtils.showToast(msg)
                }
                override fun onCancel() {
                }
            },
            file,
            ""
        )
    }

    private fun shareQQZone() {
        val file = File(mShareImageFilePath)
        QqShareHelper.shareImageToQzone(
            this@PracticeResultShareActivity,
            object : QqShareHelper.ShareCallback {
                override fun onComplete() {
                    ToastUtils.showToast(resources.getString(R.string.share_success))
                }

                override fun onError(msg: String) {
                    log("SHARE_ERROR", "type", "QZONE")
                    ToastUtils.showToast(msg)
                }

                override fun onCancel() {
                }
            },
            file,
            ""
        )
    }

    private fun shareWxCircle() {
        // A fresh WeChatShare is created on each tap. The two WeChat methods differ only in the
        // channel passed to shareImage.
        val share = WeChatShare().apply {
            shareCallback = object : WeChatShare.ShareCallback {
                override fun onSuccess() {
                }

                override fun onFail(errorCode: Int) {
                }
            }
        }
        share.shareImage(this, WeChatShare.ShareChannel.TIMELINE, File(mShareImageFilePath), "")
    }

    private fun shareWxFriend() {
        val share = WeChatShare().apply {
            shareCallback = object : WeChatShare.ShareCallback {
                override fun onSuccess() {
                }

                override fun onFail(errorCode: Int) {
                }
            }
        }
        share.shareImage(this, WeChatShare.ShareChannel.SESSION, File(mShareImageFilePath), "")
    }

    /**
     * Does not call super; it finishes directly, then swaps in a custom exit animation. The enter
     * animation of 0 means the screen underneath appears with no animation.
     */
    override fun onBackPressed() {
        finish()
        this.overridePendingTransition(0, R.anim.pp_anim_exit_to_bottom_with_shadow)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the tap is ignored.
        when (v?.id) {
            R.id.cancel_share -> onBackPressed()
            R.id.share_wechat_friend -> {
                shareWxFriend()
                // The event is logged right after the share call starts, so it is recorded whether
                // or not the share later succeeds.
                log("KS_N8_7_2", "moduleId", moduleId)
            }
            R.id.share_wechat_circle -> {
                shareWxCircle()
                log("KS_N8_8_2", "moduleId", moduleId)
            }
            R.id.share_qq -> {
                shareQQFriend()
                log("KS_N8_9_2", "moduleId", moduleId)
            }
            R.id.share_qq_zone -> {
                shareQQZone()
                log("KS_N8_10_2", "moduleId", moduleId)
            }
        }
    }
}
