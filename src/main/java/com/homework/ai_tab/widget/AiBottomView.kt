/*
 * Builds the input bar at the bottom of an AI chat screen and turns what the user types, says or
 * taps into a JSON message for the host. The field mMsgType holds the current mode (normal,
 * keyboard, follow-up, or one of the write, write v2, translate, draw and lookup-words tools). The
 * clickBy* methods and observers switch that mode and show the matching tool panel, and
 * resetInputNormalState returns to normal. Every send goes through appendInputToMsg, which fills
 * the JSON from the mode and calls sendMessageListener. State comes in from LiveData on the
 * activity-scoped AiStateModel, and keyboard changes come from the host through
 * updateViewVisibleState and onKeyboardHeightChanged.
 */
package com.homework.ai_tab.widget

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
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import arrays.ArrayUtils
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.Pair2
import com.baidu.homework.common.utils.PreferenceUtils
import com.baidu.homework.common.utils.StringUtil
import com.baidu.homework.common.utils.ViewUtils
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.homework.ai_tab.R
import com.homework.ai_tab.base.BaseListAdapter
import com.homework.ai_tab.bean.AICalculatorData
import com.homework.ai_tab.bean.AiBottomModel
import com.homework.ai_tab.bean.VoiceInputData
import com.homework.ai_tab.model.AiStateModel
import com.homework.ai_tab.model.TouchViewModel
import com.homework.ai_tab.router.AITabService
import com.homework.ai_tab.utils.AiInputTypePreference
import com.syronix.router.SpHelper
import com.dradenor.gson.GsonUtils
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory
import app.display2.DisplayUtils
import org.json.JSONObject
import app.tabservice.AiTabServiceProvider
import app.stat2.StatisticsLogger
import ui.ToastUtil

/**
 * The context must be a ZybBaseActivity, because the activity field casts it and throws
 * ClassCastException otherwise. That activity is the lifecycle owner of every observer here and
 * the scope of both ViewModelProviders.
 */
class AiBottomView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {

    /**
     * These static entry points take the view as a parameter, so callers outside the instance can
     * reach its private members, such as the adapter's click callback.
     */
    companion object {
        @JvmStatic
        fun onRecycleItemClick(view: AiBottomView, context: Context, clickView: View?, position: Int, item: AiBottomModel?) {
            // Every tag click from the list ends up in onTagClick with the same position and item.
            view.onTagClick(clickView, position, item)
        }

        // 普通消息
        const val MSG_TYPE_NORMAL = "normal"
        // ocr拍照算
        const val MSG_TYPE_CAMERA_CALCULATE = "ocrCameraCalculate"
        // 算题
        const val MSG_TYPE_CALCULATE = "calculate"
        // 作文
        const val MSG_TYPE_WRITE = "composition"
        /**
         * Serves as a tag posKey, as a message type and as a toolType in toolsEvent, so the one
         * string selects the write v2 panel on all three paths.
         */
        const val MSG_TYPE_WRITE_V2 = "AiWritingClientV2"
        // 查词
        const val MSG_TYPE_LOOKUP_WORDS = "LookupWords"
        // 翻译
        const val MSG_TYPE_TRANS = "translate"
        // 点击ai画图
        const val MSG_TYPE_AIIMG = "AiImg"
        // cameraSolve
        const val MSG_TYPE_CAMERA_SOLVE = "cameraSolve"
        // keyboard
        const val MSG_TYPE_KEYBOARD = "keyboard"
        // 追问
        const val MSG_TYPE_QC = "questionClose"

        // 搜题
        const val MSG_TYPE_AI_SEARCH = "AiSearch"

        /** The delayed end of a send from the edit box (see sendEditMsg), as a posted task runs it. */
        @JvmStatic
        fun resetEditSendFlag(view: AiBottomView) {
            // Once the flag is false, the next time the keyboard hides it calls
            // editEndMessageListener again.
            view.mEditEndFromSend = false
        }

        /** Brings the keyboard back to the text box after a follow-up question closes. */
        @JvmStatic
        fun refreshKeyboardAfterCloseQuestion(view: AiBottomView) {
            ViewUtils.showSoftInput(view.mEtAiContent, view.activity)
        }

        /** Brings the keyboard up on the edit box once it is shown with the text to edit. */
        @JvmStatic
        fun showEditKeyboard(view: AiBottomView) {
            ViewUtils.showSoftInput(view.mEtAiContentEdit, view.activity)
        }
    }

    var log: Logger = LoggerFactory.getLogger("AiBottomView_")

    /**
     * This cast runs during construction, before init, so a non-ZybBaseActivity context fails at
     * once.
     */
    private var activity: ZybBaseActivity =
        context as ZybBaseActivity

    /**
     * Nullable, unlike the other lookups: getBottomViewHeight turns a missing view into 0 and the
     * layout listener turns it into -1.
     */
    private val aiBottomLl: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.llAiBottom) }
    //录音和文字切换
    private val mAvAiContainer: AiBottomInputView by lazy { findViewById(R.id.av_ai_container) }
    /**
     * Every by-lazy lookup resolves on first access, so none of them may be touched before init
     * has inflated the layout.
     */
    private val mAiSearchContainer: FrameLayout by lazy { findViewById(R.id.flAiSearch) }
    private val mAiSearchIv: ImageView by lazy { findViewById(R.id.iv_ai_search) }
    /**
     * The toggle between voice and text input. It occupies the slot that is shared with the send
     * and stop buttons; afterTextChangedState and updateUiBasedOnGeneratingState decide which one
     * is visible.
     */
    private val mFlAiToggleInput: AiVoiceSwitchView by lazy { findViewById(R.id.flAiToggleInput) }
    private val mIvAiToggleInput: ImageView by lazy { findViewById(R.id.iv_ai_toggle_input) }
    private val mEtAiContent: EditText by lazy { findViewById(R.id.et_ai_content) }
    private val mTvAiInputVoice: AiPressInputView by lazy { findViewById(R.id.tv_ai_input_voice) }
    /**
     * The press-to-talk view that carries a keyboard shortcut. refreshInputVoiceWithEditState is
     * the only place that decides whether it shows.
     */
    private val mTvAIInputVoiceWithEdit: AiPressInputViewWithEdit by lazy { findViewById(R.id.tv_ai_input_voice_with_keyboard) }
    private val mTvSendView: ImageView by lazy { findViewById(R.id.tv_send_view) }

    // 最后一条消息修改
    private val mAvAiContainerEdit: ConstraintLayout by lazy { findViewById(R.id.av_ai_container_edit) }
    /**
     * The separate edit box for rewriting the last message. It swaps places with mAvAiContainer,
     * and only one of the two is visible at a time.
     */
    private val mEtAiContentEdit: EditText by lazy { findViewById(R.id.et_ai_content_edit) }
    private val mIvInputCancelEdit: ImageView by lazy { findViewById(R.id.iv_input_cancel_edit) }
    private val mIvInputSendEdit: ImageView by lazy { findViewById(R.id.iv_input_send_edit) }

    // 追问建议相关
    private val sugLl: RelativeLayout by lazy { findViewById(R.id.sugLl) }
    /**
     * A horizontal list of tag chips backed by recycleAdapter. appbarState swaps its content
     * between the two lists in tagListPair.
     */
    private val mLinkContainer: RecyclerView by lazy { findViewById(R.id.cl_tag_container) }


    // ai写作、翻译、画图、查词
    private val mAiWriteContainer: AiBottomWriteView by lazy { findViewById(R.id.av_ai_write_container) }
    /**
     * Only one tool panel, either this one or one of the three below, is meant to be visible at a
     * time; each clickBy* method shows its own panel and hides the other four.
     */
    private val mAiWriteContainerV2: AiBottomWriteView2 by lazy { findViewById(R.id.av_ai_write_container_v2) }
    private val mAiTransContainer: AiBottomTranslateView by lazy { findViewById(R.id.av_ai_trans_container) }
    private val aiDrawImgContainer: AiBottomDrawView by lazy { findViewById(R.id.aiDraw) }
    private val aiLookupWordsContainer : AiBottomLookupWordsView by lazy { findViewById(R.id.aiLookupWords) }

    // 语音输入view
    private val voiceInputView: VoiceInputView? by lazy {
        val vi = findViewById<VoiceInputView>(R.id.vv_ai_voice_input)
        // Set once, on the first access to the lazy property.
        vi.location = 5
        vi
    }

    // 停止AI回答的按钮
    private val mAiStopContainer: FrameLayout by lazy { findViewById(R.id.fl_ai_stop) }

    // 滚动到底部
    private val arrowDownIv: ImageView by lazy { findViewById(R.id.iv_arrow_down) }

    // 追问的view - 题目问一问
    private val questionCloseRl: RelativeLayout by lazy { findViewById(R.id.rlQuestionClose) }
    private val questionCloseContentTv: TextView by lazy { findViewById(R.id.tvQuestionCloseContent) }
    private val questionCloseDeleteIv: ImageView by lazy { findViewById(R.id.ivQuestionCloseDelete) }

    // 标识是否是语音输入的变量默认true
    private var isInputVoice = true

    // 标识msgType的变量默认normal
    private var mMsgType = MSG_TYPE_NORMAL
    // 消息窗口名称
    private var msgWindowName: String? = ""

    // 点击入口的tag id
    private var clickTagId: String? = ""

    /**
     * Holds the follow-up question while in MSG_TYPE_QC mode. first is shown in
     * questionCloseContentTv and sent as quoteText, second is sent as extraText; it is null in
     * every other mode.
     */
    private var questionClosePair: Pair<String, String>? = null

    //是否在前台
    private var isResume = true

    // 点击发送按钮的
    private var sendMessageListener: ((content: String, windowName: String?) -> Unit)? = null

    // 输入窗口 已编辑 监听
    private var editEndMessageListener: (() -> Unit)? = null

    // 是否是点击的发送编辑栏内容，暂时做个标记
    private var mEditEndFromSend = false

    // 点击停止AI回答的按钮
    private var sendStopMessageListener: ((String) -> Unit)? = null

    // 选择回到底部
    private var arrowDownListener: (() -> Unit)? = null

    // 展示回到底部按钮的类型，0为不显示，1为显示
    private var showArrowDownType: Int = 0

    /**
     * first is the label of the press-to-talk button in both write modes and second is their input
     * hint. This runs during construction, which works because activity is initialised above it.
     * intTextTripleState replaces both values.
     */
    private var mAiWritePairText = Pair(activity.resources.getString(R.string.hint_ai_write),
        activity.getString(R.string.hint_ai_write_templete_default))

    /**
     * Kept in a field so that onDetachedFromWindow can remove the same instance it registered.
     */
    private var aiBottomGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Assigned at the start of setListener. Every use goes through a safe call, so any model
     * access before that is skipped quietly.
     */
    private var mViewModel: AiStateModel? = null

    /**
     * The default input hint. initView loads it, and resetInputNormalState and a keyboard hide in
     * normal mode restore it.
     */
    private var aiHintContent = ""
    /**
     * The label of the press-to-talk button in normal and translate mode.
     */
    private var aiInputAskDescNormal = ""

    /**
     * Only ever compared with 1: the value 1 reports stu_period as "dx", and any other value,
     * including the initial -1, reports it as "k12".
     */
    private var gradeType = -1

    /**
     * Mirrors the last value passed to updateViewVisibleState, so it is only as fresh as the
     * host's keyboard callbacks.
     */
    private var isKbShow = false

    /**
     * The last height from onKeyboardHeightChanged, passed on to the suggestion list on each text
     * change.
     */
    private var keyboardHeight = 0

    // 全局对话框是否已消失
    private var isAllDialogDismiss = false

    // AI是否拍照检搜
    private var isAiCameraShow = false

    // 是否灰度首页
    private var isGrayHomePage = false

    /**
     * True while an answer is being generated. It chooses between the stop button and the voice
     * toggle when the input is empty.
     */
    private var mIsGenerate = false

    /**
     * Read from SpHelper once, on first use, so a later change to the preference is not seen by
     * this instance.
     */
    private val isShowSugList: Boolean by lazy {
        SpHelper.getBoolean("ai_tab_show_sug_list")
    }

    // 搜题按钮
    private val isShowPaiZhaoWen: Boolean by lazy {
        // Read once, like isShowSugList. It picks the search icon in initView and the branch taken
        // by a click on the search button.
        SpHelper.getBoolean("ai_tab_show_pai_zhao_wen")
    }

    /**
     * Inflated from a ViewStub on the first text change in normal mode, not at construction.
     */
    private var sugListView: AiBottomSugView? = null

    /**
     * Property initialisers and init blocks run in the order they are written, so this adapter
     * exists before init runs and before initView attaches it to mLinkContainer.
     */
    private val recycleAdapter: BaseListAdapter<AiBottomModel> = BaseListAdapter(AiBottomViewHolderFactory(), CameraPermissionCallback(this, context))

    /** A click on a tag of the list; CameraPermissionCallback hands it over through onRecycleItemClick. */
    private fun onTagClick(clickView: View?, position: Int, item: AiBottomModel?) {
        // The branches are tried in order: the posKey matches come first, then type 2L, then the
        // fallback that opens the service. For example, an item with posKey "LookupWords" opens
        // the lookup panel even if its type is 2L, while an item with no known posKey and type 2L
        // sends its link as the message text.
        when {
            item?.posKey == MSG_TYPE_CALCULATE -> {
                // A calculate tag with an empty link does nothing in this branch and still reaches
                // handleBottomModel below. A link that fails to parse is ignored.
                if (!item?.link.isNullOrEmpty()) {
                    try {
                        val calculatorData = GsonUtils.fromJsonSafe(item?.link, AICalculatorData::class.java)
                        mViewModel?.calculatorState?.value = Pair2(1, calculatorData)
                    } catch (e: Exception) {
                    }
                }
            }
            item?.posKey == MSG_TYPE_LOOKUP_WORDS -> {
                clickByLookupWords(item.link)
            }
            // A plain string rather than MSG_TYPE_WRITE, so this tag opens the first write panel
            // with no preset data.
            item?.posKey == "AiWritingClient" -> {
                clickByAiWrite(null)
            }
            item?.posKey == MSG_TYPE_AIIMG -> {
                clickByAiDrawImg(item.link, "")
            }
            item?.posKey == "AiCalculator" -> {
                setTagIdEvent(item.posKey)
                (RouterAndAppendHelper.b(AITabService::class.java) as AITabService).show()
            }
            item?.posKey == "AiTranslateClient" -> {
                clickByAiTrans()
            }
            item?.posKey == MSG_TYPE_WRITE_V2 -> {
                // Passing 0 makes clickByAiWriteV2 use setData; 1 is used only for refilling when
                // a message is edited.
                clickByAiWriteV2(item.link,  0)
            }
            item?.type == 2L -> {
                sendMessageListener?.invoke(item.link, "")
            }
            else -> {
                val service = RouterAndAppendHelper.b(AITabService::class.java) as AITabService
                service.show()
            }
        }
        // Runs after whichever branch ran, for every click, including a null item.
        AiBottomHelper.handleBottomModel(item, position, true)
    }

    /**
     * first is the tag list for appbar state 0 and second is the list for state 1. The AiImg edit
     * path also searches first for its link. While this is null, appbarState submits nothing and
     * editing an AiImg message shows a toast.
     */
    private var tagListPair: Pair<List<AiBottomModel>, List<AiBottomModel>>? = null


    init {
        // Inflation has to come first, because initView and setListener go through the lazy
        // findViewById properties, which need the inflated children.
        inflate(context, R.layout.widget_ai_bottom, this)
        initView()
        // mViewModel is assigned only in here, so initView, which runs before it, cannot publish
        // anything to the model.
        setListener()
    }

    // 设置监听事件
    private fun setListener() {
        // Using the activity as the scope returns the same AiStateModel for every view in that
        // activity. It must come before the set* calls below, because they register their
        // observers on it.
        mViewModel = ViewModelProvider(activity).get(AiStateModel::class.java)
        // 设置语音与文字的切换
        setSwitchVoiceAndKeyword()

        // ai翻译的监听
        setAiViewListener()

        // 输入框发送消息
        setInputContentSendListener()
        // ui变化相关的监听
        setUiStateListener()

        // 最后一条消息编辑相关
        setLastMessageEditListener()
    }

    // 获取底部区域高度
    fun getBottomViewHeight(): Int {
        // Gives 0 when the bar is missing or has not been laid out yet.
        return aiBottomLl?.height ?: 0
    }

    // 隐藏键盘
    fun hideSoftInput() {
        ViewUtils.hideSoftInput(mEtAiContent, activity)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Undoes the registration made in setUiStateListener, so the layout callback stops once
        // the view leaves the window.
        aiBottomGlobalLayoutListener?.let {
            aiBottomLl?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
    }

    private fun setLastMessageEditListener() {
        // Returning true marks every drag event as handled, so the box's own drop handling never
        // runs and nothing can be dropped into it.
        mEtAiContentEdit.setOnDragListener { view: View?, dragEvent: DragEvent? -> true }

        mEtAiContentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The toast fires on each change while the text has 1000 or more characters, not
                // just once at the limit.
                if (s.length >= 1000) {
                    ToastUtil.showToast(activity.getString(R.string.inputMaxLen))
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // 编辑框软键盘发送
        mEtAiContentEdit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendEditMsg()
                return@setOnEditorActionListener true
            }
            // Other editor actions return false and keep the default handling.
            return@setOnEditorActionListener false
        }

        // 取消发送编辑框消息
        mIvInputCancelEdit.setOnClickListener {
            // Cancelling the edit resets to normal mode, swaps the normal input back in and tells
            // the host that editing has ended.
            resetInputNormalState()
            mAvAiContainerEdit.visibility = View.GONE
            mAvAiContainer.visibility = View.VISIBLE

            editEndMessageListener?.invoke()

            StatisticsLogger.logEvent("HOU_036", "stu_period", if (gradeType == 1) "dx" else "k12")
        }

        // 发送编辑框消息事件
        mIvInputSendEdit.setOnClickListener {
            sendEditMsg()
        }

        mViewModel?.intTextState?.observe(activity) {
            // second is the text of the last message, put into the edit box.
            updateLastMessageState(it.second)
        }

        // 展示键盘并插入内容
        mViewModel?.keyboardMsgState?.observe(activity) {
            // Enters keyboard mode with the given text, hint, window name and length limit, then
            // switches to text input and raises the keyboard.
            clickByAiKeyboard(it.text, it.hint, it.windowName, it.maxLength)
            updateInputKeywordState()
        }

        // 展示指定内容
        mViewModel?.secondIntTextState?.observe(activity) {
            // Switches to text input and fills the main box with second, placing the cursor at the
            // end.
            updateInputKeywordStateWithLastMsg(it.second)
        }

        // 全局对话框消失，记录是否灰度首页
        mViewModel?.intToggleState?.observe(activity) {
            // Only records the values; nothing else happens on this event.
            isAllDialogDismiss = true
            isGrayHomePage = it.second
        }

    }

    private fun setInputContentSendListener() {
        // 发送消息
        mTvSendView.setOnClickListener {
            sendMsg()
        }

        // 拦截拖放事件
        mEtAiContent.setOnDragListener { v, event -> true }

        // 发送软键盘发送
        mEtAiContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMsg()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        mEtAiContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length >= 1000) {
                    ToastUtil.showToast(activity.getString(R.string.inputMaxLen))
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Updates the buttons first, then sends the text to the translate panel in
                // translate mode or to the suggestion list in normal mode; every other mode gets
                // neither.
                afterTextChangedState(s.isEmpty())

                if (MSG_TYPE_TRANS == mMsgType) {
                    mAiTransContainer.setAiTransText(s.toString())
                } else if (MSG_TYPE_NORMAL == mMsgType) {
                    setSugText(s.toString())
                }
            }
        })

        // 监听全局语音输入
        val touchViewModel = ViewModelProvider(activity).get(TouchViewModel::class.java)
        // Voice results come from the activity-scoped TouchViewModel. An empty voiceText is
        // ignored. Otherwise the text is sent along with its VoiceInputData, which adds the audio
        // block and sets inputType 5.
        touchViewModel.voiceInputState.observe(activity) {
            if (!StringUtil.isEmpty(it.voiceText)) {
                appendInputToMsg(it.voiceText, it, null)
                // The query is cut to its first 100 characters before it is logged.
                StatisticsLogger.logEvent("HOU_011", "stu_period", if (gradeType == 1) "dx" else "k12",
                    "sourcely", getSourcely().toString(),
                    "query", it.voiceText.take(100)
                )

                log.d("HOU_011 ,home_type:2+" +
                        ",sourcely:${getSourcely()},query:$it")
            }
        }
    }

    /**
     * Maps the mode to a number for statistics. For example, write gives 1 and translate gives 2,
     * while write v2, lookup words, keyboard, follow-up and normal all give 3.
     */
    private fun getSourcely(): Int {
        return when (mMsgType) {
            MSG_TYPE_WRITE -> 1
            MSG_TYPE_TRANS -> 2
            MSG_TYPE_AIIMG -> 4
            MSG_TYPE_AI_SEARCH -> 5
            else -> 3
        }
    }

    private fun afterTextChangedState(isEmpty: Boolean) {
        if (isEmpty) {
            mTvSendView.visibility = View.GONE
            // The search button comes back only in normal mode, and it stays hidden only while
            // isKeywordShow() and isKbShow are both true.
            if (mMsgType == MSG_TYPE_NORMAL && (!isKeywordShow() || !isKbShow)) {
                mAiSearchContainer.visibility = View.VISIBLE
            }

            // The empty input shares one slot: the stop button while an answer is generating, the
            // voice toggle otherwise.
            if (mIsGenerate) {
                mAiStopContainer.visibility = View.VISIBLE
            } else {
                mFlAiToggleInput.visibility = View.VISIBLE
            }
        } else {
            mAiSearchContainer.visibility = View.GONE
            mFlAiToggleInput.visibility = View.GONE
            mAiStopContainer.visibility = View.GONE
            // Checking for the change from hidden to visible logs IOM_014 once each time the send
            // button appears, not on every keystroke.
            if (mTvSendView.visibility == View.GONE) {
                onNlogStatEvent("IOM_014")
                mTvSendView.visibility = View.VISIBLE
            }
        }
    }

    private fun setAiViewListener() {
        mAiTransContainer.setOnItemClickListener(this,
            object : AiBottomTranslateView.ItemClickListener {
                override fun onItemClick(position: Int, content: String?) {
                    // A translate item click sends its content at once as a message in translate
                    // mode.
                    onNlogStatEvent("IOM_268")
                    content?.let {
                        appendInputToMsg(it, null, null)
                    }
                }
            })
    }

    private fun updateUiBasedOnGeneratingState(isGeneratingMsg : Boolean) {
        if (isGeneratingMsg) {
            // Typed text keeps the send button, so the stop button appears only when send is
            // hidden.
            if (mTvSendView.visibility != View.VISIBLE) {
                mAiStopContainer.visibility = View.VISIBLE
            }

            mFlAiToggleInput.visibility = View.GONE
            sugLl.visibility = View.GONE

            StatisticsLogger.logEvent(
                "IOM_027",
                "stu_period",
                if (gradeType == 1) "dx" else "k12"
            )
        } else {
            mAiStopContainer.visibility = View.GONE

            // The toggle comes back only when the box is empty and send is hidden; otherwise send
            // stays in that slot.
            if (mEtAiContent.text.isNullOrEmpty() && mTvSendView.visibility != View.VISIBLE) {
                mFlAiToggleInput.visibility = View.VISIBLE
            }

            // Suggestions come back only in normal mode with the keyboard down.
            if (!isKbShow && mMsgType == MSG_TYPE_NORMAL) {
                sugLl.visibility = View.VISIBLE
            }
        }
    }

    // ui变化相关的监听
    private fun setUiStateListener() {
        // ui监听
        aiBottomGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // Starts at -1 so the first layout with a real height always counts as a change.
            private var lastHeight = -1
            override fun onGlobalLayout() {
                val height: Int = aiBottomLl?.height ?: -1
                // Publishes only when the bar's height changes. For example, heights of 120, 120
                // and then 180 publish twice, at 120 and at 180.
                if (lastHeight != height) {
                    lastHeight = height
                    mViewModel?.textEvent?.value = "1"
                }
            }
        }
        aiBottomLl?.viewTreeObserver?.addOnGlobalLayoutListener(aiBottomGlobalLayoutListener)


        //  直接关闭当前的问题
        questionCloseDeleteIv.setOnClickListener {
            // Closing the follow-up returns to normal mode by hand rather than through
            // resetInputNormalState, so the keyboard and the tool panels stay as they are.
            questionCloseRl.visibility = View.GONE
            mAiSearchContainer.visibility = View.VISIBLE
            if (!isKbShow) {
                sugLl.visibility = View.VISIBLE
            }
            setMsgType(MSG_TYPE_NORMAL)
            questionClosePair = null
        }

        // 停止当前的流程
        mAiStopContainer.setOnClickListener {
            // The stop request is sent with an empty string.
            sendStopMessageListener?.invoke("")
            StatisticsLogger.logEvent("IOM_028", "stu_period", if (gradeType == 1) "dx" else "k12")
        }

        // 回到最底部
        arrowDownIv.setOnClickListener {
            arrowDownListener?.invoke()
        }

        // ai搜题按钮
        mAiSearchContainer.setOnClickListener {
            // IOM_217 is logged for every click, before the feature check.
            onNlogStatEvent("IOM_217")
            if (!isShowPaiZhaoWen) {
                (RouterAndAppendHelper.b(AITabService::class.java) as AITabService).getClickListener()
                throw NullPointerException()
            }
            // With the pai zhao wen feature on, logs IOM_416 and calls show on the AITabService.
            onNlogStatEvent("IOM_416")
            val service = RouterAndAppendHelper.b(AITabService::class.java) as AITabService
            service.show()
        }

        // 是否正在生成数据
        mViewModel?.stringBoolState?.observe(activity) {
            // Acts only when the value changes, so repeated events with the same state do not log
            // IOM_027 again.
            if (mIsGenerate != it.second) {
                mIsGenerate = it.second
                updateUiBasedOnGeneratingState(mIsGenerate)
            }
        }

        // 展示隐藏ui
        mViewModel?.intBoolState?.observe(activity) {
            updateUiBasedOnShowState(it.second)
        }

        // ai拍照检搜
        mViewModel?.secondIntBoolState?.observe(activity) {
            isAiCameraShow = it.second
        }

        // 写作提示文案
        mViewModel?.intTextTripleState?.observe(activity) {
            // The new label and hint are applied right away, even when no write panel is open,
            // until a reset or another mode overwrites them.
            mAiWritePairText = Pair(it.second, it.third)
            mTvAiInputVoice.setText(it.second)
            mEtAiContent.hint = it.third
        }

        // 工具消息编辑回填
        mViewModel?.toolsEvent?.observe(activity) { data ->
            when (data.toolType) {
                MSG_TYPE_WRITE -> clickByAiWrite(data.other)
                MSG_TYPE_AIIMG -> {
                    var link: String? = ""
                    val list = tagListPair?.first
                    // The link of the last AiImg tag in the first list wins. Without one, a toast
                    // is shown and the return skips the text refill.
                    if (list != null) {
                        for (model in list) {
                            if (model.posKey == MSG_TYPE_AIIMG) {
                                link = model.link
                            }
                        }
                    }
                    if (link.isNullOrEmpty()) {
                        ToastUtil.showToast("暂无法编辑")
                        return@observe
                    }
                    clickByAiDrawImg(link, data.other)
                }
                MSG_TYPE_TRANS -> clickByAiTrans()
                // Type 1 refills the v2 panel through setLastEditData instead of setData.
                MSG_TYPE_WRITE_V2 -> clickByAiWriteV2(data.other, 1)
            }

            if (!data.text.isNullOrEmpty()) {
                // Switches to keyboard input and flips the flag the same way the toggle's short
                // click does, but without saving the preference.
                if (isInputVoice) {
                    switchKeyboardType()
                    isInputVoice = !isInputVoice
                }
                mEtAiContent.setText(data.text)
                mEtAiContent.setSelection(mEtAiContent.text.length)
            }
        }

        // 回到底部按钮展示类型
        mViewModel?.intPairState?.observe(activity) {
            // Only a change of value is acted on. The arrow shows only for value 1 in normal mode
            // and hides in every other case.
            if (showArrowDownType != it.second) {
                showArrowDownType = it.second
                if (it.second == 1 && mMsgType == MSG_TYPE_NORMAL) {
                    showArrowDown(1)
                } else {
                    showArrowDown(0)
                }
            }
        }

        // 更新追问数据
        mViewModel?.stringPairState?.observe(activity) { pair ->
            updateUiOnAuestionCloseState(Pair(pair.first, pair.second))
        }

        // 重置输入状态
        mViewModel?.countState?.observe(activity) {
            // Any event on countState returns the bar to normal mode, whatever its value.
            resetInputNormalState()
        }
    }

    fun updateLinkData() {
        (RouterAndAppendHelper.b(AITabService::class.java) as AITabService).getClickListener()
        throw NullPointerException()
    }

    // 键盘显示状态变化时更新ui
    fun updateViewVisibleState(isKbShow: Boolean) {
        // Shown: suggestions and search are hidden, the arrow is hidden outside normal mode, and
        // normal mode gets the talk hint. Hidden: the edit box closes, the end of the edit is
        // reported unless a send has just happened, and normal mode gets back its arrow,
        // suggestions, default hint and search.
        this.isKbShow = isKbShow
        if (isKbShow) {
            // 展示键盘，不展示追问提示词
            sugLl.visibility = View.GONE
            if (mMsgType != MSG_TYPE_NORMAL) {
                showArrowDown(0)
            } else {
                // 普通对话修改文案
                mEtAiContent.hint = activity.resources.getString(R.string.ai_talk_hint)
            }
            // 关闭搜题
            mAiSearchContainer.visibility = View.GONE
        } else {
            // sendEditMsg sets this flag for 500 ms, so a keyboard hide caused by sending from the
            // edit box is not also reported as the end of the edit.
            if (!mEditEndFromSend) {
                editEndMessageListener?.invoke()
            }

            mAvAiContainerEdit.visibility = View.GONE
            mAvAiContainer.visibility = View.VISIBLE

            if (mMsgType == MSG_TYPE_NORMAL) {
                if (showArrowDownType == 1) {
                    showArrowDown(1)
                }
                if (!mIsGenerate) {
                    sugLl.visibility = View.VISIBLE
                }

                mEtAiContent.hint = aiHintContent

                val editable = mEtAiContent.text
                if (editable.isNullOrEmpty()) {
                    mAiSearchContainer.visibility = View.VISIBLE
                }

                // A hidden keyboard clears the suggestions in normal mode.
                sugListView?.clear()
            }
        }

        if (mMsgType == MSG_TYPE_TRANS) {
            // 同步键盘状态
            mAiTransContainer.showKB(isKbShow)
        }

        // Runs in both cases, along with the refresh below, so the toggle and the press-to-talk
        // view always follow the keyboard state.
        mFlAiToggleInput.keyboardState(isKbShow)

        refreshInputVoiceWithEditState()
    }

    private fun refreshInputVoiceWithEditState() {
        val editable = mEtAiContent.text
        // All three conditions must hold for the view to show: an empty main box, no keyboard and
        // a closed edit box. Any one failing hides it.
        if (editable.toString().isEmpty() && !isKbShow && mAvAiContainerEdit.visibility == View.GONE) {
            mTvAIInputVoiceWithEdit.visibility = View.VISIBLE
        } else {
            mTvAIInputVoiceWithEdit.visibility = View.GONE
        }
    }

    private fun sendMsg() {
        // Trimming turns text made only of spaces into an empty string, which appendInputToMsg
        // rejects with a toast. IOM_375 is still logged in that case.
        val content = mEtAiContent.text?.toString()?.trim()
        appendInputToMsg(content, null, null)
        onNlogStatEvent("IOM_375")
    }

    private fun sendEditMsg() {
        val content = mEtAiContentEdit.text.toString().trim()

        // On success this clears the main box, not this edit box. On empty text the toast shows
        // and the return below keeps the edit box open.
        appendInputToMsg(content, null, null)
        if (content.isEmpty()) return

        mAvAiContainerEdit.visibility = View.GONE
        mAvAiContainer.visibility = View.VISIBLE

        onNlogStatEvent("HOU_036")
        mEditEndFromSend = true
        // Clears the flag after 500 ms, so only a keyboard hide inside that window is treated as
        // part of the send.
        postDelayed({mEditEndFromSend = false}, 500)
    }

    private fun updateUiBasedOnShowState(show: Boolean) {
        if (show) {
            this@AiBottomView.visibility = View.VISIBLE
        } else {
            this@AiBottomView.visibility = View.GONE
        }
    }

    // 组装消息并发送
    private fun appendInputToMsg(content: String?, voiceInput: VoiceInputData?, aiInputType: Int?) {
        // Null and empty content are rejected with a toast before any JSON is built or any
        // listener is called.
        if (content.isNullOrEmpty()) {
            ToastUtil.showToast("不能发空消息哦～")
            return
        }

        val jsonObj = JSONObject()
        // Modes without a tool panel, such as translate, normal, keyboard and follow-up, send this
        // empty object as other.
        var other: JSONObject? = JSONObject()
        var type: String? = mMsgType
        when (mMsgType) {
            MSG_TYPE_WRITE -> {
                other = mAiWriteContainer.getData()
            }
            MSG_TYPE_WRITE_V2 -> {
                other = mAiWriteContainerV2.getData()
            }
            MSG_TYPE_LOOKUP_WORDS -> {
                other = aiLookupWordsContainer.getData()
            }
            MSG_TYPE_AIIMG -> {
                other = aiDrawImgContainer.getData()
            }
            MSG_TYPE_KEYBOARD -> {
                // Keyboard mode is sent as a normal message; only the window name passed below
                // tells it apart.
                type = MSG_TYPE_NORMAL
            }
            // A follow-up is also sent as normal, with quoteText and extraText added at the top
            // level of the JSON and not inside other.
            MSG_TYPE_QC -> {
                type = MSG_TYPE_NORMAL
                questionClosePair?.let {
                    jsonObj.put("quoteText", it.first)
                    jsonObj.put("extraText", it.second)
                }
            }
        }

        jsonObj.put("toolType", type)
        jsonObj.put("text", content)
        jsonObj.put("other", other)
        voiceInput?.let {
            val audioObj = JSONObject()
            audioObj.put("url", it.mp3Url)
            audioObj.put("duration", it.duration)
            audioObj.put("voiceText", it.voiceText)
            audioObj.put("originVoiceText", it.originVoiceText)
            audioObj.put("fileType", it.fileType)
            jsonObj.put("audio", audioObj)
        }

        // An explicit aiInputType wins; otherwise it is 5 for voice and 6 for typed input. For
        // example, sendMsg passes null twice and gets 6, while the voice observer passes its data
        // and gets 5.
        val inputTypeVal = aiInputType ?: if (voiceInput != null) 5 else 6
        jsonObj.put("inputType", inputTypeVal)

        // msgWindowName reaches the host only in keyboard mode; every other mode passes an empty
        // string.
        if (MSG_TYPE_KEYBOARD == mMsgType) {
            sendMessageListener?.invoke(jsonObj.toString(), msgWindowName)
        } else {
            sendMessageListener?.invoke(jsonObj.toString(), "")
        }

        onNlogStatEvent("IOM_018", "sourcely", "2", "query",
            content.take(100))
        // Clearing comes before the reset, so the text watcher still sees the tool mode; in
        // translate mode the translate panel is given the empty text.
        mEtAiContent.text.clear()

        // Every successful send ends the current tool mode and hides the keyboard.
        resetInputNormalState()
    }

    fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        keyboardHeight = height
        // The voice input view always gets the height. Of the tool panels, only write, translate
        // and write v2 get it, and only when their mode is active.
        voiceInputView?.onKeyboardHeightChanged(height, orientation)
        when (mMsgType) {
            MSG_TYPE_WRITE -> mAiWriteContainer.onKeyboardHeightChanged(height)
            MSG_TYPE_TRANS -> mAiTransContainer.onKeyboardHeightChanged(height)
            MSG_TYPE_WRITE_V2 -> mAiWriteContainerV2.onKeyboardHeightChanged(height)
        }
    }

    fun onResume(isR: Boolean) {
        isResume = isR
    }

    // 更新输入键盘状态
    private fun updateInputKeywordState() {
        // Switches the views to text input without raising the keyboard itself, then shows it. If
        // an editor is already connected, the keyboard is hidden first and shown again 200 ms
        // later.
        switchKeyboardType(false)
        if (isKeywordShow()) {
            ViewUtils.hideSoftInput(mEtAiContent, activity)
            mEtAiContent.postDelayed({ ViewUtils.showSoftInput(mEtAiContent, activity) }, 200)
        } else {
            ViewUtils.showSoftInput(mEtAiContent, activity)
        }
    }

    // 更新输入键盘并回填文本
    private fun updateInputKeywordStateWithLastMsg(msg: String) {
        switchKeyboardType(false)
        if (isKeywordShow()) {
            ViewUtils.hideSoftInput(mEtAiContent, activity)
            mEtAiContent.postDelayed({ ViewUtils.showSoftInput(mEtAiContent, activity) }, 200)
        } else {
            ViewUtils.showSoftInput(mEtAiContent, activity)
        }
        // The text is set after the keyboard handling, and the cursor goes to the end of the new
        // text.
        mEtAiContent.setText(msg)
        mEtAiContent.setSelection(mEtAiContent.text.length)
    }

    // 收起窗口设置
    fun resetInputNormalState() {
        // Sets the mode to normal and publishes an empty tag id, so any observer of textState sees
        // that no tool is selected.
        setMsgType(MSG_TYPE_NORMAL)
        setTagIdEvent("")

        // Suggestions are shown here whatever the keyboard state; hideSoftInput below takes the
        // keyboard down.
        sugLl.visibility = View.VISIBLE

        if (showArrowDownType == 1) {
            showArrowDown(1)
        }
        questionCloseRl.visibility = View.GONE
        questionClosePair = null
        mAiWriteContainer.visibility = View.GONE
        mAiWriteContainerV2.visibility = View.GONE
        mAiTransContainer.visibility = View.GONE
        aiDrawImgContainer.visibility = View.GONE
        aiLookupWordsContainer.visibility = View.GONE

        val editable = mEtAiContent.text
        if (editable.isNullOrEmpty()) {
            mAiSearchContainer.visibility = View.VISIBLE
        }

        // While an answer is still being generated, the stop button is left visible.
        if (!mIsGenerate) {
            mAiStopContainer.visibility = View.GONE
        }

        // Brings back the 1000-character limit, replacing any maxLength set by clickByAiKeyboard.
        mEtAiContent.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(1000))
        mEtAiContent.hint = aiHintContent
        mTvAiInputVoice.setText(aiInputAskDescNormal)

        ViewUtils.hideSoftInput(mEtAiContent, activity)

        refreshInputVoiceWithEditState()
    }

    // 更新最后一条消息编辑
    private fun updateLastMessageState(editContent: String) {
        // The reset comes first, so any tool mode, follow-up or keyboard is cleared before the
        // edit box opens.
        resetInputNormalState()

        mAvAiContainerEdit.visibility = View.VISIBLE

        mAvAiContainer.visibility = View.GONE

        sugLl.visibility = View.GONE

        showArrowDown(0)

        mEtAiContentEdit.requestFocus()

        mEtAiContentEdit.setText(editContent)
        mEtAiContentEdit.setSelection(mEtAiContentEdit.text.length)

        // The main box is emptied so a draft does not stay behind the edit box. With the edit box
        // visible, the refresh below hides the press-to-talk view.
        mEtAiContent.text.clear()

        refreshInputVoiceWithEditState()

        // The keyboard is shown 20 ms after the visibility change and focus request above, not
        // straight away.
        mEtAiContentEdit.postDelayed({ViewUtils.showSoftInput(mEtAiContentEdit, activity)}, 20)
    }

    // 展示追问内容
    private fun updateUiOnAuestionCloseState(pair: Pair<String, String>) {
        // The reset hides the keyboard, so the follow-up reopens it 50 ms later, and only when
        // text input is active.
        resetInputNormalState()
        setMsgType(MSG_TYPE_QC)
        questionClosePair = pair
        questionCloseContentTv.text = pair.first
        questionCloseRl.visibility = View.VISIBLE
        mAiSearchContainer.visibility = View.GONE
        if (!isInputVoice) {
            mEtAiContent.postDelayed({ ViewUtils.showSoftInput(mEtAiContent, activity) }, 50)
        }
    }

    // 切换到点击AI画图
    private fun clickByAiDrawImg(url: String?, other: String?) {
        // Without a link nothing changes, neither the mode nor the panels.
        if (url.isNullOrEmpty()) return

        setTagIdEvent(MSG_TYPE_AIIMG)
        setMsgType(MSG_TYPE_AIIMG)
        aiDrawImgContainer.visibility = View.VISIBLE
        mAiTransContainer.visibility = View.GONE
        mAiWriteContainer.visibility = View.GONE
        mAiWriteContainerV2.visibility = View.GONE
        aiLookupWordsContainer.visibility = View.GONE
        sugLl.visibility = View.GONE
        mAiSearchContainer.visibility = View.GONE
        // other is empty for a tag click and carries the previous message's data when a message is
        // edited.
        aiDrawImgContainer.setData(url, other)

        mEtAiContent.hint = activity.getString(R.string.hint_ai_drawimg)
        // The keyboard comes up only in text input mode; in voice mode the press-to-talk button
        // stays.
        if (!isInputVoice) {
            ViewUtils.showSoftInput(mEtAiContent, activity)
        }
    }

    // 切换到键盘输入入口
    private fun clickByAiKeyboard(txt: String?, hint: String?, windowName: String?, maxLength: Int) {
        // The reset clears any earlier mode before keyboard mode is set, so this entry never
        // stacks on a tool panel.
        resetInputNormalState()
        setMsgType(MSG_TYPE_KEYBOARD)
        StatisticsLogger.logEvent("HOU_068", "stu_period", if (gradeType == 1) "dx" else "k12")
        sugLl.visibility = View.GONE
        showArrowDown(0)
        msgWindowName = windowName
        if (txt != null) {
            mEtAiContent.setText(txt)
            mEtAiContent.setSelection(txt.length)
            // The custom length limit applies only when text is given; otherwise the 1000 limit
            // from the reset stays.
            mEtAiContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        // A null hint becomes an empty hint rather than keeping the previous one.
        mEtAiContent.hint = hint ?: ""
        if (!isInputVoice) {
            ViewUtils.showSoftInput(mEtAiContent, activity)
        }
    }

    // 点击进入查词
    private fun clickByLookupWords(data: String?) {
        // Like the other tool entries, this publishes the tag id, sets the mode and shows its own
        // panel while hiding the other four panels, the suggestions and search.
        setTagIdEvent(MSG_TYPE_LOOKUP_WORDS)
        setMsgType(MSG_TYPE_LOOKUP_WORDS)
        aiLookupWordsContainer.visibility = View.VISIBLE
        aiLookupWordsContainer.setData(data)
        mAiWriteContainer.visibility = View.GONE
        mAiWriteContainerV2.visibility = View.GONE
        mAiTransContainer.visibility = View.GONE
        aiDrawImgContainer.visibility = View.GONE
        sugLl.visibility = View.GONE
        mAiSearchContainer.visibility = View.GONE

        mEtAiContent.hint = "输入要查的汉字或词语"
        if (!isInputVoice) {
            ViewUtils.showSoftInput(mEtAiContent, activity)
        }
    }

    // 切换到点击AI作文
    private fun clickByAiWrite(data: String?) {
        setTagIdEvent("AiWritingClient")

        setMsgType(MSG_TYPE_WRITE)
        mAiWriteContainer.visibility = View.VISIBLE
        mAiWriteContainer.setData(data)
        mAiWriteContainerV2.visibility = View.GONE
        mAiTransContainer.visibility = View.GONE
        aiDrawImgContainer.visibility = View.GONE
        aiLookupWordsContainer.visibility = View.GONE
        sugLl.visibility = View.GONE
        mAiSearchContainer.visibility = View.GONE

        // The write label and hint come from mAiWritePairText, which intTextTripleState may have
        // replaced.
        mTvAiInputVoice.setText(mAiWritePairText.first)
        mEtAiContent.hint = mAiWritePairText.second
        if (!isInputVoice) {
            ViewUtils.showSoftInput(mEtAiContent, activity)
        }

        StatisticsLogger.logEvent("HOU_001",
            "stu_period", if (gradeType == 1) "dx" else "k12"
        )
    }

    // 切换到点击AI写作 v2
    private fun clickByAiWriteV2(data: String?,type: Int) {
        setTagIdEvent(MSG_TYPE_WRITE_V2)
        setMsgType(MSG_TYPE_WRITE_V2)
        mAiWriteContainerV2.visibility = View.VISIBLE
        // Type 1 comes from editing a message through toolsEvent, and any other value comes from a
        // tag click.
        if(type==1){
            mAiWriteContainerV2.setLastEditData(data)
        }else{
            mAiWriteContainerV2.setData(data)
        }
        mAiWriteContainer.visibility = View.GONE
        mAiTransContainer.visibility = View.GONE
        aiDrawImgContainer.visibility = View.GONE
        aiLookupWordsContainer.visibility = View.GONE
        sugLl.visibility = View.GONE
        mAiSearchContainer.visibility = View.GONE

        mTvAiInputVoice.setText(mAiWritePairText.first)
        mEtAiContent.hint = mAiWritePairText.second
        if (!isInputVoice) {
            ViewUtils.showSoftInput(mEtAiContent, activity)
        }

        StatisticsLogger.logEvent("HOU_001",
            "stu_period", if (gradeType == 1) "dx" else "k12"
        )
    }

    // 切换到点击AI翻译
    private fun clickByAiTrans() {
        setMsgType(MSG_TYPE_TRANS)
        setTagIdEvent("AiTranslateClient")

        mAiTransContainer.visibility = View.VISIBLE
        mAiWriteContainer.visibility = View.GONE
        mAiWriteContainerV2.visibility = View.GONE
        aiDrawImgContainer.visibility = View.GONE
        aiLookupWordsContainer.visibility = View.GONE
        sugLl.visibility = View.GONE
        mAiSearchContainer.visibility = View.GONE

        // Translate mode uses the normal press-to-talk label instead of the write label.
        mTvAiInputVoice.setText(aiInputAskDescNormal)
        mEtAiContent.hint = activity.getString(R.string.please_input_translate_content)
        if (!isInputVoice) {
            ViewUtils.showSoftInput(mEtAiContent, activity)
        }

        StatisticsLogger.logEvent("KD_N160_2_2", "home_type", "2",
            "stu_period", if (gradeType == 1) "dx" else "k12"
        )
    }

    /**
     * Changes the views only. isInputVoice is flipped by the caller, and only the toggle's short
     * click saves it.
     */
    private fun switchVoiceType() {
        mIvAiToggleInput.background =
            ContextCompat.getDrawable(context, R.drawable.ai_tab_voice_to_input)
        mEtAiContent.visibility = View.GONE
        mTvAIInputVoiceWithEdit.visibility = View.GONE
        mTvAiInputVoice.visibility = View.VISIBLE
        ViewUtils.hideSoftInput(mEtAiContent, activity)

        onNlogStatEvent("IOM_331", "showType", "voice")
    }

    /**
     * isShowInput set to false switches the views without raising the keyboard. resetInputState
     * and the two updateInputKeyword methods use it that way.
     */
    private fun switchKeyboardType(isShowInput: Boolean = true) {
        mIvAiToggleInput.background =
            ContextCompat.getDrawable(context, R.drawable.ai_tab_input_to_voice)
        mEtAiContent.visibility = View.VISIBLE
        mTvAiInputVoice.visibility = View.GONE

        refreshInputVoiceWithEditState()

        if (isShowInput)
            ViewUtils.showSoftInput(mEtAiContent, activity)

        onNlogStatEvent("IOM_331", "showType", "text")
    }

    private fun setSwitchVoiceAndKeyword() {
        // Clicks are handled by setShortClickListener below, which keeps short taps apart from
        // long presses.
        mFlAiToggleInput.isLongTouch = true

        mFlAiToggleInput.setOnClickListener {
            // 仅占用点击事件
        }

        mFlAiToggleInput.setShortClickListener {
            // clickType names the mode being left, since the flag is flipped only after the
            // switch.
            onNlogStatEvent("IOM_332", "clickType", if (isInputVoice) "voice" else "text")
            if (isInputVoice) {
                switchKeyboardType()
            } else {
                switchVoiceType()
            }
            isInputVoice = !isInputVoice
            // The choice is saved, so resetInputState starts the next instance in the same mode.
            PreferenceUtils.setBoolean(AiInputTypePreference.IS_VOICE_TYPE, isInputVoice)
        }

        mTvAIInputVoiceWithEdit.setOnClickListener {
            // 仅占用点击事件
        }

         mTvAIInputVoiceWithEdit.setShortClickListener {
            // Tapping this view only raises the keyboard on the main box; it does not change
            // isInputVoice.
            onNlogStatEvent("IOM_372")
            ViewUtils.showSoftInput(mEtAiContent, activity)
        }
    }

    private fun initView() {
        aiHintContent = activity.getString(R.string.ai_hint_content_2)
        aiInputAskDescNormal = activity.getString(R.string.ai_input_ask_desc_normal)
        mEtAiContent.hint = aiHintContent
        // Both boxes use the send action, which is what their editor action listeners check for.
        mEtAiContent.imeOptions = EditorInfo.IME_ACTION_SEND
        mEtAiContentEdit.imeOptions = EditorInfo.IME_ACTION_SEND
        mTvAiInputVoice.setText(aiInputAskDescNormal)

        val rlCloseFrameBg = findViewById<View>(R.id.fl_ai_content_edit)
        val appContext = AppContext.context
        // Corners of 16 dp and an elevation of 8 dp for the white, gray-shadowed background of the
        // edit box.
        val radius = DisplayUtils.dpToPx(appContext, 16f)
        val yOffset = DisplayUtils.dpToPx(appContext, 8f)
        DisplayUtils.dpToPx(appContext, 2f)

        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, radius.toFloat())
            .build()

        val shadowDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
            setFillColor(ColorStateList.valueOf(Color.WHITE))
            // Asks MaterialShapeDrawable to always draw its own compat shadow, whatever the API
            // level.
            setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
            initializeElevationOverlay(context)
            setElevation(yOffset.toFloat())
            setShadowColor(Color.GRAY)
        }

        (rlCloseFrameBg.parent as? ViewGroup)?.clipChildren = false
        // The parent's clipChildren is turned off first, so the shadow can be drawn outside the
        // box's bounds.
        rlCloseFrameBg.background = shadowDrawable

        context?.let {context ->
            mLinkContainer.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // With no item animator, the list swap in appbarState happens without item animations.
            mLinkContainer.itemAnimator = null
            mLinkContainer.adapter = recycleAdapter
        }

        // The search icon depends on the same flag that decides what a click on search does.
        if (isShowPaiZhaoWen) {
            onNlogStatEvent("IOM_415")
            mAiSearchIv.setBackgroundResource(R.drawable.ai_tab_icon_search_with_camera)
        } else {
            mAiSearchIv.setBackgroundResource(R.drawable.ai_tab_icon_search_without_camera)
        }

        resetInputState()

        updateGradeType()
    }

    fun updateGradeType() {
        (RouterAndAppendHelper.b(AITabService::class.java) as AITabService).getClickListener()
        throw NullPointerException()
    }

    private fun resetInputState() {
        // With no saved choice the bar starts in text input, without raising the keyboard.
        isInputVoice = if (PreferenceUtils.hasKey(AiInputTypePreference.IS_VOICE_TYPE)) {
            PreferenceUtils.getBoolean(AiInputTypePreference.IS_VOICE_TYPE)
        } else {
            false
        }

        if (isInputVoice) {
            switchVoiceType()
        } else {
            switchKeyboardType(false)
        }
    }

    private fun isKeywordShow(): Boolean {
        // Reports whether the input method has a text editor connected, used here as a sign that
        // the keyboard is up.
        return (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).isAcceptingText
    }

    fun processOnItemClick(type: Int?, text: String?, msgType: String) {
        // Sets the field directly instead of calling setMsgType, so the suggestion list is not
        // cleared. For example, (0, "hi", "translate") sends toolType translate with an empty
        // other and then resets to normal.
        mMsgType = msgType
        if (type == 0) {
            if (text != null) {
                appendInputToMsg(text, null, null)
            }
        } else if (type == 1) {
            // Type 1 resets to normal mode, which overwrites the mode just set, then shows the
            // service. Any other type only changes the mode.
            resetInputNormalState()
            AiTabServiceProvider.getAiTabService()?.show()
        }
    }

    fun onNlogStatEvent(eventName: String?, vararg params: String) {
        // Every event gets stu_period and tag_id added to the caller's pairs; tag_id is the last
        // tool tag selected, and it may be empty or null.
        val common = arrayOf("stu_period", if (gradeType == 1) "dx" else "k12", "tag_id", clickTagId)
        val finalKeyValues = ArrayUtils.concat(params, common)
        StatisticsLogger.logEvent(eventName,100, *finalKeyValues)
    }

    // 设置追问建议文本
    private fun setSugText(text: String) {
        // With the feature off, typing never creates or updates the suggestion list.
        if (!isShowSugList) return

        if(sugListView == null) {
            try {
                // The stub is looked up from rootView, so it may sit outside this view. A missing
                // stub or a failed cast ends in the catch with sugListView still null, and the
                // next call tries again.
                sugListView = rootView?.findViewById<ViewStub>(R.id.sugView)?.inflate() as AiBottomSugView
                sugListView?.visibility = View.GONE
            } catch (e: Exception) {

            }

            // Tapping a suggestion sends it at once as a message in the current mode.
            sugListView?.setOnItemClickListener(object : AiBottomSugView.ItemClickListener {
                override fun onItemClick(position: Int, content: String?) {
                    appendInputToMsg(content, null, null)
                }
            })
        }

        // Passes the typed text together with the last known keyboard height.
        sugListView?.setAiEditText(text, keyboardHeight)
    }

    private fun showArrowDown(type: Int) {
        // Type 1 asks to show the arrow and any other value asks to hide it. A request that
        // matches the current visibility returns at once, so no animation repeats.
        when (type) {
            1 -> {
                if (arrowDownIv.visibility == View.VISIBLE) {
                    return
                }
            }
            else -> {
                if (arrowDownIv.visibility == View.GONE) {
                    return
                }
            }
        }

        // Set to visible in both cases, so a hiding arrow is seen while it shrinks.
        arrowDownIv.visibility = View.VISIBLE

        val animatorX: ObjectAnimator
        val animatorY: ObjectAnimator

        if (type == 1) {
            animatorX = ObjectAnimator.ofFloat(arrowDownIv, "scaleX", 0.1f, 1f)
            animatorY = ObjectAnimator.ofFloat(arrowDownIv, "scaleY", 0.1f, 1f)
        } else {
            animatorX = ObjectAnimator.ofFloat(arrowDownIv, "scaleX", 1.0f, 0.1f)
            animatorY = ObjectAnimator.ofFloat(arrowDownIv, "scaleY", 1.0f, 0.1f)
        }

        val set = AnimatorSet()


        // Scales from the bottom centre. Before the view is measured, a 44 dp size is assumed in
        // its place.
        if (arrowDownIv.width == 0) {
            arrowDownIv.pivotX = DisplayUtils.dpToPx(44f) / 2.0f
            arrowDownIv.pivotY = DisplayUtils.dpToPx(44f).toFloat()
        } else {
            arrowDownIv.pivotX = arrowDownIv.width / 2.0f
            arrowDownIv.pivotY = arrowDownIv.height.toFloat()
        }

        set.duration = 100
        set.playTogether(animatorX, animatorY)
        set.start()

        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Only a hide ends with the arrow gone; a show leaves it visible at full scale.
                if (type != 1) {
                    arrowDownIv.visibility = View.GONE
                }

            }
        })
    }

    private fun setMsgType(msgType: String) {
        this.mMsgType = msgType
        // Entering any mode other than normal clears the suggestion list.
        if (msgType != "normal") {
            this.sugListView?.clear()
        }
    }

    private fun setTagIdEvent(tagId: String?) {
        clickTagId = tagId
        // The tag id is kept for statistics and also published to textState for other observers of
        // the model.
        mViewModel?.textState?.value = tagId
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one; this applies to each
     * of the four setters.
     */
    fun setOnSendMessageListener(listener: (String, String?) -> Unit) {
        this.sendMessageListener = listener
    }

    fun setOnSendStopMessageListener(listener: (String) -> Unit) {
        this.sendStopMessageListener = listener
    }

    fun setOnEditEndMessageListener(listener: () -> Unit) {
        this.editEndMessageListener = listener
    }

    fun setOnArrowDownListener(listener: () -> Unit) {
        this.arrowDownListener = listener
    }

    // 根据标题栏状态切换标签数据
    fun appbarState(type: Int) {
        // The new state is always stored, but the tag list is resubmitted only while the
        // suggestion row is visible. Values other than 0 and 1 submit nothing.
        appbarState = type

        if (type == 0) {
            if (sugLl.visibility == View.VISIBLE) {
                tagListPair?.apply {
                    recycleAdapter.submit(this.first)
                }
            }
        } else if (type == 1) {
            if (sugLl.visibility == View.VISIBLE) {
                tagListPair?.apply {
                    recycleAdapter.submit(this.second)
                }
            }
        }
    }

    /**
     * Declared after init, so it is initialised only after the init block has run; initView and
     * setListener do not use it.
     */
    private var appbarState: Int = 0


}
