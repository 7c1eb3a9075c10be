/*
 * Inflates a bottom input bar that switches between a typed text field and a press-to-talk voice
 * control, plus a second edit box for rewriting the previous message. Typed text (send icon or IME
 * send action), edited text and recognised voice text from TouchViewModel all go through
 * appendInputToMsg, which builds one JSON message, hands it to the send listener and resets the
 * bar. LiveData from the activity-scoped AiStateModel drives everything else: the generating flag,
 * the quoted-question area, AI keyboard mode, the down arrow and the bar's visibility. Shared
 * fields such as mMsgType, questionClosePair, mIsGenerate and showArrowDownType carry state
 * between those observers and the send path. The init block must inflate the layout before
 * initView and setListener, because every child view is looked up lazily by id.
 */
package com.homework.translate

import com.meituan.robust.ChangeQuickRedirect
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.common.utils.ViewUtils
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.homework.ai_tab.bean.VoiceInputData
import com.homework.ai_tab.model.AiStateModel
import com.homework.ai_tab.model.TouchViewModel
import com.homework.ai_tab.router.AITabService
import com.homework.ai_tab.utils.AiInputTypePreference
import com.homework.ai_tab.widget.AiBottomInputView
import com.homework.ai_tab.widget.AiPressInputView
import com.homework.ai_tab.widget.VoiceInputView
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory

import app.display2.DisplayUtils

import org.json.JSONObject

import com.alibaba.android.arouter.launcher.ARouter

import app.stat2.StatisticsLogger

import com.baidu.homework.common.task.TaskUtils
import com.baidu.homework.common.task.Worker

import ui.ToastUtil

/**
 * 翻译-ai底部输入区，支持键盘与语音输入
 */
class TranslateAiBottomView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {

    var log: Logger = LoggerFactory.getLogger("AiBottomView_")

    /**
     * Each lazy lookup runs findViewById on first access, so none of these may be touched before
     * the layout is inflated in init.
     */
    private val mAvAiContainer: AiBottomInputView by lazy { findViewById(R.id.translateAI_av_ai_container) }

    // 搜题框
    private val mAiSearchContainer: FrameLayout by lazy { findViewById(R.id.translateAI_ai_FL_search_btn_container) }

    // 切换键盘/语音
    val mFlAiToggleInput: FrameLayout by lazy { findViewById(R.id.translateAI_fl_ai_toggle_input) }
    private val mIvAiToggleInput: ImageView by lazy { findViewById(R.id.translateAI_iv_ai_toggle_input) }

    // 键盘模式主区域 (默认模式)
    val mEtAiContent: EditText by lazy { findViewById(R.id.translateAI_et_ai_content) }

    // 语音模式主区域
    private val mTvAiInputVoice: AiPressInputView by lazy { findViewById(R.id.translateAI_tv_ai_input_voice) }
    private val mTvSendView: ImageView by lazy { findViewById<ImageView>(R.id.translateAI_tv_send_view) }

    // 编辑上一条消息
    private val mAvAiContainerEdit: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.translateAI_av_ai_container_edit) }

    // 编辑上一条消息内容
    val mEtAiContentEdit: EditText by lazy { findViewById(R.id.translateAI_et_ai_content_edit) }
    private val mIvInputCancelEdit: ImageView by lazy { findViewById(R.id.translateAI_iv_input_cancel_edit) }
    private val mIvInputSendEdit: ImageView by lazy { findViewById(R.id.translateAI_iv_input_send_edit) }
    private val sugLl: View by lazy { findViewById<View>(R.id.translateAI_ll_suggest) }

    private val voiceInputView: VoiceInputView? by lazy { findViewById<VoiceInputView>(R.id.voice_input_view) }

    // 停止作答
    private val mAiStopContainer: FrameLayout by lazy { findViewById(R.id.translateAI_ai_ll_stop_container) }
    private val arrowDownIv: ImageView by lazy {
        findViewById<ImageView>(R.id.translateAI_iv_input_arrow_down)
    }

    // 更新引用提问区域信息
    private val questionCloseRl: RelativeLayout by lazy { findViewById(R.id.translateAI_rl_question_close) }
    private val questionCloseContentTv: TextView by lazy {
        findViewById(R.id.translateAI_tv_question_close_content)
    }
    private val questionCloseDeleteIv: ImageView by lazy {
        findViewById<ImageView>(R.id.translateAI_iv_question_close_delete)
    }
    /**
     * The context must be a ZybBaseActivity, or construction fails with ClassCastException; the
     * same activity serves as lifecycle owner for every observe call and as the ViewModel scope.
     */
    private val activity: ZybBaseActivity = context as ZybBaseActivity

    private var arrowDownListener: (() -> Unit)? = null
    /**
     * Receives the JSON message string and a window name, which is non-empty only when the message
     * type is keyboard.
     */
    private var sendMessageListener: ((bodyString: String, msgWindowName: String?) -> Unit)? =
        null
    private var sendStopMessageListener: ((from: String) -> Unit)? = null

    // 底部输入状态，默认键盘，切换根据偏好
    private var isInputVoice = true
    /**
     * Last value passed to updateViewVisibleState; updateUiBasedOnGeneratingState combines it with
     * the IME check to decide whether to re-show the down arrow.
     */
    private var isKbShow = false

    // 底部消息类型
    private val MSG_TYPE_NORMAL = "normal"
    /**
     * mMsgType holds one of these values, and it also becomes the message's toolType, except that
     * keyboard is sent as normal.
     */
    private val MSG_TYPE_TRANS = "translate"
    private val MSG_TYPE_WRITE = "composition"
    private val MSG_TYPE_KEYBOARD = "keyboard"
    private val MSG_TYPE_AIIMG = "AiImg"

    // 发消息类型
    private var mMsgType: String = MSG_TYPE_NORMAL

    /**
     * Set by clickByAiKeyboard and forwarded only for keyboard-type messages;
     * resetInputNormalState does not clear it.
     */
    private var msgWindowName: String? = ""

    private var isResume = true

    /**
     * Changes only in the stringBoolState observer, and only when the posted value differs, so
     * repeated equal posts do not re-run the button logic.
     */
    private var mIsGenerate = false

    fun onFragmentResume(isR: Boolean) {
        isResume = isR
    }

    /**
     * Built from resources during construction and replaced by the intTextTripleState observer,
     * which also pushes its two strings into the voice label and the hint.
     */
    private var mAiWritePairText: Pair<String, String> = Pair(
        activity.resources.getString(R.string.ai_composition_from_tv),
        activity.getString(R.string.ai_input_ask_desc_composition)
    )
    /**
     * Holds quote text and extra text; set by updateUiOnAuestionCloseState, cleared by the delete
     * icon and by resetInputNormalState, and added to the next message as quoteText and extraText.
     */
    private var questionClosePair: Pair<String, String>? = null

    private var aiHintContent = ""
    private var aiInputAskDescNormal = ""

    /**
     * Compared with GRADE_UNIVERSITY to choose the stu_period label for statistics: equal gives
     * dx, and any other value, including the initial -1, gives k12.
     */
    private var gradeType = -1

    // 当键盘切换时，控制各个view是否显示
    fun updateViewVisibleState(isKbShow: Boolean) {
        // Keyboard shown: the stop, toggle and send buttons are recomputed and the bar gets the
        // keyboard background. Keyboard hidden: editEndMessageListener fires unless a send from
        // the edit box set mEditEndFromSend within the last 500 ms. The edit container then
        // closes, the base bar returns with a transparent background, and the buttons are
        // recomputed after 100 ms.
        this.isKbShow = isKbShow
        if (isKbShow) {
            // 键盘显示，按钮显示逻辑处理
            updateUiBasedOnGeneratingState(mIsGenerate)
            mAvAiContainer.setBackgroundResource(R.drawable.s_ai_bg_input_kb)
        } else {
            if (!mEditEndFromSend) {
                editEndMessageListener?.invoke()
            }
            mAvAiContainerEdit.visibility = View.GONE
            mAvAiContainer.visibility = View.VISIBLE
            // 设置透明背景
            mAvAiContainer.setBackgroundResource(R.color.ai_transparent)
            if (mAvAiContainerEdit.visibility == View.GONE) {
                TaskUtils.postDelayed(object : Worker() {
                    override fun work() {
                        updateUiBasedOnGeneratingState(mIsGenerate)
                    }
                }, 100)
            }

        }
    }

    // 键盘高度变化时通知语音输入视图
    fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // Passes keyboard geometry to the voice input view, if the layout contains one.
        voiceInputView?.onKeyboardHeightChanged(height, orientation)
    }

    fun setOnArrowDownListener(listener: () -> Unit) {
        arrowDownListener = listener
    }

    private var editEndMessageListener: (() -> Unit)? = null
    fun setOnEditEndMessageListener(listener: () -> Unit) {
        editEndMessageListener = listener
    }

    fun setOnSendMessageListener(listener: (String, String?) -> Unit) {
        sendMessageListener = listener
    }

    private var isAllDialogDismiss = false
    fun setOnSendStopMessageListener(listener: (String) -> Unit) {
        sendStopMessageListener = listener
    }

    // false隐藏，true展示
    fun updateUiBasedOnShowState(show: Boolean) {
        if (show) {
            // Shows or hides the whole bar; the intBoolState observer calls this.
            visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }

    // 更新年级类型
    fun updateGradeType() {
        ARouter.getInstance().navigation(AITabService::class.java).getClickListener()
        // 服务未提供可用结果，这里总会失败
        throw NullPointerException()
    }

    /**
     * Both fields use IME_ACTION_SEND, so the editor-action listeners receive the send action
     * instead of a newline. The edit box frame gets a white MaterialShapeDrawable with 16dp
     * rounded corners, an 8dp elevation and a gray shadow.
     */
    private fun initView() {
        aiHintContent = "任何问题直接问我..."
        aiInputAskDescNormal = activity.getString(R.string.ai_input_ask_desc_normal)
        mEtAiContent.hint = aiHintContent
        mEtAiContent.imeOptions = EditorInfo.IME_ACTION_SEND
        mEtAiContentEdit.imeOptions = EditorInfo.IME_ACTION_SEND
        mTvAiInputVoice.setText(aiInputAskDescNormal)
        val flAiContentEdit = findViewById<View>(R.id.fl_ai_content_edit)
        val context1 = context
        val radius = DisplayUtils.dpToPx(AppContext.context, 16f)
        val elevation = DisplayUtils.dpToPx(AppContext.context, 8f)
        val shadowRadius = DisplayUtils.dpToPx(AppContext.context, 2f)
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(
                CornerFamily.ROUNDED,
                radius.toFloat()
            )
            .build()
        val materialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        materialShapeDrawable.fillColor = ColorStateList.valueOf(Color.WHITE)
        materialShapeDrawable.setShadowCompatibilityMode(
            MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS
        )
        materialShapeDrawable.initializeElevationOverlay(context1)
        materialShapeDrawable.elevation = elevation.toFloat()
        materialShapeDrawable.setShadowColor(Color.GRAY)
        // Turning off clipChildren on the parent lets the elevation shadow draw outside the
        // frame's own bounds.
        val parent = flAiContentEdit.parent
        if (parent is ViewGroup) {
            parent.clipChildren = false
        }
        flAiContentEdit.background = materialShapeDrawable
        sugLl.visibility = GONE
        // Tapping the voice control only logs a statistics event carrying the grade period label.
        mTvAiInputVoice.clickListener = {
            StatisticsLogger.logEvent(
                "F52_071",
                "stu_period",
                if (gradeType == GRADE_UNIVERSITY) "dx" else "k12"
            )
        }

        // 设置base AI底部输入框状态
        resetInputState()
        // 设置base AI中小学|大学生状态
        updateGradeType()
    }

    // 振底部ai输入框为正常状态(全局默认)
    private fun resetInputNormalState() {
        // 恢复底部消息类型
        mMsgType = MSG_TYPE_NORMAL
        // 屏蔽输入提起后，再次切换到该类型，回复下箭头图标
        if (showArrowDownType == 1) {
            // showArrowDown returns early when the arrow is already visible, so calling it on
            // every reset does not restart the animation.
            showArrowDown(1)
        }
        // 1、拍题引用区域
        questionCloseRl.visibility = View.GONE
        // With the pair cleared, the next message carries no quoteText or extraText.
        questionClosePair = null
        // 2、点击浮层停止作答按钮
        mAiStopContainer.visibility = View.GONE
        // 3、键盘输入最大限制词为1000
        mEtAiContent.filters = arrayOf(InputFilter.LengthFilter(1000))
        // 4、键盘输入提示词
        mEtAiContent.hint = aiHintContent
        // 5、换成语音后的描述词
        mTvAiInputVoice.setText(aiInputAskDescNormal)
        // 6、隐藏键盘
        ViewUtils.hideKeyboard(mEtAiContent, activity)
    }

    // 设置输入baseAI状态-正常
    private fun resetInputState() {
        // 获取输入模式偏好，默认键盘模式
        isInputVoice = when (PreferenceHelper.hasKey(AiInputTypePreference.IS_VOICE_TYPE)) {
            // With no saved preference the bar starts in keyboard mode; the toggle click writes
            // this key on every switch.
            true -> PreferenceHelper.getBoolean(AiInputTypePreference.IS_VOICE_TYPE)
            else -> false
        }
        // 若为语音输入
        if (isInputVoice) {
            // switchVoiceType also hides the soft keyboard, so a voice-mode start never leaves it
            // open.
            switchVoiceType()
        } else {
            // 键盘模式按钮图标
            mIvAiToggleInput.background =
                ContextCompat.getDrawable(getContext(), R.drawable.ai_toggle_keyboard)
            mEtAiContent.visibility = View.VISIBLE
            mTvAiInputVoice.visibility = View.GONE
        }
    }

    /**
     * Wires the main field: the send icon and the IME send action both call sendMsg, a text
     * watcher swaps the send, toggle and stop buttons, and voice results from TouchViewModel are
     * sent directly.
     */
    private fun setInputContentSendListener() {
        // 键盘发送
        mTvSendView.setOnClickListener {
            sendMsg()
        }

        // Returning true consumes the send action so the IME does not also run its default
        // handling; any other action goes on unchanged.
        mEtAiContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMsg()
                true
            } else {
                false
            }
        }
        mEtAiContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Length 1000 matches the LengthFilter set in resetInputNormalState; the toast
                // repeats on every change while the length stays at 1000 or more.
                if (s.length >= 1000) {
                    ToastUtil.showToast(activity.getString(R.string.ai_max_input_1000))
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Empty text hides send and shows stop while generating, otherwise the toggle.
                // Non-empty text hides search, toggle and stop and shows send. The statistics
                // event fires only on the change from GONE, so typing a then ab logs once.
                when (s.length) {
                    0 -> {
                        mTvSendView.visibility = View.GONE
                        if (mMsgType == MSG_TYPE_NORMAL) {
                            // 正常+拍题
                            questionClosePair
                        }
                        if (mIsGenerate) {
                            mAiStopContainer.visibility = View.VISIBLE
                        } else {
                            mFlAiToggleInput.visibility = View.VISIBLE
                        }

                    }

                    else -> {
                        // 搜题、键盘切换隐藏
                        mAiSearchContainer.visibility = View.GONE
                        mFlAiToggleInput.visibility = View.GONE
                        // 隐藏停止作答按钮
                        mAiStopContainer.visibility = View.GONE
                        // 显示发送按钮
                        if (mTvSendView.visibility == View.GONE) {
                            StatisticsLogger.logEvent(
                                "IOM_014",
                                "stu_period",
                                if (gradeType == GRADE_UNIVERSITY) "dx" else "k12"
                            )
                            mTvSendView.visibility = View.VISIBLE
                        }
                    }
                }
                mEtAiContent.post {
                }

            }

        })
        // 焦点变化监听
        mEtAiContent.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    // Losing focus restores the default hint, which also replaces any hint set by
                    // clickByAiKeyboard or intTextTripleState.
                    mEtAiContent.setHint(aiHintContent)
                    StatisticsLogger.logEvent(
                        "F52_067",
                        "stu_period",
                        if (gradeType == GRADE_UNIVERSITY) "dx" else "k12"
                    )
                }
            }
        // The ViewModel is scoped to the activity, so voice results posted by other components of
        // the same activity reach this observer. Non-empty voiceText is sent at once with its
        // audio metadata and never goes through the text field.
        val touchViewModel: TouchViewModel =
            ViewModelProvider(activity).get(TouchViewModel::class.java)
        touchViewModel.voiceInputState.observe(activity) {
            if (!StringUtils.isEmpty(it.voiceText)) {
                appendInputToMsg(it.voiceText, it)
            }
        }
    }

    /**
     * Wires the edit-previous-message box and subscribes to the AiStateModel states that open it
     * or fill the main field. It relies on setListener having already assigned mViewModel.
     */
    private fun setLastMessageEditListener() {
        mEtAiContentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length >= 1000) {
                    // The toast repeats on every change while the length stays at 1000 or more,
                    // the same rule as the main field.
                    ToastUtil.showToast(activity.getString(R.string.ai_max_input_1000))
                }
            }

            override fun afterTextChanged(s: Editable) {
                mEtAiContentEdit.post {
                }
            }

        })

        // As in the main field, only IME_ACTION_SEND is consumed; it sends the edited text.
        mEtAiContentEdit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendEditMsg()
                true
            } else {
                false
            }
        }

        // Cancel resets the bar, restores the base container and notifies editEndMessageListener
        // through the companion helper.
        mIvInputCancelEdit.setOnClickListener { onEditEndCancelClick(this, it) }

        mIvInputSendEdit.setOnClickListener {
            sendEditMsg()
        }

        // Safe calls mean that if mViewModel were still null these observers would be skipped
        // without error, which is why setListener assigns it first.
        mViewModel?.intTextState?.observe(activity) { pair ->
            this.updateLastMessageState(pair.second)
        }

        // clickByAiKeyboard may already open the keyboard; updateInputKeywordState then checks the
        // IME and, if it is active, hides it and opens it again after 200 ms.
        mViewModel?.keyboardMsgState?.observe(activity) { bean ->
            this.clickByAiKeyboard(bean.text, bean.hint, bean.windowName, bean.maxLength)
            this.updateInputKeywordState()
        }

        // Puts the given text into the main field in keyboard form without changing mMsgType.
        mViewModel?.secondIntTextState?.observe(activity) { pair ->
            this.updateInputKeywordStateWithLastMsg(pair.second)
        }

        mViewModel?.intToggleState?.observe(activity) {
            // The flag is set, and the pair's second value is stored in isGrayHomePage.
            isAllDialogDismiss = true
            isGrayHomePage = it.second
        }
    }

    private var isGrayHomePage: Boolean = false
    /**
     * mViewModel has to be assigned before the other setup calls, because they register observers
     * through it with safe calls.
     */
    private fun setListener() {
        // toggle listener
        mViewModel = ViewModelProvider(activity).get(AiStateModel::class.java)
        setSwitchVoiceAndKeyword()
        // 设置内部内容区发送
        setInputContentSendListener()
        // 设置外层视图状态变化相关监听
        setUiStateListener()
        //设置发送编辑状态监听
        setLastMessageEditListener()
        // The search container starts hidden; the text watcher and updateUiOnAuestionCloseState
        // also hide it.
        mAiSearchContainer.visibility = View.GONE
    }

    // 设置toggle image 切换 语音、键盘
    private fun setSwitchVoiceAndKeyword() {
        // Each click flips the mode, logs a switchTo label chosen from the mode before the click,
        // and saves the new mode as the preference that resetInputState reads on the next start.
        mFlAiToggleInput.setOnClickListener {
            if (isInputVoice) {
                // 语音切键盘
                switchKeyboardType()
            } else {
                // 键盘切语音
                switchVoiceType()
            }
            val wasInputVoice = isInputVoice
            isInputVoice = !wasInputVoice
            StatisticsLogger.logEvent(
                "F52_070",
                "stu_period",
                if (gradeType == GRADE_UNIVERSITY) "dx" else "k12",
                "switchTo",
                if (!wasInputVoice) "语音输入" else "文字输入"
            )
            // 偏好信息更新
            PreferenceHelper.setBoolean(AiInputTypePreference.IS_VOICE_TYPE, isInputVoice)
        }
    }

    /**
     * A showType of 1 shows the arrow and any other value hides it. The call returns early when
     * the arrow is already in the target state. Otherwise the arrow is made visible first, so a
     * shrink animation is also seen, and it scales between 0.1 and 1.0 on both axes over 100 ms.
     */
    private fun showArrowDown(showType: Int) {
        val isShow = showType == 1
        if (isShow && arrowDownIv.visibility == View.VISIBLE || !isShow && arrowDownIv.visibility == View.GONE) {
            return
        }
        arrowDownIv.visibility = View.VISIBLE
        // 定义缩放比例和动画持续时间
        val scaleStart = if (isShow) 0.1f else 1.0f
        val scaleEnd = if (isShow) 1.0f else 0.1f
        val duration = 100L

        // 创建X轴的动画
        val scaleX = ObjectAnimator.ofFloat(arrowDownIv, "scaleX", scaleStart, scaleEnd)
        val scaleY = ObjectAnimator.ofFloat(arrowDownIv, "scaleY", scaleStart, scaleEnd)

        // 创建一个AnimatorSet来组合动画
        val animatorSet = AnimatorSet()
        // The pivot sits at the bottom centre, so the arrow grows from and shrinks toward its
        // base.
        arrowDownIv.pivotX = arrowDownIv.width / 2f
        arrowDownIv.pivotY = arrowDownIv.height.toFloat()

        // 设置动画的持续时间
        animatorSet.duration = duration
        animatorSet.playTogether(scaleX, scaleY)

        // 启动动画
        animatorSet.start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // GONE is applied only after a hide animation ends; until then a new show call
                // sees VISIBLE and returns early.
                if (!isShow) {
                    arrowDownIv.visibility = View.GONE
                }
            }
        })
    }

    // 切换到键盘类型
    private fun switchKeyboardType() {
        // Unlike the BySearch variant, this version also opens the soft keyboard, because the user
        // explicitly picked keyboard input.
        mIvAiToggleInput.background =
            ContextCompat.getDrawable(getContext(), R.drawable.ai_toggle_keyboard)
        mEtAiContent.visibility = View.VISIBLE
        mTvAiInputVoice.visibility = View.GONE
        ViewUtils.showKeyboard(mEtAiContent, activity)
    }

    // 切换到键盘类型(由其他模块切换而来)
    private fun switchKeyboardTypeBySearch() {
        // Only the views change; isInputVoice keeps its value, and callers decide for themselves
        // whether to show the keyboard.
        mIvAiToggleInput.background =
            ContextCompat.getDrawable(getContext(), R.drawable.ai_toggle_keyboard)
        mEtAiContent.visibility = View.VISIBLE
        mTvAiInputVoice.visibility = View.GONE
    }

    // 切换到语音类型
    private fun switchVoiceType() {
        mIvAiToggleInput.background =
            ContextCompat.getDrawable(getContext(), R.drawable.ai_toggle_voice)
        mEtAiContent.visibility = View.GONE
        mTvAiInputVoice.visibility = View.VISIBLE

        // Hiding the keyboard here can trigger updateViewVisibleState(false) if the host reports
        // the keyboard change.
        ViewUtils.hideKeyboard(mEtAiContent, activity)
    }

    /**
     * Wires the delete, stop, arrow and search clicks and subscribes to the state LiveData that
     * drive generating state, visibility, the hint texts, the arrow and the quoted-question area.
     */
    private fun setUiStateListener() {
        questionCloseDeleteIv.setOnClickListener {
            questionCloseRl.visibility = View.GONE
            questionClosePair = null
        }
        mAiStopContainer.setOnClickListener {
            // The stop listener is always called with an empty string, and the stop button is
            // hidden right away instead of waiting for the generating flag to change.
            sendStopMessageListener?.invoke("")
            mAiStopContainer.visibility = View.GONE
            StatisticsLogger.logEvent(
                "F52_073",
                "stu_period",
                if (gradeType == GRADE_UNIVERSITY) "dx" else "k12"
            )
        }
        arrowDownIv.setOnClickListener {
            arrowDownListener?.invoke()
        }
        mAiSearchContainer.setOnClickListener { onAiTabServiceClick(this, it) }
        // The buttons and the IOM event update only when the generating flag actually changes.
        mViewModel?.stringBoolState?.observe(activity) { pair ->
            val isGenerate = pair.second
            if (mIsGenerate != isGenerate) {
                mIsGenerate = isGenerate
                updateUiBasedOnGeneratingState(mIsGenerate)
            }
        }

        mViewModel?.intBoolState?.observe(activity) { data ->
            updateUiBasedOnShowState(data.second)
        }

        // The pair's second value is stored in isAiCameraShow.
        mViewModel?.secondIntBoolState?.observe(activity) { data ->
            isAiCameraShow = data.second
        }

        // 设置提问区域描述词变换监听
        mViewModel?.intTextTripleState?.observe(activity) { data ->
            mAiWritePairText = Pair(data.second, data.third)
            // These texts last until the next resetInputNormalState, which puts back
            // aiInputAskDescNormal and aiHintContent instead of mAiWritePairText.
            mTvAiInputVoice.setText(data.second)
            mEtAiContent.hint = data.third
        }

        // 设置下箭头显示或隐藏监听
        mViewModel?.intPairState?.observe(activity) {
            // The arrow is shown only when the posted type is 1 and the bar is in normal message
            // type. The stored type is later read again by resetInputNormalState and
            // updateUiBasedOnGeneratingState to re-show it.
            if (showArrowDownType != it.second) {
                showArrowDownType = it.second
                if (it.second == 1 && mMsgType == MSG_TYPE_NORMAL) {
                    showArrowDown(1)
                } else {
                    showArrowDown(0)
                }
            }
        }

        // 设置提问完成后-输入区域的变化
        mViewModel?.stringPairState?.observe(activity) { data ->
            this.updateUiOnAuestionCloseState(Pair(data.first, data.second))
        }
    }

    fun isGenerate(): Boolean {
        return mIsGenerate
    }

    // 当前消息类型对应的来源
    private val sourcely: Int
        get() = when (mMsgType) {
            MSG_TYPE_NORMAL -> 3
            MSG_TYPE_TRANS -> 2
            MSG_TYPE_WRITE -> 1
            else -> 3
        }

    /**
     * message is a non-null String, so the check only rejects the empty string, which shows a
     * toast and sends nothing. A typed hi in normal type with a quote pair (q, e) produces
     * {"toolType":"normal","text":"hi","other":{},"inputType":6,"quoteText":"q","extraText":"e"}.
     * Voice input adds an audio object and sets inputType to 5.
     */
    private fun appendInputToMsg(message: String, voiceParams: VoiceInputData? = null) {
        // 拼成json，content外面层;
        if (message.isNullOrEmpty()) {
            ToastUtil.showToast("不能发空消息哦～")
            return
        }

        val otherObj = JSONObject()
        //  toolType，包括normal，translate，keyboard，composition
        var toolType: String = when (mMsgType) {
            MSG_TYPE_WRITE -> {
                mMsgType
            }

            MSG_TYPE_AIIMG -> {
                mMsgType
            }

            MSG_TYPE_TRANS -> {
                mMsgType
            }

            // Keyboard-type messages are labelled normal; the keyboard context travels only
            // through the window name argument.
            MSG_TYPE_KEYBOARD -> {
                MSG_TYPE_NORMAL
            }

            else -> {
                mMsgType
            }
        }
        val msgObj = JSONObject().apply {
            put("toolType", toolType)
            put("text", message)
            put("other", otherObj)
        }
        val inputType = if (voiceParams != null) {
            msgObj.put("audio", JSONObject().apply {
                put("url", voiceParams.mp3Url)
                put("duration", voiceParams.duration)
                put("voiceText", voiceParams.voiceText)
                put("originVoiceText", voiceParams.originVoiceText)
                put("fileType", voiceParams.fileType)
            })
            5
        } else {
            6
        }
        msgObj.put("inputType", inputType)

        // normal场景-拍题拼接参数
        questionClosePair?.let {
            it.first?.let { first ->
                msgObj.put("quoteText", first)
            }
            it.second?.let { second ->
                msgObj.put("extraText", second)
            }
        }

        //键盘场景拼接参数（需要添加窗口名称）
        if (mMsgType == MSG_TYPE_KEYBOARD) {
            // Only keyboard-type messages pass msgWindowName; every other type passes an empty
            // string.
            sendMessageListener?.invoke(msgObj.toString(), msgWindowName)
        } else {
            sendMessageListener?.invoke(msgObj.toString(), "")
        }
        // Every successful send ends keyboard or quote mode: the type returns to normal, the quote
        // is dropped, the 1000 limit and default hint come back, and the keyboard hides.
        resetInputNormalState()
    }

    private fun sendEditMsg() {
        // An empty trimmed text makes appendInputToMsg show its toast, and the early return below
        // then leaves the edit box open.
        val content = mEtAiContentEdit.text.toString().trim()
        appendInputToMsg(content)
        if (content.isEmpty()) return
        // This clears the main field, not the edit box; the edit box text stays until
        // updateLastMessageState sets it again.
        mEtAiContent.text.clear()
        // 基础输入区显示； 编辑区域隐藏
        mAvAiContainerEdit.visibility = View.GONE
        mAvAiContainer.visibility = View.VISIBLE
        // While this flag is true, updateViewVisibleState(false) does not call
        // editEndMessageListener, so the keyboard hidden by the reset after a send does not also
        // report the edit as ended. The flag clears after 500 ms.
        mEditEndFromSend = true
        postDelayed({
            mEditEndFromSend = false
        }, 500)
    }

    private var mEditEndFromSend = false

    private fun sendMsg() {
        val trim = mEtAiContent.text.toString().trim()
        // This mapping differs from the sourcely property above: AiImg gives 4 here, and any other
        // unmatched type gives 3.
        val sourcely = when (mMsgType) {
            MSG_TYPE_WRITE -> {
                1
            }

            MSG_TYPE_TRANS -> {
                2
            }

            MSG_TYPE_AIIMG -> {
                4
            }

            else -> {
                3
            }
        }
        // The event is logged after appendInputToMsg returns, with the query cut to its first 100
        // characters; a 250-character entry logs characters 0 to 99.
        appendInputToMsg(trim)
        StatisticsLogger.logEvent("F52_068", "sourcely", "${sourcely}", "query", trim.take(100), "stu_period", if (gradeType == GRADE_UNIVERSITY) "dx" else "k12")
        // 清空内容
        mEtAiContent.text.clear()
    }

    private var isAiCameraShow = false
    private var mViewModel: AiStateModel? = null

    /**
     * While generating, stop appears only if the send button is not showing, so typed text keeps
     * its send button, and the toggle hides. When generating ends, the arrow comes back if it is
     * wanted and the keyboard is hidden by either check, stop hides, and send or toggle shows
     * depending on whether the field has text.
     */
    private fun updateUiBasedOnGeneratingState(isGenerating: Boolean) {
        if (isGenerating) {
            if (mTvSendView.visibility != View.VISIBLE) {
                mAiStopContainer.visibility = View.VISIBLE
            }
            mFlAiToggleInput.visibility = View.GONE
            StatisticsLogger.logEvent(
                "IOM_027",
                "stu_period",
                if (gradeType == GRADE_UNIVERSITY) "dx" else "k12"
            )
        } else {
            // 收回键盘了|键盘没唤起时，位置提起来
            if ((!isKeywordShow() || !isKbShow) && showArrowDownType == 1) {
                showArrowDown(1)
            }
            mAiStopContainer.visibility = View.GONE

            // 根据输入内容的长度决定显示哪个视图
            if (!mEtAiContent.text.isNullOrEmpty()) {
                mTvSendView.visibility = View.VISIBLE
            } else {
                mFlAiToggleInput.visibility = View.VISIBLE
            }
        }
    }

    // 提问完毕后，更新基础输入框（提出问题区域）
    private fun updateUiOnAuestionCloseState(pair: Pair<String, String>) {
        // The reset must run first: it clears questionClosePair and hides the keyboard, so setting
        // the pair before it would lose the pair.
        resetInputNormalState()
        questionClosePair = pair
        questionCloseContentTv.text = pair.first
        questionCloseRl.visibility = View.VISIBLE
        //不能搜题
        mAiSearchContainer.visibility = View.GONE
        // 非语音输入时，50毫秒后唤起键盘
        if (!isInputVoice) {
            // The 50 ms delay reopens the keyboard that the reset just hid, and only in keyboard
            // mode.
            mEtAiContent.postDelayed({
                ViewUtils.showKeyboard(mEtAiContent, activity)
            }, 50)
        }
    }

    // 更新输入框,将消息插入输入框，等待用户发送修改的消息
    private fun updateInputKeywordStateWithLastMsg(lastMsg: String) {
        // 表明是键盘形态才可以更容易放进去
        switchKeyboardTypeBySearch()
        // 检测键盘是否弹出
        val isKeywordShow = isKeywordShow()
        if (isKeywordShow) {
            // 弹出时，先收回
            ViewUtils.hideKeyboard(mEtAiContent, activity)
            // 延迟唤起
            mEtAiContent.postDelayed({
                ViewUtils.showKeyboard(mEtAiContent, activity)
            }, 200)
        } else {
            ViewUtils.showKeyboard(mEtAiContent, activity)
        }
        mEtAiContent.setText(lastMsg)
        mEtAiContent.setSelection(mEtAiContent.text.length)
    }

    // 更新输入框,使其接受键盘输入
    private fun updateInputKeywordState() {
        // 表明是键盘形态才可以更容易放进去
        switchKeyboardTypeBySearch()
        // 检测键盘是否弹出
        val isKeywordShow = isKeywordShow()
        if (isKeywordShow) {
            // 弹出时，先收回
            ViewUtils.hideKeyboard(mEtAiContent, activity)
            // 延迟唤起
            mEtAiContent.postDelayed({
                ViewUtils.showKeyboard(mEtAiContent, activity)
            }, 200)
        } else {
            ViewUtils.showKeyboard(mEtAiContent, activity)
        }
    }

    // 编辑上一条消息内容
    private fun updateLastMessageState(message: String) {

        // 输入界面切成文本输入界面
        mAvAiContainerEdit.visibility = View.VISIBLE
        mAvAiContainer.visibility = View.GONE

        // 开启底部下箭头关闭
        showArrowDown(0)

        mEtAiContentEdit.requestFocus()
        mEtAiContentEdit.setText(message)
        mEtAiContentEdit.setSelection(mEtAiContentEdit.text.length)
        mEtAiContent.text.clear()
        // 延迟唤起键盘
        mEtAiContentEdit.postDelayed({
            ViewUtils.showKeyboard(mEtAiContentEdit, activity)
        }, 20)
    }

    // 由AI键盘消息切换到键盘输入模式
    private fun clickByAiKeyboard(
        text: String?,
        hint: String?,
        windowName: String?,
        maxLength: Int
    ) {
        // 关闭下箭头【任何情况下都不显示下箭头】
        showArrowDown(0)

        // 1. 当前模式-键盘
        mMsgType = MSG_TYPE_KEYBOARD

        // 2. 当前窗口名称
        msgWindowName = windowName

        // 3.设置条件
        if (text != null) {
            // 提问内容
            mEtAiContent.setText(text)
            mEtAiContent.setSelection(text.length)
            mEtAiContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        // hint设置
        if (hint != null) {
            mEtAiContent.hint = hint
        } else {
            mEtAiContent.hint = ""
        }

        // In voice mode the keyboard is not opened here, even though the field text and hint have
        // changed.
        if (!isInputVoice) {
            ViewUtils.showKeyboard(mEtAiContent, activity)
        }
    }

    /**
     * isAcceptingText reports whether the IME is connected to a text editor, and this code treats
     * that as the keyboard being up.
     */
    private fun isKeywordShow(): Boolean {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.isAcceptingText
    }

    /**
     * 1 means the arrow is wanted; any other value hides it. Only the intPairState observer
     * changes it.
     */
    private var showArrowDownType = 0

    /**
     * Property initialisers and init blocks run in the order they are written. Because this block
     * comes last, fields such as mViewModel and showArrowDownType already hold their declared
     * values when setListener assigns or reads them; moving it higher would let later initialisers
     * overwrite what it sets.
     */
    init {
        inflate(context, R.layout.module_ai_classroom_sug_layout, this)
        initView()
        setListener()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Compared with gradeType to choose the dx period label over k12.
         */
        private const val GRADE_UNIVERSITY = 1

        /** The ai-camera flag that the state model's second int-bool pair carries (TypedObserver kind 0). */
        @JvmStatic
        fun onAiCameraShowChanged(view: TranslateAiBottomView, data: com.baidu.homework.base.Pair2<*, *>) {
            view.isAiCameraShow = data.second as Boolean
        }

        /** Closes the keyboard of the input field (CallbackRunnable kind 0). */
        @JvmStatic
        fun hideKeyboardAfterLastMsg(view: TranslateAiBottomView) {
            ViewUtils.hideKeyboard(view.mEtAiContent, view.activity)
        }

        @JvmStatic
        fun onEditEndCancelClick(view: TranslateAiBottomView, v: View?) {
            // The reset also hides the keyboard; the listener is called directly here, without the
            // mEditEndFromSend check used in updateViewVisibleState.
            view.resetInputNormalState()
            view.mAvAiContainerEdit.visibility = View.GONE
            view.mAvAiContainer.visibility = View.VISIBLE
            view.editEndMessageListener?.invoke()
        }

        @JvmStatic
        fun onAiTabServiceClick(view: TranslateAiBottomView, v: View?) {
            ARouter.getInstance().navigation(AITabService::class.java).getClickListener()
            // 服务未提供可用结果，这里总会失败
            throw NullPointerException()
        }
    }
}
