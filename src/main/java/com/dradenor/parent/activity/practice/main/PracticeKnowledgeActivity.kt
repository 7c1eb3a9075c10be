/*
 * Shows a practice knowledge page inside a hybrid web view. It reads the question list and section
 * data from the launching intent, picks the page address by type, loads it and moves a state view
 * between loading, main and error. Actions requested by the page are intercepted so the questions
 * can be handed to the data action and, for the practice type, a ready-go overlay can be shown
 * once rendering ends. Lifecycle events and back presses are forwarded to the page through
 * javascript calls. onCreate runs initParam before initView so that mType and mUrl are already set
 * when the address is chosen.
 */
package com.dradenor.parent.activity.practice.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syronix.export.ContextProvider
import app.display2.ListStateView
import com.baidu.homework.activity.base.CompatTitleActivity
import com.baidu.homework.activity.web.WebUrlUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.StatusBarHelper
import com.syronix.action.HybridActionManager
import com.syronix.common.web.WebView
import com.syronix.widget.CacheHybridWebView
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.id
import com.dradenor.parent.activity.web.actions.PracticeKnowledgeGetDataAction
import com.dradenor.parent.activity.web.actions.RenderFinishAction
import com.dradenor.parent.base.CommonPreference
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.EyeProtectOpenUtil
import com.dradenor.parent.widget.ReadyGoView
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject
import ui.ToastUtil

/**
 * Implements the ready-go listener so the overlay can report back through onReadyGoComplete.
 */
class PracticeKnowledgeActivity : CompatTitleActivity(), ReadyGoView.OnReadyGoCompleteListener {

    private val mContainerView: ConstraintLayout by id(R.id.container_view)
    private val mWebView: CacheHybridWebView by id(R.id.web_view)

    /**
     * When true, performOnBackPressed does not navigate natively and instead calls the page's
     * onBack function.
     */
    var forbidBack = false

    var moduleId = ""
    var sectionName = ""
    var sectionId = ""
    var mFrom = 1
    var mHomeWorkId: Long = 0
    private var mUrl = ""
    private var mType = 1
    var mTypeArithBookReport: Long = 0
    var mTypeArithBookReportId: Long = 0
    /**
     * Default address for TYPE_PRACTICE, where initView appends showOpenEyeProtectTips; for
     * TYPE_DETAILS a non-empty mUrl replaces it.
     */
    private var knowledgeUrl = "zyb://practice/page/countingKnow"
    /**
     * Holds "1" only when the tip preference is false and eye protect is not opened; the
     * render-finish handler reads it again to store that the tip was shown.
     */
    private var showOpenEyeProtectTips = "0"

    companion object {
        private const val INPUT_HOMEWORK_ID = "homeWorkId"
        private const val INPUT_URL = "INPUT_URL"
        private const val INPUT_TYPE = "INPUT_TYPE"

        /**
         * 1=练学 打开知识点lite页面
         */
        const val TYPE_PRACTICE = 1
        /**
         * 2=练学 打开知识点详情lite页面
         */
        const val TYPE_DETAILS = 2

        /**
         * The extra keys written here must match those read in initParam; the question list is
         * stored as a Serializable extra and read back with getSerializableExtra.
         */
        @JvmStatic
        fun createIntent(context: Context, moduleId: String = "",
                         sectionId: String, sectionName: String,
                         questions: ArrayList<KnowledgeModel>, from: Int, url: String = "",
                         type:Int=TYPE_PRACTICE, homeWorkId:Long = 0,
                         typeArithBookReport: Long = 0,
                         typeArithBookReportId: Long = 0): Intent {
            return Intent(context, PracticeKnowledgeActivity::class.java)
                .apply {
                    putExtra("INPUT_MODULEID", moduleId)
                    putExtra("INPUT_QUESTION", questions)
                    putExtra("INPUT_SECTIONNAME", sectionName)
                    putExtra("INPUT_SECTIONID", sectionId)
                    putExtra("INPUT_FROM", from)
                    putExtra("INPUT_URL", url)
                    putExtra("INPUT_TYPE", type)
                    putExtra("homeWorkId", homeWorkId)
                    putExtra("INPUT_TYPEARITHBOOKREPORT", typeArithBookReport)
                    putExtra("INPUT_TYPEARITHBOOKREPORTID", typeArithBookReportId)
                }
        }
    }

    private var questions: List<KnowledgeModel>? = null

    private var mSwitchViewUtil: ListStateView? = null

    private var getDataAction: PracticeKnowledgeGetDataAction? = null

    override fun translucentFull(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice_knowledge)
        setTitleVisible(false)
        setSwapBackEnabled(false)

        initParam()
        initView()
        initListener()
        loadUrl()
    }

    private fun initParam() {
        // If the extra is missing or is not an ArrayList, a toast is shown, the activity finishes
        // and the remaining fields keep their defaults.
        questions = intent.getSerializableExtra("INPUT_QUESTION") as? ArrayList<KnowledgeModel> ?: run {
            ToastUtil.showToast("数据为空！")
            finish()
            return
        }
        moduleId = intent.getStringExtra("INPUT_MODULEID") ?: ""
        sectionName = intent.getStringExtra("INPUT_SECTIONNAME") ?: ""
        sectionId = intent.getStringExtra("INPUT_SECTIONID") ?: ""
        // Falls back to 1 when the caller gave no value.
        mFrom = intent.getIntExtra("INPUT_FROM", 1)
        mUrl = intent.getStringExtra("INPUT_URL") ?: ""
        mType = intent.getIntExtra(INPUT_TYPE,1)
        mHomeWorkId = intent.getLongExtra(INPUT_HOMEWORK_ID, 0L)
        mTypeArithBookReport = intent.getLongExtra("INPUT_TYPEARITHBOOKREPORT", 0)
        mTypeArithBookReportId = intent.getLongExtra("INPUT_TYPEARITHBOOKREPORTID", 0)
    }

    private var mReadyGoView: ReadyGoView? = null
    private var isAnimation = false//是否正在类似动画的交互

    private fun initView() {
        // If dark mode cannot be set, a semi-transparent grey status bar is used instead.
        val isSetDartool = StatusBarHelper.setStatusBarDarkMode(this)
        if(!isSetDartool){
            StatusBarHelper.setStatusBarColor2(this, Color.parseColor("#88888888"))
        }
        // Tapping retry on the state view calls loadUrl again.
        mSwitchViewUtil = ListStateView(this, mContainerView, View.OnClickListener { loadUrl() })
        when(mType){
            TYPE_PRACTICE -> {
                val eyeProtectOpened = EyeProtectOpenUtil.isEyeProtectOpened()
                // Example: preference false and eye protect off gives "1", so the address ends
                // with showOpenEyeProtectTips=1; if either one is true, the value is "0".
                showOpenEyeProtectTips =
                    if (!PreferenceHelper.getBoolean(
                            CommonPreference.PRACTICE_SETTING_SOUND_EYE_TIP
                        ) && !eyeProtectOpened
                    ) {
                        "1"
                    } else {
                        "0"
                    }
                knowledgeUrl =
                    WebUrlUtils.addParam(knowledgeUrl, "showOpenEyeProtectTips", showOpenEyeProtectTips)

            }
            TYPE_DETAILS -> {
                if(!TextUtils.isEmpty(mUrl)){
                    knowledgeUrl = mUrl
                }
            }
        }
        ContextProvider.setupWebView(mWebView, 1)
    }

    private fun initListener() {
        // Every page action is resolved to a WebAction; two types get extra handling here before
        // onAction runs for all of them.
        mWebView.addActionListener { action, params, returnCallback ->
            val webAction: WebAction = HybridActionManager.getInstance().getWebAction(mWebView, action)
            when (webAction) {
                is PracticeKnowledgeGetDataAction -> {
                    // Gives the question list and section id to the action before its onAction
                    // runs; if questions is null, no data is set.
                    getDataAction = webAction
                    questions?.let {
                        webAction.setData(it, sectionId)
                    }
                }
                is RenderFinishAction -> {
                    // Page rendering has finished, so the loading view set by loadUrl gives way to
                    // the main view.
                    mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.MAIN_VIEW)
                    if(showOpenEyeProtectTips == "1"){
                        // Stores that the tip was shown, so later openings compute "0".
                        PreferenceHelper.setBoolean(CommonPreference.PRACTICE_SETTING_SOUND_EYE_TIP, true)
                    }
                    // isAnimation stops a second overlay from being added if render finish arrives
                    // again, and it also blocks back presses until onReadyGoComplete.
                    if(mType == TYPE_PRACTICE && !isAnimation){
                        isAnimation = true
                        mReadyGoView = ReadyGoView(this).apply {
                            // The empty click listener makes the overlay consume taps so they do
                            // not reach the web view beneath.
                            setOnClickListener(View.OnClickListener {  })
                            mOnReadyGoCompleteListener = this@PracticeKnowledgeActivity
                        }
                        mRootView.addView(mReadyGoView)
                        mReadyGoView?.startReadyGo()
                    }
                }
            }
            // A JSONException thrown by an action is swallowed; other exceptions are not caught
            // here.
            try {
                webAction.onAction(this, params, returnCallback)
            } catch (ignored: JSONException) {
            }
        }

        mWebView.setPageStatusListener(
            object : HybridWebView.ErrorPageStatusAdapter() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // The error view appears only once the page finishes with a received error; in
                    // the other case, RenderFinishAction switches to the main view.
                    if (isReceivedError) {
                        mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
                    }
                }
            }  )
    }

    private fun loadUrl() {
        // Used for both the first load and a retry; the common parameters are appended again on
        // each call.
        mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
        mWebView.loadUrl(WebUrlUtils.appendCommonParams(knowledgeUrl))
    }

    override fun onResume() {
        super.onResume()
        // The question count is logged as 0 when questions is null.
        log(
            "KS_N4_1_1",
            "moduleId", moduleId, "from", mFrom.toString(), "type", "3",
            "no", (questions?.size ?: 0).toString(),
            "moduleType", "5"
        )
        // The script checks that the function exists, so a page without fePageResume is left
        // untouched.
        mWebView?.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);")
    }

    override fun onPause() {
        super.onPause()
        mWebView?.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);")
    }

    override fun onReadyGoComplete() {
        // post defers the removal to a later pass of the message loop instead of running it inside
        // the overlay's callback.
        mReadyGoView?.post {
            if (mType == TYPE_PRACTICE) {
                mReadyGoView?.let {
                    mRootView.removeView(it)
                    mReadyGoView = null
                }
            }
            // Reset whatever the type, which lets back presses through again.
            isAnimation = false
        }
    }

    override fun onBackPressed() {
        // Back is ignored while the overlay is running.
        if (isAnimation) return
        performOnBackPressed(false)
    }

    private fun performOnBackPressed(leftTitleClick: Boolean) {
        if (!forbidBack) {
            try {
                // Web history is used first; after goBack the page is told through nativeBack.
                // With no history left, the activity is closed.
                if (mWebView.canGoBack()) {
                    mWebView.goBack()
                    mWebView.loadUrl("javascript:if(window&&window.nativeBack){window.nativeBack()}void(0);")
                } else {
                    closePage()
                }
            } catch (e : Exception){
                e.printStackTrace()
            }
        } else {
            // While back is forbidden, the page alone decides what a back press does.
            mWebView.loadUrl("javascript:if(window&&window.onBack){window.onBack()}void(0);")
        }
    }

    private fun closePage() {
        // Calls the superclass directly, because calling onBackPressed here would route back into
        // performOnBackPressed.
        super.onBackPressed()
    }

}
