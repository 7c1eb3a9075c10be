/*
 * Implements the bottom input bar of an AI chat shown over a camera page: the user can type or
 * hold to speak, edit the last message, reply with a quoted question, stop a running generation,
 * or tap a down arrow. Construction inflates the layout, restores the saved voice or keyboard
 * mode, fetches the activity-scoped AiStateModel and subscribes to its LiveData fields. Typed,
 * edited and voice text all go through appendInputToMsg, which builds a JSON string and hands it
 * to the listener the host registered. Shared flags (mMsgType, isInputVoice, mIsGenerate,
 * isKbShow, showArrowDownType) decide which of the send button, stop button, mode toggle, search
 * container and arrow are visible. The host must register the setOn* listeners and report keyboard
 * show and hide through updateViewVisibleState.
 */
package com.homework.ai_camera_search.widget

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
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.homework.ai_camera_search.R
import com.homework.ai_tab.bean.VoiceInputData
import com.homework.ai_tab.model.AiStateModel
import com.homework.ai_tab.model.TouchViewModel
import com.homework.ai_tab.router.AITabService
import com.homework.ai_tab.utils.AiInputTypePreference
import com.homework.ai_tab.widget.AiPressInputView
import com.homework.ai_tab.widget.AiPressInputViewWithEdit
import com.homework.ai_tab.widget.AiVoiceSwitchView
import com.homework.ai_tab.widget.VoiceInputView
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory
import app.dialog2.DialogFactory
import app.display2.DisplayUtils
import org.json.JSONObject
import app.stat2.StatisticsLogger
import ui.ToastUtil

class AiCameraChatBottomView(context: Context, attr: AttributeSet) :
    FrameLayout(context, attr) {

    var log: Logger = LoggerFactory.getLogger("AiBottomView_")

    /**
     * The cast throws ClassCastException unless the view is inflated with a ZybBaseActivity
     * context, such as that activity itself.
     */
    private var activity: ZybBaseActivity = context as ZybBaseActivity

    //是否是语音输入，默认是语音输入法
    private var isInputVoice = true
    /**
     * Holds one of the three companion constants. It decides the toolType and window name used on
     * send, and resetInputNormalState puts it back to MSG_TYPE_NORMAL.
     */
    private var mMsgType = MSG_TYPE_NORMAL
    /**
     * Set only by clickByAiKeyboard, and passed to the send listener only while mMsgType is
     * MSG_TYPE_KEYBOARD.
     */
    private var msgWindowName: String? = ""
    /**
     * Assigned at the start of setListener. Until then it is null, so the safe calls on it,
     * including the layout listener's write, do nothing.
     */
    private var mViewModel: AiStateModel? = null
    
    //是否正在生成结果
    private var mIsGenerate = false
    /**
     * Receives the JSON message and a window name. The name is "" unless the message was sent in
     * keyboard mode.
     */
    private var sendMessageListener: ((String, String?) -> Unit)? = null
    private var sendStopMessageListener: ((String) -> Any?)? = null
    private var arrowDownListener: (() -> Any?)? = null
    /**
     * Called when the edit container is cancelled, and when the keyboard hides unless sendEditMsg
     * ran within the previous 500 ms.
     */
    private var editEndMessageListener: (() -> Any?)? = null
    
    //输入框提示
    private var aiHintContent = ""
    private var aiInputAskDescNormal = ""

    //年级
    private var gradeType = -1
    
    //输入框是否弹出状态
    private var isKbShow = false

    //全局是否展示弹框
    private var isAllDialogDismiss = false

    //是否展示灰色系
    private var isGrayHomePage = false
    
    //mEtAiContentEdit-> mTvSendView 的标识
    private var mEditEndFromSend = false

    //AI抽屉是否显示
    private var isAiCameraShow = false

    //向下箭头显示状态：1：显示，其他：隐藏
    private var showArrowDownType = 0

    /**
     * first is shown in questionCloseContentTv and sent as quoteText, second is sent as extraText.
     * It is non-null only in question-close mode.
     */
    private var questionClosePair: Pair<String, String>? = null
    
    //当前tagId，用于点击事件统计使用
    private var clickTagId = ""

    private val aiBottomLl: LinearLayout? by lazy {
        findViewById<LinearLayout>(R.id.ai_bottom_ll)
    }
    private val mAvAiContainer: AiCameraSearchChatInputView by lazy {
        findViewById<AiCameraSearchChatInputView>(R.id.mAvAiContainer)
    }
    private val mAiSearchContainer: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.ai_search_container)
    }
    private val mFlAiToggleInput: AiVoiceSwitchView by lazy {
        findViewById<AiVoiceSwitchView>(R.id.mFlAiToggleInput)
    }
    private val mIvAiToggleInput: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_ai_toggle_input)
    }
    private val mEtAiContent: EditText by lazy {
        findViewById<EditText>(R.id.mEtAiContent)
    }
    private val mTvAiInputVoice: AiPressInputView by lazy {
        findViewById<AiPressInputView>(R.id.mTvAiInputVoice)
    }
    private val mTvAIInputVoiceWithEdit: AiPressInputViewWithEdit by lazy {
        findViewById<AiPressInputViewWithEdit>(R.id.mTvAiInputVoiceWithEdit)
    }
    private val mTvSendView: ImageView by lazy {
        findViewById<ImageView>(R.id.ai_send)
    }
    private val mAvAiContainerEdit: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.mAvAiContainerEdit)
    }
    private val mEtAiContentEdit: EditText by lazy {
        findViewById<EditText>(R.id.mEtAiContentEdit)
    }
    private val mIvInputCancelEdit: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_input_cancel)
    }
    private val mIvInputSendEdit: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_input_send)
    }

    //语音输入动画
    private val voiceInputView: VoiceInputView? by lazy {
        findViewById<VoiceInputView>(R.id.ai_input_bottom_sheet).apply {
            location = 2
        }
    }

    //手动结束生成打断合成的容器
    private val mAiStopContainer: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.ai_stop_container)
    }

    //屏幕下方的向下箭头
    private val arrowDownIv: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_arrow_down)
    }

    //引用模式相关的
    private val questionCloseRl: RelativeLayout by lazy {
        findViewById<RelativeLayout>(R.id.questionCloseRl)
    }
    private val questionCloseContentTv: TextView by lazy {
        findViewById<TextView>(R.id.questionCloseContentTv)
    }
    private val questionCloseDeleteIv: ImageView by lazy {
        findViewById<ImageView>(R.id.questionCloseDeleteIv)
    }

    private val dialogUtil by lazy {
        DialogFactory()
    }

    //底部栏高度变化时通知
    private val aiBottomGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Starting at -1 makes the first real height count as a change. For example, heights 0,
        // 120, 120 post "1" twice (for 0 and 120) and skip the repeat. If aiBottomLl is missing,
        // its height reads as -1 and nothing is ever posted.
        private var lastGlobalLayoutHeight = -1
        override fun onGlobalLayout() {
            val bottom = aiBottomLl?.height ?: -1
            if (lastGlobalLayoutHeight != bottom) {
                lastGlobalLayoutHeight = bottom
                mViewModel?.textEvent?.value = "1"
            }
        }
    }

    /**
     * Inflation must come first because every lazy view field resolves with findViewById on the
     * inflated children. setListener must follow initView so that the observers are added once the
     * initial mode is set.
     */
    init {
        View.inflate(context, R.layout.layout_ai_camera_bottom_input, this)
        initView()
        setListener()
    }
    
    /**
     * 模拟点击键盘图标
     */
    private fun clickByAiKeyboard(txt: String?, hint: String?, windowName: String?, maxLength: Int) {
        // Switches to keyboard message type, hides the arrow and preloads the field. The custom
        // length filter is applied only when txt is non-null, and resetInputNormalState later
        // restores the 1000 limit.
        setMsgType(MSG_TYPE_KEYBOARD)
        StatisticsLogger.logEvent("HOU_068",
            "stu_period", if (gradeType == 1) "dx" else "k12")
        showArrowDown(0)
        msgWindowName = windowName
        txt?.let {
            mEtAiContent.setText(txt)
            mEtAiContent.setSelection(txt.length)
            mEtAiContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))

        }
        mEtAiContent.hint = hint ?: ""
        // The keyboard is raised only in text mode, because in voice mode mEtAiContent is GONE.
        if (!isInputVoice) {
            ViewUtils.showKeyboard(mEtAiContent, activity)
        }
    }
    
    private fun initView() {
        aiHintContent = activity.getString(R.string.ai_hint_content_2)
        aiInputAskDescNormal = activity.getString(R.string.ai_input_ask_desc_normal)
        mEtAiContent.hint = aiHintContent
        mEtAiContent.imeOptions = EditorInfo.IME_ACTION_SEND
        mEtAiContentEdit.imeOptions = EditorInfo.IME_ACTION_SEND
        mTvAiInputVoice.setText(aiInputAskDescNormal)
        //输入框背景阴影
        val contentEdit = findViewById<View>(R.id.fl_ai_content_edit)
        // 16 dp corners and 8 dp elevation. The shadow draws outside the view's bounds, which is
        // why the parent's clipChildren is turned off below.
        val cornerRadius = DisplayUtils.dpToPx(AppContext.application, 16f).toFloat()
        val elevation = DisplayUtils.dpToPx(AppContext.application, 8f).toFloat()
        DisplayUtils.dpToPx(AppContext.application, 2f)
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, cornerRadius).build()
        val mShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        mShapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE))
        // Makes the drawable paint its own shadow on every API level instead of relying on
        // platform elevation.
        mShapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
        mShapeDrawable.initializeElevationOverlay(context)
        mShapeDrawable.setElevation(elevation)
        mShapeDrawable.setShadowColor(Color.GRAY)
        (contentEdit.parent as? ViewGroup)?.clipChildren = false
        contentEdit.background = mShapeDrawable
        voiceInputView?.setVoiceAnimLayoutParams(bottomMargin = DisplayUtils.dpToPx(16.0F))

        // Removed again in onDetachedFromWindow, so the view is not held by the tree observer
        // after it detaches.
        aiBottomLl?.viewTreeObserver?.addOnGlobalLayoutListener(aiBottomGlobalLayoutListener)

        resetInputState()
        updateGradeType()
    }

    
    /**
     * 判断是否显示键盘
     */
    private fun isKeywordShow(): Boolean {
        // isAcceptingText reports whether an editor is connected to the input method. Code here
        // uses it as a sign that the keyboard is up.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.isAcceptingText
    }


    
    private fun refreshInputVoiceWithEditState() {
        // The press-to-speak-with-edit view shows only when the main field is empty, the keyboard
        // is hidden and the edit container is GONE. Any other state hides it.
        if (mEtAiContent.text.toString().isEmpty() && !isKbShow && mAvAiContainerEdit.visibility == View.GONE) {
            mTvAIInputVoiceWithEdit.visibility = View.VISIBLE
        } else {
            mTvAIInputVoiceWithEdit.visibility = View.GONE
        }
    }

    
    /**
     * 重置输入法状态
     */
    private fun resetInputState() {
        val preference = AiInputTypePreference.IS_VOICE_TYPE
        // Without a stored preference this defaults to keyboard mode, which overrides the field's
        // initial true. Keyboard mode is entered with false so the keyboard does not pop up during
        // construction.
        isInputVoice = if (PreferenceHelper.contains(preference)) PreferenceHelper.getBoolean(preference) else false
        if (isInputVoice) {
            switchVoiceType()
        } else {
            switchKeyboardType(false)
        }
    }
    
    /**
     * Sends the trimmed edit text. Empty text is caught by appendInputToMsg's toast, and the
     * containers are swapped back only for non-blank text.
     */
    private fun sendEditMsg() {
        appendInputToMsg(mEtAiContentEdit.text.toString().trim(), null)
        if (mEtAiContentEdit.text.isBlank()) return
        mAvAiContainerEdit.visibility = View.GONE
        mAvAiContainer.visibility = View.VISIBLE
        onNlogStatEvent("HOU_036")
        // Raised for 500 ms so that the keyboard hiding after this send does not fire
        // editEndMessageListener in updateViewVisibleState.
        mEditEndFromSend = true
        postDelayed({
            mEditEndFromSend = false
        }, 500)
    }

    private fun sendMsg() {
        appendInputToMsg(mEtAiContent.text?.toString()?.trim(), null)
        onNlogStatEvent("IOM_375")
    }

    /**
     * 组装字段
     */
    private fun appendInputToMsg(inputMsg: String?, voiceParams: VoiceInputData?, aiInputType: Int? = null) {
        // The check runs on the trimmed text, so input made only of spaces arrives as "" and only
        // shows the toast.
        if (inputMsg.isNullOrEmpty()) {
            ToastUtil.showToast("不能发空消息哦～")
        } else {
            val otherJson = JSONObject()
            val resultJson = JSONObject()
            // Keyboard and question-close messages are both sent as MSG_TYPE_NORMAL, and
            // question-close also adds the quote fields. For example, question-close with pair
            // ("a","b") yields toolType "normal", quoteText "a" and extraText "b".
            var toolType = if (mMsgType == MSG_TYPE_KEYBOARD) {
                MSG_TYPE_NORMAL
            } else if (mMsgType == MSG_TYPE_QC) {
                questionClosePair?.let { resultJson.put("quoteText",it.first) }
                questionClosePair?.let {resultJson.put("extraText",it.second)}
                MSG_TYPE_NORMAL
            }
            else {
                mMsgType
            }
            resultJson.put("toolType",toolType)
            resultJson.put("text",inputMsg)
            resultJson.put("other", otherJson)
            voiceParams?.let {
                resultJson.put("audio", JSONObject().apply {
                    put("url",voiceParams.mp3Url)
                    put("duration", voiceParams.duration)
                    put("voiceText", voiceParams.voiceText)
                    put("originVoiceText", voiceParams.originVoiceText)
                    put("fileType", voiceParams.fileType)
                })
            }
            // An explicit aiInputType wins. Otherwise the value is 5 when voice data is present
            // and 6 when it is not. No caller in this class passes aiInputType.
            resultJson.put("inputType", aiInputType?:if (voiceParams != null) { 5 } else { 6 })
            if(mMsgType == MSG_TYPE_KEYBOARD) {
                sendMessageListener?.invoke(resultJson.toString(), msgWindowName)
            } else {
                sendMessageListener?.invoke(resultJson.toString(), "")
            }
            // The logged query is cut to its first 100 characters. The full text still goes to the
            // listener.
            onNlogStatEvent("IOM_018","sourcely", "3", "query", inputMsg.take(100))
            //清空输入框
            mEtAiContent.text.clear()
            // Resets the message type and clears the quote, so a quote or keyboard window applies
            // to a single message only.
            resetInputNormalState()
        }
    }
    
    private fun setInputContentSendListener() {
        mTvSendView.setOnClickListener {
            sendMsg()
        }

        // Returning true consumes every drag event on the field, so the default drop handling
        // never runs.
        mEtAiContent.setOnDragListener { _, _ -> true }
        //给输入框设置键盘发送事件
        mEtAiContent.setOnEditorActionListener { _, actionId, _ ->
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
                // Toasts once the text reaches 1000 characters, the same cap that
                // resetInputNormalState sets with LengthFilter.
                if (s.length >= 1000) {
                    ToastUtil.showToast(activity.getString(R.string.av_ai_content_limit))
                }
            }
            
            override fun afterTextChanged(s: Editable) {
                afterTextChangedState(s.isEmpty())
            }
        })
        // The activity-scoped TouchViewModel delivers finished voice input. A result with empty
        // voiceText is ignored, and others are sent with their VoiceInputData, which adds the
        // audio object and makes inputType 5.
        val touchViewModel = ViewModelProvider(activity)[TouchViewModel::class.java]
        touchViewModel.voiceInputState.observe(activity) { data ->
            if (StringUtils.isEmpty(data.voiceText).not()) {
                appendInputToMsg(data.voiceText, data)
                StatisticsLogger.logEvent("HOU_011",
                    "stu_period", if (gradeType == 1) "dx" else "k12",
                    "sourcely", getSourcely().toString(),
                    "query", data.voiceText.take(100))
                log.d("HOU_011 ,home_type:2+,sourcely:${getSourcely()},query:$data")
            }
        }
    }
    
    
    /**
     * 设置编辑文字的监听
     */
    private fun setLastMessageEditListener() {
        // Mirrors the main field's drag and length handling for the edit-last-message field. Its
        // afterTextChanged does nothing, so button visibility does not follow this field.
        mEtAiContentEdit.setOnDragListener { _, _ -> true }
        mEtAiContentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length >= 1000) {
                    ToastUtil.showToast(activity.getString(R.string.av_ai_content_limit))
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        
        //给输入框设置键盘发送事件
        mEtAiContentEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendEditMsg()
                true
            } else {
                false
            }
        }

        // Cancelling the edit returns to the normal bar, shows the main container again and tells
        // the host editing ended.
        mIvInputCancelEdit.setOnClickListener {
            resetInputNormalState()
            mAvAiContainerEdit.visibility = View.GONE
            mAvAiContainer.visibility = View.VISIBLE
            editEndMessageListener?.invoke()
            StatisticsLogger.logEvent("HOU_036",
                "stu_period", if (gradeType == 1) "dx" else "k12")
        }

        mIvInputSendEdit.setOnClickListener {
            sendEditMsg()
        }
        
        //编辑上一条消息
        mViewModel?.intTextState?.observe(activity) {
            updateLastMessageState(it.second as String)
        }
        
        //键盘消息
        mViewModel?.keyboardMsgState?.observe(activity) {
            clickByAiKeyboard(it.text, it.hint, it.windowName, it.maxLength)
            updateInputKeywordState()
        }

        //观察是否有编辑文字的状态
        mViewModel?.secondIntTextState?.observe(activity) {
            updateInputKeywordStateWithLastMsg(it.second as String)
        }

        //弹框全部关闭，同步是否灰色系
        mViewModel?.intTextTripleState?.observe(activity) {
            // Records that all dialogs are closed and stores the grey-theme flag that comes with
            // that event.
            isAllDialogDismiss = true
            isGrayHomePage = it.second as Boolean
        }
    }
    
    /**
     * 页面上所有监听设置
     */
    private fun setListener() {
        // Must run before the set* calls below, because they register observers on mViewModel
        // through safe calls that would do nothing while it is null.
        mViewModel = ViewModelProvider(activity)[AiStateModel::class.java]
        //设置语音键盘的按钮监听
        setSwitchVoiceAndKeyword()
        //设置输入框的发送监听
        setInputContentSendListener()
        //设置UI状态监听
        setUiStateListener()
        //设置编辑文字发送按钮的监听
        setLastMessageEditListener()
    }

    private fun setMsgType(type: String) {
        mMsgType = type
    }
    
    /**
     * 设置语音按钮和键盘按钮的监听
     */
    private fun setSwitchVoiceAndKeyword() {
        mFlAiToggleInput.isLongTouch = true
        //点击不做处理，短按逻辑见 setShortClickListener
        mFlAiToggleInput.setOnClickListener {
        }
        
        // The logged clickType is the mode before the switch. The flag flips after the switch call
        // and is persisted, so resetInputState restores it the next time the view is built.
        mFlAiToggleInput.setShortClickListener {
            onNlogStatEvent("IOM_434", "clickType", if (isInputVoice) "voice" else "text")
            if (isInputVoice) {
                switchKeyboardType()
            } else {
                switchVoiceType()
            }
            isInputVoice = !isInputVoice
            PreferenceHelper.setBoolean(AiInputTypePreference.IS_VOICE_TYPE, isInputVoice)
        }

        //点击不做处理，短按逻辑见 setShortClickListener
        mTvAIInputVoiceWithEdit.setOnClickListener {
        }
        
        // A short press on this view only raises the keyboard on mEtAiContent. It does not change
        // isInputVoice.
        mTvAIInputVoiceWithEdit.setShortClickListener {
            onNlogStatEvent("IOM_372")
            ViewUtils.showKeyboard(mEtAiContent, activity)
        }

    }

    
    /**
     * 切换为键盘状态
     */
    private fun switchKeyboardType(isShowInput: Boolean = true) {
        // In keyboard mode the toggle shows the voice icon, which is the mode a tap will switch
        // to. isShowInput false is used at startup and by callers that raise the keyboard
        // themselves.
        mIvAiToggleInput.background = ContextCompat.getDrawable(context, R.drawable.icon_ai_input_voice_toggle)
        mEtAiContent.visibility = View.VISIBLE
        mTvAiInputVoice.visibility = View.GONE
        refreshInputVoiceWithEditState()
        //显示键盘
        if (isShowInput) {
            ViewUtils.showKeyboard(mEtAiContent, activity)
        }
        onNlogStatEvent("IOM_433","showType", "text")
    }
    
    
    /**
     * 切换为语音状态
     */
    private fun switchVoiceType() {
        // Voice mode hides both the text field and the edit-capable voice view and shows the plain
        // press-to-speak view.
        mIvAiToggleInput.background = ContextCompat.getDrawable(context, R.drawable.icon_ai_input_keyboard_toggle)
        mEtAiContent.visibility = View.GONE
        mTvAIInputVoiceWithEdit.visibility = View.GONE
        mTvAiInputVoice.visibility = View.VISIBLE
        //隐藏键盘
        ViewUtils.hideKeyboard(mEtAiContent, activity)
        onNlogStatEvent("IOM_433","showType", "voice")
    }

    
    //重置输入框到正文状态
    fun resetInputNormalState() {
        // Returns to plain message mode. It clears the tag id, shows the arrow again if the view
        // model last asked for it, drops any quote, restores the 1000-character limit and hint,
        // and hides the keyboard.
        setMsgType(MSG_TYPE_NORMAL)
        setTagIdEvent("")
        if (showArrowDownType == 1) {
            showArrowDown(1)
        }
        questionCloseRl.visibility = View.GONE
        questionClosePair = null

        // The search container comes back only when no draft text remains, and the stop button is
        // hidden only when nothing is generating.
        if (mEtAiContent.text.isNullOrEmpty()) {
            mAiSearchContainer.visibility = View.VISIBLE
        }
        if (!mIsGenerate) {
            mAiStopContainer.visibility = View.GONE
        }
        mEtAiContent.filters = arrayOf(InputFilter.LengthFilter(1000))
        mEtAiContent.hint = aiHintContent
        mTvAiInputVoice.setText(aiInputAskDescNormal)
        ViewUtils.hideKeyboard(mEtAiContent, activity)
        refreshInputVoiceWithEditState()
    }
    
    private fun setUiStateListener() {
        questionCloseDeleteIv.setOnClickListener {
            questionCloseRl.visibility = View.GONE
            mAiSearchContainer.visibility = View.VISIBLE
            setMsgType(MSG_TYPE_NORMAL)
            questionClosePair = null
        }
        // The stop container asks the host to stop generation, always passing "".
        mAiStopContainer.setOnClickListener {
            sendStopMessageListener?.invoke("")
            StatisticsLogger.logEvent("IOM_436",
                "stu_period", if (gradeType == 1) "dx" else "k12")
        }
        arrowDownIv.setOnClickListener {
            arrowDownListener?.invoke()
        }
        // Logs IOM_432 and calls show() on the AITabService instance returned by the router
        // helper.
        mAiSearchContainer.setOnClickListener {
            onNlogStatEvent("IOM_432")
            val service = android.support.v4.media.RouterAndAppendHelper.b(AITabService::class.java) as AITabService
            service.show()
        }
        //AI对话开始或者结束，需要隐藏或显示按钮
        mViewModel?.stringBoolState?.observe(activity) {
            // Acts only on a real change, so repeated values do not re-log IOM_435 or re-toggle
            // the buttons.
            if (mIsGenerate != it.second as Boolean) {
                mIsGenerate = it.second as Boolean
                updateUiBasedOnGeneratingState(mIsGenerate)
            }
        }
        //观察是否显示；相机抽屉页显示隐藏
        mViewModel?.intBoolState?.observe(activity) {
            updateUiBasedOnShowState(it.second)
            isAiCameraShow = it.second as Boolean
        }
        
        //是否显示向下箭头
        mViewModel?.intPairState?.observe(activity) {
            // The value is stored even when the arrow stays hidden, so resetInputNormalState and
            // updateViewVisibleState can show it later. For example, a value of 1 that arrives in
            // question-close mode hides the arrow until the mode returns to normal.
            if (showArrowDownType != it.second as Int) {
                showArrowDownType = it.second as Int
                if (it.second as Int == 1 && mMsgType == MSG_TYPE_NORMAL) {
                    showArrowDown(1)
                } else {
                    //不展示箭头
                    showArrowDown(0)
                }
            }

        }

        //引用问题状态
        mViewModel?.stringPairState?.observe(activity) {
            updateUiOnAuestionCloseState(Pair(it.first, it.second))
        }
    }

    /**
     * 展示或隐藏下方快速切换视图
     */
    private fun updateUiBasedOnShowState(type: Boolean) {
        if (type) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }
    
    /**
     * 根据是否生成状态更新UI，显示停止生成的大按钮
     */
    private fun updateUiBasedOnGeneratingState(isGenerating: Boolean) {
        // While generating, the stop button appears only if the send button is not showing, that
        // is, when the field is empty. When generation ends, the toggle returns only if the field
        // is empty and send is hidden.
        if (isGenerating) {
            onNlogStatEvent("IOM_435")
            if (mTvSendView.visibility != View.VISIBLE) {
                mAiStopContainer.visibility = View.VISIBLE
            }
            mFlAiToggleInput.visibility = View.GONE
        } else {
            //移除停止按钮
            mAiStopContainer.visibility = View.GONE
            if (mEtAiContent.text.isNullOrEmpty()) {
                if (mTvSendView.visibility != View.VISIBLE) {
                    mFlAiToggleInput.visibility = View.VISIBLE
                }
            }
        }
    }
    
    /**
     * 处理编辑文字的状态事件
     */
    private fun updateInputKeywordStateWithLastMsg(msg: String) {
        // If the input method is already attached, the keyboard is hidden and shown again after
        // 200 ms so it reopens on this field. The text is then set with the cursor at its end.
        switchKeyboardType(false)
        if (isKeywordShow()) {
            ViewUtils.hideKeyboard(mEtAiContent, activity)
            mEtAiContent.postDelayed({
                ViewUtils.showKeyboard(mEtAiContent, activity)
            }, 200)
        } else {
            ViewUtils.showKeyboard(mEtAiContent, activity)
        }
        mEtAiContent.setText(msg)
        mEtAiContent.setSelection(mEtAiContent.text.length)
    }
    
    /**
     * 处理点击键盘图标的事件
     */
    private fun updateInputKeywordState() {
        // Same keyboard handling as updateInputKeywordStateWithLastMsg, without changing the text,
        // and it runs after clickByAiKeyboard has filled the field.
        switchKeyboardType(false)
        if (isKeywordShow()) {
            ViewUtils.hideKeyboard(mEtAiContent, activity)
            mEtAiContent.postDelayed({
                ViewUtils.showKeyboard(mEtAiContent, activity)
            }, 200)
        } else {
            ViewUtils.showKeyboard(mEtAiContent, activity)
        }
    }

    /**
     * 处理编辑文字的事件
     */
    private fun updateLastMessageState(message: String) {
        // Resets first so that any quote or keyboard mode is dropped, then swaps to the edit
        // container. The main draft is cleared, and the keyboard is shown 20 ms after focus is
        // requested.
        resetInputNormalState()
        mAvAiContainerEdit.visibility = View.VISIBLE
        mAvAiContainer.visibility = View.GONE
        showArrowDown(0)
        mEtAiContentEdit.requestFocus()
        mEtAiContentEdit.setText(message)
        mEtAiContentEdit.setSelection(mEtAiContentEdit.text.length)
        mEtAiContent.text.clear()
        refreshInputVoiceWithEditState()
        mEtAiContentEdit.postDelayed({
            ViewUtils.showKeyboard(mEtAiContentEdit, activity)
        }, 20)
    }

    //键盘弹出状态改变数据，由activity传递
    fun updateViewVisibleState(isKbShow: Boolean) {
        // With the keyboard up, non-normal modes hide the arrow and normal mode switches to the
        // max-length hint; the search container is hidden either way. With the keyboard down, the
        // host is told editing ended unless a send just happened, and the normal bar is restored.
        this.isKbShow = isKbShow
        val hideEdit: () -> Unit = {
            mAvAiContainerEdit.visibility = View.GONE
            mAvAiContainer.visibility = View.VISIBLE
            if (mMsgType == MSG_TYPE_NORMAL) {
                if (showArrowDownType == 1) {
                    showArrowDown(1)
                }
                mEtAiContent.hint = aiHintContent
                if (mEtAiContent.text.isNullOrEmpty()) {
                    mAiSearchContainer.visibility = View.VISIBLE
                }
            }
        }
        if (isKbShow) {
            if (mMsgType != MSG_TYPE_NORMAL) {
                showArrowDown(0)
            } else {
                mEtAiContent.hint = activity.resources.getString(R.string.input_maxlength_hint)
            }
            // 隐藏正文输入框工具栏
            mAiSearchContainer.visibility = View.GONE
        } else {
            if (!mEditEndFromSend) {
                editEndMessageListener?.invoke()
            }
            hideEdit.invoke()
        }

        // The toggle view is also told the keyboard state, and the edit-capable voice view is
        // refreshed because it depends on isKbShow.
        mFlAiToggleInput.keyboardState(isKbShow)
        refreshInputVoiceWithEditState()
    }

    //展示箭头动画
    private fun showArrowDown(type: Int) {
        // Type 1 scales the arrow in from 0.1 to 1, and any other type scales it out and sets it
        // GONE when the animation ends. If the arrow is already in the target state, nothing runs.
        // For example, a visible arrow with type 0 shrinks over 100 ms, then hides.
        val isDouble = (type == 1)
        val it = arrowDownIv
        if ((isDouble && it.visibility == View.VISIBLE) || (!isDouble && it.visibility == View.GONE)) {
            //什么都不需要作
        } else {
            it.visibility = View.VISIBLE
            val scaleX = ObjectAnimator.ofFloat(it, "scaleX", if (isDouble) 0.1F else 1F, if (isDouble) 1F else 0.1F)
            val scaleY = ObjectAnimator.ofFloat(it, "scaleY", if (isDouble) 0.1F else 1F, if (isDouble) 1F else 0.1F)
            val scaleDown = AnimatorSet()
            // The pivot is the bottom center. Before layout the width is 0, so a 44 dp size is
            // used for the pivot instead.
            if (it.width == 0) {
                it.pivotX = DisplayUtils.dpToPx(44.0F) / 2.0f
                it.pivotY = DisplayUtils.dpToPx(44.0F).toFloat()
            } else {
                it.pivotX = it.width / 2.0f
                it.pivotY = it.height.toFloat()
            }
            scaleDown.duration = 100
            scaleDown.playTogether(scaleX, scaleY)
            scaleDown.start()
            scaleDown.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    if (!isDouble) {
                        arrowDownIv.visibility = View.GONE
                    }
                }
            })
        }

    }

    /**
     * These setters keep only the last listener passed. Each action does nothing until its
     * listener is set.
     */
    fun setOnSendMessageListener(listener: (String, String?) -> Unit) {
        this.sendMessageListener = listener
    }
    
    fun setOnSendStopMessageListener(listener: (String) -> Any?) {
        this.sendStopMessageListener = listener
    }
    
    fun setOnArrowDownListener(listener: () -> Any?) {
        this.arrowDownListener = listener
    }
    
    fun setOnEditEndMessageListener(listener: () -> Any?) {
        this.editEndMessageListener = listener
    }
    
    /**
     * Pairs with the registration in initView.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        aiBottomLl?.viewTreeObserver?.removeOnGlobalLayoutListener(aiBottomGlobalLayoutListener)
    }
    
    /**
     * 根据输入框是否为空切换发送、搜索、停止及语音键盘按钮
     */
    private fun afterTextChangedState(isEmpty: Boolean) {
        // Empty text hides send, shows the search container only in normal mode when either
        // keyboard check says the keyboard is down, and shows stop while generating or the toggle
        // otherwise. Non-empty text hides all three and shows send, logging IOM_014 only when send
        // was hidden before.
        if (isEmpty) {
            //字为空，隐藏发送按钮
            mTvSendView.visibility = View.GONE
            if (mMsgType == MSG_TYPE_NORMAL && (!isKeywordShow() || !isKbShow)) {
                mAiSearchContainer.visibility = View.VISIBLE
            }
            //正在生成时显示停止按钮，否则显示语音键盘按钮
            if (mIsGenerate) {
                mAiStopContainer.visibility = View.VISIBLE
            } else {
                mFlAiToggleInput.visibility = View.VISIBLE
            }
        } else {
            //字不为空，用户开始输入场景，mTvSendView 需要出现，停止生成/语音键盘按钮、键盘按钮 需要消失
            mAiSearchContainer.visibility = View.GONE
            mFlAiToggleInput.visibility = View.GONE
            mAiStopContainer.visibility = View.GONE
            if (mTvSendView.visibility == View.GONE) {
                onNlogStatEvent("IOM_014")
                mTvSendView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * resetInputNormalState clears any previous quote, so it must run before the new type and pair
     * are set. The keyboard opens after 50 ms, and only in text mode.
     */
    private fun updateUiOnAuestionCloseState(pair: Pair<String, String>) {
        resetInputNormalState()
        setMsgType(MSG_TYPE_QC)
        questionClosePair = pair
        questionCloseContentTv.text = pair.first
        questionCloseRl.visibility = View.VISIBLE
        mAiSearchContainer.visibility = View.GONE
        if (!isInputVoice) {
            mEtAiContent.postDelayed({
                ViewUtils.showKeyboard(mEtAiContent, activity)
            }, 50)
        }
    }

    /**
     * Returns 0 when the container is missing, and also before layout.
     */
    fun getBottomViewHeight(): Int {
        return aiBottomLl?.height ?: 0
    }
    fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        voiceInputView?.onKeyboardHeightChanged(height, orientation)
    }
    /**
     * 获取nlog需要传递的字段
     */
    private fun getSourcely(): Int {
        // Always returns 3, which is logged as sourcely with voice messages.
        return 3
    }

    fun updateGradeType() {
        (android.support.v4.media.RouterAndAppendHelper.b(AITabService::class.java) as AITabService).getClickListener()
    }

    fun onNlogStatEvent(eventName: String?, vararg params: String) {
        // Common fields are appended after the caller's pairs. For example,
        // ("IOM_434","clickType","voice") with gradeType -1 and an empty tag logs clickType=voice,
        // stu_period=k12, tag_id="". Only gradeType 1 maps to "dx".
        val commonParams = arrayOf("stu_period", if (gradeType == 1) "dx" else "k12", "tag_id", clickTagId)
        val allParams = arrayOf(*params, *commonParams)
        StatisticsLogger.logEvent(eventName, 100, *allParams)
    }

    private fun setTagIdEvent(tagId: String) {
        // Also posts the tag id to the view model's textState, so observers see the cleared value
        // after each reset.
        clickTagId = tagId
        mViewModel?.textState?.value = tagId
    }

    companion object {
        /**
         * Values stored in mMsgType. Only MSG_TYPE_NORMAL reaches the payload's toolType from this
         * class.
         */
        const val MSG_TYPE_NORMAL = "normal"
        const val MSG_TYPE_KEYBOARD = "keyboard"
        const val MSG_TYPE_QC = "questionClose"

        /** Hides the soft keyboard of the view's input; posted through RunnableDispatcher. */
        @JvmStatic
        fun hideKeyboard(view: AiCameraChatBottomView) {
            // As a member of the companion, this method can read the private mEtAiContent and
            // activity fields of the instance it is given.
            ViewUtils.hideKeyboard(view.mEtAiContent, view.activity)
        }
    }

}
