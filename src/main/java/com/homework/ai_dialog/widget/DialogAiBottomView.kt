/*
 * Runs the bottom input bar of an AI dialog screen. It holds a text-or-voice entry row, a separate
 * box for editing the last message, writing, translation and image-drawing panels, a horizontal
 * tag strip, a quoted-question strip, a stop button and a scroll-down arrow. Most state arrives as
 * LiveData from the activity-scoped AiStateModel, observed from setListener, or through public
 * methods the host calls when the keyboard or fragment changes. The current tool mode lives in
 * mMsgType: tag clicks and observers set it, appendInputToMsg reads it to build the outgoing JSON,
 * and resetInputNormalState returns it to normal. mIsGenerate, isKbShow and showArrowDownType
 * together decide which of the stop button, the toggle, the send icon and the arrow are shown, and
 * every outgoing event reaches the host only through the nullable listener callbacks.
 */
package com.homework.ai_dialog.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.support.v4.media.RouterAndAppendHelper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.web.WebTaskRunnable
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.common.utils.ViewUtils
import com.google.android.exoplayer2.source.hls.m_2
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.homework.ai_dialog.R
import com.homework.ai_dialog.bean.AiDialogBottomTagModel
import com.homework.ai_tab.base.BaseListAdapter
import com.homework.ai_tab.bean.AiBottomModel
import com.homework.ai_tab.bean.VoiceInputData
import com.homework.ai_tab.model.AiStateModel
import com.homework.ai_tab.model.TouchViewModel
import com.homework.ai_tab.router.AITabService
import com.homework.ai_tab.utils.AiInputTypePreference
import com.homework.ai_tab.widget.AiBottomDrawView
import com.homework.ai_tab.widget.AiBottomHelper
import com.homework.ai_tab.widget.AiBottomWriteView
import com.homework.ai_tab.widget.AiPressInputView
import com.homework.ai_tab.widget.VoiceInputView
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory
import app.display2.DisplayUtils
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import org.json.JSONObject
import app.stat2.StatisticsLogger
import ui.ToastUtil
import com.meituan.robust.ChangeQuickRedirect

/**
 * The view must be inflated with a ZybBaseActivity as its context. Construction inflates the
 * layout, looks up views and registers every LiveData observer against that activity's lifecycle.
 */
class DialogAiBottomView(context: Context, attr: AttributeSet) :
    FrameLayout(context, attr) {

    /**
     * Used only to log each voice message that is sent.
     */
    var log: Logger = LoggerFactory.getLogger("DialogAiBottomView_")

    /**
     * The unchecked cast throws ClassCastException for any other context, such as a
     * ContextThemeWrapper. The activity also supplies both ViewModels and owns all observers, so
     * they live as long as the activity, not this view.
     */
    private var activity: ZybBaseActivity = context as ZybBaseActivity

    //最后一个对话气泡是否正在生成中
    private var mIsGenerate = false

    /**
     * Receives the message text and a window name. For typed and voice input the text is a JSON
     * string, and the name is msgWindowName in keyboard mode and an empty string otherwise. For a
     * type 2 tag the text is the tag's raw link, with an empty name.
     */
    private var sendMessageListener: ((String, String?) -> Unit)? = null

    /**
     * Invoked only with an empty string, when the stop container is clicked.
     */
    private var sendStopMessageListener: ((String) -> Unit)? = null

    private var arrowDownListener: (() -> Unit)? = null

    /**
     * Invoked by the edit cancel button, and by updateViewVisibleState on every keyboard hide that
     * is not within 500 ms of an edit send.
     */
    private var editEndMessageListener: (() -> Unit)? = null

    /**
     * Holds the last value from intPairState. Only 1 lets the arrow appear, whether directly,
     * after a reset or after generation ends. Comparing against it first keeps repeated equal
     * values from restarting the arrow animation.
     */
    private var showArrowDownType = 0

    /**
     * Attached to every statistics event and to each tag model at submit time. A null value is
     * sent as an empty string.
     */
    private var sceneId: String? = null

    /**
     * Set by updateViewVisibleState. updateUiBasedOnGeneratingState combines it with the IME state
     * to keep the arrow hidden while typing.
     */
    private var isKbShow = false

    // 是否处在拍照页
    private var isAiCameraShow = false

    // true: 语音输入
    private var isInputVoice = true

    private var isAllDialogDismiss = false

    private var isGrayHomePage = false

    /**
     * Fetched in setListener from the activity's ViewModelProvider, so this view shares the same
     * instance with anything else in that activity. It stays null until setListener runs, which is
     * why every observer goes through ?.
     */
    private var mViewModel: AiStateModel? = null

    /**
     * Set from stringPairState. While set, its first and second values go into the next message as
     * quoteText and extraText. The delete icon and resetInputNormalState clear it.
     */
    private var questionClosePair: Pair<String, String>? = null

    /**
     * Views are looked up lazily on first access, so they are only valid after init has inflated
     * the layout. initView is the first code to touch most of them.
     */
    private val mAvAiContainer by lazy {
        findViewById<DialogAiBottomInputView>(R.id.av_ai_container)
    }

    private val mFlAiToggleInput by lazy {
        findViewById<FrameLayout>(R.id.fl_ai_toggle_input)
    }

    private val mIvAiToggleInput by lazy {
        findViewById<ImageView>(R.id.iv_ai_toggle_input)
    }


    /**
     * Public, unlike most views here. This is the main typed-input field, visible only while the
     * keyboard layout is active.
     */
    val mEtAiContent by lazy {
        findViewById<EditText>(R.id.et_ai_content)
    }

    private val mTvAiInputVoice by lazy {
        findViewById<AiPressInputView>(R.id.tv_ai_input_voice)
    }

    private val mTvSendView by lazy {
        findViewById<ImageView>(R.id.tv_ai_send)
    }

    /**
     * Holds the last-message editor. updateLastMessageState shows it in place of mAvAiContainer.
     * Sending, cancelling or a keyboard hide swap the two back.
     */
    private val mAvAiContainerEdit by lazy {
        findViewById<ConstraintLayout>(R.id.av_ai_container_edit)
    }

    val mEtAiContentEdit by lazy {
        findViewById<EditText>(R.id.et_ai_content_edit)
    }

    private val mIvInputCancelEdit by lazy {
        findViewById<ImageView>(R.id.iv_input_cancel_edit)
    }

    private val mIvInputSendEdit by lazy {
        findViewById<ImageView>(R.id.iv_input_send_edit)
    }

    /**
     * The suggestion row is visible only in normal mode with the keyboard down. Tool modes, the
     * edit box and a shown keyboard each hide it.
     */
    private val sugLl by lazy {
        findViewById<LinearLayout>(R.id.sug_ll)
    }

    //标签控件
    private val mLinkContainer by lazy {
        findViewById<RecyclerView>(R.id.rccLink)
    }

    private val mAiWriteContainer by lazy {
        findViewById<AiBottomWriteView>(R.id.av_ai_write_container)
    }

    private val mAiTransContainer by lazy {
        findViewById<ConstraintLayout>(R.id.av_ai_trans_container)
    }

    private val mAiTransClose by lazy {
        findViewById<ImageView>(R.id.iv_ai_trans_close)
    }

    private val aiDrawImgContainer by lazy {
        findViewById<AiBottomDrawView>(R.id.aiDrawImgContainer)
    }

    /**
     * The lazy block writes location = 4 on first access, so that value is set before any call
     * reaches the view.
     */
    private val voiceInputView: VoiceInputView? by lazy {
        val view = findViewById<VoiceInputView>(R.id.voiceInput)
        view.location = 4
        view
    }

    // AI停止生成问题的容器
    private val mAiStopContainer by lazy {
        findViewById<FrameLayout>(R.id.fl_ai_stop_container)
    }

    /**
     * Current tool mode, one of the MSG_TYPE_ constants. It decides toolType and the other payload
     * in appendInputToMsg and the sourcely values in statistics. The intPairState observer shows
     * the arrow only while it is normal.
     */
    private var mMsgType = "normal" //发消息状态：默认normal
    private val MSG_TYPE_NORMAL = "normal"
    private val MSG_TYPE_TRANS = "translate"
    private val MSG_TYPE_WRITE = "composition"
    private val MSG_TYPE_KEYBOARD = "keyboard"
    /**
     * Set by clickByAiKeyboard and sent as the listener's second argument only in keyboard mode. A
     * reset leaves the old value in place, but non-keyboard sends pass an empty string instead.
     */
    private var msgWindowName: String? = ""
    private val MSG_TYPE_AIIMG = "AiImg"

    // 页面是否处于resume状态
    private var isResume: Boolean = true

    // 标签页：作文批改的文案
    private var mAiWritePairText = Pair(
        activity.resources.getString(R.string.st_ai_bottom_tag_first),
        activity.getString(R.string.st_ai_bottom_tag_first_input)
    )

    //当前AI提问输入的文案
    private var aiHintContent: String = ""
    /**
     * Read from resources in initView. Reset and translation mode restore it as the voice button
     * label.
     */
    private var aiInputAskDescNormal: String = ""

    //1-dx 其他-k12
    private var gradeType = -1

    //编辑消息是否因发送而结束
    private var mEditEndFromSend = false

    private val arrowDownIv by lazy {
        findViewById<ImageView>(R.id.arrow_down_iv)
    }

    private val questionCloseRl by lazy {
        findViewById<RelativeLayout>(R.id.questionCloseRl)
    }

    private val questionCloseContentTv by lazy {
        findViewById<TextView>(R.id.questionCloseContentTv)
    }

    private val questionCloseDeleteIv by lazy {
        findViewById<ImageView>(R.id.questionCloseDeleteIv)
    }

    /**
     * Handles tag taps. The four known posKey values open the writing, image or translation mode
     * or make the AITabService show() call. Any other key, including a null model, falls through:
     * type 2 sends the link as a message, anything else makes the same show() call. Each non-null
     * model is then passed to AiBottomHelper.handleBottomModel with its position. Example: posKey
     * AiImg calls clickByAiDrawImg(link), and an unknown key with type 2 calls
     * sendMessageListener(link, "").
     */
    private val recycleAdapter = BaseListAdapter<AiBottomModel>(AiBottomViewHolderFactory()) { _, pos, model ->
        //标签事件处理
        var intercept = true
        when (model?.posKey) {
            "AiWritingClient" -> {
                // false allows the soft keyboard to open in typed mode. updateInputKeywordState
                // then forces the keyboard layout and reopens the IME.
                clickByAiWrite(false)
                updateInputKeywordState()
            }
            "AiImg" -> {
                clickByAiDrawImg(model?.link)
            }
            "AiCalculator" -> {
                RouterAndAppendHelper.b(AITabService::class.java).show()
            }
            "AiTranslateClient" -> {
                clickByAiTrans(false)
            }
            else -> {
                intercept = false
            }
        }
        if (!intercept) {
            if (model != null && model.type == 2L) {
                sendMessageListener?.invoke(model.link, "")
            } else {
                RouterAndAppendHelper.b(AITabService::class.java).show()
            }

        }
        model?.also {
            AiBottomHelper.handleBottomModel(it, pos, true)
        }
    }

    /**
     * Order matters. The layout must be inflated before initView and setListener resolve the lazy
     * views. initView restores the saved input type before any click or text listener is attached.
     */
    init {
        inflate(context, R.layout.ai_dialog_bottom_view, this)
        initView()
        setListener()
    }

    fun onFragmentResume(isR: Boolean) {
        this.isResume = isR
    }

    fun setOnArrowDownListener(listener: () -> Unit) {
        this.arrowDownListener = listener
    }

    fun setOnEditEndMessageListener(listener: () -> Unit) {
        this.editEndMessageListener = listener
    }

    fun setOnSendMessageListener(listener: (String, String?) -> Unit) {
        this.sendMessageListener = listener
    }

    fun setOnSendStopMessageListener(listener: ((String) -> Unit)) {
        this.sendStopMessageListener = listener
    }

    fun setSceneId(sceneId: String?) {
        this.sceneId = sceneId
    }

    /**
     * Forwards to the voice input view. Its first call also triggers the lazy lookup and sets its
     * location.
     */
    fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        voiceInputView?.onKeyboardHeightChanged(height, orientation)
    }

    private fun initView() {
        aiHintContent = activity.getString(R.string.ai_hint_content)
        aiInputAskDescNormal = activity.getString(R.string.ai_input_ask_desc_normal)
        mEtAiContent.hint = aiHintContent
        mEtAiContent.imeOptions = EditorInfo.IME_ACTION_SEND
        mEtAiContentEdit.imeOptions = EditorInfo.IME_ACTION_SEND
        mTvAiInputVoice.setText(aiInputAskDescNormal)

        //设置圆角
        val shadowViewBg = findViewById<View>(R.id.fl_ai_content_edit)
        val context: Context = getContext()
        // Pixel sizes come from DisplayUtils: a 16 dp corner radius, and an 8 dp value that
        // becomes the drawable's elevation below.
        val radius: Float = DisplayUtils.dpToPx(AppContext.context, 16f).toFloat()
        val padding = DisplayUtils.dpToPx(AppContext.context, 8f)
        val shadowSize = DisplayUtils.dpToPx(AppContext.context, 2f)
        val shapeAppearanceModel =
            ShapeAppearanceModel.builder()
                .setAllCorners(CornerFamily.ROUNDED, radius).build()
        val shadowDrawable =
            MaterialShapeDrawable(shapeAppearanceModel).apply {
                // 设置背景颜色
                fillColor = ColorStateList.valueOf(Color.WHITE)
                // SHADOW_COMPAT_MODE_ALWAYS makes MaterialShapeDrawable draw its own shadow on
                // every API level instead of relying on the platform elevation shadow.
                setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
                initializeElevationOverlay(context)
                elevation = padding.toFloat()
                setShadowColor(Color.GRAY)
            }

        (shadowViewBg.parent as? ViewGroup)?.also {
            //清除父容器剪裁
            it.clipChildren = false
        }
        // 设置背景到目标视图
        shadowViewBg.background = shadowDrawable
        //底部标签
        getContext()?.also {
            // Horizontal tag strip. The item animator is removed so a newly submitted tag list
            // replaces the old one without change animations.
            mLinkContainer.layoutManager = LinearLayoutManager(it, RecyclerView.HORIZONTAL, false)
            mLinkContainer.itemAnimator = null
            mLinkContainer.adapter = recycleAdapter
        }

        // Reads the saved input preference and picks the voice or keyboard layout before any
        // listener exists.
        resetInputState()
        updateGradeType()
    }

    fun updateGradeType() {
        RouterAndAppendHelper.b(AITabService::class.java).getClickListener()
        throw NullPointerException()
    }

    /**
     * mViewModel must be assigned first, because the helper methods below register their observers
     * through it.
     */
    private fun setListener() {
        mViewModel = ViewModelProvider(activity).get(AiStateModel::class.java)

        //语音输入和文字输入的切换
        setSwitchVoiceAndKeyword()

        //翻译关闭按钮
        setAiTransListener()

        setInputContentSendListener()

        //是否显示隐藏 控制 AI提问 回答 滑动列表 提问框的状态
        setUiStateListener()

        setLastMessageEditListener()

        // setInputContentSendListener has already installed a focus listener that logs statistics.
        // It is captured and wrapped here so both run, and the default hint comes back whenever
        // the field loses focus.
        val focusLogger = mEtAiContent.onFocusChangeListener
        mEtAiContent.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            focusLogger?.onFocusChange(v, hasFocus)
            if (!hasFocus) {
                mEtAiContent.hint = aiHintContent
            }
        }
    }

    private fun setSwitchVoiceAndKeyword() {
        // The branch reads the mode being left, since the flag flips only afterwards: voice
        // switches to keyboard, keyboard switches to voice. The new value is saved so
        // resetInputState restores it next time.
        mFlAiToggleInput.setOnClickListener {
            if (isInputVoice) {
                switchKeyboardType()
            } else {
                switchVoiceType()
            }
            isInputVoice = !isInputVoice
            PreferenceHelper.setBoolean(AiInputTypePreference.IS_VOICE_TYPE, isInputVoice)
        }
    }

    private fun setUiStateListener() {
        questionCloseDeleteIv.setOnClickListener {
            questionCloseRl.visibility = GONE
            questionClosePair = null
        }
        // Hides only the stop button. The toggle comes back when stringBoolState reports that
        // generation has ended.
        mAiStopContainer.setOnClickListener {
            sendStopMessageListener?.invoke("")
            mAiStopContainer.visibility = GONE
            val gradeText = if (gradeType == 1) "dx" else "k12"
            StatisticsLogger.logEvent(
                "IOM_028",
                "stu_period",
                gradeText,
                "sceneId",
                sceneId ?: ""
            )
        }
        arrowDownIv.setOnClickListener {
            arrowDownListener?.invoke()
        }
        // Acts only when the generating flag actually changes, so repeated emissions do not log
        // IOM_027 again or rerun the arrow animation.
        mViewModel?.stringBoolState?.observe(activity) {
            if (mIsGenerate != it.second) {
                mIsGenerate = it.second
                //监听当前会话消息 是否展示发送按钮
                updateUiBasedOnGeneratingState(mIsGenerate)
            }
        }

        // Shows or hides the whole bar.
        mViewModel?.intBoolState?.observe(activity) {
            updateUiBasedOnShowState(it.second)
        }
        //是否拍照页
        mViewModel?.secondIntBoolState?.observe(activity) {
            isAiCameraShow = it.second
        }
        //tab顶部标签：作文
        mViewModel?.intTextTripleState?.observe(activity) {
            // Stored so clickByAiWrite can reapply the labels later, and applied at once to the
            // voice button and the hint.
            mAiWritePairText = Pair(it.second, it.third)
            mTvAiInputVoice.setText(it.second)
            mEtAiContent.hint = it.third
        }

        // Example: a value of 1 in normal mode shows the arrow. A value of 1 in translate mode, or
        // any other value, hides it. The stored value still lets resetInputNormalState show the
        // arrow later.
        mViewModel?.intPairState?.observe(activity) {
            if (showArrowDownType != it.second.toInt()) {
                showArrowDownType = it.second.toInt()
                if (it.second.toInt() == 1 && mMsgType == MSG_TYPE_NORMAL) {
                    showArrowDown(1)
                } else {
                    showArrowDown(0)
                }
            }
        }

        // Shows the quote strip and attaches its text to the next message.
        mViewModel?.stringPairState?.observe(activity) {
            updateUiOnAuestionCloseState(Pair(it.first, it.second))
        }
        // 底部 AI提问部分 的 显示的标签
        mViewModel?.bottomTagState?.observe(activity) {
            updateLinkData(it)
        }

        // The emitted value is ignored. Any emission returns the bar to normal mode.
        mViewModel?.countState?.observe(activity) {
            resetInputNormalState()
        }
    }

    /**
     * Returns to normal mode after a send, a cancel, closing translation or a countState emission.
     * It hides every tool panel, the quote strip and the stop button, restores the default limit,
     * hint and voice label, and hides the IME. The arrow reappears only if the last intPairState
     * value was 1.
     */
    private fun resetInputNormalState() {
        mMsgType = MSG_TYPE_NORMAL
        sugLl.visibility = VISIBLE
        if (showArrowDownType == 1) {
            showArrowDown(1)
        }

        questionCloseRl.visibility = GONE
        questionClosePair = null
        mAiWriteContainer.visibility = GONE
        mAiTransContainer.visibility = GONE
        aiDrawImgContainer.visibility = GONE
        mAiStopContainer.visibility = GONE
        // Undoes any custom limit from keyboard mode. 1000 is also the length at which the text
        // watcher starts showing the max-length toast.
        mEtAiContent.filters = arrayOf(InputFilter.LengthFilter(1000))
        mEtAiContent.hint = aiHintContent
        mTvAiInputVoice.setText(aiInputAskDescNormal)
        ViewUtils.hideSoftInput(mEtAiContent, activity)
    }

    /**
     * The host calls this with the keyboard state. When the keyboard is shown, suggestions and the
     * arrow are hidden. When it hides, the edit box closes and, unless an edit send happened
     * within the last 500 ms, editEndMessageListener fires. That happens even if no edit box was
     * open.
     */
    fun updateViewVisibleState(isKbShow: Boolean) {
        this.isKbShow = isKbShow
        if (isKbShow) {
            sugLl.visibility = GONE
            showArrowDown(0)
            updateUiBasedOnGeneratingState(mIsGenerate)
        } else {
            if (!mEditEndFromSend) {
                editEndMessageListener?.invoke()
            }
            mAvAiContainerEdit.visibility = GONE
            mAvAiContainer.visibility = VISIBLE

            if (mAvAiContainerEdit.visibility == GONE) {
                if (mMsgType == MSG_TYPE_NORMAL) {
                    sugLl.visibility = VISIBLE
                }

                // The task reads mIsGenerate when it runs, 100 ms later, so a generating change in
                // between is picked up.
                TaskExecutor.postDelayed(object : Task() {
                    override fun work() {
                        updateUiBasedOnGeneratingState(mIsGenerate)
                    }
                }, 100)
            }
        }
    }

    fun updateUiBasedOnShowState(show: Boolean) {
        if (show) {
            visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }

    /**
     * Opens the last-message editor with the given text. It hides the main row and panels, fills
     * the edit field with the cursor at the end, clears any draft in the main field, and opens the
     * IME 20 ms after the focus request. mMsgType is left unchanged.
     */
    private fun updateLastMessageState(text: String) {
        //编辑最后一条消息
        mAvAiContainerEdit.visibility = VISIBLE
        mAiWriteContainer.visibility = GONE
        mAiTransContainer.visibility = GONE
        aiDrawImgContainer.visibility = GONE

        mAvAiContainer.visibility = GONE
        sugLl.visibility = GONE
        showArrowDown(0)

        //编辑最后一条消息
        mEtAiContentEdit.requestFocus()
        mEtAiContentEdit.setText(text)
        mEtAiContentEdit.setSelection(mEtAiContentEdit.text.length)
        mEtAiContent.text.clear()
        mEtAiContentEdit.postDelayed({
            ViewUtils.showSoftInput(mEtAiContentEdit, activity)
        }, 20)
    }

    /**
     * An empty tag list is ignored, so the previous tags stay visible. Each tag is mapped field by
     * field (url to link, tagId to posKey, name to txt, plus icon and type) and stamped with the
     * current sceneId.
     */
    private fun updateLinkData(aiDialogBottomTagModel: AiDialogBottomTagModel) {
        if (aiDialogBottomTagModel.tagList.isEmpty()) return
        recycleAdapter.submit(aiDialogBottomTagModel.tagList.map {
            AiBottomModel().also { model ->
                model.link = it.url
                model.posKey = it.tagId
                model.txt = it.name
                model.icon = it.icon
                model.type = it.type
                model.sceneId = sceneId ?: ""
            }
        })
    }

    /**
     * Source code for voice statistics: normal is 3, translate is 2, composition is 1, and
     * keyboard and image modes fall to 3. sendMsg uses its own mapping, where image mode reports
     * 4.
     */
    private fun getSourcely(): Int {
        return when (mMsgType) {
            MSG_TYPE_NORMAL -> 3
            MSG_TYPE_TRANS -> 2
            MSG_TYPE_WRITE -> 1
            else -> 3
        }
    }

    /**
     * Builds and sends one message as a JSON string. Example: typing hi in normal mode with no
     * voice and no quote sends toolType normal, text hi, an empty other object and inputType 6,
     * with an empty window name. Empty text only shows a toast and returns, so the mode and panels
     * stay as they were.
     */
    private fun appendInputToMsg(message: String, voiceParams: VoiceInputData?) {
        if (message.isEmpty()) {
            ToastUtil.showToast("不能发空消息哦～")
            return
        }
        var `object` = JSONObject()
        // Keyboard mode is sent with toolType normal. Only the writing and image modes fill other
        // from their panels' getData. Translate mode keeps toolType translate with an empty other.
        var finalMessageType: String = mMsgType
        if (MSG_TYPE_WRITE == mMsgType) {
            `object` = mAiWriteContainer.getData()
            finalMessageType = MSG_TYPE_WRITE
        } else if (MSG_TYPE_AIIMG == mMsgType) {
            `object` = aiDrawImgContainer.getData()
            finalMessageType = MSG_TYPE_AIIMG
        } else if (MSG_TYPE_KEYBOARD == mMsgType) {
            finalMessageType = MSG_TYPE_NORMAL
        }
        //组合消息体
        val qaObject = JSONObject()
        qaObject.put("toolType", finalMessageType)
        qaObject.put("text", message)
        qaObject.put("other", `object`)
        val inputType: Int
        // inputType is 5 when voice data comes with the text and 6 for typed text. The audio
        // object copies the recording's URL, duration, recognised texts and file type.
        if (voiceParams == null) {
            inputType = 6
        } else {
            var audioObj = JSONObject()
            audioObj.put("url", voiceParams.mp3Url);
            audioObj.put("duration", voiceParams.duration);
            audioObj.put("voiceText", voiceParams.voiceText);
            audioObj.put("originVoiceText", voiceParams.originVoiceText);
            audioObj.put("fileType", voiceParams.fileType);
            qaObject.put("audio", audioObj);
            inputType = 5
        }
        qaObject.put("inputType", inputType)
        // An open quote is added to this message. The reset at the end then clears it, so a quote
        // applies to one message only.
        questionClosePair?.let { questionClosePair ->
            questionClosePair.first?.also {
                qaObject.put("quoteText", it)
            }
            questionClosePair.second?.also {
                qaObject.put("extraText", it)
            }
        }

        //键盘工具模式带上窗口名
        if (mMsgType == MSG_TYPE_KEYBOARD) {
            sendMessageListener?.invoke(qaObject.toString(), msgWindowName)
        } else {
            sendMessageListener?.invoke(qaObject.toString(), "")
        }

        // Runs after every non-empty send, so each tool mode, quote and custom limit applies to a
        // single message.
        resetInputNormalState()
    }

    private fun sendEditMsg() {
        // Sends with no voice data. When the trimmed text is empty, only the toast appears and
        // the edit box stays open.
        appendInputToMsg(mEtAiContentEdit.text.toString().trim(), null)
        // Checks the untrimmed field. Whitespace-only text counts as blank here and as empty once
        // trimmed, so a rejected send keeps the editor open.
        if (mEtAiContentEdit.text.isBlank()) return
        mEtAiContent.text.clear()
        mAvAiContainerEdit.visibility = GONE
        mAvAiContainer.visibility = VISIBLE
        val gradeText = if (gradeType == 1) "dx" else "k12"
        StatisticsLogger.logEvent(
            "HOU_036",
            "stu_period",
            gradeText,
            "sceneId",
            sceneId ?: "",
        )
        // Marks any keyboard hide in the next 500 ms as caused by this send, so
        // updateViewVisibleState does not also report an edit end.
        mEditEndFromSend = true
        postDelayed({
            mEditEndFromSend = false
        }, 500)
    }

    /**
     * Switches to the keyboard layout without changing isInputVoice or the saved preference. If
     * the IME already accepts text, it is hidden and shown again 200 ms later; otherwise it is
     * shown directly.
     */
    private fun updateInputKeywordState() {
        switchKeyboardTypeBySearch()
        if (isKeywordShow()) {
            ViewUtils.hideSoftInput(mEtAiContent, activity)
            mEtAiContent.postDelayed({
                ViewUtils.showSoftInput(mEtAiContent, activity)
            }, 200)
            return
        }
        ViewUtils.showSoftInput(mEtAiContent, activity)
    }

    /**
     * Same IME handling as updateInputKeywordState, then fills the main field with the message and
     * puts the cursor at its end.
     */
    private fun updateInputKeywordStateWithLastMsg(msg: String) {
        switchKeyboardTypeBySearch()
        if (isKeywordShow()) {
            ViewUtils.hideSoftInput(mEtAiContent, activity)
            mEtAiContent.postDelayed({
                ViewUtils.showSoftInput(mEtAiContent, activity)
            }, 200)
        } else {
            ViewUtils.showSoftInput(mEtAiContent, activity)
        }
        mEtAiContent.setText(msg)
        mEtAiContent.setSelection(mEtAiContent.text.length)
    }

    private fun sendMsg() {
        var content = mEtAiContent.text.toString().trim()
        // The mode is copied first because a successful send resets mMsgType to normal, and the
        // copy keeps sourcely correct. IOM_018 is logged even when empty text stopped the send.
        val msgType = mMsgType
        appendInputToMsg(content, null)

        var sourcely = ""
        sourcely = if (MSG_TYPE_WRITE == msgType) {
            "1"
        } else if (MSG_TYPE_TRANS == msgType) {
            "2"
        } else if (MSG_TYPE_AIIMG == msgType) {
            "4"
        } else {
            "3"
        }
        // Only the first 100 characters of the query go into the statistics event.
        val queryText = content.take(100)
        var gradeText = if (gradeType == 1) "dx" else "k12"
        StatisticsLogger.logEvent(
            "IOM_018", "sourcely", sourcely, "query",
            queryText, "stu_period", gradeText, "sceneId", sceneId ?: ""
        )
        // Clearing triggers afterTextChanged, which hides the send icon and shows the toggle or
        // stop button again.
        mEtAiContent.text.clear()
    }

    /**
     * Enters keyboard tool mode from keyboardMsgState. It stores the window name, prefills the
     * text and sets the hint. The length filter changes only when txt is non-null, and it is set
     * after setText, so a prefill longer than maxLength is kept and only later edits are limited.
     */
    private fun clickByAiKeyboard(txt: String?, hint: String?, windowName: String?, maxLength: Int) {
        val gradeText = if (gradeType == 1) "dx" else "k12"
        StatisticsLogger.logEvent(
            "HOU_068", "stu_period", gradeText, "sceneId",
            sceneId ?: ""
        )
        mAiWriteContainer.visibility = GONE
        sugLl.visibility = GONE
        showArrowDown(0)

        mMsgType = MSG_TYPE_KEYBOARD
        msgWindowName = windowName
        //填充文字
        txt?.also {
            mEtAiContent.setText(it)
            mEtAiContent.setSelection(it.length)
            mEtAiContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        mEtAiContent.hint = hint ?: ""
        if (!isInputVoice) {
            ViewUtils.showSoftInput(mEtAiContent, activity)
        }
    }


    /**
     * isFe true keeps the IME closed; tag clicks pass false. The IME also stays closed in voice
     * mode.
     */
    private fun clickByAiTrans(isFe: Boolean) {
        mAiTransContainer.visibility = VISIBLE
        mAiWriteContainer.visibility = GONE
        aiDrawImgContainer.visibility = GONE
        sugLl.visibility = GONE
        mMsgType = MSG_TYPE_TRANS
        mTvAiInputVoice.setText(aiInputAskDescNormal)
        mEtAiContent.hint = activity.getString(R.string.st_ai_bottom_et_hint_trans)

        if (!isFe && !isInputVoice) {
            ViewUtils.showSoftInput(mEtAiContent, activity)
        }
        var gradeText = if (gradeType == 1) "dx" else "k12"
        StatisticsLogger.logEvent(
            "KD_N160_2_2",
            "home_type",
            "2",
            "stu_period",
            gradeText,
            "sceneId",
            sceneId ?: ""
        )

    }

    /**
     * Uses the labels last received from intTextTripleState, or the default resource strings. isFe
     * and voice mode keep the IME closed, as in translate mode.
     */
    private fun clickByAiWrite(isFe: Boolean) {
        mAiWriteContainer.visibility = VISIBLE
        mAiTransContainer.visibility = GONE
        aiDrawImgContainer.visibility = GONE
        sugLl.visibility = GONE
        mMsgType = MSG_TYPE_WRITE
        mTvAiInputVoice.setText(mAiWritePairText.first)
        mEtAiContent.hint = mAiWritePairText.second

        if (!isFe && !isInputVoice) {
            ViewUtils.showSoftInput(mEtAiContent, activity)
        }
        var gradeText = if (gradeType == 1) "dx" else "k12"
        StatisticsLogger.logEvent(
            "HOU_001",
            "stu_period",
            gradeText,
            "sceneId",
            sceneId ?: ""
        )
    }


    /**
     * The tag link is passed to the drawing panel, whose getData later supplies the message's
     * other payload. Unlike translate and writing, there is no isFe flag here.
     */
    private fun clickByAiDrawImg(url: String?) {
        aiDrawImgContainer.visibility = VISIBLE
        mAiTransContainer.visibility = GONE
        mAiWriteContainer.visibility = GONE
        sugLl.visibility = GONE
        aiDrawImgContainer.setData(url)
        mMsgType = MSG_TYPE_AIIMG
        mEtAiContent.hint = activity.getString(R.string.aibottom_img_hint)

        if (!isInputVoice) {
            ViewUtils.showSoftInput(mEtAiContent, activity)
        }

    }


    //切换为键盘模式
    private fun switchKeyboardTypeBySearch() {
        // Same layout switch as switchKeyboardType, but without opening the IME or logging
        // statistics.
        mIvAiToggleInput.background = ContextCompat.getDrawable(context, R.drawable.ai_bottom_vector_yuyin)
        mEtAiContent.visibility = VISIBLE
        mTvAiInputVoice.visibility = GONE
    }

    //切换为键盘模式
    private fun switchKeyboardType() {
        // Keyboard layout with the IME opened. Two events, IOM_013 and HOU_026, are logged for
        // each switch.
        mIvAiToggleInput.background = ContextCompat.getDrawable(context, R.drawable.ai_bottom_vector_yuyin)
        mEtAiContent.visibility = VISIBLE
        mTvAiInputVoice.visibility = GONE
        ViewUtils.showSoftInput(mEtAiContent, activity)
        var gradeText = if (gradeType == 1) "dx" else "k12"
        StatisticsLogger.logEvent(
            "IOM_013",
            "stu_period",
            gradeText,
            "sceneId",
            sceneId ?: ""
        )
        var gradeText2 = if (gradeType == 1) "dx" else "k12"
        StatisticsLogger.logEvent(
            "HOU_026",
            "stu_period",
            gradeText2,
            "sceneId",
            sceneId ?: ""
        )
    }

    /**
     * Voice layout. The IME is hidden because the text field becomes GONE.
     */
    private fun switchVoiceType() {
        mIvAiToggleInput.background = ContextCompat.getDrawable(context, R.drawable.ai_bottom_vector_keyboard)
        mEtAiContent.visibility = GONE
        mTvAiInputVoice.visibility = VISIBLE
        ViewUtils.hideSoftInput(mEtAiContent, activity)
        var gradeText = if (gradeType == 1) "dx" else "k12"
        StatisticsLogger.logEvent(
            "IOM_012",
            "stu_period",
            gradeText,
            "sceneId",
            sceneId ?: ""
        )
    }

    /**
     * Typed input is the default when nothing is saved. Voice goes through switchVoiceType and
     * logs IOM_012. Typed input sets the keyboard layout inline without opening the IME and logs
     * HOU_026.
     */
    private fun resetInputState() {
        isInputVoice = if (PreferenceHelper.contains(AiInputTypePreference.IS_VOICE_TYPE)) {
            PreferenceHelper.getBoolean(AiInputTypePreference.IS_VOICE_TYPE)
        } else {
            false
        }
        if (isInputVoice) {
            switchVoiceType()
            return
        }
        mIvAiToggleInput.background = ContextCompat.getDrawable(context, R.drawable.ai_bottom_vector_yuyin)
        mEtAiContent.visibility = VISIBLE
        mTvAiInputVoice.visibility = GONE
        val gradeText = if (gradeType == 1) "dx" else "k12"
        StatisticsLogger.logEvent(
            "HOU_026",
            "stu_period",
            gradeText,
            "sceneId",
            sceneId ?: ""
        )
    }

    private fun setAiTransListener() {
        mAiTransClose.setOnClickListener {
            resetInputNormalState()
        }
    }

    private fun setInputContentSendListener() {
        mTvSendView.setOnClickListener {
            sendMsg()
        }
        // The send icon and the IME send action both go through sendMsg. Returning true consumes
        // the send action; other actions are left to the default handling.
        mEtAiContent.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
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
                // The toast appears on every change that leaves the text at 1000 characters or
                // more, so edits at the default cap keep showing it.
                if (s.length >= 1000) {
                    ToastUtil.showToast(activity.getString(R.string.st_toast_max_length))
                }
            }

            // Empty text hides the send icon and shows either the toggle or the stop button,
            // depending on mIsGenerate. Non-empty text hides both and shows the send icon, logging
            // IOM_014 only when the icon goes from hidden to visible, so once each time text
            // appears.
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    mTvSendView.visibility = GONE
                    if (!mIsGenerate) {
                        //不是停止状态 显示语音或键盘按钮
                        mFlAiToggleInput.visibility = VISIBLE
                    } else {
                        //停止状态 显示暂停按钮
                        mAiStopContainer.visibility = VISIBLE
                    }
                } else {
                    //此时光标只能在输入框里 隐藏语音或键盘按钮
                    mFlAiToggleInput.visibility = GONE
                    //输入状态 隐藏暂停按钮
                    mAiStopContainer.visibility = GONE
                    if (mTvSendView.visibility == GONE) {
                        var gradeText = if (gradeType == 1) "dx" else "k12"
                        StatisticsLogger.logEvent(
                            "IOM_014",
                            "stu_period",
                            gradeText,
                            "sceneId",
                            sceneId ?: ""
                        )
                        mTvSendView.visibility = VISIBLE

                    }
                }
                mEtAiContent.post(WebTaskRunnable(this@DialogAiBottomView, 3))
            }
        })

        // setListener later wraps this listener so it also restores the hint. That works only
        // because this one is installed first.
        mEtAiContent.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                var gradeText = if (gradeType == 1) "dx" else "k12"
                StatisticsLogger.logEvent(
                    "HOU_024",
                    "stu_period",
                    gradeText,
                    "sceneId",
                    sceneId ?: ""
                )
            }
        }

        // Voice results come from the activity-scoped TouchViewModel. Non-empty voiceText is sent
        // with its audio data as inputType 5. sourcely is read before appendInputToMsg resets the
        // mode, for the same reason as in sendMsg.
        ViewModelProvider(activity).get(TouchViewModel::class.java).voiceInputState.observe(activity) { data ->
            if (!StringUtils.isEmpty(data.voiceText)) {
                val sourcely = getSourcely()
                appendInputToMsg(data.voiceText, data)
                val gradeText = if (gradeType == 1) "dx" else "k12"
                StatisticsLogger.logEvent(
                    "HOU_011",
                    "stu_period",
                    gradeText,
                    "sourcely",
                    sourcely.toString(),
                    "query",
                    data.voiceText.take(100),
                    "sceneId",
                    sceneId ?: ""
                )
                log.d("HOU_011 ,home_type:2+,sourcely:" + sourcely + ",query:" + data)
            }
        }
    }

    //是否显示 编辑最后一条消息的 输入框
    private fun setLastMessageEditListener() {
        mEtAiContentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length >= 1000) {
                    ToastUtil.showToast(activity.getString(R.string.st_toast_max_length))
                }
            }

            override fun afterTextChanged(s: Editable) {
                mEtAiContentEdit.post(m_2(this@DialogAiBottomView, 1))
            }
        })

        mEtAiContentEdit.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendEditMsg()
                true
            } else {
                false
            }
        }
        // Resets first, which also hides the IME, then swaps the editor back and reports the edit
        // end. HOU_036 is logged here as well as on an edit send.
        mIvInputCancelEdit.setOnClickListener {
            resetInputNormalState()
            mAvAiContainerEdit.visibility = GONE
            mAvAiContainer.visibility = VISIBLE
            editEndMessageListener?.invoke()
            val gradeText = if (gradeType == 1) "dx" else "k12"
            StatisticsLogger.logEvent(
                "HOU_036",
                "stu_period",
                gradeText,
                "sceneId",
                sceneId ?: ""
            )
        }

        mIvInputSendEdit.setOnClickListener {
            sendEditMsg()
        }

        // Opens the last-message editor with the emitted text.
        mViewModel?.intTextState?.observe(activity) {
            updateLastMessageState(it.second)
        }

        // Enters keyboard mode, then forces the keyboard layout and reopens the IME, even if the
        // bar was in voice mode.
        mViewModel?.keyboardMsgState?.observe(activity) {
            clickByAiKeyboard(it.text, it.hint, it.windowName, it.maxLength)
            updateInputKeywordState()
        }

        // Puts the emitted message into the main field in keyboard layout.
        mViewModel?.secondIntTextState?.observe(activity) {
            updateInputKeywordStateWithLastMsg(it.second)
        }
        mViewModel?.intToggleState?.observe(activity) {
            isAllDialogDismiss = true
            isGrayHomePage = it.second
        }
    }

    /**
     * Type 1 shows the arrow by scaling it from 0.1 to 1 over 100 ms. Any other type shrinks it
     * from 1 to 0.1 and sets it GONE in onAnimationEnd. A call that matches the current visibility
     * returns at once. Example: hiding a visible arrow keeps it VISIBLE during the shrink and sets
     * GONE only at the end.
     */
    private fun showArrowDown(type: Int) {
        val show = type == 1
        if (show && arrowDownIv.visibility == VISIBLE || !show && arrowDownIv.visibility == GONE) {
            return
        }
        arrowDownIv.visibility = VISIBLE
        var from = 0.1f
        var to = 1f
        if (!show) {
            from = 1f
            to = 0.1f
        }
        val scaleX = ObjectAnimator.ofFloat(
            arrowDownIv,
            "scaleX", from, to
        )
        val scaleY = ObjectAnimator.ofFloat(
            arrowDownIv,
            "scaleY", from, to
        )
        val animatorSet = AnimatorSet()
        // The pivot is the bottom centre, so the arrow grows from and shrinks toward its bottom
        // edge.
        arrowDownIv.pivotX = arrowDownIv.width / 2f
        arrowDownIv.pivotY = arrowDownIv.height.toFloat()
        animatorSet.duration = 100
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!show) {
                    arrowDownIv.visibility = GONE
                }
            }
        })
    }

    /**
     * While generating, the arrow and toggle are hidden, the stop button is shown, and IOM_027 is
     * logged on every call. Otherwise the stop button is hidden, the toggle shows for empty input
     * and the send icon for non-empty input.
     */
    private fun updateUiBasedOnGeneratingState(isGenerating: Boolean) {
        if (isGenerating) {
            showArrowDown(0)
            mAiStopContainer.visibility = VISIBLE
            mFlAiToggleInput.visibility = GONE
            var gradeText = if (gradeType == 1) "dx" else "k12"
            StatisticsLogger.logEvent(
                "IOM_027",
                "stu_period",
                gradeText,
                "sceneId",
                sceneId ?: ""
            )

        } else {
            // The empty branch leaves the arrow unchanged. With && binding tighter, the arrow is
            // shown only when showArrowDownType is 1 and the keyboard is not both reported up and
            // accepting text. Example: type 1 with isKbShow true but no active input connection
            // still shows it.
            if (isKeywordShow() && isKbShow || showArrowDownType != 1) {
            } else {
                //显示角标
                showArrowDown(1)
            }
            mAiStopContainer.visibility = GONE
            if (mEtAiContent.text.isNullOrEmpty()) {
                mFlAiToggleInput.visibility = VISIBLE
            } else {
                mTvSendView.visibility = VISIBLE
            }
        }
    }

    /**
     * Any earlier quote is replaced. In typed mode the IME opens 50 ms later.
     */
    private fun updateUiOnAuestionCloseState(pair: Pair<String, String>) {
        questionClosePair = pair
        questionCloseContentTv.text = pair.first
        questionCloseRl.visibility = VISIBLE
        if (!isInputVoice) {
            mEtAiContent.postDelayed({
                ViewUtils.showSoftInput(mEtAiContent, activity)
            }, 50)

        }
    }

    /**
     * InputMethodManager.isAcceptingText reports whether a text editor holds an active input
     * connection, which does not strictly mean the keyboard is on screen.
     */
    private fun isKeywordShow(): Boolean {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        return imm.isAcceptingText //软键盘是否弹出
    }

    companion object {
        /** A click handed over by DialogAiBottomClickListener (kind 0): the voice and typed input swap. */
        @JvmStatic
        fun onViewClick(view: DialogAiBottomView, v: View?) {
            // performClick runs the toggle's listener, so the switch, the saved preference and the
            // statistics all happen exactly as for a real tap.
            view.mFlAiToggleInput.performClick()
        }

        /** Re-applies the generating state, as the delayed task after the keyboard hides does. */
        @JvmStatic
        fun runPendingUpdate(view: DialogAiBottomView) {
            view.updateUiBasedOnGeneratingState(view.mIsGenerate)
        }
    }

    /** Patch hosts of the input height updaters posted on each text change (WebTaskRunnable kind 3, m_2 kind 1). */
    class ContentHeightUpdater { companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null } }

    class EditHeightUpdater { companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null } }
}
