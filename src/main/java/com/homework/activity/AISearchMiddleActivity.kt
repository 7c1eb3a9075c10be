/*
 * Hosts the AI search middle screen, which shows result tabs in a ViewPager plus a history tag
 * area, with text and voice input at the bottom. onCreate sets the layout, wires the views and
 * listeners, then loads tab data from the network, and the response or error ends in
 * showSearchResult. setViewState switches between three panel states. In the result state it also
 * reads a JSON list of history labels from the AI tab service and fills the tag flow. Both text
 * submit and close go through closeListener, which by default stores type and text in a RESULT_OK
 * intent and finishes with a fade-out.
 */
package com.homework.activity

import com.homework.ai_tab.R
import com.meituan.robust.ChangeQuickRedirect
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ad.ViewClickListener
import app.dispatch2.DispatchRunnable
import app.grade.ActivityRunnable
import app.stat2.StatisticsLogger
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import app.tabservice.AiTabServiceProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.midario.RunnableDispatcher
import com.baidu.homework.activity.midario.MidaRioClickRouter
import com.baidu.homework.activity.user.base.ClickDispatcher
import com.baidu.homework.activity.user.widget.ClickDispatchListener
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Aisearchtop
import com.baidu.homework.common.utils.ActivityUtils
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.utils.StatusBarHelper
import com.google.gson.reflect.TypeToken
import com.homework.ai_tab.adapter.AiSearchViewPagerAdapter
import com.homework.ai_tab.bean.AiTabItem
import com.homework.ai_tab.model.TouchViewModel
import com.homework.ai_tab.router.AITabService
import com.homework.ai_tab.widget.AiBottomInputView
import com.homework.ai_tab.widget.AiPressInputView
import com.homework.ai_tab.widget.AiPressInputViewWithEdit
import com.homework.ai_tab.widget.AiSlidingTabLayout
import com.homework.ai_tab.widget.AiVoiceSwitchView
import com.homework.ai_tab.widget.VoiceInputView
import com.baidu.homework.index.indexsearch.SearchHistoryData
import com.homework.ai_tab.widget.tag.SearchHistoryTagAdapter
import com.homework.ai_tab.widget.tag.TagFlowLayout
import com.dradenor.gson.GsonUtils
import com.dradenor.keyboardprovider.KeyboardHeightProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import ui.ToastUtil
import view.listener.CloseListener

class AISearchMiddleActivity : ZybBaseActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Intent extra keys filled by defaultCloseListener. KEY_TYPE holds the Int type given to
         * onResult, and submitInput always passes 0.
         */
        private const val KEY_TYPE = "key_type"

        private const val KEY_TEXT = "key_text"

        // 视图状态
        private const val STATE_SEARCH_RESULT = 0
        /**
         * Matched only in setViewState. Any other value leaves every panel as it was.
         */
        private const val STATE_SEARCH_HISTORY = 1
        private const val STATE_SEARCH_EMPTY = 2

    }

    /**
     * Each lazy lookup runs findViewById on first access, so no view property may be read before
     * setContentView in onCreate.
     */
    private val rootLayout: ViewGroup by lazy {
        findViewById(R.id.rootLayout)
    }
    private val bottomInputView: AiBottomInputView by lazy {
        findViewById(R.id.aiBottomInputView)
    }
    /**
     * Nullable views are only touched through ?., so a layout without that id skips the call
     * instead of failing.
     */
    private val contentLayout: LinearLayout? by lazy {
        findViewById(R.id.llContent)
    }
    private val slidingTabLayout: AiSlidingTabLayout? by lazy {
        findViewById(R.id.rtvAiSlideTab)
    }
    private val viewPager: ViewPager? by lazy {
        findViewById(R.id.vp2)
    }
    private val ivAiClose: ImageView? by lazy {
        findViewById(R.id.iv_ai_close)
    }
    private val ivBack: ImageView? by lazy {
        findViewById(R.id.iv_back)
    }
    private val recyclerView: RecyclerView? by lazy {
        findViewById(R.id.rvRecyclerView)
    }
    val scrollView: NestedScrollView? by lazy {
        findViewById(R.id.scrollView)
    }

    // 历史数据相关
    val clSearchHistory: ConstraintLayout by lazy {
        findViewById(R.id.cl_search_history)
    }

    val tagFlow: TagFlowLayout by lazy {
        findViewById(R.id.tf_tab_search_list)
    }

    private val llSearchHistoryEmpty: LinearLayout? by lazy {
        findViewById(R.id.ll_search_history_empty)
    }

    private val llSearchHistory: LinearLayout? by lazy {
        findViewById(R.id.ll_search_history)
    }

    val etAiContent: EditText by lazy {
        findViewById(R.id.etAiContent)
    }
    private val tvAIInputVoiceWithEdit: AiPressInputViewWithEdit by lazy {
        findViewById(R.id.tv_ai_input_voice_with_edit)
    }
    private val flContainer: FrameLayout? by lazy {
        findViewById(R.id.fl_container)
    }
    private val flAiToggleInput: AiVoiceSwitchView by lazy {
        findViewById(R.id.fl_ai_toggle_input)
    }
    private val ivAiToggleInput: ImageView by lazy {
        findViewById(R.id.iv_ai_toggle_input)
    }
    private val tvAiInputVoice: AiPressInputView by lazy {
        findViewById(R.id.tv_ai_input_voice)
    }
    private val tvSendView: ImageView by lazy {
        findViewById(R.id.tv_send_view)
    }

    private val voiceInputView: VoiceInputView by lazy {
        findViewById<VoiceInputView>(R.id.voiceInputView).apply {
            location = 9
        }
    }

    /**
     * Replaced with a new instance on every non-empty showSearchResult.
     */
    private var adapter: AiSearchViewPagerAdapter? = null
    var pendingTabIndex: Int = 0
    var isInputLoading: Boolean = false
    /**
     * Read by refreshVoiceVisibility. While true, the voice-with-edit button stays hidden even
     * when the text field is empty.
     */
    var hasPendingSearch: Boolean = false
    /**
     * Set to defaultCloseListener in initListener and passed to the pager adapter. While null,
     * submit and close clicks do nothing.
     */
    @JvmField var closeListener: CloseListener? = null

    // 事件总线
    private val eventFlow = MutableSharedFlow<Any>(7)

    // 历史数据数组
    private val historyList = ArrayList<SearchHistoryData>()

    // 标签区展示的历史数据（最多两行）
    val mSearchTagList = ArrayList<SearchHistoryData>()

    // 历史数据是否可用
    var isHistoryEnabled = true

    /**
     * onResult ignores durationMs and puts type and text on the result before closing.
     * onCloseClick closes without setting a result, so the caller gets whatever result was set
     * before.
     */
    private val defaultCloseListener = object : CloseListener {
        override fun onResult(type: Int?, text: String?, durationMs: Int) {
            setResult(RESULT_OK, Intent().apply {
                putExtra(KEY_TYPE, type)
                putExtra(KEY_TEXT, text)
            })
            closeSelf()
        }

        override fun onCloseClick() {
            closeSelf()
        }
    }

    /**
     * The order matters: setContentView must come before initView because the views are lazy, and
     * initListener sets closeListener before loadData can hand it to the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatisticsLogger.logEvent("IOM_369")
        setContentView(R.layout.activity_ai_search_middle)
        initView()
        initListener()
        loadData()
    }

    private fun initView() {
        // 根据配置开启或关闭左滑返回
        val swapBackSwitch = (android.support.v4.media.RouterAndAppendHelper.b(AITabService::class.java) as AITabService).getSwapBackSwitch()
        // Any switch value other than "0" enables swipe-back with a 0.1 effect ratio.
        if (swapBackSwitch != "0") {
            setSwapBackEnabled(true)
            getSwapBackLayout()?.let { swapBackLayout ->
                swapBackLayout.setEffectDownRatio(0.1f)
            }
        } else {
            setSwapBackEnabled(false)
        }

        // 设置状态栏颜色
        if (!StatusBarHelper.setStatusBarDarkMode(this)) {
            StatusBarHelper.setStatusBarColor2(this, Color.parseColor("#f2f5f7"))
        }

        // The window draws under a translucent status bar (see translucentStatusBar), so the root
        // is padded down by the status bar height.
        rootLayout.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
        bottomInputView.setBackgroundResource(R.drawable.ai_bg_bottom_ime_box)
        ARouter.getInstance()
        (ARouter.getInstance().navigation(AITabService::class.java) as AITabService).getClickListener()
    }

    private fun initListener() {
        llSearchHistoryEmpty?.setOnClickListener(ViewClickListener(this, 1))
        ivBack?.setOnClickListener(MidaRioClickRouter(this, 2))
        initVoiceInput()
        initTextInput()
        closeListener = defaultCloseListener
        ivAiClose?.setOnClickListener(ClickDispatchListener(this, 2))
        initKeyboard()
    }

    private fun initVoiceInput() {
        flAiToggleInput.isLongTouch = true
        flAiToggleInput.setOnClickListener(InputViewClickListener())
        flAiToggleInput.setShortClickListener(ToggleShortClickListener(this))
        tvAIInputVoiceWithEdit.setOnClickListener(InputViewClickListener())
        tvAIInputVoiceWithEdit.setShortClickListener(VoiceEditShortClickListener(this))
    }

    private fun initTextInput() {
        // 文本发送事件
        tvSendView.setOnClickListener(ClickDispatcher(this, 2))
        etAiContent.setOnDragListener(InputDragListener())
        etAiContent.setOnEditorActionListener(InputEditorActionListener(this))
        etAiContent.addTextChangedListener(InputTextWatcher(this))
        ViewModelProvider(this)[TouchViewModel::class.java].touchState.observe(this, TouchObserver(this))
    }

    private fun initKeyboard() {
        KeyboardHeightProvider.autoRegisterLifecycle(this, true, KeyboardHeightListener(this))
    }

    /**
     * After the default back handling, closeSelf also hides the keyboard and applies the fade-out
     * transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        closeSelf()
    }

    /**
     * 提交输入
     * @param text String?
     */
    private fun submitInput(text: String?) {
        // Null, empty, or (through submitInputText's trim) whitespace-only text shows a toast and
        // never reaches closeListener.
        if (text.isNullOrEmpty()) {
            ToastUtil.showToast("不能发空消息哦～")
            return
        }
        // Type and duration are always 0 for typed text.
        closeListener?.onResult(0, text, 0)
    }

    /** A close click hands on to the close listener (by default it closes the screen). */
    fun onCloseClick() {
        closeListener?.onCloseClick()
    }

    fun submitInputText() {
        // Trimming means "  " becomes "" and is rejected, while " ab " is sent as "ab".
        submitInput(etAiContent.text?.toString()?.trim())
    }

    fun closeSelf() {
        // The keyboard is hidden before finish, and overridePendingTransition follows finish so
        // that the fade-out replaces the default exit animation.
        ActivityUtils.hideSoftInputFromWindow(this)
        finish()
        overridePendingTransition(R.anim.ai_unchanged, R.anim.ai_fade_out)
    }


    fun refreshVoiceVisibility() {
        // The text is not trimmed. An empty field with no pending search shows the button, but a
        // single space hides it.
        tvAIInputVoiceWithEdit.visibility = if (etAiContent.text.toString().isEmpty() && !hasPendingSearch) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun postScrollViewTask() {
        scrollView?.post(ActivityRunnable(this, 1))
    }

    fun postInputTaskDelayed() {
        // Runs on the UI thread 200 ms later, provided the text field is still attached.
        etAiContent.postDelayed(RunnableDispatcher(this, 2), 200L)
    }


    private fun loadData() {
        // 请求网络数据
        if (!NetworkUtils.isNetworkConnected2()) {
            // 网络异常，请稍后重试
            ToastUtil.showToast("网络异常,请稍后重试")
            setViewState(STATE_SEARCH_EMPTY)
            return
        }
        // The history panel stays visible while the request is in flight.
        setViewState(STATE_SEARCH_HISTORY)
        AiTabServiceProvider.getAiTabService()?.getClickListener()
        NetRequest.request(this, Aisearchtop.Input.buildInput(-1),
            object : NetRequest.ResponseListener<Aisearchtop>() {
                override fun onResponse(result: Aisearchtop?) {
                    val list = ArrayList<AiTabItem>()
                    var selectIndex = 0
                    var i = 0
                    // selectIndex becomes the position of the item whose type equals
                    // result.checked. For types [1, 3, 5] with checked 3 it is 1. With no match it
                    // stays 0, and if several items match, the last one wins.
                    result?.list?.forEach { item ->
                        if (item.type == result.checked) {
                            selectIndex = i
                        }
                        list.add(AiTabItem(item.name, item.tagIconUrl, item.type, 0, item.style, item.rankList))
                        i++
                    }
                    // A null result or null list produces an empty list, which showSearchResult
                    // turns into the empty state.
                    showSearchResult(selectIndex, list)
                }
            },
            object : NetRequest.ErrorListener() {
                override fun onErrorResponse(exception: NetException) {
                    // Any network error also ends in the empty state.
                    showSearchResult(0, null)
                }
            })
    }

    /**
     * 设置viewpager列表
     */
    fun showSearchResult(selectIndex: Int, list: ArrayList<AiTabItem>?) {
        // A null or empty list shows the empty state and leaves any previous adapter in place.
        if (list.isNullOrEmpty()) {
            setViewState(STATE_SEARCH_EMPTY)
            return
        }
        setViewState(STATE_SEARCH_RESULT)
        adapter = AiSearchViewPagerAdapter(this, list, closeListener)
        viewPager?.adapter = adapter
        slidingTabLayout?.setViewPager(viewPager, list)
        // 设置默认选中tab
        slidingTabLayout?.post {
            slidingTabLayout?.currentTab = selectIndex
        }
    }

    /**
     * 更新历史tab数据
     * @param data ArrayList<SearchHistoryData>
     */
    fun updateHistoryList(data: ArrayList<SearchHistoryData>) {
        // historyList is always replaced with data, even when history is disabled.
        historyList.clear()
        historyList.addAll(data)

        if (isHistoryEnabled) {
            // A separate copy goes to the posted task, so later changes to data or historyList do
            // not reach it.
            val historyTagList = ArrayList<SearchHistoryData>()
            historyTagList.addAll(data)
            tagFlow.post(DispatchRunnable(2, this, historyTagList))
        }
    }

    /**
     * 切换视图
     */
    fun setViewState(state: Int) {
        // 控制视图显示
        when (state) {
            // Hides both history panels and then rebuilds the tag area from the service's JSON
            // label list. If the JSON string is empty, clSearchHistory keeps its current
            // visibility.
            STATE_SEARCH_RESULT -> {
                slidingTabLayout?.visibility = View.VISIBLE
                viewPager?.visibility = View.VISIBLE
                llSearchHistoryEmpty?.visibility = View.GONE
                llSearchHistory?.visibility = View.GONE
                AiTabServiceProvider.getAiTabService()?.let {
                    // 获取历史数据
                    val historyJson = it.getTabName()
                    if (!TextUtils.isEmpty(historyJson)) {
                        // For example, ["a","b"] becomes two SearchHistoryData entries, both with
                        // false flags. A null or empty parse hides the tag block.
                        val historyLabels = GsonUtils.fromJsonSafe<List<String>>(historyJson, object : TypeToken<List<String>>() {}.type)

                        // 适配历史文本展示方式
                        if (!historyLabels.isNullOrEmpty()) {
                            // 展示标签数据
                            clSearchHistory.visible()
                            val data2 = ArrayList<SearchHistoryData>()
                            for (item in historyLabels) {
                                data2.add(SearchHistoryData(item, false, false))
                            }
                            // The adapter, the click listener and updateHistoryList all share this
                            // one list instance.
                            val data = ArrayList(data2)
                            val adapter = SearchHistoryTagAdapter(this@AISearchMiddleActivity, data)
                            tagFlow.setAdapter(adapter)
                            tagFlow.setOnTagClickListener(HistoryTagClickListener(this@AISearchMiddleActivity, data))

                            updateHistoryList(data)
                        } else {
                            clSearchHistory.gone()
                        }
                    }
                }
            }

            // Loading state: the tabs and the empty hint are hidden, and only the history panel
            // shows.
            STATE_SEARCH_HISTORY -> {
                slidingTabLayout?.visibility = View.GONE
                viewPager?.visibility = View.GONE
                llSearchHistoryEmpty?.visibility = View.GONE
                llSearchHistory?.visibility = View.VISIBLE
            }

            // Besides showing the empty hint, this state also hides the tag block that the result
            // state may have shown.
            STATE_SEARCH_EMPTY -> {
                slidingTabLayout?.visibility = View.GONE
                viewPager?.visibility = View.GONE
                llSearchHistoryEmpty?.visibility = View.VISIBLE
                llSearchHistory?.visibility = View.GONE
                clSearchHistory.gone()
            }
        }
    }


    /**
     * 设置根布局底部的间距
     */
    fun setBottomMargin(bottomMargin: Int) {
        (rootLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.bottomMargin = bottomMargin
            // Reassigning layoutParams requests a new layout. If the root's params are not
            // MarginLayoutParams, nothing changes.
            rootLayout.layoutParams = params
        }

    }

    /**
     * Together with translucentStatusBar, this is why initView pads the root by the status bar
     * height.
     */
    override fun translucentFull() = true

    override fun translucentStatusBar() = true
}
