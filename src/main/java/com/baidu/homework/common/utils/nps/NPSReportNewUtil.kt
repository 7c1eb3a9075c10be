/*
 * Shows a survey dialog, lets the user pick a score, answer option questions and type text, then
 * posts the answers and either opens a web page or shows a toast. report() is the entry point: it
 * stores the listener, texts and scene. When asked to, it first checks a locally saved next-show
 * time for the scene and the showbubble request; reportNew() then loads the config and
 * showDialog() inflates and wires the views. Selections are written onto the config's own option
 * objects, and updateSubmitState() re-reads them, the score and the text after each change to
 * enable or disable both submit buttons. submit() serialises the answers, and requestSubmit()
 * sends them, jumps or toasts, marks the page as reported and calls release().
 */
package com.baidu.homework.common.utils.nps

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Nps_v2_config
import com.meituan.robust.ChangeQuickRedirect
import com.baidu.homework.common.net.model.v1.Nps_v2_showbubble
import com.baidu.homework.common.net.model.v1.Nps_v2_submit
import com.baidu.homework.common.utils.ActivityUtils
import com.baidu.homework.common.utils.DebugLogger
import com.baidu.homework.common.utils.MaxLengthInputFilter
import com.baidu.homework.common.utils.PreferenceHelper
import com.google.gson.reflect.TypeToken
import com.syronix.design.toast.ToastUtils
import com.dradenor.gson.GsonUtils
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.visible
import com.dradenor.parent.stat.log
import app.dialog2.DialogFactory
import app.display2.DisplayUtils
import stats.LoginManager
import app.nps.NpsLogger
import app.nps.NpsTransferInfo
import org.json.JSONObject
import ui.ToastUtil

/**
 * Each instance holds the views and answers of one dialog at a time; release() resets most of them
 * after a successful submit, and report() overwrites the rest on the next call.
 */
class NPSReportNewUtil {
    /**
     * State here is shared by every instance in the process: open flags and reported pages are
     * keyed by keyOf(), so two instances on the same page see the same entries.
     */
    companion object {
        private val dialogStateMap = ArrayMap<String, Boolean>()

        /**
         * Class name followed by the instance's hash code, so two open pages of the same class get
         * different keys.
         */
        private fun keyOf(activity: Activity): String = "${activity.javaClass.name}${activity.hashCode()}"

        /**
         * True only while the stored flag is true: showDialog's viewListener sets it when the
         * dialog view is shown, and the dismiss listener sets it back to false. A page never seen,
         * or one cleared by clearDialogState, gives false.
         */
        fun isDismissed(activity: Activity): Boolean {
            return dialogStateMap[keyOf(activity)] == true
        }

        /** Pages whose feedback was submitted; a page's key goes when its state is cleared. */
        private val reportedKeys = HashSet<String>()

        /** Whether feedback was submitted from this page. */
        @JvmStatic
        fun hasReported(activity: Activity): Boolean = reportedKeys.contains(keyOf(activity))

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // The names NpsConfigListener uses for the members below.
        internal val dismissStates: ArrayMap<String, Boolean> get() = dialogStateMap

        /**
         * show() in the form the Java pages call it: the instance first, the last value the
         * default-arguments mask (bits 5 and 6: title and subTitle keep their defaults).
         */
        @JvmStatic
        fun showNpsReport(util: NPSReportNewUtil, activity: Activity, requestId: String, bottomOffset: Int,
                          showBubble: Boolean, transferInfo: NpsTransferInfo?, listener: StatusListener?, mask: Int) =
            util.show(activity, requestId, bottomOffset, showBubble, transferInfo, listener = listener)

        /**
         * The Java form (instance first; mask bits 1 and 2 leave bottomOffset and transferInfo at 0
         * and null): the feedback dialog of the scene and listener already set on util, with score
         * preset, as report() without the bubble.
         */
        @JvmStatic
        fun showNpsDialog(util: NPSReportNewUtil, activity: Activity, bottomOffset: Int,
                          transferInfo: NpsTransferInfo?, score: Int, mask: Int) =
            util.report(activity, util.scene, score, false, transferInfo, listener = util.statusListener)

        /**
         * Static route to logNps for callers outside this class; it passes no extra key/value
         * pairs.
         */
        internal fun logCardStatStatic(util: NPSReportNewUtil, event: String, scene: String, isScoreCard: Boolean, questionnaireID: Int?, extInfo: String) =
            util.logNps(event, scene, isScoreCard, questionnaireID, extInfo)
    }
    /**
     * Owns the one bottom sheet; dismissDialog() is called by both close actions and by release().
     */
    private val dialogFactory: DialogFactory = DialogFactory()
    /**
     * Follow-up question views added in linked mode, keyed by the qid of the question each one
     * shows; updateSubmitState reads their visibility, and release() empties the map.
     */
    internal val questionViews: ArrayMap<Long, View> = ArrayMap()
    /**
     * -1 means no score has been picked; in score mode that keeps both submit buttons disabled and
     * the question list hidden.
     */
    private var currentScore = -1
    /**
     * Per-scene next allowed show times in milliseconds, loaded from preferences on the first
     * bubble request and written back after each showbubble response.
     */
    private val sceneTimeList: ArrayList<SceneInfo> = ArrayList()
    private var npsConfig: Nps_v2_config? = null
    private var submitButton: TextView? = null
    private var plainSubmitButton: TextView? = null
    private var contentEdit: EditText? = null
    internal var questionContainer: LinearLayout? = null
    internal var mustInputTip: TextView? = null
    internal var inputLayout: RelativeLayout? = null
    @JvmField
    var statusListener: StatusListener? = null
    internal var activityKey: String = ""
    internal var questionnaireId = 0
    /**
     * Id of the option that needs typed text when selected; with it selected and the text box
     * empty, updateSubmitState disables submit.
     */
    private var otherOptionId = 0L
    /**
     * Score from which questions hide in score mode; 7 until a config response replaces it with
     * highScoreStart.
     */
    private var highScoreLimit = 7
    /**
     * When true, only the first question is added at once, and each further one appears after an
     * option in the previous one is selected.
     */
    private var linkedQuestions = false
    @JvmField
    var scene: String = ""
    /**
     * Set by updateSubmitState when any selected option's content equals the config's
     * relatedOption. It decides whether the extra button shows, the main button's text and whether
     * a successful submit jumps.
     */
    private var relatedOptionSelected = false
    private var optionJumpUrl: String? = null
    /** Score card (true) or plain feedback card; Java callers set it by this name. */
    @JvmField
    var scoreMode = true
    private var showScore: Boolean
        get() = scoreMode
        set(value) { scoreMode = value }
    /**
     * Shown after a successful submit that does not jump; an empty text shows nothing.
     */
    private var successToast: String = ""
    /**
     * Shown when the submit request fails; an empty text shows nothing.
     */
    private var failToast: String = ""
    /**
     * extInfoJson from the transfer info. It is sent with the submit request, attached to every
     * log event and expanded into query parameters of the config's jump URL.
     */
    private var extInfo: String = ""
    /**
     * Fetched from the application context on first use by getRealScreenHeight and kept
     * afterwards.
     */
    private var windowManager: WindowManager? = null

    // The names NpsConfigListener uses for the members above.
    internal var config: Nps_v2_config?
        get() = npsConfig
        set(value) { npsConfig = value }
    internal var inputOptionId: Long
        get() = otherOptionId
        set(value) { otherOptionId = value }
    internal var scoreThreshold: Int
        get() = highScoreLimit
        set(value) { highScoreLimit = value }
    internal var singleQuestion: Boolean
        get() = linkedQuestions
        set(value) { linkedQuestions = value }
    /** The dialog for a score (reason); shouldCheckFolding is true when a score on the score card opens it (logged as cardType score). */
    internal fun showScoreDialog(activity: Activity, reason: Int, shouldCheckFolding: Boolean) = showDialog(activity, reason, shouldCheckFolding)

    // The names NpsScoreClickHandler uses.
    fun getScene(): String = scene
    fun getExtInfo(): String = extInfo
    /**
     * Instance form of the static logger that also forwards extra key/value pairs.
     */
    internal fun logCardStatStatic(event: String, scene: String, isScoreCard: Boolean, questionnaireID: Int?, extInfo: String, vararg kvPairs: String) =
        logNps(event, scene, isScoreCard, questionnaireID, extInfo, *kvPairs)

    /**
     * Picks the separator by whether a query already exists and encodes only the value, e.g.
     * ("a?x=1", "k", "b c") gives "a?x=1&k=b%20c".
     */
    private fun appendParam(url: String, key: String, value: String): String {
        return url + (if (url.contains("?")) "&" else "?") + key + "=" + Uri.encode(value)
    }

    /**
     * Adds each top-level key of the extInfo JSON as a query parameter, in the object's key order.
     * Any parse error returns the URL unchanged, so a malformed extInfo does not stop the jump.
     */
    private fun appendExtInfo(url: String, ext: String): String {
        return try {
            val json = JSONObject(ext)
            val keys = json.keys()
            var result = url
            while (keys.hasNext()) {
                val key = keys.next()
                // Nested objects and arrays are added as their JSON text.
                val value = json.opt(key)?.toString() ?: ""
                result = appendParam(result, key, value)
            }
            result
        } catch (e: Throwable) {
            url
        }
    }

    /**
     * Run from the page's onDestroy observer. It forgets both the open flag and the reported mark,
     * so hasReported turns false for that key.
     */
    private fun clearDialogState() {
        dialogStateMap[activityKey] = false
        dialogStateMap.remove(activityKey)
        reportedKeys.remove(activityKey)
    }

    /** clearDialogState under the name the popup's listeners call. */
    fun clearDismissState() = clearDialogState()

    /** The page's own jump after a submit, used when neither the chosen option nor the config gives one. */
    var fallbackUrl: String? = null

    /**
     * report() as the pages call it: bottomOffset is the height of the page's bottom bar, which the
     * centred dialog does not need; no score is preset.
     */
    @JvmOverloads
    fun show(
        activity: Activity,
        requestId: String,
        bottomOffset: Int = 0,
        showBubble: Boolean = false,
        transferInfo: NpsTransferInfo? = null,
        title: String = "反馈成功",
        subTitle: String = "反馈失败，请重新提交",
        listener: StatusListener? = null
    ) = report(activity, requestId, 0, showBubble, transferInfo, title, subTitle, listener)

    /**
     * Same as show() under another name; every argument passes through unchanged.
     */
    @JvmOverloads
    fun showFeedback(
        activity: Activity,
        requestId: String,
        bottomOffset: Int = 0,
        showBubble: Boolean = false,
        transferInfo: NpsTransferInfo? = null,
        title: String = "反馈成功",
        subTitle: String = "反馈失败，请重新提交",
        listener: StatusListener? = null
    ) = show(activity, requestId, bottomOffset, showBubble, transferInfo, title, subTitle, listener)

    /**
     * Runs after a successful submit: it dismisses the dialog, drops the view references and puts
     * the config-derived fields back to their defaults. It keeps scene, activityKey,
     * statusListener, fallbackUrl, the toast texts and the scene time list.
     */
    fun release() {
        dialogFactory.dismissDialog()
        questionViews.clear()
        submitButton = null
        plainSubmitButton = null
        mustInputTip = null
        contentEdit = null
        questionContainer = null
        inputLayout = null
        linkedQuestions = false
        // Score mode is the default until report() sets it from showBubble.
        showScore = true
        extInfo = ""
        currentScore = -1
        npsConfig = null
        questionnaireId = 0
        otherOptionId = 0L
        highScoreLimit = 7
        relatedOptionSelected = false
        optionJumpUrl = null
    }

    /**
     * With showBubble false it goes straight to loading the config. With it true, the scene must
     * first pass the local time check and the showbubble request.
     */
    @JvmOverloads
    fun report(
        activity: Activity,
        requestId: String,
        reason: Int = 0,
        showBubble: Boolean = false,
        transferInfo: NpsTransferInfo? = null,
        title: String = "反馈成功",
        subTitle: String = "反馈失败，请重新提交",
        listener: StatusListener? = null
    ) {
        // The listener and texts are stored before the activity check, so even a finishing page
        // reports status 2 to this call's listener.
        statusListener = listener
        successToast = title
        failToast = subTitle
        if (activity.isDestroyed || activity.isFinishing) {
            statusListener?.dialogStatus(2)
            return
        }
        activityKey = keyOf(activity)
        // showBubble also picks the card: true gives the score card, false the plain feedback
        // card.
        showScore = showBubble
        extInfo = transferInfo?.extInfoJson ?: ""
        scene = requestId
        if (!showBubble) {
            reportNew(activity, reason, transferInfo)
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Preferences are read only while the in-memory list is empty; after that, the list is the
        // source.
        if (sceneTimeList.isEmpty()) {
            val saved = GsonUtils.fromJsonSafe<List<SceneInfo>>(
                PreferenceHelper.getString(CommonPreference.KEY_NPS_LAST_REQUEST_TIME_NEW),
                object : TypeToken<List<SceneInfo>>() {}.type
            )
            if (saved != null) {
                sceneTimeList.addAll(saved)
            }
        }
        val sceneInfo = sceneTimeList.find { it.scene == requestId }
        // A scene may be shown again only after its stored next time has passed
        val canShow = if (sceneInfo != null) {
            // remove() runs only when the time has passed, and its true result allows the show; a
            // fresh entry comes back with the next response. E.g. a stored 5000 with now at 4000
            // gives false and status 2; with now at 6000 the entry is removed and the flow
            // continues.
            currentTimeMillis > sceneInfo.timeStamp && sceneTimeList.remove(sceneInfo)
        } else {
            true
        }
        if (!canShow) {
            statusListener?.dialogStatus(2)
            return
        }
        // Asks the server whether to show this scene; every response stores the next show time.
        NetRequest.request(
            activity,
            Nps_v2_showbubble.Input.buildInput(BaseApplication.getCuid(), requestId),
            object : NetRequest.ResponseListener<Nps_v2_showbubble>() {
                override fun onResponse(response: Nps_v2_showbubble) {
                    // nextTime is multiplied by 1000 to compare with System.currentTimeMillis(),
                    // e.g. 5 is stored as 5000. The list is saved even when isShow says not to
                    // show.
                    sceneTimeList.add(SceneInfo(requestId, response.nextTime * 1000))
                    NpsLogger.log("mSceneTimeList:$sceneTimeList")
                    PreferenceHelper.setString(CommonPreference.KEY_NPS_LAST_REQUEST_TIME_NEW, GsonUtils.toJson(sceneTimeList))
                    if (response.isShow == 1L) {
                        reportNew(activity, reason, transferInfo)
                    } else {
                        statusListener?.dialogStatus(2)
                    }
                }
            },
            object : NetRequest.ErrorListener() {
                // A network failure toasts, reports status 2 and stores no new time, so the scene
                // can be tried again at once.
                override fun onErrorResponse(error: NetException) {
                    DebugLogger.log("error", error.message)
                    ToastUtil.showToast("操作失败，请检查网络")
                    statusListener?.dialogStatus(2)
                }
            }
        )
    }

    /**
     * Registers the page cleanup, loads the scene's config and then builds the dialog; the config
     * fields are stored before showDialog reads them.
     */
    private fun reportNew(
        activity: Activity,
        reason: Int = 0,
        transferInfo: NpsTransferInfo? = null,
        dialogHeight: Int = -2
    ) {
        if (!activity.isDestroyed && !activity.isFinishing) {
            if (activity is FragmentActivity) {
                // Only a FragmentActivity gets this observer; other pages keep their flags until
                // clearDismissState is called.
                activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        clearDialogState()
                    }
                })
            }
            NetRequest.request(
                activity,
                Nps_v2_config.Input.buildInput(scene),
                object : NetRequest.ResponseListener<Nps_v2_config>() {
                    override fun onResponse(response: Nps_v2_config) {
                        npsConfig = response
                        questionnaireId = response.paperId
                        highScoreLimit = response.highScoreStart
                        // showScore is passed as isScoreCard, so the score card logs as cardType
                        // score.
                        showDialog(activity, reason, showScore)
                    }
                },
                object : NetRequest.ErrorListener() {
                    override fun onErrorResponse(error: NetException) {
                        statusListener?.dialogStatus(2)
                    }
                }
            )
            return
        }
        statusListener?.dialogStatus(2)
    }

    /**
     * Logs the plain card: scene, questionnaireID and extInfo come first, then the caller's pairs.
     * A null id is logged as "null".
     */
    internal fun logFeedback(event: String, requestId: String, questionnaireID: Int?, extInfo: String, vararg kvPairs: String) {
        val baseArgs = listOf("scene", requestId, "questionnaireID", questionnaireID.toString(), "extInfo", extInfo)
        event.log(*(baseArgs + kvPairs.toList()).toTypedArray())
    }

    /**
     * Same as logFeedback, plus a cardType pair of "score" or "normal".
     */
    private fun logNps(event: String, requestId: String, isScoreCard: Boolean, questionnaireID: Int?, extInfo: String, vararg kvPairs: String) {
        val baseArgs = listOf("scene", requestId, "cardType", if (isScoreCard) "score" else "normal", "questionnaireID", questionnaireID.toString(), "extInfo", extInfo)
        event.log(*(baseArgs + kvPairs.toList()).toTypedArray())
    }

    // True when the visible frame is smaller than the real screen minus the status bar
    private fun isNavigationBarShown(context: Context): Boolean {
        val rect = Rect()
        try {
            (context as Activity).window.decorView.getWindowVisibleDisplayFrame(rect)
        } catch (e: ClassCastException) {
            e.printStackTrace()
            return false
        }
        val visibleHeight = rect.height()
        val statusBarHeight = ActivityUtils.getStatusBarHeight()
        // E.g. with a real height of 2400 and a status bar of 80, a visible frame of 2320 means no
        // bar, while 2200 means one is shown.
        return visibleHeight != getRealScreenHeight() - statusBarHeight
    }

    /**
     * getRealSize counts the full display including system bars, unlike the visible frame.
     */
    private fun getRealScreenHeight(): Int {
        if (windowManager == null) {
            windowManager = BaseApplication.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        val point = Point()
        windowManager!!.defaultDisplay.getRealSize(point)
        return point.y
    }

    /**
     * Inflates the card and wires the text, score, option and submit handlers; it builds the sheet
     * only when the config has questions, otherwise it sends status 2. Views are stored in fields
     * first because addQuestionView, updateQuestionVisibility and updateSubmitState all read them.
     */
    private fun showDialog(activity: Activity, reason: Int, isScoreCard: Boolean) {
        val height = activity.findViewById<View>(android.R.id.content).height
        DisplayUtils.dpToPx(45.0f)
        if (!isNavigationBarShown(activity)) {
            DisplayUtils.dpToPx(25.0f)
        }
        // 80% of the content view's height, e.g. 2000 px gives 1600, passed as both size arguments
        // of the sheet.
        val pxMaxWidth = (height / 10.0 * 8).toInt()
        val builder = dialogFactory.createEditBottomSheet(activity, R.style.common_nps_dialog_style, pxMaxWidth, pxMaxWidth)
        val inflate = LayoutInflater.from(activity).inflate(R.layout.common_nps_view_layout_new, null)
        val findViewById = inflate.findViewById<NpsScoreView>(R.id.nps_score_view)
        questionContainer = inflate.findViewById(R.id.ll_question_container)
        submitButton = inflate.findViewById(R.id.nps_submit)
        plainSubmitButton = inflate.findViewById(R.id.nps_close)
        contentEdit = inflate.findViewById(R.id.et_content)
        val textView = inflate.findViewById<TextView>(R.id.tv_content_count)
        mustInputTip = inflate.findViewById(R.id.tv_delivery)
        inputLayout = inflate.findViewById(R.id.swipe_content_count)
        val scrollView = inflate.findViewById<NestedScrollView>(R.id.scroll_view)
        inflate.findViewById<View>(R.id.scroll_bg)
        val scrollBgBottom = inflate.findViewById<View>(R.id.scroll_bg_bottom)
        val titleTv = inflate.findViewById<TextView>(R.id.nps_title)
        val bottomView = inflate.findViewById<LinearLayout>(R.id.bottom_view)
        inflate.findViewById<ConstraintLayout>(R.id.nps_card)
        titleTv.text = npsConfig?.title
        val params = bottomView.layoutParams
        val fl = if (params is FrameLayout.LayoutParams) params else null
        // The score card shows the title and pushes the bottom block down 50dp; the plain card
        // hides the title and uses 6dp.
        if (showScore) {
            titleTv.visible()
            fl?.topMargin = DisplayUtils.dpToPx(AppContext.context, 50f)
        } else {
            titleTv.gone()
            fl?.topMargin = DisplayUtils.dpToPx(AppContext.context, 6f)
        }
        inflate.findViewById<ImageView>(R.id.nps_close_iv).setOnClickListener {
            dialogFactory.dismissDialog()
        }
        // Shows the bottom shade once the scroll passes the title's height, e.g. a title of 120 px
        // and a scrollY of 130.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > titleTv.height) {
                scrollBgBottom.visible()
            } else {
                scrollBgBottom.gone()
            }
        })
        currentScore = reason
        val editText = contentEdit
        if (editText != null) {
            // Config values are compared with 1L; any other value, or a missing config, hides the
            // box and the tip.
            if (npsConfig?.inputBox?.display == 1L) {
                inputLayout.visible()
            } else {
                inputLayout.gone()
            }
            if (npsConfig?.inputBox?.mustInput == 1L) {
                mustInputTip.visible()
            } else {
                mustInputTip.gone()
            }
            // Stops the parent scroll view from taking the touch so the text box can scroll
            // itself; returning false leaves normal handling in place.
            editText.setOnTouchListener { v, _ ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
            // Local to this dialog, so the start-of-input event is logged once per dialog.
            var hasStartInput = false
            editText.filters = arrayOf<InputFilter>(MaxLengthInputFilter())
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Updates the counter as "length/200", logs the first typed character and switches
                // colours and background at 200 characters. It then rechecks submit, because
                // mustInput and the input option depend on the text.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val length = s?.length ?: 0
                    textView.text = "$length/200"
                    if (length > 0 && !hasStartInput) {
                        hasStartInput = true
                        NpsLogger.log("输入框文本开始输入")
                        if (showScore) {
                            logNps("NPS_cotent_write_01", scene, isScoreCard, questionnaireId, extInfo)
                        } else {
                            logFeedback("FK_cotent_write_01", scene, questionnaireId, extInfo)
                        }
                    }
                    if (length >= 200) {
                        textView.setTextColor(Color.parseColor("#F54327"))
                        inputLayout?.background = editText.resources.getDrawable(R.drawable.news_nps_dialog_content_count_error_bg)
                    } else {
                        textView.setTextColor(Color.parseColor("#9DA0A3"))
                        inputLayout?.background = editText.resources.getDrawable(R.drawable.news_nps_dialog_content_count_bg)
                    }
                    updateSubmitState()
                }
                override fun afterTextChanged(s: Editable?) {}
            })
        }
        // Rounds the card's corners by 16dp; clipToOutline below makes the children follow that
        // shape.
        inflate.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, DisplayUtils.dpToPx(16.0f).toFloat())
            }
        }
        inflate.clipToOutline = true
        // The score row shows only in score mode, and only unless the config sets needScore to 0;
        // otherwise the preset reason stays the score and the row is hidden.
        if (npsConfig?.needScore != 0 && showScore) {
            findViewById.initScoreList(reason)
            findViewById.setTitle(npsConfig?.title, true)
        } else {
            currentScore = reason
            findViewById.gone()
        }
        findViewById.setCloseAction { dialogFactory.dismissDialog() }
        // A score tap reruns the question visibility and the submit check. E.g. with a threshold
        // of 7, a tap on 5 shows the questions and may disable submit until the required ones are
        // answered.
        findViewById.setScoreClickAction { score: Int ->
            currentScore = score
            updateQuestionVisibility(score, npsConfig?.highScoreStart)
            updateSubmitState()
        }
        // The extra button passes true and the main button false; both send the request, and the
        // flag only stops a jump after success.
        plainSubmitButton?.setOnClickListener { submit(activity, findViewById, isScoreCard, true) }
        submitButton?.setOnClickListener { submit(activity, findViewById, isScoreCard, false) }
        val items = npsConfig?.questions
        if (!items.isNullOrEmpty()) {
            // Linked mode adds only the first question, as type 1; otherwise each question is
            // added as type 2 and never tracked in questionViews.
            if (linkedQuestions) {
                addQuestionView(activity, items[0], 1, items)
            } else {
                items.forEach { addQuestionView(activity, it, 2) }
            }
            // Run after the questions exist, so the first check sees them.
            updateQuestionVisibility(reason, npsConfig?.highScoreStart)
            updateSubmitState()
            builder.setMargins(0, 0, 0)
            builder.animStyle = 0
            builder.contentView = inflate
            builder.cancelable = false
            // viewListener marks the page's dialog open and the dismiss listener marks it closed;
            // isDismissed reads this flag.
            builder.viewListener = { dialogStateMap[activityKey] = true }
            builder.build().setOnDismissListener { dialogStateMap[activityKey] = false }
            if (showScore) {
                logNps("NPS_PP_Show_01", scene, isScoreCard, questionnaireId, extInfo, "score", reason.toString())
            } else {
                // needJump is "1" when either the config jump URL or an option URL is set.
                val needJump = if (npsConfig?.jumpUrl.isNullOrEmpty() && optionJumpUrl.isNullOrEmpty()) "0" else "1"
                logFeedback("FK_PP_Show_01", scene, questionnaireId, extInfo, "needJump", needJump)
            }
        } else {
            statusListener?.dialogStatus(2)
        }
    }

    /**
     * Inflates one question with a two-column option grid. questionType 1 is the first linked
     * question, 2 an independent one and 3 a follow-up; only type 3 is stored in questionViews,
     * under preQuestionId, which is that question's qid.
     */
    internal fun addQuestionView(
        activity: Activity,
        question: Nps_v2_config.QuestionsItem,
        questionType: Int,
        allQuestions: List<Nps_v2_config.QuestionsItem>? = null,
        preQuestionId: Long = 0
    ) {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.common_nps_options_view_new, null)
        val contentTv = inflate.findViewById<TextView>(R.id.tv_content)
        val rvOption = inflate.findViewById<RecyclerView>(R.id.rv_options)
        // type 1L questions show the extra note and allow several options; other types act as
        // single choice.
        inflate.findViewById<TextView>(R.id.tv_other).visibility = if (question.type == 1L) View.VISIBLE else View.GONE
        contentTv.text = question.question
        rvOption.layoutManager = GridLayoutManager(activity, 2)
        val options = question.options
        val adapter = NpsOptionAdapter(options)
        adapter.onOptionClick = { option, selected ->
            if (question.type != 1L && selected) {
                // Single choice: selecting an option clears the others in the model, then the
                // whole grid is redrawn.
                question.options.forEach { if (it !== option) it.isSelected = false }
                adapter.notifyDataSetChanged()
            }
            if (questionType != 2 && allQuestions != null && selected) {
                // In linked mode, a selection adds the next question once, keyed by its qid;
                // deselecting leaves it in place. The last question gives a null next and adds
                // nothing.
                val next = allQuestions.getOrNull(allQuestions.indexOf(question) + 1)
                if (next != null && !questionViews.containsKey(next.qid)) {
                    addQuestionView(activity, next, 3, allQuestions, next.qid)
                }
            }
            updateSubmitState()
        }
        rvOption.adapter = adapter
        if (questionType == 3) {
            questionViews[preQuestionId] = inflate
        }
        questionContainer?.addView(inflate)
    }

    // Questions are hidden for a high score (or no score yet) in score mode
    private fun updateQuestionVisibility(reason: Int, highScoreStart: Int?) {
        // E.g. with a threshold of 7, a score of 8 or no score hides the questions and gives the
        // tip a 12dp top margin, while 5 shows them with no margin. The plain card always shows
        // the questions; a null threshold counts as 7.
        if (showScore && (reason == -1 || reason >= (highScoreStart ?: 7))) {
            questionContainer.gone()
            (mustInputTip?.layoutParams as? LinearLayout.LayoutParams)?.topMargin = DisplayUtils.dpToPx(12.0f)
        } else {
            questionContainer.visible()
            (mustInputTip?.layoutParams as? LinearLayout.LayoutParams)?.topMargin = 0
        }
    }

    /**
     * Recomputes both buttons after any change. The checks run in order, and the first failure
     * disables both buttons and returns: no score in score mode, then empty text when input is
     * required, then any required question with no selection or with the input option chosen and
     * no text.
     */
    internal fun updateSubmitState() {
        if (showScore && currentScore == -1) {
            submitButton?.isEnabled = false
            plainSubmitButton?.isEnabled = false
            return
        }
        // Only a non-blank relatedOption changes the extra button and the main button's text;
        // otherwise both keep their current state.
        npsConfig?.relatedOption?.let { relatedOption ->
            if (!relatedOption.isBlank()) {
                relatedOptionSelected = npsConfig?.questions?.any { question -> question?.options?.any { o -> o.isSelected && o.content == relatedOption } == true } == true
                if (relatedOptionSelected) {
                    plainSubmitButton?.visible()
                    submitButton?.text = npsConfig?.buttonText ?: "提交"
                } else {
                    plainSubmitButton?.gone()
                    submitButton?.text = "提交"
                }
            }
        }
        // Text is required when the config says so, or when the tip is already showing beside
        // visible questions, e.g. after the input option was chosen.
        if (npsConfig?.inputBox?.mustInput == 1L || (questionContainer?.visibility == View.VISIBLE && mustInputTip?.visibility == View.VISIBLE)) {
            mustInputTip.visible()
            if (contentEdit?.text.toString().isEmpty()) {
                submitButton?.isEnabled = false
                plainSubmitButton?.isEnabled = false
                return
            }
        }
        if (questionContainer?.visibility == View.VISIBLE) {
            npsConfig?.questions?.forEachIndexed { index, question ->
                val questionView = questionViews[question.qid]
                // In linked mode, only the first question and follow-ups whose views are visible
                // are checked; questions not yet added have no view and are skipped.
                if ((!linkedQuestions || index == 0 || questionView?.visibility == View.VISIBLE) && question.mustAnswer == 1L) {
                    var others = false
                    var othersContent = false
                    question.options.forEach { option ->
                        if (option.isSelected) {
                            others = true
                            if (option.id == otherOptionId && contentEdit?.text.toString().isEmpty()) {
                                othersContent = true
                            }
                        }
                    }
                    if (!others || othersContent) {
                        submitButton?.isEnabled = false
                        plainSubmitButton?.isEnabled = false
                        if (othersContent) mustInputTip.visible()
                        return
                    }
                }
            }
        } else if (currentScore >= highScoreLimit) {
            // Hides the tip when the questions are hidden because the score reached
            // highScoreLimit.
            mustInputTip?.gone()
        }
        submitButton?.isEnabled = true
        plainSubmitButton?.isEnabled = true
    }

    /**
     * Collects the selected option contents of each visible question and wraps them with the typed
     * text into one JSON string, then sends it and logs the submit. Questions with no selection
     * are left out, and when the list is hidden no options are sent at all.
     */
    private fun submit(
        activity: Activity,
        view: NpsScoreView,
        isScoreCard: Boolean,
        skipRequest: Boolean
    ) {
        val questionIndex = ArrayList<NpsOptionItem>()
        if (questionContainer?.visibility == View.VISIBLE) {
            npsConfig?.questions?.forEach { question ->
                val contents = ArrayList<String>()
                question.options.forEach { o ->
                    if (o.isSelected) {
                        contents.add(o.content)
                    }
                }
                if (contents.isNotEmpty()) {
                    questionIndex.add(NpsOptionItem(contents, question.qid))
                }
            }
        }
        val answers = GsonUtils.toJson(NpsSubmitInfo(contentEdit?.text.toString(), questionIndex))
        NpsLogger.log("answersJson:$answers")
        if (showScore) {
            requestSubmit(view.getCurScore(), activity, answers, skipRequest)
            val paperId = npsConfig?.paperId
            logNps("NPS_option_submit_01", scene, isScoreCard, paperId, extInfo, "score", view.getCurScore().toString(), "questionIndex", answers, "content", contentEdit?.text.toString())
        } else {
            requestSubmit(view.getCurScore(), activity, answers, skipRequest)
            // The logged needJump mirrors the jump rule in requestSubmit: the extra button or an
            // unselected related option gives "0", as does having neither URL.
            val needJump = if (skipRequest || !relatedOptionSelected) {
                "0"
            } else if (npsConfig?.jumpUrl.isNullOrEmpty() && optionJumpUrl.isNullOrEmpty()) {
                "0"
            } else {
                "1"
            }
            val paperId = npsConfig?.paperId
            logFeedback("FK_submit_01", scene, paperId, extInfo, "questionIndex", answers, "content", contentEdit?.text.toString(), "needJump", needJump)
        }
    }

    /**
     * Sends the score, answers, grade, role and extInfo; a missing score in score mode is sent as
     * 0. Success may open a web page, then marks the page as reported, reports submitStatus(1) and
     * calls release(). Failure toasts, reports submitStatus(0) and leaves the dialog open for
     * another try.
     */
    fun requestSubmit(curScore: Int, activity: Activity, answers: String, skipRequest: Boolean) {
        val reason = if (showScore && curScore == -1) 0 else curScore
        // Role falls back to 0 when no user info is loaded.
        val role = LoginManager.getInstance().getUserInfo()?.playRole ?: 0
        NetRequest.request(
            activity,
            Nps_v2_submit.Input.buildInput(BaseApplication.getCuid(), scene, reason, answers,
                LoginManager.getInstance().getGradeId(), role, extInfo),
            object : NetRequest.ResponseListener<Nps_v2_submit>() {
                override fun onResponse(response: Nps_v2_submit) {
                    // Jump order after success: option URL first, then the config URL with extInfo
                    // appended, then the page's fallback URL, otherwise the success toast.
                    if (!skipRequest && relatedOptionSelected) {
                        if (!optionJumpUrl.isNullOrEmpty()) {
                            activity.startActivity(ZybWebActivity.createIntent(activity, optionJumpUrl))
                        } else if (!npsConfig?.jumpUrl.isNullOrEmpty()) {
                            val jumpUrl = appendExtInfo(npsConfig?.jumpUrl ?: "", extInfo)
                            activity.startActivity(ZybWebActivity.createIntent(activity, jumpUrl))
                        } else if (!fallbackUrl.isNullOrEmpty()) {
                            activity.startActivity(ZybWebActivity.createIntent(activity, fallbackUrl))
                        } else if (successToast.isNotEmpty()) {
                            ToastUtils.showToast(successToast)
                        }
                    } else if (successToast.isNotEmpty()) {
                        ToastUtils.showToast(successToast)
                    }
                    // Marked after the jump or toast, and before release() clears the views.
                    reportedKeys.add(activityKey)
                    statusListener?.submitStatus(1)
                    release()
                }
            },
            object : NetRequest.ErrorListener() {
                override fun onErrorResponse(error: NetException) {
                    if (failToast.isNotEmpty()) {
                        ToastUtils.showToast(failToast)
                    }
                    statusListener?.submitStatus(0)
                }
            }
        )
    }

    /**
     * dialogStatus(2) is sent on each path that ends without a dialog; submitStatus gets 1 on
     * success and 0 on failure.
     */
    interface StatusListener {
        fun dialogStatus(status: Int)
        fun submitStatus(status: Int)
    }

    /**
     * Binds option models straight from the config, so a tap changes the same objects that
     * submit() and updateSubmitState() later read.
     */
    class NpsOptionAdapter(val items: List<Nps_v2_config.QuestionsItem.OptionsItem>) :
        RecyclerView.Adapter<NpsOptionAdapter.OptionHolder>() {
        var onOptionClick: ((Nps_v2_config.QuestionsItem.OptionsItem, Boolean) -> Unit)? = null

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.common_nps_option_item_new, parent, false)
            return OptionHolder(view)
        }

        /**
         * A tap flips the model and the view together, then reports the new state to the
         * question's handler.
         */
        override fun onBindViewHolder(holder: OptionHolder, position: Int) {
            val optionText = holder.optionText
            val item = items[position]
            optionText.text = item.content
            optionText.isSelected = item.isSelected
            optionText.setOnClickListener {
                item.isSelected = !item.isSelected
                optionText.isSelected = item.isSelected
                onOptionClick?.invoke(item, item.isSelected)
            }
        }

        class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
            val optionText: TextView = view.findViewById(R.id.tv_option)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
