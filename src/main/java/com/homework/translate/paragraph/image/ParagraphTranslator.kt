/*
 * Translates a photographed paragraph in two directions and shows the translated picture in a
 * zoomable image view. A request uploads the image bytes with their MD5 to the picture-translate
 * service and maps the reply to a result stored per direction. It then loads that result's
 * translated-image URL with Glide, rotates the bitmap back by the capture rotation, caches it per
 * direction and shows it. Switching direction later reuses the cached bitmap or result before
 * going to the network. Each request or load shows a waiting dialog, and each finishing path
 * dismisses it and passes 1 for success or 0 for failure to the caller's callback.
 */
package com.homework.translate.paragraph.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.model.v1.Search_submit_pictranslate
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.ui.dialog.DialogUtils
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder
import com.baidu.homework.common.utils.StatusBarUtils
import com.baidu.homework.common.utils.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.homework.translate.PicTranslateHelper
import com.homework.translate.TranslateCallback
import com.homework.translate.model.TranslateDirection
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.model.TranslateRouter
import com.homework.translate.router.TranslateService
import com.homework.translate.utils.BitmapUtils2
import com.homework.translate.utils.TranslateHelper
import com.homework.translate.utils.TranslatePerformanceMonitor
import com.homework.translate.utils.TranslateResultMapper
import com.homework.translate.widget.TranslateTouchImageView
import com.syronix.design.dialog.DialogBuilder

/**
 * The context is cast to Activity when the waiting dialog is shown and to ZybBaseActivity when the
 * picture is submitted, so it has to be one of those for requests to work.
 */
class ParagraphTranslator(val context: Context) {
    var imageView: TranslateTouchImageView? = null
    private var englishResult: TranslateResultBean? = null
    private var chineseResult: TranslateResultBean? = null
    private var englishBitmap: Bitmap? = null
    private var chineseBitmap: Bitmap? = null
    private val screenWidth = StatusBarUtils.getScreenWidth(AppContextHolder.getContext())
    private val dialog by lazy { DialogBuilder() }
    var sourceId: String? = null
    /**
     * Only the value 1 makes a finished image load close the performance measurement.
     */
    var mode : Int = 0
    var imageData: ByteArray? = null
    var points: IntArray? = null
    var rotation: Int = 0
    /**
     * Selects which direction slot updateResult fills; the methods that take a direction parameter
     * shadow this field instead.
     */
    var translateMode: TranslateDirection = TranslateDirection.ENGLISH_TO_CHINESE
    /**
     * Taken from the latest result and passed into every reportEvent call.
     */
    var sid: String = ""
        private set

    var logExt: String = ""
        private set

    private var pictureId: String = ""

    /**
     * Posting defers the work until the view has been laid out, so its width and height are
     * measured before the full view bounds become the center region.
     */
    fun showBitmap(bitmap: Bitmap) {
        imageView?.apply {
            post {
                imageView?.setCenterRegion(RectF(0f,0f,imageView?.width?.toFloat()!!,imageView?.height?.toFloat()!!))
                imageView?.showBitmapCenterCropForTranslate(bitmap, 0, 5.0f)
            }
        }
    }

    /**
     * A null result is ignored, so the previous sid, logExt and picture id stay in place;
     * otherwise all three are overwritten by this result.
     */
    fun updateResult(result: TranslateResultBean?) {
        if(result == null) return
        when (translateMode) {
            TranslateDirection.ENGLISH_TO_CHINESE -> englishResult = result
            TranslateDirection.CHINESE_TO_ENGLISH -> chineseResult = result
        }
        sid = result.sid ?: ""
        logExt = result.logExt ?: ""
        pictureId = result.picture.pid ?: ""
    }
    /**
     * With a stored result, only its translated-image URL is needed; without one, a fresh request
     * is made with empty language codes.
     */
    fun translateEnglishImage(callback: ResultCallback<Int>) {
        val result = englishResult
        if (result == null) {
            requestTranslation("","",callback)
        } else {
            translateByUrl(TranslateDirection.ENGLISH_TO_CHINESE, result.translateBean?.transImage?.url,callback)
        }
    }

    fun translateChineseImage(callback: ResultCallback<Int>) {
        val result = chineseResult
        if (result == null) {
            requestTranslation("","",callback)
        } else {
            translateByUrl(TranslateDirection.CHINESE_TO_ENGLISH, result.translateBean?.transImage?.url,callback)
        }
    }


    /**
     * A cached bitmap counts only if it has not been recycled; a recycled one falls through to
     * reloading from the URL.
     */
    fun translateByUrl(translateMode: TranslateDirection, url: String?, callback: ResultCallback<Int>?) {
        when (translateMode) {
            TranslateDirection.ENGLISH_TO_CHINESE -> {
                if (englishBitmap != null && !englishBitmap!!.isRecycled) {
                    showBitmap(this.englishBitmap!!)
                    finishTranslate(callback, 1)
                } else {
                    loadImage(translateMode, url,callback)
                }
            }
            TranslateDirection.CHINESE_TO_ENGLISH -> {
                if (chineseBitmap != null && !chineseBitmap!!.isRecycled) {
                    showBitmap(this.chineseBitmap!!)
                    finishTranslate(callback, 1)
                } else {
                    loadImage(translateMode, url,callback)
                }
            }
        }
    }

    /**
     * The wait dialog opens before the upload, and every outcome below closes it, either directly
     * or through finishTranslate or loadImage.
     */
    fun requestTranslation(transFrom: String, transTo: String, callback: ResultCallback<Int>) {
        dialog.showWaitingDialog(context as Activity, null, "", true, true, null)
        val md5 = TranslateHelper.computeMd5(imageData, true)
        val input = Search_submit_pictranslate.Input.buildInput(md5, sourceId, transFrom, transTo,7,sid,2, 0, app.utils.TranslateHelper.getTranslateResult())
        PicTranslateHelper.submitPicTranslate(context  as ZybBaseActivity, input, imageData, object : TranslateCallback<Search_submit_pictranslate> {
            override fun onSuccess(result: Search_submit_pictranslate?) {
                if(result == null) {
                    finishTranslate(callback, 0)
                    return
                }
                val translateResult = TranslateResultMapper.toTranslateResult(result)
                val retArray = translateResult.translateBean?.sention?.ret_array
                // A reply without sentence results is treated as no data: the caller gets 0 and a
                // performance event is logged with the reply's sid and logExt.
                if(retArray == null || retArray.isEmpty()) {
                    finishTranslate(callback, 0)
                    StatsManager.logPerformanceParamsEvent("", 100, "", result.sid ?: "", "serveset", result.logExt ?: "")
                    return
                }
                var url : String? = null
                val translateMode : TranslateDirection
                // Empty from and to codes mean the default English-to-Chinese request, which
                // prefers the related book's translated image. Any other codes are stored as the
                // Chinese-to-English result.
                if(transFrom == "" && transTo == "") {
                    translateMode = TranslateDirection.ENGLISH_TO_CHINESE
                    englishResult = translateResult
                    // prefer the related book's image when there is one
                    url = translateResult.translateBean?.relatedBook?.transImage?.url
                    if(url.isNullOrEmpty()) url = translateResult.translateBean?.transImage?.url
                } else {
                    translateMode = TranslateDirection.CHINESE_TO_ENGLISH
                    chineseResult = translateResult
                    url = translateResult.translateBean?.transImage?.url
                }
                this@ParagraphTranslator.translateByUrl(translateMode, url ,callback)
                // The result is forwarded only after the image display has started.
                TranslateRouter.sendResult(translateResult, imageData)
            }

            // Failure skips finishTranslate, so the user sees the network error instead of the
            // no-data toast.
            override fun onError(error: NetException?) {
                TranslateHelper.showNetworkError(error)
                callback.callback(0)
                dialog.dismissWaitingDialog()
            }
        })
    }

    /**
     * The callback runs before the dialog is dismissed; a result of 0 also shows the no-data
     * toast.
     */
    private fun finishTranslate(callback: ResultCallback<Int>?, result: Int) {
        callback?.callback(result)
        if (result == 0) {
            TranslateHelper.showNoDataToast()
        }
        dialog.dismissWaitingDialog()
    }

    /**
     * With no callback, only the image is shown and no result code is reported.
     */
    fun translateWithoutCallback(translateMode: TranslateDirection, url: String?) {
        loadImage(translateMode,url,null)
    }

    private fun loadImage(translateMode: TranslateDirection, url: String?, callback: ResultCallback<Int>?) {
        // An empty URL ends the flow at once with 0 and closes any open waiting dialog.
        if (url.isNullOrEmpty()) {
            DialogUtils.showToast("")
            callback?.callback(0)
            dialog.dismissWaitingDialog()
            return
        }
        // A dialog already opened by requestTranslation is kept, so only one waiting dialog is
        // shown.
        if (dialog.isWaitingDialogShowing() == false) {
            dialog.showWaitingDialog(context as Activity, null, "", true, true, null)
        }
        Glide.with(context)
                .asBitmap()
                .load(StringUtils.getImageUrl(url))
                .into(object : ParagraphImageTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        handleBitmap(translateMode, resource, callback)
                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        finishTranslate(callback,0)
                        DialogUtils.showToast("")
                        reportEvent("")
                    }
                })
    }

    /**
     * Rotating by 360 minus the capture rotation undoes it; for example, rotation 90 gives a
     * 270-degree turn, and rotation 0 gives a full 360-degree turn. The new bitmap replaces that
     * direction's cached one.
     */
    private fun handleBitmap(translateMode: TranslateDirection,bitmap: Bitmap,callback: ResultCallback<Int>?) {
        when (translateMode) {
            TranslateDirection.ENGLISH_TO_CHINESE -> {
                this.englishBitmap = BitmapUtils2.rotateBitmap(bitmap, 360 - rotation)
                englishBitmap?.let {
                    showBitmap(it)
                }
            }
            TranslateDirection.CHINESE_TO_ENGLISH -> {
                this.chineseBitmap = BitmapUtils2.rotateBitmap(bitmap, 360 - rotation)
                chineseBitmap?.let {
                    showBitmap(it)
                }
            }
        }
        if (mode == 1) {
            TranslatePerformanceMonitor.endTranslateResult(System.currentTimeMillis())
        }
        // Any server message dialog opens before the callback receives 1 and the waiting dialog
        // closes.
        showErrorToast(translateMode)
        finishTranslate(callback,1)
    }

    /**
     * Shows the server's message dialog at most once per result: only while toast.isShow is not
     * true and the text is non-empty. isShow is then set, so later displays of the same cached
     * result skip it. If the context is not a live Activity, nothing is shown and isShow stays
     * unset.
     */
    private fun showErrorToast(translateMode: TranslateDirection) {
        val translateResult = getTranslateResult(translateMode)
        val isShow = translateResult?.toast?.isShow
        if (isShow == null || isShow == false) {
            if (!translateResult?.toast?.text.isNullOrEmpty()) {
                var titleText = if (translateResult?.toast?.text.isNullOrEmpty()){
                    "\u5bf9\u4e0d\u8d77\uff0c\u6682\u4e0d\u652f\u6301\u8be5\u5185\u5bb9\u7ffb\u8bd1\uff0c\u53ef\u4ee5\u8bd5\u8bd5\u4e66\u672c\uff0c\u4e60\u9898\u7684\u7ffb\u8bd1\u6548\u679c\u54e6"
                }else {
                    translateResult?.toast?.text
                }
                var btnText1 = if (translateResult?.toast?.confirmBtn.isNullOrEmpty()){
                    ""
                }else {
                    translateResult?.toast?.confirmBtn
                }
                var btnText2 = if (translateResult?.toast?.cancelBtn.isNullOrEmpty()){
                    ""
                }else {
                    translateResult?.toast?.cancelBtn
                }
                if (context is Activity && !context.isFinishing) {
                    (dialog.messageDialog(context).title("")
                            .message(titleText)
                            .rightButton(btnText1)
                            .leftButton(btnText2)
                            .setButtonListener(object : DialogUtils.DialogButtonListener {
                                override fun OnLeftButtonClick() {
                                    reportEvent("")
                                }

                                override fun OnRightButtonClick() {
                                    reportEvent("")
                                    // The confirm button reopens the translate flow with the same
                                    // source id and points.
                                    openTranslateService(false)
                                }
                            }) as MessageDialogBuilder).show()
                    reportEvent("")
                    translateResult?.toast?.isShow = true
                }
            }
        }
    }

    /**
     * ARouter resolves the TranslateService implementation by interface and starts it with this
     * screen's sourceId and crop points.
     */
    fun openTranslateService(isFromBack:Boolean) {
        ARouter.getInstance().navigation(TranslateService::class.java).startTranslate(context,isFromBack,sourceId, points)
    }

    fun getTranslateResult(translateMode: TranslateDirection): TranslateResultBean? {
        return when(translateMode){
            TranslateDirection.ENGLISH_TO_CHINESE -> englishResult
            TranslateDirection.CHINESE_TO_ENGLISH -> chineseResult
        }
    }

    fun getTranslateBitmap(translateMode: TranslateDirection): Bitmap? {
        return when(translateMode){
            TranslateDirection.ENGLISH_TO_CHINESE -> englishBitmap
            TranslateDirection.CHINESE_TO_ENGLISH -> chineseBitmap
        }
    }

    /**
     * Only the English-to-Chinese result can carry a related book; any other direction returns
     * false.
     */
    fun hasRelatedBook(translateMode: TranslateDirection) : Boolean {
        if(translateMode == TranslateDirection.ENGLISH_TO_CHINESE) {
            val url = englishResult?.translateBean?.relatedBook?.transImage?.url
            return !url.isNullOrEmpty()
        }
        return false
    }

    /**
     * The array is spread as varargs, so the event always carries an empty first value, sid,
     * "serveset" and logExt.
     */
    fun reportEvent(event: String) {
        arrayOf("", sid, "serveset", logExt).let { params ->
            StatsManager.logPerformanceParamsEvent(event, 100, *params)
        }
    }

    /**
     * This only drops references: the bitmaps are not recycled, and sid, logExt and pictureId keep
     * their values. Afterwards both translate methods send a new request.
     */
    fun clear() {
        englishBitmap = null
        chineseBitmap = null
        englishResult = null
        chineseResult = null
        imageData = null
    }

}
