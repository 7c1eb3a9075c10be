/*
 * Runs picture translation for one image and shows the translated picture. submitTranslate sends
 * the image bytes and address, stores the converted result for its direction, and passes the image
 * picked by getCompatImage to showTranslateResult. showTranslateResult reuses that direction's
 * cached, unrecycled bitmap or calls loadAndTranslate, which loads the image through Glide.
 * displayResult then rotates the image back, caches it, posts it to imageView and may open a
 * server-supplied prompt. Each path ends with status 1 (shown) or 0 (failed) to the callback and
 * closes the shared waiting dialog; imageBytes, picUrl, sid, rotation and imageView are read from
 * fields set beforehand.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.search.newsearchv3.core.DispatchRunnable
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.model.v1.Search_submit_pictranslate
import com.baidu.homework.common.utils.StatusBarHelper
import com.baidu.homework.common.utils.StringUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.homework.translate.PictureTranslateRequester
import com.homework.translate.TranslateCallback
import com.homework.translate.model.TransImageAdapter
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.router.TranslateService
import com.homework.translate.widget.TranslateTouchImageView
import app.dialog2.DialogFactory
import app.stat2.StatisticsLogger
import translate.page.TranslateDirection
import translate.page.TranslateResultSender
import app.utils.BitmapUtils2
import app.utils.PerformanceMonitor
import app.utils.TranslateConverter
import app.utils.TranslateHelper
import ui.ToastUtil

/**
 * Holds one result and one bitmap per direction. context is cast to Activity for dialogs, and
 * submitTranslate also casts it to ZybBaseActivity.
 */
class PicTranslator(val context: Context) {

    /**
     * 图片地址
     */
    var picUrl: String? = null

    /**
     * Only the value 1 is checked. In displayResult it logs the time since
     * PerformanceMonitor.startTime and then resets startTime to 0.
     */
    var translateStatus: Int = 0

    /**
     * The DialogFactory is created on first use of loadingHelper, so every waiting and message
     * dialog goes through one instance, and isWaitingDialogShowing sees dialogs opened by other
     * methods.
     */
    val managerLazy = lazy { DialogFactory() }
    val loadingHelper: DialogFactory get() = managerLazy.value


    /**
     * 图片bytes
     */
    var imageBytes: ByteArray? = null

    /**
     * Passed unchanged to TranslateService.startTranslate in requestTranslate.
     */
    var imageBounds: IntArray? = null

    /**
     * 旋转角度
     */
    var rotation: Int = 0

    /**
     * 当前翻译模式
     */
    var translateMode: TranslateDirection = TranslateDirection.ENGLISH_TO_CHINESE

    /**
     * 显示翻译结果的imageview
     */
    var imageView: TranslateTouchImageView? = null

    /**
     * Sent in the request input and attached to every logEvent call.
     */
    var sid: String = ""

    /**
     * 添加serveSet字段
     */
    var serveSet: String = ""


    /**
     * 中英翻译结果
     */
    var chineseToEnglishResult: TranslateResultBean? = null

    /**
     * 英中翻译结果
     */
    var englishToChineseResult: TranslateResultBean? = null

    /**
     * 中英翻译后的图
     */
    var chineseToEnglishBitmap: Bitmap? = null

    /**
     * 英中翻译后的图
     */
    var englishToChineseBitmap: Bitmap? = null


    init {
        StatusBarHelper.getStatusBarHeight(AppContext.application)
    }

    /**
     * 开始翻译
     */
    fun translateImage(
        translateMode: TranslateDirection,
        image: TransImageAdapter.CompatTransImage
    ) {
        // A null callback means the outcome is shown only through toasts and the dialog closing.
        loadAndTranslate(translateMode, image, null)
    }

    /**
     * The callback gets the status before the dialog closes. Status 0 also shows the no-data
     * toast, so a failed load shows that toast followed by the load-failed toast.
     */
    private fun finishCallback(status: Int, callback: ResultCallback<Int>?) {
        callback?.callback(status)
        if (status == 0) {
            TranslateHelper.showNoDataToast()
        }
        loadingHelper.dismissDialog()
    }

    fun loadAndTranslate(
        translateMode: TranslateDirection,
        imageItem: TransImageAdapter.CompatTransImage,
        callback: ResultCallback<Int>?
    ) {
        // Without an image value this fails at once with status 0, shows no loading dialog and
        // closes the one submitTranslate opened.
        if (imageItem.value.isNullOrEmpty()) {
            ToastUtil.showToast("加载失败，请稍后重试！")
            callback?.callback(0)
            loadingHelper.dismissDialog()
            return
        }
        // Avoids stacking a second waiting dialog, for example when submitTranslate already opened
        // one before showTranslateResult led here.
        if (!loadingHelper.isWaitingDialogShowing) {
            loadingHelper.showWaitingDialog(context as Activity, "加载中...", true, true, null)
        }
        // imageType 1 holds encoded image data, other types hold an address
        Glide.with(context).asBitmap()
            .load(if (imageItem.imageType == 1) StringUtil.decodeBase64(imageItem.value) else imageItem.value).into(object :
                ResourceTarget<Bitmap>() {
                // The load failure reports status 0 and logs F52_012 with sid and serveSet.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    finishCallback(0, callback)
                    ToastUtil.showToast("加载失败，请稍后重试！")
                    logEvent("F52_012")
                }

                // The mode captured from this call decides which direction's cache displayResult
                // fills.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    displayResult(translateMode, resource, callback)
                }

            })
    }

    fun submitTranslate(
        srcLan: String,
        dstLan: String,
        callback: ResultCallback<Int>
    ) {
        // Opened without checking whether one is showing. It stays open through any image load
        // that showTranslateResult starts and is closed by finishCallback or onError.
        loadingHelper.showWaitingDialog(context as Activity, "加载中...", true, true, null)
        val input = Search_submit_pictranslate.Input.buildInput(
            TranslateHelper.computeMd5(imageBytes),
            picUrl,
            srcLan,
            dstLan,
            7,
            sid,
            2,
            0,
            TranslateHelper.getTranslateResult()
        )
        PictureTranslateRequester.submitPictureTranslate(
            context as ZybBaseActivity,
            input,
            imageBytes,
            object : TranslateCallback<Search_submit_pictranslate> {
                override fun onSuccess(p1: Search_submit_pictranslate?) {
                    // A null response is handled like an empty result, with status 0 and the
                    // no-data toast.
                    if (p1 == null) {
                        finishCallback(0, callback)
                        return
                    }
                    val t: TranslateResultBean =
                        TranslateConverter.convert(p1)
                    val cell =
                        t.translateBean?.sention?.ret_array
                    // A result with no sentence entries counts as empty. F52_013 is then logged
                    // with the response's own sid and logExt, using blanks when they are null.
                    if (cell.isNullOrEmpty()) {
                        finishCallback(0, callback)
                        StatisticsLogger.logEvent(
                            "F52_013",
                            100,
                            "mSid",
                            p1.sid ?: "",
                            "serveset",
                            p1.logExt ?: ""
                        )
                    } else {
                        t.translateBean?.transImage?.url
                        val mode: TranslateDirection
                        // Only the exact pair "en" to "zh" is stored as English-to-Chinese. Any
                        // other pair, such as "zh"/"en" or "en"/"ja", is stored as
                        // Chinese-to-English.
                        if (srcLan == "en" && dstLan == "zh") {
                            englishToChineseResult = t
                            mode = TranslateDirection.ENGLISH_TO_CHINESE
                            val relatedBookUrl = t.translateBean?.relatedBook?.transImage?.url
                            if (!relatedBookUrl.isNullOrEmpty()) {
                                t.translateBean.relatedBook.transImage.url
                            }
                        } else {
                            chineseToEnglishResult = t
                            mode =
                                TranslateDirection.CHINESE_TO_ENGLISH
                        }
                        // If this mode already has an unrecycled cached bitmap,
                        // showTranslateResult shows that bitmap rather than loading the image from
                        // t. sendResult runs after the display has been started.
                        showTranslateResult(mode, getCompatImage(t), callback)
                        TranslateResultSender.sendResult(t, imageBytes)
                    }
                }

                // Closes the dialog directly instead of calling finishCallback, so only the error
                // toast appears and no no-data toast.
                override fun onError(error: NetException?) {
                    TranslateHelper.showErrorToast(error)
                    callback.callback(0)
                    loadingHelper.dismissDialog()
                }

            })
    }

    /**
     * 优先使用关联书本的翻译图
     */
    private fun getCompatImage(bean: TranslateResultBean): TransImageAdapter.CompatTransImage {
        // The related book's image wins whenever its url is non-empty. Otherwise the image is
        // built from translateBean, which may be null here.
        val url = bean.translateBean?.relatedBook?.transImage?.url
        return if (!url.isNullOrEmpty()) {
            TransImageAdapter.fromUrl(url)
        } else {
            TransImageAdapter.fromTranslateBean(bean.translateBean)
        }
    }

    /**
     * Only English-to-Chinese can return true, and only when the stored result has a non-empty
     * related-book image url.
     */
    fun hasTransImage(transMode: TranslateDirection): Boolean {
        if (transMode == TranslateDirection.ENGLISH_TO_CHINESE) {
            return !englishToChineseResult?.translateBean?.relatedBook?.transImage?.url.isNullOrEmpty()
        }
        return false
    }

    /**
     * 展示结果，已有未回收的翻译图时直接显示，否则重新加载
     */
    fun showTranslateResult(
        translateMode: TranslateDirection,
        image: TransImageAdapter.CompatTransImage,
        callback: ResultCallback<Int>?
    ) {
        // Both branches share the same logic and differ only in which cached bitmap they read.
        when (translateMode) {
            TranslateDirection.ENGLISH_TO_CHINESE -> {
                val bitmap = englishToChineseBitmap
                // A recycled bitmap can no longer be drawn, so the code falls through and reloads
                // it from image.
                if (bitmap != null && !bitmap.isRecycled) {
                    showBitmap(bitmap)
                    finishCallback(1, callback)
                    return
                }
                loadAndTranslate(translateMode, image, callback)
            }
            TranslateDirection.CHINESE_TO_ENGLISH -> {
                val bitmap = chineseToEnglishBitmap
                if (bitmap != null && !bitmap.isRecycled) {
                    showBitmap(bitmap)
                    finishCallback(1, callback)
                    return
                }
                loadAndTranslate(translateMode, image, callback)
            }
        }
    }

    private fun displayResult(
        transMode: TranslateDirection,
        rotated: Bitmap,
        callback: ResultCallback<Int>?
    ) {
        when (transMode) {
            TranslateDirection.CHINESE_TO_ENGLISH -> {
                // Reverses the stored rotation. For example, rotation 90 passes 270 and rotation 0
                // passes 360.
                chineseToEnglishBitmap =
                    BitmapUtils2.rotateBitmap(rotated, 360 - rotation)
                chineseToEnglishBitmap?.let {
                    showBitmap(it)
                }
            }
            TranslateDirection.ENGLISH_TO_CHINESE -> {
                englishToChineseBitmap = BitmapUtils2.rotateBitmap(rotated, 360 - rotation)
                englishToChineseBitmap?.let {
                    showBitmap(it)
                }
            }
        }
        if (translateStatus == 1) {
            PerformanceMonitor.instance.logEvent(
                3,
                PerformanceMonitor.startTime,
                System.currentTimeMillis(),
                "translate_result"
            )
            PerformanceMonitor.startTime = 0L
        }
        // 服务端下发提示且尚未展示过时弹窗
        val result = getResult(transMode)
        // The prompt needs text and isShow not yet true. isShow is set only after the dialog is
        // built, so if the context is not a live Activity the prompt can still appear on a later
        // display.
        if (result?.toast?.isShow != true && !result?.toast?.text.isNullOrEmpty()) {
            if (context is Activity && !context.isFinishing) {
                loadingHelper.messageDialog(context).apply {
                    title = "提示"
                    // Empty server fields fall back to fixed text. The confirm label goes to
                    // footer and the cancel label goes to message.
                    message2 = result?.toast?.text.takeUnless { it.isNullOrEmpty() }
                        ?: "对不起，暂不支持该内容翻译，可以试试书本，习题的翻译效果哦"
                    footer = result?.toast?.confirmBtn.takeUnless { it.isNullOrEmpty() }
                        ?: "仍要查看"
                    message = result?.toast?.cancelBtn.takeUnless { it.isNullOrEmpty() }
                        ?: "重拍"
                }.setListener(DialogButtonListener(this)).build()
                logEvent("FRT_003")
                result?.toast?.isShow = true
            }
        }
        // Status 1 is reported even while the prompt dialog is open.
        finishCallback(1, callback)
    }

    /**
     * 获取当前翻译结果
     */
    fun getResult(transMode: TranslateDirection): TranslateResultBean? {
        // Returns null until submitTranslate has stored a result for that direction.
        return when (transMode) {
            TranslateDirection.CHINESE_TO_ENGLISH -> chineseToEnglishResult
            TranslateDirection.ENGLISH_TO_CHINESE -> englishToChineseResult
        }
    }

    fun requestTranslate(fold: Boolean) {
        val service = android.support.v4.media.RouterAndAppendHelper.b(TranslateService::class.java)
        // Hands the fold flag, picUrl and imageBounds to the resolved service. No dialog or
        // callback is involved.
        service.startTranslate(context, fold, picUrl, imageBounds)
    }

    fun showBitmap(bitmap: Bitmap) {
        // Runs the display on imageView's message queue. Nothing is shown when imageView is null.
        imageView?.post(DispatchRunnable(3, this, bitmap))
    }

    /**
     * Each event carries 100 and the current sid and serveSet under the keys "mSid" and
     * "serveset".
     */
    fun logEvent(act: String) {
        StatisticsLogger.logEvent(
            act,
            100,
            "mSid",
            sid,
            "serveset",
            serveSet
        )
    }

}
