/*
 * Shows a translated photo for two directions, English to Chinese and Chinese to English, and
 * keeps one server response and one rotated bitmap per direction. englishToChinese and
 * chineseToEnglish reuse a cached response or call net. On success, net stores the converted
 * result and calls showBubbles. showBubbles either redraws the cached bitmap or loads an image URL
 * with Glide. When the image is ready, showBitmap rotates and stores it, draws it into
 * imagePreview, may show a prompt, and reports 1. Failures report 0 to the callback. The waiting
 * dialog from dialogUtil is shared by these steps, and both success and failure close it.
 * onDestroy drops every cache.
 */
package com.homework.translate.paragraph.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.model.v1.Search_submit_pictranslate
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.baidu.homework.common.utils.CommonStringUtil
import com.baidu.homework.common.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.homework.translate.NetResponseListener
import com.homework.translate.TranslateFetcher
import com.homework.translate.paragraph.image.ParagraphImageTarget
import translate.page.TranslateDirection as TranslateMode
import translate.page.TranslateResultSender
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.router.TranslateService
import com.homework.translate.utils.BitmapUtils2
import com.homework.translate.utils.TranslatePerformanceMonitors
import com.homework.translate.utils.TranslateHelper
import com.homework.translate.utils.TranslateWordUtils
import com.homework.translate.widget.TranslateTouchImageView
import com.alibaba.android.arouter.launcher.ARouter

@SuppressLint("CheckResult")
class BubblesHelper(val context: Context) {
    /**
     * Decides which cache slot initView fills.
     */
    var translateMode: TranslateMode = TranslateMode.ENGLISH_TO_CHINESE
    /**
     * Filled by initView and sent with every onNlog event. net also puts sid into the request
     * input.
     */
    var sid = ""
    var logExt = ""
    /**
     * Set by initView from response.picture.pid, or empty when that pid is null.
     */
    var transPid = ""
    /**
     * Sent with the translate request and passed on when openCameraLast restarts the camera.
     */
    var refer: String? = null
    /**
     * Only the value 1 records the translateResultT3 timestamp in showBitmap.
     */
    var sourceType = 0

    //ENGLISH_TO_CHINESE
    private var eToCBitmap: Bitmap? = null

    //CHINESE_TO_ENGLISH
    private var cToEBitmap: Bitmap? = null

    //ENGLISH_TO_CHINESE
    private var eToCResponse: TranslateResultBean? = null

    //CHINESE_TO_ENGLISH
    private var cToEResponse: TranslateResultBean? = null

    private val STATUSBAR_HEIGHT = StatusBarUtils.getStatusBarHeight(AppContextHolder.getContext())
    /**
     * Target view for showImage. While it is null, nothing is drawn, but callbacks still report
     * success.
     */
    public var imagePreview: TranslateTouchImageView? = null
    /**
     * Photo bytes that net uploads and hashes with computeMd5. They are also handed to
     * TranslateResultSender, and onDestroy clears them.
     */
    var imgData: ByteArray? = null

    // 拍摄角度
    var cameraOrientation = 0

    // 目前支持的检索类型
    var searchModes: IntArray? = null

    /**
     * One lazily built instance, so the waiting dialog opened in net or downloadBlurBitmap can be
     * closed later by onCallback or the error paths.
     */
    private val dialogUtil: DialogUtil by lazy { DialogUtil() }

    /**
     * Result code 1 means the bitmap is shown and 0 means failure. Only 0 reports
     * TranslateHelper.showNoDataToast, and every call closes the waiting dialog.
     */
    private fun onCallback(callback: ResultCallback<Int>?, i: Int) {
        callback?.callback(i)
        if (i == 0) {
            TranslateHelper.showNoDataToast()
        }
        // 关闭加载框
        dialogUtil.dismissWaitingDialog()
    }

    /**
     * Caches the rotated bitmap in the slot for mode, so a later showBubbles for that mode redraws
     * it without downloading. It then records timing, may show the response prompt, and reports 1.
     * Any mode other than the two known ones caches nothing but still reports 1.
     */
    private fun showBitmap(mode: TranslateMode, bitmap: Bitmap, callback: ResultCallback<Int>?) {
        when (mode) {
            TranslateMode.ENGLISH_TO_CHINESE -> {
                // Undoes the capture angle. For example, cameraOrientation 90 rotates by 270, and
                // 0 rotates by a full 360.
                eToCBitmap = BitmapUtils2.rotateBitmap(bitmap, 360 - cameraOrientation)
                eToCBitmap?.let {
                    showImage(it)
                }
            }
            TranslateMode.CHINESE_TO_ENGLISH -> {
                cToEBitmap = BitmapUtils2.rotateBitmap(bitmap, 360 - cameraOrientation)
                cToEBitmap?.let {
                    showImage(it)
                }
            }
            else -> {
            }
        }
        //计算getBitmap T
        sourceType.takeIf { it == 1 }?.let {
            TranslatePerformanceMonitors.translateResultT3(System.currentTimeMillis())
        }
        //显示dialog
        showDialog(mode)
        onCallback(callback, 1)
    }

    private fun showDialog(translateMode: TranslateMode) {
        val response = getResponse(translateMode)
        // isShow is set to true after the prompt appears, so each response object prompts at most
        // once.
        if (response?.toast?.isShow == true) {
            return
        }
        // Without server text there is no prompt.
        if (response?.toast?.text.isNullOrEmpty()) {
            return
        }
        val contentText = if (response?.toast?.text.isNullOrEmpty()) "对不起，暂不支持该内容翻译，可以试试书本，习题的翻译效果哦" else response?.toast?.text
        // The button labels fall back to fixed text when the server sends empty labels.
        val confirmBtn = if (response?.toast?.confirmBtn.isNullOrEmpty()) "仍要查看" else response?.toast?.confirmBtn
        val cancelBtn = if (response?.toast?.cancelBtn.isNullOrEmpty()) "重拍" else response?.toast?.cancelBtn
        // A finishing or non-Activity context skips the dialog and leaves isShow false, so a later
        // showBitmap for this response can try again.
        if (context is Activity && !context.isFinishing) {
            dialogUtil
                .messageDialog(context)
                .title("提示")
                .message(contentText)
                .leftButton(confirmBtn)
                .rightButton(cancelBtn)
                .listener(object : DialogUtil.DialogButtonListener {
                    override fun OnLeftButtonClick() {
                        // Confirm only logs; the translated image stays on screen.
                        onNlog("FRT_002")
                    }

                    override fun OnRightButtonClick() {
                        onNlog("FRT_001")
                        // Cancel logs and reopens the camera for a retake.
                        openCameraLast(false)
                    }
                })
                .show()
            onNlog("FRT_003")
            response?.toast?.isShow = true
        }
    }

    /**
     * A cached Chinese to English response skips the network and goes straight to showBubbles with
     * its transImage URL.
     */
    fun chineseToEnglish(callback: ResultCallback<Int>) {
        if (cToEResponse == null) {
            net("zh", "en", callback)
        } else {
            showBubbles(TranslateMode.CHINESE_TO_ENGLISH, cToEResponse?.translateBean?.transImage?.url, callback)
        }
    }

    /**
     * Same download with no callback, so only the toast and the dialog handling signal the
     * outcome.
     */
    fun downloadBlurBitmap(translateMode: TranslateMode, pid: String?) {
        downloadBlurBitmap(translateMode, pid, null)
    }

    fun englishToChinese(callback: ResultCallback<Int>) {
        if (eToCResponse == null) {
            net("en", "zh", callback)
        } else {
            showBubbles(TranslateMode.ENGLISH_TO_CHINESE, eToCResponse?.translateBean?.transImage?.url, callback)
        }
    }

    /**
     * Returns null until a download succeeds, and again after onDestroy.
     */
    fun getBubblesBitmap(transMode: TranslateMode): Bitmap? {
        return when (transMode) {
            TranslateMode.ENGLISH_TO_CHINESE -> eToCBitmap
            TranslateMode.CHINESE_TO_ENGLISH -> cToEBitmap
        }
    }

    fun getResponse(transMode: TranslateMode): TranslateResultBean? {
        return when (transMode) {
            TranslateMode.ENGLISH_TO_CHINESE -> eToCResponse
            TranslateMode.CHINESE_TO_ENGLISH -> cToEResponse
        }
    }

    /**
     * A null response leaves all fields unchanged. Otherwise the response goes into the slot
     * picked by the current translateMode, so set translateMode first.
     */
    fun initView(response: TranslateResultBean?) {
        if (response == null) return
        when (translateMode) {
            TranslateMode.ENGLISH_TO_CHINESE -> {
                eToCResponse = response
            }
            TranslateMode.CHINESE_TO_ENGLISH -> {
                cToEResponse = response
            }
        }
        sid = response.sid ?: ""
        logExt = response.logExt ?: ""
        transPid = response.picture.pid ?: ""
    }

    /**
     * True only for English to Chinese with a related-book image URL, the same case in which net
     * loads that URL instead of transImage.
     */
    fun isETCShowTabView(transMode: TranslateMode): Boolean {
        if (transMode == TranslateMode.ENGLISH_TO_CHINESE && !eToCResponse?.translateBean?.relatedBook?.transImage?.url.isNullOrEmpty()) {
            return true
        } else {
            return false
        }
    }

    /**
     * Requires context to be a ZybBaseActivity. The casts below throw a ClassCastException
     * otherwise. The waiting dialog opens before the request and closes in the listener or further
     * down the chain.
     */
    fun net(transFrom: String, transTo: String, callback: ResultCallback<Int>) {
        dialogUtil.showWaitingDialog(
            context as Activity,
            null,
            "加载中...",
            true,
            true,
            null
        )
        val input: Search_submit_pictranslate.Input = Search_submit_pictranslate.Input.buildInput(
            TranslateHelper.computeMd5(imgData, true),
            refer,
            transFrom,
            transTo,
            7, sid, 2, 0, app.utils.TranslateHelper.getTranslateResult()
        )
        TranslateFetcher.requestTranslateData(
            context as ZybBaseActivity,
            input,
            imgData,
            object : NetResponseListener<Search_submit_pictranslate> {
                // Reports 0 directly instead of through onCallback, so the user sees the network
                // error toast rather than the no-data toast.
                override fun onError(error: NetError?) {
                    TranslateHelper.showNetworkError(error)
                    callback.callback(0)
                    dialogUtil.dismissWaitingDialog()
                }

                override fun onSuccess(response: Search_submit_pictranslate?) {
                    if (response == null) {
                        onCallback(callback, 0)
                    } else {
                        val converResult = TranslateWordUtils.convertTrans(response)
                        var loadUrl: String? = null
                        // An empty recognized-sentence array counts as no content. The result
                        // reports 0 and F52_013 is logged.
                        if (converResult.translateBean?.sention?.ret_array.isNullOrEmpty()) {
                            //未识别到内容
                            onCallback(callback, 0)
                            StatisticsLogger.logEvent("F52_013", 100, "mSid", response.sid ?: "", "serveset", response.logExt ?: "")
                        } else {
                            loadUrl = converResult.translateBean?.transImage?.url
                            var translateMode: TranslateMode? = null
                            // Only the exact pair "en" to "zh" counts as English to Chinese; any
                            // other pair is stored as Chinese to English.
                            if (transFrom == "en" && transTo == "zh") {
                                eToCResponse = converResult
                                translateMode = TranslateMode.ENGLISH_TO_CHINESE
                                // For English to Chinese, a related-book image replaces the
                                // general translated image.
                                if (!converResult.translateBean?.relatedBook?.transImage?.url.isNullOrEmpty()) {
                                    loadUrl = converResult.translateBean?.relatedBook?.transImage?.url
                                }
                            } else {
                                cToEResponse = converResult
                                translateMode = TranslateMode.CHINESE_TO_ENGLISH
                            }
                            showBubbles(translateMode, loadUrl, callback)
                            // Runs right after showBubbles starts an asynchronous download, so the
                            // result is sent before the bitmap is shown.
                            TranslateResultSender.sendResult(converResult, imgData)
                        }
                    }
                }
            })
    }

    /**
     * Only drops references; the bitmaps are not recycled. Afterwards the direction methods
     * request from the network again.
     */
    fun onDestroy() {
        eToCBitmap = null
        cToEBitmap = null
        eToCResponse = null
        cToEResponse = null
        imgData = null
    }

    fun onNlog(event: String) {
        StatisticsLogger.logEvent(event, 100, "mSid", sid, "serveset", logExt)
    }

    /**
     * Starts translation again through the routed TranslateService, passing the current refer and
     * searchModes.
     */
    fun openCameraLast(isBack: Boolean) {
        ARouter.getInstance().navigation(TranslateService::class.java).startTranslate(
            context,
            isBack,
            refer,
            searchModes
        )
    }

    /**
     * A cached bitmap is reused unless it is null or recycled. In those cases url is downloaded,
     * and a null or empty url ends in failure.
     */
    fun showBubbles(mode: TranslateMode, url: String?, callback: ResultCallback<Int>?) {
        when (mode) {
            TranslateMode.ENGLISH_TO_CHINESE -> {
                if (eToCBitmap == null || eToCBitmap?.isRecycled == true) {
                    downloadBlurBitmap(mode, url, callback)
                } else {
                    showImage(eToCBitmap!!)
                    onCallback(callback, 1)
                }
            }
            TranslateMode.CHINESE_TO_ENGLISH -> {
                if (cToEBitmap == null || cToEBitmap?.isRecycled == true) {
                    downloadBlurBitmap(mode, url, callback)
                } else {
                    showImage(cToEBitmap!!)
                    onCallback(callback, 1)
                }
            }
        }
    }

    /**
     * Posting waits until the view is laid out, so width and height are real. The center region
     * then covers the whole view.
     */
    fun showImage(mBitmap: Bitmap) {
        imagePreview?.post {
            imagePreview?.apply {
                setCenterRegion(RectF(0f, 0f, width.toFloat(), height.toFloat()))
                showBitmapCenterCropForTranslate(mBitmap, 0, 5f)
            }
        }
    }

    /**
     * Loads the image with Glide, opening the waiting dialog if needed. The callback gets 1 from
     * showBitmap when the image is ready, or 0 on failure.
     */
    private fun downloadBlurBitmap(translateMode: TranslateMode, url: String?, callback: ResultCallback<Int>?) {
        // An empty URL calls the callback directly, so onResultFailed is not triggered, and the
        // waiting dialog is closed here.
        if (url.isNullOrEmpty()) {
            DialogUtil.showToast("加载失败，请稍后重试！")
            callback?.callback(0)
            dialogUtil.dismissWaitingDialog()
            return
        }
        // Skips opening a second dialog when net already opened one.
        if (!dialogUtil.isWaitingDialogShowing()) {
            dialogUtil.showWaitingDialog(
                context as Activity,
                null,
                "加载中...",
                true,
                true,
                null
            )
        }

        Glide.with(context)
            .asBitmap()
            .load(CommonStringUtil.getImageUrl(url))
            .into(object : ParagraphImageTarget<Bitmap>() {
                // Reports 0, which shows the no-data toast and closes the dialog. It then also
                // shows a load-failure toast and logs F52_012.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onCallback(callback, 0)
                    DialogUtil.showToast("加载失败，请稍后重试！")
                    StatisticsLogger.logEvent("F52_012", 100, "mSid", sid, "serveset", logExt)
                }

                // Handed to showBitmap, which rotates, caches, displays and reports 1.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    showBitmap(translateMode, resource, callback)
                }
            })
    }
}
