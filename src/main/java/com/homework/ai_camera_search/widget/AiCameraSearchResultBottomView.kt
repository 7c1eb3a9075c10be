/*
 * Runs the bottom input bar of the AI camera search result screen, where the user types or speaks
 * a question and the text goes to one send callback. Init inflates the layout, then initView sets
 * the hints and keyboard mode, and setListener wires the toggle, the send paths and the
 * voice-result observer. Typed text leaves through sendMsg and recognized speech through the
 * TouchViewModel observer; both end in appendInputToMsg, which calls the listener and clears the
 * field. updateViewVisibleState keeps isKbShow and editText in step with the soft keyboard.
 */
package com.homework.ai_camera_search.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.common.utils.ViewUtils
import com.homework.ai_camera_search.R
import com.homework.ai_tab.bean.VoiceInputData
import com.homework.ai_tab.model.AiStateModel
import com.homework.ai_tab.model.TouchViewModel
import com.homework.ai_tab.widget.AiPressInputView
import com.homework.ai_tab.widget.AiPressInputViewWithEdit
import com.homework.ai_tab.widget.AiVoiceSwitchView
import com.homework.ai_tab.widget.VoiceInputView
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory
import app.stat2.StatisticsLogger
import ui.ToastUtil
import app.support.ArrayUtils
import app.support.EllipsizeTextTask
import app.support.setEditTextValue

class AiCameraSearchResultBottomView @JvmOverloads constructor(
    context: Context, attr: AttributeSet
) : ConstraintLayout(context, attr) {
    /**
     * The cast throws if the view is inflated with any context that is not a ZybBaseActivity; the
     * activity is then the ViewModel owner, the observer's lifecycle owner and the string source.
     */
    private val activity = context as ZybBaseActivity
    var log: Logger = LoggerFactory.getLogger("AiBottomView_")

    /**
     * Lookups are lazy because property initializers run before the init block inflates the
     * layout; eager findViewById would find nothing.
     */
    private val mFlAiToggleInput by lazy { findViewById<AiVoiceSwitchView>(R.id.fl_ai_toggle_input) }
    private val mIvAiToggleInput by lazy { findViewById<ImageView>(R.id.iv_ai_toggle_input) }
    private val mEtAiContent by lazy { findViewById<EditText>(R.id.et_ai_content) }
    private val mTvAiInputVoice by lazy { findViewById<AiPressInputView>(R.id.tv_ai_input_voice) }
    private val mTvAIInputVoiceWithEdit by lazy { findViewById<AiPressInputViewWithEdit>(R.id.tv_ai_input_voice_with_edit) }
    private val mTvSendView by lazy { findViewById<ImageView>(R.id.iv_send) }
    private val voiceInputView: VoiceInputView? by lazy {
        findViewById<VoiceInputView>(R.id.voice_input_view).apply {
            location = 2
        }
    }

    /**
     * Only 1 reports "dx" in stat events; any other value, including the starting -1, reports
     * "k12".
     */
    private var gradeType = -1

    // 状态缓存
    private var isInputVoice = false
    private var aiHintContent = ""
    private var aiInputAskDescNormal = ""

    // 发送消息的回调
    private var sendMessageListener: ((action: String?, voiceInputData: VoiceInputData?) -> Unit)? = null
    private var mViewModel: AiStateModel? = null

    private var isKbShow = false
    /**
     * Holds the full typed text captured when the keyboard hides; null or empty means the field's
     * own text is used instead.
     */
    private var editText: String? = null

    init {
        View.inflate(context, R.layout.ai_camera_result_bottom_input_layout, this)
        initView()
        setListener()

        // Starts as an empty string, which sendMsg and updateViewVisibleState treat the same as
        // null.
        editText = ""
    }


    fun setOnSendMessageListener(listener: ((action: String?, voiceInputData: VoiceInputData?) -> Unit)) {
        sendMessageListener = listener
    }

    private fun initView() {
        aiHintContent = activity.getString(R.string.ai_hint_content_2)
        aiInputAskDescNormal = activity.getString(R.string.ai_input_ask_desc_normal)
        mEtAiContent.hint = aiHintContent
        mEtAiContent.imeOptions = EditorInfo.IME_ACTION_SEND
        mTvAiInputVoice.setText(aiInputAskDescNormal)
        voiceInputView?.setVoiceBg("#000000")
        // Keyboard mode with isShowInput false, so building the view does not raise the soft
        // keyboard.
        resetInputState()
    }

    private fun setListener() {
        // Scoped to the activity, so other views of the same activity get this same AiStateModel
        // instance.
        mViewModel = ViewModelProvider(activity)[AiStateModel::class.java]
        setSwitchVoiceAndKeyword()
        setInputContentSendListener()
    }


    private fun setSwitchVoiceAndKeyword() {
        mFlAiToggleInput.isLongTouch = true

        //切换文字录音输入
        mFlAiToggleInput.setOnClickListener { }
        mFlAiToggleInput.setShortClickListener {
            // Logs the mode before switching: in voice mode it reports "voice", then switches to
            // keyboard.
            onNlogStatEvent("IOM_426", "clickType", if (isInputVoice) "voice" else "text")
            if (isInputVoice) {
                switchKeyboardType()
            } else {
                switchVoiceType()
            }
            // Flipped after the switch, so true means voice mode is now shown.
            isInputVoice = !isInputVoice
        }
        //键盘按钮
        mTvAIInputVoiceWithEdit.setOnClickListener { }
        mTvAIInputVoiceWithEdit.setShortClickListener {
            onNlogStatEvent("IOM_372")
            ViewUtils.showKeyboard(mEtAiContent, activity)
        }
    }

    private fun resetInputState() {
        switchKeyboardType(false)
    }


    /* 切换到键盘输入类型*/
    private fun switchKeyboardType(isShowInput: Boolean = true) {
        // mutate() gives this drawable its own state, so the white SRC_IN filter does not tint
        // other users of the same resource.
        ContextCompat.getDrawable(context, R.drawable.ic_question_input_to_keyboard)?.let {
            val drawable = it.mutate()
            drawable.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            mIvAiToggleInput?.background = drawable
        }

        mEtAiContent.visibility = View.VISIBLE
        mTvAiInputVoice.visibility = View.GONE
        mTvSendView.visibility = View.VISIBLE

        // The edit-keyboard button appears only when the field is empty and the keyboard is not
        // shown.
        refreshInputVoiceWithEditState()

        //只有点击键盘时才需要拉起软键盘
        if (isShowInput) {
            ViewUtils.showKeyboard(mEtAiContent, activity)
        }
        onNlogStatEvent("IOM_425", "showType" ,"text")
    }

    /* 切换到语音输入类型*/
    private fun switchVoiceType() {
        ContextCompat.getDrawable(context, R.drawable.ic_question_input_to_voice)?.let {
            val drawable = it.mutate()
            drawable.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            mIvAiToggleInput?.background = drawable
        }

        mEtAiContent.visibility = View.GONE
        mTvAIInputVoiceWithEdit.visibility = View.GONE
        mTvAiInputVoice.visibility = View.VISIBLE
        mTvSendView.visibility = View.GONE
        //切换到语音按钮时，一定要隐藏软键盘
        ViewUtils.hideKeyboard(mEtAiContent, activity)
        onNlogStatEvent("IOM_425","showType", "voice")
    }

    private fun setInputContentSendListener() {

        //点击发送消息
        mTvSendView.setOnClickListener {
            sendMsg()
        }

        // Returning true consumes every drag event, so the EditText's default drop handling never
        // runs.
        mEtAiContent.setOnDragListener { _, _ ->
            true
        }

        // Only the IME send action is consumed; returning false lets other actions take default
        // handling.
        mEtAiContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                //处理输入框发送消息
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
                // Warns on every change while length is 1000 or more, so typing the 1000th and
                // then the 1001st character toasts twice; the text itself is not cut.
                if (s.length >= 1000) {
                    ToastUtil.showToast(activity.getString(R.string.ai_input_desc_over_max))
                }
            }

            override fun afterTextChanged(s: Editable) {
                // The mode toggle shows only while the field is empty, so the mode cannot be
                // switched with text pending.
                afterTextChangedState(s.isEmpty())
            }
        })

        val touchViewModel = ViewModelProvider(activity)[TouchViewModel::class.java]
        touchViewModel.voiceInputState.observe(activity) {
            // Empty recognitions are ignored; the logged query is cut to its first 100 characters.
            if (!StringUtils.isEmpty(it.voiceText)) {
                appendInputToMsg(it.voiceText, it)
                StatisticsLogger.logEvent("HOU_011","stu_period",if (gradeType==1) "dx" else "k12", "query",
                    it.voiceText.take(100))
            }
        }
    }

    /* 发送输入内容 */
    private fun appendInputToMsg(text: String?, voiceParams: VoiceInputData?) {
        onNlogStatEvent("IOM_018")
        // The listener runs before the field is cleared; clearing fires afterTextChanged, which
        // shows the toggle again, and nulling editText stops old text being restored on the next
        // keyboard show.
        sendMessageListener?.invoke(text, voiceParams)
        mEtAiContent.text.clear()
        editText = null
        resetInputNormalState()
    }

    /* 恢复输入状态*/
    fun resetInputNormalState() {
        mEtAiContent.hint = aiHintContent
        mTvAiInputVoice.setText(aiInputAskDescNormal)
        // The refresh reads isKbShow as last set by updateViewVisibleState, not the keyboard
        // hidden on the line above.
        ViewUtils.hideKeyboard(mEtAiContent, activity)
        refreshInputVoiceWithEditState()
    }

    private fun sendMsg() {
        // Cached text wins: with editText "abc" the message is "abc" whatever the field shows;
        // with editText empty and field "  hi " it is "hi". Cached text is not trimmed.
        val msg = editText?.takeIf { it.isNotEmpty() } ?: mEtAiContent.text?.toString()?.trim()
        if (msg.isNullOrBlank()) return
        appendInputToMsg(msg, null)
        // Logged only after a non-blank send, following the IOM_018 event from appendInputToMsg.
        onNlogStatEvent("IOM_428")
    }

    private fun afterTextChangedState(isEmpty: Boolean) {
        if (isEmpty) {
            mFlAiToggleInput.visibility = View.VISIBLE
        } else {
            mFlAiToggleInput.visibility = View.GONE
        }
    }

    private fun refreshInputVoiceWithEditState() {
        if (mEtAiContent.text.toString().isEmpty() && !isKbShow) {
            mTvAIInputVoiceWithEdit.visibility = View.VISIBLE
        } else {
            mTvAIInputVoiceWithEdit.visibility = View.GONE
        }
    }

    fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        voiceInputView?.onKeyboardHeightChanged(height, orientation)
    }

    /** 更新底部浮层显隐，并且当键盘显隐的时候，传入参数isKbShow=true标识键盘显示 */
    fun updateViewVisibleState(isKbShow: Boolean) {
        // Stored first so the refresh at the end sees the new keyboard state.
        this.isKbShow = isKbShow
        if (isKbShow) {
            mEtAiContent.hint =
                activity.resources.getString(R.string.ai_search_question_input_hint)
            // On show, the cached full text goes back into the field and the cache is cleared so
            // it is applied once.
            if (!editText.isNullOrEmpty()) {
                mEtAiContent.setEditTextValue(editText!!)
                editText = null
            }
        } else {
            mEtAiContent.hint = aiHintContent
            // On hide, the full text is cached before the posted EllipsizeTextTask, which runs on
            // a later pass of the message queue, can alter what the field shows.
            editText = mEtAiContent.text.toString()
            editText?.let { mEtAiContent.post(EllipsizeTextTask(mEtAiContent, it)) }
        }
        mFlAiToggleInput.keyboardState(isKbShow)
        refreshInputVoiceWithEditState()
    }

    fun onNlogStatEvent(eventName: String?, vararg params: String) {
        // Every event gets the stu_period pair prepended to the caller's params, e.g. IOM_425 with
        // "showType","text" is logged with "stu_period","k12" added.
        val modeNameParams = arrayOf("stu_period", if (gradeType == 1) "dx" else "k12")
        val mergedParams = ArrayUtils.prependArray(params, *modeNameParams)
        StatisticsLogger.logEvent(eventName, 100, *mergedParams)
    }
}
