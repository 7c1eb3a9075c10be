/*
 * Shows a hold-to-talk overlay that records speech while a finger is held and passes the
 * recognised text to the activity's TouchViewModel. Touches do not come through this view's own
 * touch handling but through LiveData on activity-scoped view models: touchState opens a session
 * via onLongClick, and touchEvent feeds motion events to onTouchEvent1. mCurrentStep goes from
 * STEP_RELEASE to STEP_START_RECORD on the long press and to STEP_RECORDING on the first move. It
 * returns to STEP_RELEASE only when a session is cancelled, rejected as too short, or closed by
 * mTimeOutTask or mSendVoiceTask. During a session, mSelectState records whether the finger is
 * above the input bar, which turns release into cancel, and AiStateModel.flagState reports whether
 * the overlay is showing.
 */
package com.homework.ai_tab.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.Cancellable
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.OnCompositionLoadedListener
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.utils.StringUtils
import com.homework.ai_tab.bean.VoiceInputData
import com.homework.ai_tab.model.AiStateModel
import com.homework.ai_tab.model.TouchViewModel
import com.dradenor.log.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.log.LoggerFactory
import app.support.DebugLogger
import app.support.VibratorHelper
import app.stat2.StatisticsLogger
import app.task2.AiAudioRecorder
import app.task2.Task
import com.homework.ai_tab.R
import app.display2.DisplayUtils
import ui.ToastUtil

/**
 * Every constructor runs initView, which casts context to ZybBaseActivity, so the view must be
 * created with that activity as its context; property initializers run before the constructor
 * bodies, so fields are ready when initView runs.
 */
class VoiceInputView : ConstraintLayout {
    private var mViewModel: TouchViewModel? = null
    var log: Logger = LoggerFactory.getLogger("VoiceInputView2_")
    /**
     * The default -1 is reported as k12 and selects the ZYBAI_shouye recorder scene; only 2 and 3
     * choose ZYBAI_fenvivo.
     */
    var gradeType: Int = -1
    /**
     * Latest value of AiStateModel.textState, reported as tag_id with each statistics event; empty
     * until that LiveData emits.
     */
    private var clickTagId: String? = ""
    var location: Int = 1

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }


    /**
     * The text sendText reads. reset swaps in a new instance rather than clearing this one, so an
     * object already handed to sendVoiceMsg keeps its text.
     */
    var mVoiceInputData : VoiceInputData =
        VoiceInputData()

    /**
     * Input bar container whose on-screen bounds decide send versus cancel, and which
     * setVoiceAnimLayoutParams resizes.
     */
    private var voiceInputBgView: ConstraintLayout? = null

    private var lottieView: SecureLottieAnimationView? = null

    private var hintTv: TextView? = null


    private val voiceInputBg: View? by lazy {
        findViewById(R.id.vVoiceInputBg)
    }

    /**
     * Solid and gradient layers behind the bar, coloured by setVoiceBg.
     */
    private val voiceBg: View? by lazy {
        findViewById(R.id.vVoiceBg)
    }

    private val voiceGradientBg: View? by lazy {
        findViewById(R.id.vVoiceGradientBg)
    }

    /**
     * Reused on every move event for getGlobalVisibleRect instead of allocating a new Rect each
     * time.
     */
    private val mCancelRect: Rect by lazy {
        Rect()
    }

    /**
     * Activity-scoped, so flagState and textState are shared with other views of the same
     * activity.
     */
    private val aiStateModel: AiStateModel? by lazy {
        (context as ZybBaseActivity).let { ViewModelProvider(it) }.get(AiStateModel::class.java)
    }

    //震动
    private val vibrator: Vibrator? by lazy {
        VibratorHelper.getVibrator(context.applicationContext)
    }

    private var mAudioRecorder: Task? = null
    /**
     * Pending Lottie load from the latest startAnimation, kept so hide can cancel it.
     */
    private var compositionLoader: Cancellable? = null
    //录音开始时间
    private var mStartTime: Long = 0L
    //当前步骤，松开，开始录制，录制中
    var mCurrentStep: Int = STEP_RELEASE
    //当前触摸状态，默认，语音取消
    var mSelectState: Int = SELECT_STATE_DEFAULT

    /**
     * Inflates the layout into this view itself and looks up the child views before initListener
     * wires the observers.
     */
    private fun initView() {
        inflate(context, R.layout.layout_voice_input, this)
        // 消费点击事件，不向下层传递
        setOnClickListener { }

        voiceInputBgView = findViewById(R.id.clVoiceInputBg)
        lottieView = findViewById(R.id.lavVoice)
        hintTv = findViewById(R.id.tvInputHint)
        initListener()
    }

    /**
     * All observers use the activity as lifecycle owner, so they stay registered until the
     * activity is destroyed, whether or not this view is attached.
     */
    private fun initListener() {
        //初始化触摸事件
        mViewModel =
            ViewModelProvider(context as ZybBaseActivity)[TouchViewModel::class.java]
        val mView = this
        mViewModel?.touchEvent?.observe(
            context as ZybBaseActivity
        ) {
            mView.onTouchEvent1(it)
        }
        mViewModel?.touchState?.observe(
            context as ZybBaseActivity
        ) {
            onLongClick(it)
        }
        aiStateModel?.textState?.observe(
            context as ZybBaseActivity
        ) {
            clickTagId = it
        }
    }


    /**
     * Ignored while a session is open, so a second long press cannot restart recording before the
     * step returns to STEP_RELEASE. inputType 1 is logged as text and anything else as voice.
     */
    private fun onLongClick(inputType: Int) {
        if (mCurrentStep != STEP_RELEASE) return
        // Recording starts 200 ms later; an ACTION_UP or ACTION_CANCEL before then removes this
        // task, so the recorder never starts.
        postDelayed(mStartRecordTask, 200)
        show()
        VibratorHelper.vibrate(context.applicationContext, vibrator, 50)
        // Taken at the press, not when recording starts, so checkShort's 1000 ms includes the 200
        // ms start delay.
        mStartTime = System.currentTimeMillis()
        mCurrentStep = STEP_START_RECORD
        onNlogStatEvent(
            "IOM_333",
            "clickType", if (inputType == 1) {
                "text"
            } else {
                "voice"
            },
        )
        log.d("HOU_012,stu_period: ${gradeTypeText()}")
    }


    /**
     * Runs from mStartRecordTask; the recorder is created once, reports to mAudioListener, and
     * starts with a scene chosen from gradeType.
     */
    fun onStartRecord() {
        if (mAudioRecorder == null) {
            mAudioRecorder = AiAudioRecorder().apply {
                listener = mAudioListener
            }
        }
        //判断gradeType走不同逻辑
        mAudioRecorder?.start(if (gradeType == 2 || gradeType == 3) "ZYBAI_fenvivo" else "ZYBAI_shouye")
        log.d("mAudioRecorder.start()")
    }

    private fun onStopRecord() {
        mAudioRecorder?.stop()
        log.d("mAudioRecorder.stop()")
    }

    private fun onCancelRecord() {
        mAudioRecorder?.cancel()
        log.d("mAudioRecorder.cancel()")
    }


    private val mAudioListener by lazy { VoiceInputErrorHandler(this) }

    /**
     * A null event matches no branch. DOWN only logs, because the session is opened by touchState,
     * not by the press.
     */
    private fun onTouchEvent1(event: MotionEvent?) {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                log.d("ACTION_DOWN")
            }
            MotionEvent.ACTION_MOVE -> {
                if (mCurrentStep == STEP_RELEASE) return
                // The bounds are measured again on each move, so layout changes made by
                // setVoiceAnimLayoutParams are picked up.
                voiceInputBgView?.getGlobalVisibleRect(mCancelRect)
                // Any point at or below the bar's top edge counts as send, and only moving above
                // it enters cancel. Example: with the bar top at y=1800, rawY 1750 cancels and
                // rawY 1820 sends.
                if (mCancelRect.contains(
                        event.rawX.toInt(),
                        event.rawY.toInt()
                    ) || event.rawY >= mCancelRect.top
                ) {
                    // State changes only on transitions, so restyling and the vibration happen
                    // once per crossing rather than on every move.
                    if (mSelectState != SELECT_STATE_DEFAULT) {
                        mSelectState = SELECT_STATE_DEFAULT
                        selectInputBg(true)

                    }
                } else {
                    if (mSelectState != SELECT_STATE_CANCEL) {
                        mSelectState = SELECT_STATE_CANCEL
                        log.d("SELECT_STATE_CANCEL")
                        selectInputBg(false)
                        VibratorHelper.vibrateBriefly(context.applicationContext, vibrator)
                    }
                }
                mCurrentStep = STEP_RECORDING
            }
            MotionEvent.ACTION_UP -> {
                // Drops the pending start when the finger lifts within 200 ms of the long press.
                removeCallbacks(mStartRecordTask)
                log.d("ACTION_UP")
                if (mCurrentStep == STEP_RELEASE) return
                if (mSelectState == SELECT_STATE_CANCEL) {
                    reset()
                    hide()
                    onCancelRecord()
                    mCurrentStep = STEP_RELEASE
                } else {
                    // Example: press at t=0 and release at t=700 give 700 < 1000, so the session
                    // is dropped with a toast 400 ms later; until then the step is not
                    // STEP_RELEASE, which blocks a new long press.
                    if (checkShort()) {
                        reset()
                        postDelayed({
                            onCancelRecord()
                            hide()
                            ToastUtil.showToast("说话时间太短")
                            mCurrentStep = STEP_RELEASE
                        }, 400)
                    } else {
                        // The step is left unchanged, so long presses stay ignored until
                        // mTimeOutTask fires 3000 ms after the stop or mSendVoiceTask runs.
                        VibratorHelper.vibrateBriefly(context.applicationContext, vibrator)
                        onStopRecord()
                        timeoutHandler.postDelayed(mTimeOutTask, 3000)
                    }

                }
            }
            MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(mStartRecordTask)
                log.d("ACTION_CANCEL")
                // After a stop the step is still open while waiting for a result, so a cancel at
                // that point also closes the overlay.
                if (mCurrentStep == STEP_RECORDING || mCurrentStep == STEP_START_RECORD) {
                    reset()
                    hide()
                    onCancelRecord()
                    mCurrentStep = STEP_RELEASE
                }

            }
        }
    }


    /**
     * 录音时长是否过短
     * @return 是否过短
     */
    private fun checkShort(): Boolean {
        // Measures wall-clock time since the long press.
        return System.currentTimeMillis() - mStartTime < 1000L
    }


    /**
     * 重置数据
     */
    fun reset() {
        // Leaves mCurrentStep alone; each caller sets it itself.
        clearText()
        selectInputBg(true)
        mSelectState = SELECT_STATE_DEFAULT
    }

    private fun clearText() {
        mVoiceInputData = VoiceInputData()
    }

    /**
     * 输入框选中时样式
     */
    private fun selectInputBg(select: Boolean) {
        // true restores the send style with a grey hint; false shows the cancel style with white
        // text.
        voiceInputBg?.setBackgroundResource(if (select) R.drawable.bg_voice_input_line_white else R.drawable.bg_voice_input_line)
        hintTv?.setTextColor(resources.getColor(if (select) R.color.clr_676872 else R.color.clr_ffffff))
        hintTv?.text = if (select) "松手发送，上移取消" else "松手取消"
    }

    /**
     * 显示窗口动画
     */
    private fun show() {
        // reset comes first, so a new session never shows the previous text or the cancel style.
        reset()
        visibility = View.VISIBLE
        startAnimation()
        aiStateModel?.flagState?.value = true
    }

    /**
     * 隐藏窗口
     */
    fun hide() {
        // Cancels a composition load that is still pending, so its listener does not run after
        // hiding.
        compositionLoader?.cancel()
        visibility = View.GONE
        aiStateModel?.flagState?.value = false
    }

    /**
     * Loads the animation asynchronously from assets on every show; once loaded, it loops forever,
     * restarting from the beginning.
     */
    private fun startAnimation() {
        val listener = OnCompositionLoadedListener { composition ->
            lottieView?.repeatCount = LottieDrawable.INFINITE
            lottieView?.repeatMode = LottieDrawable.RESTART
            lottieView?.setComposition(composition!!)
            lottieView?.imageAssetsFolder = "anim/voice_animation/images"
            lottieView?.playAnimation()
        }
        compositionLoader = LottieComposition.Factory.fromAssetFileName(
            context,
            "anim/voice_animation/data.json",
            listener
        )
    }

    /**
     * Main-looper handler that carries mTimeOutTask, so onDetachedFromWindow can clear it with one
     * call.
     */
    val timeoutHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * 停止录音后等待识别结果超时任务
     */
    val mTimeOutTask: Runnable by lazy {
        // Discards any text without sending it and ends a session whose result has not arrived
        // within 3000 ms of the stop.
        Runnable {
            reset()
            hide()
            mCurrentStep = STEP_RELEASE
        }
    }

    /**
     * 发送语音任务
     */
    val mSendVoiceTask: Runnable by lazy {
        // sendText must run before reset, because reset replaces mVoiceInputData and empty text is
        // never sent.
        Runnable {
            sendText()
            reset()
            hide()
            mCurrentStep = STEP_RELEASE
        }
    }
    /**
     * A single lazy instance, so removeCallbacks finds the same Runnable that postDelayed queued.
     */
    private val mStartRecordTask: Runnable by lazy { Runnable { onStartRecord() } }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAudioRecorder?.release()
        timeoutHandler.removeCallbacksAndMessages(null)
        log.d("onDetachedFromWindow,mAudioRecorder.release()")
    }

    /**
     * Combines the caller's alternating keys and values, through DebugLogger.prependArray, with
     * the common stu_period, tag_id and location pairs.
     */
    private fun onNlogStatEvent(
        eventName: String,
        vararg params: String,
    ) {
        StatisticsLogger.logEvent(
            eventName, 100,
            *(arrayOf<String?>(
                "stu_period",
                gradeTypeText(),
                "tag_id",
                clickTagId,
                "location",
                location.toString()
            ).let { DebugLogger.prependArray(params, *it) })
        )
    }

    /**
     * 0:k12,1:dx,2:resultK12,3:resultDx,其他:k12
     */
    private fun gradeTypeText(): String {
        // gradeType starts at -1, which falls into the else branch.
        return when (gradeType) {
            0 -> {
                "k12"
            }
            1 -> {
                "dx"
            }
            2 -> {
                "resultK12"
            }
            3 -> {
                "resultDx"
            }
            else -> {
                "k12"
            }
        }
    }

    /**
     *
     *@param height 文本输入区高度
     *@param bottomMargin 距键盘头部距离
     *@param leftMargin 文本输入区距离左边屏幕距离
     *@param rightMargin 文本输入区距离右边屏幕距离
     */
    fun setVoiceAnimLayoutParams(
        height: Int = DisplayUtils.dpToPx(context, 52f),
        bottomMargin: Int = DisplayUtils.dpToPx(context, 8f),
        leftMargin: Int = DisplayUtils.dpToPx(context, 12f),
        rightMargin: Int = DisplayUtils.dpToPx(context, 12f)
    ) {
        // Defaults are converted from dp to pixels on each call; reassigning the edited
        // layoutParams makes the bar lay out again.
        val layoutParams = (voiceInputBgView?.layoutParams as? ConstraintLayout.LayoutParams)
        layoutParams?.height = height
        layoutParams?.bottomMargin = bottomMargin
        layoutParams?.leftMargin = leftMargin
        layoutParams?.rightMargin = rightMargin
        voiceInputBgView?.layoutParams = layoutParams
    }

    /**
     * 设置键盘上方渐变背景色
     * @param color 填充色
     */
    fun setVoiceBg(color: String?) {
        // Null or empty keeps the current colours. A missing leading # is added, so FF8800 and
        // #FF8800 give the same colour.
        if(color.isNullOrEmpty()) return
        voiceBg?.setBackgroundColor(Color.parseColor(if (color.startsWith("#")) color else "#$color"))
        // The gradient fades from the colour at the bottom to transparent at the top.
        voiceGradientBg?.background = getVoiceGradientDrawable(context, color)
    }

    private fun getVoiceGradientDrawable(context: Context, color: String?):GradientDrawable? {
        if(color.isNullOrEmpty()) return null
        // Returns null when the string does not parse, which leaves the gradient view without a
        // background.
        try {
            val colorArray = intArrayOf(
                if (color.startsWith("#")) Color.parseColor(color) else Color.parseColor("#$color"),
                Color.parseColor("#00000000")
            )
            return GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colorArray)
        }catch (e: Exception){
            return null
        }

    }

    companion object {

        /**
         * Steps: no session, long press received with recording possibly still pending, and finger
         * moved during the session.
         */
        private const val STEP_RELEASE = 0
        private const val STEP_START_RECORD = 1
        private const val STEP_RECORDING = 2

        /**
         * Select states: release sends, release cancels.
         */
        private const val SELECT_STATE_DEFAULT = 0
        private const val SELECT_STATE_CANCEL = 1

    }

    /**
     * Holds the hot-fix hook of the recognition time-out task (mTimeOutTask), which the shared
     * runnables check before running it.
     */
    class TimeOutTaskProvider {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


    fun onKeyboardHeightChanged(height: Int, orientation: Int) {
    }


    /**
     * send voice message to AI view
     */
    fun sendText() {
        // Nothing is sent when the recognised text is empty.
        if (!StringUtils.isEmpty(mVoiceInputData.voiceText)) {
            mViewModel?.apply {
                val voiceMsg = getCutText(mVoiceInputData)
                this.sendVoiceMsg(voiceMsg)
            }
        }
    }

    /**
     * Changes and returns the same object. Text over 1000 characters is cut to its first 1000 with
     * a toast, so 1200 characters become 1000, and gradeType is stamped on it.
     */
    private fun getCutText(voiceInputData: VoiceInputData): VoiceInputData {
        val text = if (voiceInputData.voiceText.length > 1000) {
            ToastUtil.showToast("最多只能输入1000个字哦~")
            voiceInputData.voiceText.substring(0, 1000)
        } else {
            voiceInputData.voiceText
        }
        voiceInputData.voiceText = text
        voiceInputData.gradeType = gradeType
        return voiceInputData
    }
}
