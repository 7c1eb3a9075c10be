/*
 * Shows a search result page in a web view and lets the user mark a problem on it and submit
 * feedback. onCreate reads sid, tid and feedType from the URL and wires the buttons, with submit,
 * undo and redo disabled at first. Once the page has reported renderFinish, the change-size button
 * captures the web view into a bitmap, lays a DoodleViewWrapper over it and releases the web view.
 * setEditMode then switches between the tools and edit toolbars while the wrapper animates between
 * its two scales. Finish-edit enables submit once something is drawn. Submit either saves the
 * doodle through onDoodleSaved or runs CompressAndSubmitTask, which ends in submitFeedback.
 */
package com.baidu.homework.activity.search.feedback

import android.view.ViewGroup
import app.ad.ActionClickListener
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.collection.CurrentUserId
import androidx.constraintlayout.widget.ConstraintLayout
import animation.AnimationTask
import com.baidu.homework.R
import com.baidu.homework.activity.more.StateTextView
import com.baidu.homework.activity.search.core.SearchPreference
import com.baidu.homework.activity.user.widget.FeedbackDialogHelper
import com.baidu.homework.activity.user.widget.PopupWindowHelper
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Search_ajax_answerfeedback
import com.baidu.homework.widget.SecureLottieAnimationView
import com.baidu.homework.widget.doodle.DoodleGestureDetector
import com.baidu.homework.widget.doodle.DoodleListener
import com.baidu.homework.widget.doodle.DoodleView
import com.alrato.api.reward.RewardTaskRunnable
import com.syronix.common.web.WebView
import com.syronix.page.activity.BaseCacheHybridActivity
import com.syronix.widget.CacheHybridWebView
import com.dradenor.parent.activity.web.WebPrepareUtil
import com.dradenor.parent.utils.BitmapUtils
import com.dradenor.parent.utils.ImageUtil
import com.dradenor.parent.utils.SafeScreenUtil
import app.dialog2.DialogFactory
import app.feedback2.PictureDismissListener
import app.feedback2.PictureFeedbackErrorCallback
import app.feedback2.PictureFeedbackSuccessCallback
import app.feedback2.PictureResultDialogCallback
import app.feedback2.WebActionListener
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import network.AnimationFetcher
import network.FetchCallable
import app.stat2.StatisticsLogger
import ui.ToastUtil

class PictureSearchResultFeedbackActivity : ZybWebActivity(), View.OnClickListener {
    /**
     * Replaced by the description sheet's onSubmit and sent with the request; it stays empty if
     * the user never enters a description.
     */
    @JvmField
    var problemDescription: String = ""
    /** Set once the page reports renderFinish (WebActionListener). */
    @JvmField
    var renderFinished = false
    /**
     * Null until the first change-size tap captures the page. Later taps reuse it, and several
     * branches read null as "no drawing layer yet".
     */
    private var doodleView: DoodleViewWrapper? = null
    /**
     * Fetched twice: in onCreate to warm it up, and again in showGuide.
     */
    private val lottieUrl: String = "https://static.example/x/app-adx/android/lottie/negative_feedback3.zip"
    private lateinit var redoButton: ImageView
    private lateinit var rightText: TextView
    private lateinit var submitButton: TextView
    /**
     * sid, tid and feedType are filled from the URL query in onCreate, default to an empty string,
     * and go with every statistics event and with the feedback request.
     */
    var tid: String = ""
    private lateinit var undoButton: ImageView
    var feedType: String = ""
    var sid: String = ""
    val uniqueId: String = CurrentUserId.a()
    /**
     * Elapsed-realtime stamp taken when the activity is built, reported to the web view as its
     * container creation time.
     */
    private val createTime = SystemClock.elapsedRealtime()
    override fun createWebView(): CacheHybridWebView {
        WebPrepareUtil.enableSlowWholeDocumentDraw()
        val hybridWebView = CacheHybridWebView(this, hybridParams.isX5Kit)
        (rootView.findViewById<View>(R.id.web_view_root) as RelativeLayout).addView(hybridWebView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        hybridWebView.setContainerName(PictureSearchResultFeedbackActivity::class.java.name)
        hybridWebView.setContainerCreateTime(createTime)
        hybridWebView.addActionListener(WebActionListener(hybridWebView, this))
        return hybridWebView
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_picture_search_result_feedback
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rightText = titleBar.setRightTextView()
        rightText.text = "\u4f7f\u7528\u6559\u7a0b"
        // Stays hidden until setEditMode(true) shows it.
        rightText.visibility = View.GONE
        rightText.setOnClickListener(ActionClickListener(this, 7))
        // Warm up the guide animation used by showGuide()
        AnimationTask(FetchCallable(AnimationFetcher(this, lottieUrl)))
        (findViewById<View>(R.id.btn_change_size_feedback) as StateTextView).setOnClickListener(this)
        (findViewById<View>(R.id.btn_edit_feedback) as StateTextView).setOnClickListener(this)
        submitButton = findViewById<View>(R.id.btn_submit_feedback) as TextView
        submitButton.setOnClickListener(this)
        // Only finish-edit with at least one drawn item enables this. Its enabled state also makes
        // back press ask before leaving.
        submitButton.setEnabled(false)
        (findViewById<View>(R.id.btn_clear_feedback) as StateTextView).setOnClickListener(this)
        undoButton = findViewById<View>(R.id.btn_undo_feedback) as ImageView
        undoButton.setOnClickListener(this)
        // Undo and redo are switched on and off afterwards by the DoodleListener callbacks.
        undoButton.setEnabled(false)
        redoButton = findViewById<View>(R.id.btn_redo_feedback) as ImageView
        redoButton.setOnClickListener(this)
        redoButton.setEnabled(false)
        (findViewById<View>(R.id.btn_finish_edit_feedback) as StateTextView).setOnClickListener(this)
        // Any missing query parameter becomes an empty string.
        val parse = Uri.parse(inputUrl)
        sid = parse.getQueryParameter("sid") ?: ""
        tid = parse.getQueryParameter("tid") ?: ""
        feedType = parse.getQueryParameter("feedType") ?: ""
        parse.getQueryParameter("courseId")
    }

    // Results are intentionally ignored.
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onPageLoaded(view: WebView?, url: String?) {
        // Shows the tutorial popup once. The flag is cleared before the popup is built, so later
        // page loads skip it. The popup is 152 by 50.5 dp and is placed at the bottom left, offset
        // by 10.5 and 57 dp.
        val preference = SearchPreference.ISSHOWRESULTFEEDBACKPOP
        if (preference.get() as Boolean) {
            preference.set(false)
            val inflate = View(this)
            inflate.setBackgroundResource(R.drawable.img_picture_search_result_feedback_tutorial)
            val builder = PopupWindowHelper.PopupBuilder(this)
            val popup = builder.popupHelper
            popup.contentView = inflate
            val width = SafeScreenUtil.dp2px(152f)
            val height = SafeScreenUtil.dp2px(50.5f)
            popup.popupWidth = width
            popup.popupHeight = height
            popup.dimBackground = false
            popup.focusable = true
            popup.outsideTouchable = true
            builder.build().showAtLocation(Gravity.BOTTOM or Gravity.LEFT, SafeScreenUtil.dp2px(10.5f), SafeScreenUtil.dp2px(57f), rootView)
        }
    }

    /**
     * Checked in order. While drawing (drag mode off), back leaves edit mode. With submit enabled,
     * back asks to confirm discarding. Otherwise back behaves normally.
     */
    override fun onBackPressed() {
        if (doodleView != null && !doodleView!!.isDragMode()) {
            resetDoodle()
        } else if (::submitButton.isInitialized && submitButton.isEnabled()) {
            val builder = dialogUtil.messageDialog(this)
            builder.message2 = "\u9000\u51fa\u540e\u5c06\u4e0d\u4fdd\u5b58\u672c\u6b21\u53cd\u9988"
            builder.title = "\u786e\u8ba4\u9000\u51fa\u5417\uff1f"
            builder.message = "\u53d6\u6d88"
            builder.footer = "\u7ee7\u7eed\u9000\u51fa"
            // The left button only closes the dialog. The right button logs the event and
            // finishes, which drops the feedback.
            builder.setListener(object : ToastUtil.DialogButtonListener {
                    override fun OnLeftButtonClick() {
                        dialogUtil.dismissDialog()
                        StatisticsLogger.logEvent("PS_N50_15_2", "mSid", sid, "tid", tid, "type", feedType)
                    }

                    override fun OnRightButtonClick() {
                        dialogUtil.dismissDialog()
                        StatisticsLogger.logEvent("PS_N50_14_2", "mSid", sid, "tid", tid, "type", feedType)
                        finish()
                    }
                }).build()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.btn_change_size_feedback) {
            // Both size change and submit are ignored until WebActionListener sets renderFinished,
            // since each works from a capture of the page.
            if (!renderFinished) {
                return
            }
            StatisticsLogger.logEvent("PS_N50_12_2", "mSid", sid, "tid", tid, "type", feedType, "uid", uniqueId)
            setEditMode(true)
            // Later taps animate the existing overlay back to scale 1.0 instead of capturing
            // again.
            if (doodleView != null) {
                doodleView!!.shrink()
                return
            }
            // If the capture returns null, no overlay is created, but edit mode has already been
            // switched on.
            BitmapUtils.captureWebView(webView)?.let {
                val listener = object : DoodleListener {
                    override fun onUndoStateChanged(enabled: Boolean) {
                        undoButton.setEnabled(enabled)
                    }

                    override fun onRedoStateChanged(enabled: Boolean) {
                        redoButton.setEnabled(enabled)
                    }

                    // Sets a red brush and limits the scale range. The maximum is
                    // 1/(getNw()*centerScale), the same value stretchX animates to; for example, a
                    // product of 0.5 gives a maximum of 2.0.
                    override fun onDoodleReady(doodleView: DoodleView) {
                        val parseColor = Color.parseColor("#F54327")
                        doodleView.setColor(ColorDoodleDetector(parseColor))
                        doodleView.setDoodleMinScale(1.0f)
                        val centerScale = doodleView.centerScale
                        doodleView.setDoodleMaxScale(1.0f / (doodleView.getNw() * centerScale))
                    }

                    // Reached through doodleView.save from the submit button. The bitmap and
                    // runnable go to SaveFeedbackImageTask on TaskExecutor.
                    override fun onDoodleSaved(doodleView: DoodleView, bitmap: Bitmap, runnable: Runnable) {
                        TaskExecutor.execute(SaveFeedbackImageTask(this@PictureSearchResultFeedbackActivity, bitmap, runnable))
                    }
                }
                doodleView = DoodleViewWrapper(this@PictureSearchResultFeedbackActivity, it, false, listener)
                val config = DoodleWrapperConfig()
                config.scale = 1.0f
                config.doodle = doodleView
                // Built with the application context. It uses a single pointer, with long press
                // and scrolling off, so one finger draws.
                val defaultTouchDetector = DoodleGestureDetector(this@PictureSearchResultFeedbackActivity.applicationContext, config)
                defaultTouchDetector.setMinPointerCount(1)
                defaultTouchDetector.setActivePointerCount(1)
                defaultTouchDetector.setLongPressEnabled(false)
                defaultTouchDetector.scrollEnabled = false
                doodleView?.setDefaultTouchDetector(defaultTouchDetector)
                doodleView?.setIsDrawableOutside(false)
                (findViewById<View>(R.id.web_view_root) as RelativeLayout).addView(doodleView, -1, -1)
                // From here on the captured bitmap in the overlay is the only image of the page,
                // so later submits go through doodleView.save.
                webView.release()
                return
            }
            return
        } else if (id == R.id.btn_edit_feedback) {
            StatisticsLogger.logEvent("PS_N50_25_2", "mSid", sid, "tid", tid, "type", feedType, "uid", uniqueId)
            // Opens the description sheet pre-filled with the current text. onSubmit only stores
            // the text; nothing is sent until submit is pressed.
            FeedbackDialogHelper.showDescriptionBottomSheetDialog(
                this,
                DialogFactory(),
                "\u95ee\u9898\u63cf\u8ff0",
                problemDescription,
                "\u70b9\u51fb\u6b64\u5904\u8f93\u5165\u95ee\u9898\u63cf\u8ff0\uff5e",
                75,
                0,
                object : FeedbackListener {
                    override fun onSubmit(text: String) {
                        problemDescription = text
                    }
                },
                PictureDismissListener(),
            )
            return
        } else if (id == R.id.btn_submit_feedback) {
            if (!renderFinished) {
                return
            }
            // The waiting dialog stays up until the submission fails (PictureFeedbackErrorCallback)
            // or succeeds and the page finishes.
            dialogUtil.showWaitingDialog(this)
            if (v?.isEnabled == true) {
                // With an overlay, the drawn bitmap is saved at the same 2000000 limit. Without
                // one, a fresh capture of the web view is compressed and uploaded by
                // CompressAndSubmitTask.
                if (doodleView != null) {
                    doodleView!!.save(2000000)
                    return
                }
                TaskExecutor.submit(CompressAndSubmitTask(BitmapUtils.captureWebView(webView), this))
                return
            }
            return
        } else if (id == R.id.btn_clear_feedback) {
            StatisticsLogger.logEvent("PS_N50_27_2", "mSid", sid, "tid", tid, "type", feedType, "uid", uniqueId)
            // Clears the drawing and leaves edit mode. With no overlay, only the mode switch
            // happens.
            resetDoodle()
            return
        } else if (id == R.id.btn_undo_feedback) {
            doodleView?.undo()
            return
        } else if (id == R.id.btn_redo_feedback) {
            doodleView?.redo(1)
            return
        } else if (id == R.id.btn_finish_edit_feedback) {
            // Submit is enabled only when the overlay holds at least one drawn item; with no
            // overlay the count counts as zero.
            if ((doodleView?.itemCount ?: 0) > 0) {
                submitButton.isEnabled = true
            }
            StatisticsLogger.logEvent("PS_N50_26_2", "mSid", sid, "tid", tid, "type", feedType, "uid", uniqueId)
            doodleView?.updateDoodleToBitmap(RewardTaskRunnable(this, 8))
        }
    }

    /**
     * Base64-encodes the whole bitmap into the answer-feedback request, together with sid, tid,
     * feedType, the device cuid and the description. Both result callbacks receive the activity.
     */
    private fun submitFeedback(bitmap: Bitmap) {
        NetRequest.request(
            this,
            Search_ajax_answerfeedback.Input.buildInput(sid, tid, ImageUtil.bitmapToBase64(bitmap), feedType, "", "", "", BaseApplication.getCuid(), problemDescription),
            PictureFeedbackSuccessCallback(this),
            PictureFeedbackErrorCallback(this)
        )
    }

    /**
     * Builds the guide view and fetches the animation again. The view, text and animation view are
     * only passed to PictureResultDialogCallback as a listener of that fetch, so nothing is shown
     * directly here.
     */
    fun showGuide() {
        val inflate = View.inflate(this, R.layout.dialog_picture_result_feedback_guide, null)
        val text = inflate.findViewById<TextView>(R.id.result_page_go_trial)
        text.setText("\u53bb\u4f53\u9a8c")
        val lottieView = inflate.findViewById<SecureLottieAnimationView>(R.id.lottie_view)
        lottieView.useHardwareAcceleration(true)
        AnimationTask(FetchCallable(AnimationFetcher(this, lottieUrl)))
            .addListener(PictureResultDialogCallback(this, inflate, text, lottieView))
    }

    fun resetDoodle() {
        doodleView?.clear()
        setEditMode(false)
    }

    /**
     * Swipe-back is disabled while editing. The guide shows once, guarded by its own preference
     * flag. Leaving edit mode first animates the overlay to the viewing scale with stretchX, then
     * swaps the toolbars back.
     */
    fun setEditMode(editing: Boolean) {
        setSwapBackEnabled(!editing)
        if (editing) {
            val preference = SearchPreference.ISSHOWRESULTFEEDBACKGUIDE
            if (preference.get() as Boolean) {
                preference.set(false)
                showGuide()
            }
            rightText.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.tools_container).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.edit_container).visibility = View.VISIBLE
        } else {
            if (doodleView != null) {
                doodleView!!.stretchX()
            }
            rightText.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.tools_container).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.edit_container).visibility = View.GONE
        }
    }

    /**
     * Moves between an editing state (drag mode off, scale 1.0) and a viewing state (drag mode on,
     * scale 1/(getNw()*centerScale)). In the viewing state, scaling is ignored and only vertical
     * translation applies. stretchX and shrink share one animator and the two saved translation
     * fields.
     */
    class DoodleViewWrapper(context: Context, bitmap: Bitmap?, optimizeDrawing: Boolean, listener: DoodleListener) : DoodleView(context, bitmap, optimizeDrawing, listener) {
        private var mScaleAnimTranY = 0f
        private var mScaleAnimTransX = 0f
        private val mScaleAnimator = ValueAnimator()

        init {
            supportFling = true
        }

        /**
         * Leaves 32 dp below the doodle. For example, a 1000 px view at density 3 loses 96 px,
         * giving 904.
         */
        override fun getInitHeight(): Int {
            return height - SafeScreenUtil.dp2px(32f)
        }

        fun stretchX() {
            mScaleAnimator.setDuration(100)
            // Both methods reuse this animator, so old listeners are removed first; otherwise both
            // update lambdas would run on each frame.
            mScaleAnimator.removeAllUpdateListeners()
            mScaleAnimator.addUpdateListener { valueAnimator: ValueAnimator ->
                val floatValue = valueAnimator.animatedValue as Float
                val animatedFraction = valueAnimator.animatedFraction
                setDoodleScale(floatValue, 0f, 0f)
                // The translation grows from zero to minus the centre translation. For example,
                // with a centreTranX of 60, it is -30 at half way and -60 at the end.
                val f = -animatedFraction
                setDoodleTranslation(mScaleAnimTransX * f, mScaleAnimTranY * f)
            }
            // The animation is cancelled before the start values are read, so a running shrink
            // stops first.
            mScaleAnimator.cancel()
            mScaleAnimTransX = getCentreTranX()
            mScaleAnimTranY = getCentreTranY()
            val doodleScale = doodleScale
            val centerScale = centerScale
            mScaleAnimator.setFloatValues(doodleScale, 1.0f / (getNw() * centerScale))
            mScaleAnimator.start()
            // Runs after the 100 ms animation. Turning drag mode on any earlier would make
            // setDoodleScale ignore the remaining frames.
            TaskExecutor.postDelayed(object : Task() {
                override fun work() {
                    setDragMode(true)
                    refreshWithBackground()
                }
            }, 100)
        }

        fun shrink() {
            // Drag mode is turned off first, so the scale and X translation from this animation
            // take effect.
            setDragMode(false)
            mScaleAnimator.setDuration(100)
            mScaleAnimator.removeAllUpdateListeners()
            mScaleAnimator.addUpdateListener { valueAnimator: ValueAnimator ->
                val floatValue = valueAnimator.animatedValue as Float
                val animatedFraction = valueAnimator.animatedFraction
                setDoodleScale(floatValue, 0f, 0f)
                // The translation shrinks from its current value to zero. For example, a starting
                // translationX of 40 is 30 at a quarter of the way and 0 at the end.
                val f = 1 - animatedFraction
                setDoodleTranslation(mScaleAnimTransX * f, mScaleAnimTranY * f)
            }
            mScaleAnimator.cancel()
            mScaleAnimTransX = doodleTranslationX
            mScaleAnimTranY = doodleTranslationY
            mScaleAnimator.setFloatValues(doodleScale, 1.0f)
            mScaleAnimator.start()
        }

        override fun setDoodleTranslation(transX: Float, transY: Float) {
            // In drag mode only the vertical offset is applied, and the horizontal one stays where
            // it is.
            if (isDragMode) {
                super.setDoodleTranslationY(transY)
            } else {
                super.setDoodleTranslation(transX, transY)
            }
        }

        override fun setDoodleScale(scale: Float, pivotX: Float, pivotY: Float) {
            // In drag mode every scale change is dropped, including this class's own animation
            // frames.
            if (!isDragMode) {
                super.setDoodleScale(scale, pivotX, pivotY)
            }
        }
    }

    /**
     * Told the text of the description dialog when its submit button is tapped.
     */
    interface FeedbackListener {
        fun onSubmit(text: String)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        fun createIntent(context: Context, src: String?, title: String): Intent {
            val builder = BaseCacheHybridActivity.CacheActivityIntentBuilder(context, PictureSearchResultFeedbackActivity::class.java)
            builder.setUrl(src)
            builder.setTitle(title)
            val intent = builder.build()
            return intent
        }

        @JvmStatic
        fun uploadFeedback(bitmap: Bitmap, activity: PictureSearchResultFeedbackActivity) {
            activity.submitFeedback(bitmap)
        }
    }
}
