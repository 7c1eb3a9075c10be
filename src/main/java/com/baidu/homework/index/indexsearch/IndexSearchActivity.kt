/*
 * Runs the global search home page. onCreate reads the launch extras, inflates the layout, mounts
 * the search bar, and starts coroutines that collect the view model's history, explore, billboard
 * and book flows into their views. Searches leave the page as a URL with the URL-encoded keyword
 * and the search source, opened in a web activity. Touch-downs outside the search bar hide the
 * keyboard, and the first one may send a one-time advance request when the task extras allow it.
 * On destroy, pooled WebViews are drained and pointed at a blank page so a listener can release
 * them.
 */
package com.baidu.homework.index.indexsearch

import com.baidu.homework.R
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.base.CompatTitleActivity
import com.baidu.homework.activity.search.newsearchv3.whole.SearchCallbackAdapter as GoSearchCallback
import com.baidu.homework.activity.search.scancode.widget.TagFlowLayout
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.activity.web.keyboard.KeyboardHeightProvider
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.PageRoute
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Gtactivity_task_appuseradvance
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex
import com.baidu.homework.common.net.model.v1.Searchv2_browse_hintword
import com.baidu.homework.common.utils.ActivityUtils
import com.baidu.homework.common.utils.DateUtils2
import com.baidu.homework.index.indexsearch.utils.DelayedActivityCheck
import com.baidu.homework.index.indexsearch.utils.PageFinishedReleaser
import com.baidu.homework.index.indexsearch.utils.WebViewPool
import com.baidu.homework.index.indexsearch.voicetext.SearchSugView
import com.baidu.homework.index.indexsearch.widget.HorizontalBookView
import com.baidu.homework.index.indexsearch.widget.IndexSearchBaseTopView
import com.baidu.homework.index.indexsearch.widget.IndexSearchTopView
import com.baidu.homework.index.indexsearch.widget.TransverseRecyclerView
import com.google.android.material.tabs.TabLayout
import com.dradenor.parent.ext.id
import com.dradenor.parent.stat.log
import kotlinx.coroutines.launch
import app.stat2.StatisticsLogger
import stats.LoginManager
import java.net.URLEncoder
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import com.meituan.robust.ChangeQuickRedirect

/**
 * desc: 全局搜索首页
 */
class IndexSearchActivity : CompatTitleActivity(), View.OnClickListener {

    /**
     * Comes from the KEYWORD_ITEM extra. When its displayList is not empty, its first entry's
     * searchWord replaces hintWord.
     */
    private var hintWordItem: Searchv2_browse_hintword.WordListItem? = null

    /**
     * These three come from the launch extras and feed only the advance request, which is sent
     * only when activityId and behaviorId are non-empty and behaviorId is all digits.
     */
    private var activityId: String? = null
    private var taskId: String? = null
    private var behaviorId: String? = null
    /**
     * Set to true on the first touch-down even when the request is skipped, so the request is
     * attempted at most once per activity instance.
     */
    private var hasSentAdvance: Boolean = false

    // The keyboard's last height, kept by IndexKeyboardHeightListener.
    @JvmField
    var selectedTabIndex = 0

    // Set by the go-search listener on each search tap.
    var isSearchClicked = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Accessors of the page's parts for its listeners and coroutines.
        @JvmStatic
        fun getHistoryTagLayout(activity: IndexSearchActivity): TagFlowLayout = activity.historyTagLayout

        @JvmStatic
        fun getContentLayout(activity: IndexSearchActivity): RelativeLayout = activity.contentLayout

        @JvmStatic
        fun updateItems(activity: IndexSearchActivity, items: List<SearchHistoryData>) = activity.updateItems(items)

        @JvmStatic
        fun openSearch(activity: IndexSearchActivity, query: String?, resource: String) = activity.doSearch(query, resource)

        @JvmStatic
        fun bookTitleView(activity: IndexSearchActivity): TextView? = activity.titleView

        @JvmStatic
        fun bookListView(activity: IndexSearchActivity): HorizontalBookView? = activity.bookView

        // The book section shows when the layout has the book list.
        @JvmStatic
        fun isBookSectionEnabled(activity: IndexSearchActivity): Boolean = activity.bookView != null

        // The spacer under the content shows while the keyboard is up.
        @JvmStatic
        fun onKeyboardVisibilityChanged(activity: IndexSearchActivity, visible: Boolean) {
            activity.extraView.visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun createIntent(context: Context, keyword: String?, from: Int): Intent {
            // An empty searchSource makes buildSearchFrom fall back to its per-entry default.
            return createIntent(context, keyword, from, "")
        }

        /**
         * The keyword goes under KEYWORD_STRING, which initIntent reads back as hintWord. FROM is
         * read with a default of 1 when it is absent.
         */
        @JvmStatic
        fun createIntent(context: Context, keyword: String?, from: Int, searchSource: String): Intent {
            val intent = androidx.documentfile.provider.ExtraIntentBuilder.a(
                context, IndexSearchActivity::class.java, "KEYWORD_STRING", keyword
            )
            intent.putExtra("FROM", from)
            intent.putExtra("SEARCH_SOURCE", searchSource)
            return intent
        }

        @JvmStatic
        fun createIntent(
            context: Context,
            keyword: String?,
            from: Int,
            activityId: String,
            taskId: String,
            behaviorId: String
        ): Intent {
            return createIntent(
                context = context,
                keyword = keyword,
                from = from,
                activityId = activityId,
                taskId = taskId,
                behaviorId = behaviorId,
                searchSource = ""
            )
        }

        /**
         * This overload sets no SEARCH_SOURCE, so searchSource stays empty and buildSearchFrom
         * returns its defaults. The item is read back with getSerializableExtra.
         */
        @JvmStatic
        fun createIntent(context: Context, hintWordItem: Searchv2_browse_hintword.WordListItem?, from: Int): Intent {
            val intent = Intent(context, IndexSearchActivity::class.java)
            intent.putExtra("KEYWORD_ITEM", hintWordItem)
            intent.putExtra("FROM", from)
            return intent
        }

        /**
         * Only this form carries the task extras, so only pages launched through it can send the
         * advance request.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            keyword: String?,
            from: Int,
            activityId: String,
            taskId: String,
            behaviorId: String,
            searchSource: String
        ): Intent {
            val intent = androidx.documentfile.provider.ExtraIntentBuilder.a(
                context, IndexSearchActivity::class.java, "KEYWORD_STRING", keyword
            )
            intent.putExtra("FROM", from)
            intent.putExtra("ACTIVITY_ID", activityId)
            intent.putExtra("TASK_ID", taskId)
            intent.putExtra("BEHAVIOR_ID", behaviorId)
            intent.putExtra("SEARCH_SOURCE", searchSource)
            return intent
        }
    }

    private var bookView: HorizontalBookView? = null
    private var titleView: TextView? = null
    var hintWord: String? = ""
    /**
     * Filled from FROM (default 1) and logged as pagesource in onResume, then reset to 1. Only the
     * first resume after launch reports the caller's value.
     */
    private var fromSource: Int? = 1
    /**
     * Empty unless SEARCH_SOURCE is given, in which case it overrides every per-entry default in
     * buildSearchFrom.
     */
    private var searchSource: String = ""

    /**
     * On touch-down, hides the soft keyboard unless the touch lies strictly inside the search
     * bar's wrapper in window coordinates, then tries the advance request and normal dispatch. For
     * example, with the wrapper at (0,100) and size 1080x150, a touch at y=120 keeps the keyboard
     * and a touch at y=300 hides it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // A. 图层区域不为遮罩时，键盘隐藏
            var isAreaTop = true
            val vLocation = intArrayOf(0, 0)
            getTopView().wrapperView.getLocationInWindow(vLocation)
            val left = vLocation[0]
            val top = vLocation[1]
            val bottom: Int =
                top + getTopView().wrapperView.height
            val right: Int =
                left + getTopView().wrapperView.width
            // The comparisons are strict, so a touch exactly on the wrapper's edge counts as
            // outside and hides the keyboard.
            if (ev.x > left && ev.x < right && ev.y > top && ev.y < bottom) {
                // 在topView区域，不处理
                isAreaTop = false
            }
            if (isAreaTop) {
                ActivityUtils.hideSoftInputFromWindow(this)
            }

            // B. 发送AppUserAdvance
            sendAppUserAdvanceIfNeed()

            // C. 分发事件
            try {
                // If the activity dispatch throws, the exception is swallowed and control falls
                // through to the window dispatch below.
                return super.dispatchTouchEvent(ev)
            } catch (e: Exception) {
            }
        }
        // Every action other than down comes here directly: the window gets the event first, and
        // onTouchEvent gets it only if the window did not handle it.
        var isHandle = false
        try {
            isHandle = window.superDispatchTouchEvent(ev)
        } catch (e: Exception) {
        }
        return if (isHandle) {
            true
        } else onTouchEvent(ev)
    }

    override fun getStaticStatusBarColor(): Int {
        return Color.parseColor("#F5F6F7")
    }

    private fun sendAppUserAdvanceIfNeed() {
        if (hasSentAdvance) {
            return
        }
        hasSentAdvance = true
        // The digit check guards the behaviorId!!.toInt() below. taskId is not checked and may be
        // null.
        if (TextUtils.isEmpty(activityId) || TextUtils.isEmpty(behaviorId) || !DateUtils2.isDigits(
                behaviorId
            )
        ) {
            return
        }
        val input = Gtactivity_task_appuseradvance.Input.buildInput(
            activityId, taskId, "homework", BaseApplication.getCuid(), behaviorId!!.toInt()
        )
        NetRequest.request(
            this@IndexSearchActivity,
            input,
            AdvanceUserResponseCallback(),
            IndexSearchErrorCallback()
        )
    }

    /**
     * Logs only for showType 0, 1 or 4. The first three hot-word titles are joined with '|', so
     * A,B,C gives "A|B|C". Only index 2 drops the separator, so a list of two, A,B, gives "A|B|".
     * A failure in this first log is printed and does not stop the type-4 logging.
     */
    fun reportBillboardStat(billboardItem: Searchv2_browse_bigsearchindex.BillboardListItem) {
        if (billboardItem.showType == 0 || billboardItem.showType == 1 || billboardItem.showType == 4) {
            runCatching {
                val hotWordsBuilder = StringBuilder()
                billboardItem.hotWordList.take(3).forEachIndexed { index, item ->
                    hotWordsBuilder.append(if (index == 2) item.title else "${item.title}|")
                }
                log(
                    "DLF_025",
                    "rank_query",
                    hotWordsBuilder.toString(),
                    "ranking",
                    billboardItem.title,
                    "gradeId",
                    LoginManager.getInstance().getGradeId().toString()
                )
            }.exceptionOrNull()?.printStackTrace()
            if (billboardItem.showType == 4) {
                // Type 4 logs EUC_004 once per hot word, not only the first three, and uses an
                // empty content id when the UGC info is missing.
                billboardItem.hotWordList.forEach {
                    val contentId = it.bizInfo?.ugcBiz?.contentId ?: ""
                    log(
                        "EUC_004",
                        "content_id",
                        contentId,
                        "grade",
                        androidx.constraintlayout.core.parser.StatTextHelper.b(),
                        "uid",
                        androidx.collection.CurrentUserId.a(),
                        "from",
                        "1"
                    )
                }
            }
        }

    }

    private val transverseRecyclerView by id<TransverseRecyclerView>(R.id.top_content_container)
    private val searchIconView by id<ImageView>(R.id.iv_icon)
    private val voiceButton by id<ImageView>(R.id.ib_voice)
    private val historyTagLayout by id<TagFlowLayout>(R.id.taglayout_search_history)
    private val contentLayout by id<RelativeLayout>(R.id.fl_content)
    private val closeButton by id<ImageButton>(R.id.ib_close)
    private val hotTagLayout by id<TagFlowLayout>(R.id.taglayout_search_hot)
    private val loadingLayout by id<RelativeLayout>(R.id.no_top_view)
    private val extraView by id<View>(R.id.extra_view_id)
    private val searchBarContainer by id<FrameLayout>(R.id.top_search_bar_container)
    private val progressLayout by id<RelativeLayout>(R.id.search_progress)
    val sugListView by id<SearchSugView>(R.id.search_sug_view)
    /**
     * Without the renamed getter, the property's JVM getter would clash with the explicit
     * getSugContainer() below. The same holds for tabLayout and getTabLayout().
     */
    @get:JvmName("sugContainerValue")
    private val sugContainer by id<RelativeLayout>(R.id.sug_container)
    @get:JvmName("tabLayoutValue")
    private val tabLayout by id<TabLayout>(R.id.page_tabs)
    /**
     * Ensures the 500 ms MultiTaskRunnable in onResume is posted only once.
     */
    private var firstResume = true
    /**
     * Gates only the history adapter rebuild in updateItems. historyTagItems is always updated.
     */
    @JvmField
    var canUpdateList = true

    /**
     * Obtained through ViewModelProvider scoped to this activity and created on first access.
     * initFlow is the first use in onCreate.
     */
    val searchViewModel: IndexSearchViewModel by lazy {
        ViewModelProvider(this)[IndexSearchViewModel::class.java]
    }
    fun getViewModel(): IndexSearchViewModel {
        return searchViewModel
    }

    /**
     * Built on the first getTopView() call. initView mounts it in searchBarContainer and wires its
     * listeners.
     */
    val searchBar: IndexSearchBaseTopView by lazy { IndexSearchTopView(this) }

    @JvmField
    val historyTagItems: ArrayList<SearchHistoryData> = ArrayList()

    fun getSugContainer() = sugContainer
    fun getSearchSugView() = sugListView
    fun getTopView() = searchBar
    fun getTabLayout() = tabLayout


    /**
     * Order matters here. initIntent fills hintWord and searchSource before the hint is set and
     * before E85_006 logs the hint. initView must mount the search bar before initKeywordIfNeeded
     * sets text on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initIntent()
        initView()
        initKeywordIfNeeded()
        initFlow()
        searchViewModel.loadHotSearch(LoginManager.getInstance().getGradeId().toString())

        StatisticsLogger.logEvent(
            "E85_006", "grade", androidx.constraintlayout.core.parser.StatTextHelper.b(), "shade", hintWord
        )

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the history list is reloaded each time the page returns to the
        // foreground.
        searchViewModel.loadHistorySearch()
    }

    private fun initIntent() {
        hintWord = intent?.getStringExtra("KEYWORD_STRING")
        hintWordItem = intent?.getSerializableExtra("KEYWORD_ITEM") as Searchv2_browse_hintword.WordListItem?
        if (hintWordItem?.displayList.isNullOrEmpty().not()) {
            // When both extras are given, the item's first display word wins over KEYWORD_STRING.
            hintWord = hintWordItem?.displayList?.get(0)?.searchWord
        }
        searchSource = intent?.getStringExtra("SEARCH_SOURCE") ?: ""
        fromSource = intent?.getIntExtra("FROM", 1)
        activityId =
            intent?.getStringExtra("ACTIVITY_ID")
        taskId = intent?.getStringExtra("TASK_ID")
        behaviorId = intent?.getStringExtra("BEHAVIOR_ID")
    }

    private fun initView() {
        // The layout must be set before the findViewById calls below and before any id-bound view
        // is touched.
        setContentViewNoTitle(R.layout.activity_new_search_global_index)
        setSwapBackEnabled(false)
        bookView = findViewById(R.id.learning_guide_fl)
        titleView = findViewById(R.id.title_text)

        // Text changes go to SearchCallbackAdapter and search taps go to GoSearchCallback, both of
        // which call back into this activity.
        searchBarContainer.addView(getTopView())
        getTopView().setEditTextContentChangeListener(
            SearchCallbackAdapter(this)
        )
        getTopView().setGoSearchListener(
            GoSearchCallback(this, 1)
        )
        closeButton.setOnClickListener(this)
        voiceButton.visibility = View.VISIBLE
        voiceButton.setOnClickListener(this)
        KeyboardHeightProvider.create(this, IndexKeyboardHeightListener(this))
        searchIconView.setOnClickListener(this)
    }

    private fun initKeywordIfNeeded() {
        // A null or empty hint leaves the search bar's own hint untouched.
        hintWord?.takeIf { it.isNotEmpty() }?.let { getTopView().setHintText(it) }
        getSearchSugView().setSearchItemListener(SugItemClickHandler(this))
    }

    private fun initFlow() {
        // Each flow gets its own launch because collect suspends until its flow completes, so one
        // collector would block the next. All four are cancelled with lifecycleScope when the
        // activity is destroyed.
        lifecycleScope.launch { searchViewModel.historyFlow.collect { ListFlowCoroutine.UpdateTagsCoroutine(this@IndexSearchActivity).invokeSuspend(it) } }
        lifecycleScope.launch { searchViewModel.exploreFlow.collect { bindExploreData(it) } }
        lifecycleScope.launch {
            // One renderer is reused for every billboard emission, while the history and book
            // collectors build a new handler per emission.
            val hotListRenderer = HotListCollector.HotListRenderer(this@IndexSearchActivity)
            searchViewModel.billboardFlow.collect { hotListRenderer.render(it) }
        }
        lifecycleScope.launch { searchViewModel.bookFlow.collect { BookListUpdater(this@IndexSearchActivity).runWithItems(it) } }
    }


    /**
     * For example, with no SEARCH_SOURCE the voice button sends dasousource=voice; with
     * SEARCH_SOURCE "home" it sends dasousource=home.
     */
    fun buildSearchFrom(defaultValue: String): String {
        if (searchSource.isEmpty()) {
            return defaultValue
        }
        return searchSource
    }

    fun doSearch(keyword: String?, searchSource: String) {
        // Form encoding turns a space into '+', so "a b" becomes "a+b". searchSource is appended
        // without encoding.
        val encodedKeyword = URLEncoder.encode(keyword, "UTF-8")
        // Passed as searchClickTime, in milliseconds since the epoch.
        val timestamp = System.currentTimeMillis()
        val url =
            "zyb://search-vue/page/text-search?hideNativeTitleBar=1&ZybScreenFull=1&searchClickTime=$timestamp" +
                    "&dasousource=" + searchSource + "&from=native&content=$encodedKeyword&SupportKeyBoard=1"
        startActivity(IndexSearchWebViewActivity.createIntent(this, url))
    }

    /**
     * Close clears the stored history through the view model, voice opens the H5 text-search page
     * in voice mode, and the search icon asks the view model to refresh hot search.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ib_close -> {
                StatisticsLogger.logEvent("DLF_013")
                getViewModel().clearSearchHistory()

            }

            R.id.ib_voice -> {

                StatisticsLogger.logEvent("DLF_002", "grade", androidx.constraintlayout.core.parser.StatTextHelper.b())
                // Parameters are appended starting with '&', so hybridUrl must already carry a
                // query part for the URL to stay well-formed.
                val url = AppEnvironment.toH5Url(
                    PageRoute.ZYB_TEXT_SEARCH.hybridUrl
                        .plus("&from=native&type=voice&dasousource=" + buildSearchFrom("voice") + "&SupportKeyBoard=1")
                )
                startActivity(ZybWebActivity.createIntent(this@IndexSearchActivity, url))
            }

            R.id.iv_icon -> {
                getViewModel().refreshHotSearch()
                StatisticsLogger.logEvent("DLF_023")
            }
        }

    }

    fun getHotListView() = transverseRecyclerView

    // The billboard list is on screen once its first billboard has hot words.
    fun showBillboard(billboardItem: Searchv2_browse_bigsearchindex.BillboardListItem) {
        transverseRecyclerView.visibility = View.VISIBLE
    }

    private fun updateItems(items: List<SearchHistoryData>) {
        historyTagItems.clear()
        historyTagItems.addAll(items)
        if (canUpdateList) {
            // The coroutine binds its own snapshot, so later changes to the passed list do not
            // alter what it shows; it trims the tags to two rows once they are laid out.
            val itemsCopy = ArrayList<SearchHistoryData>()
            itemsCopy.addAll(items)
            lifecycleScope.launch { HistoryTagsCoroutine(this@IndexSearchActivity, itemsCopy).invokeSuspend(Unit) }
        }
    }

    /**
     * An empty list returns early and keeps whatever tags were bound before. The click listener
     * receives its own CopyOnWriteArrayList copy of the items.
     */
    private fun bindExploreData(items: List<Searchv2_browse_bigsearchindex.ExploreListNewItem>) {
        if (items.isEmpty()) {
            return
        }
        hotTagLayout.adapter = ExploreTagAdapter(this, items)
        hotTagLayout.setOnTagClickListener(IndexSearchTagClickListener(CopyOnWriteArrayList<Any?>(items), this))
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            // Posted on the main looper 500 ms after the first resume.
            Handler(Looper.getMainLooper()).postDelayed(MultiTaskRunnable(this, 0), 500L)
        }
        // Runs on every resume, not only the first: refills the WebView pool 1.5 s later.
        lifecycleScope.launch { DelayedActivityCheck.checkActivity(this@IndexSearchActivity) }


        StatisticsLogger.logEvent(
            "DLF_001", "grade", androidx.constraintlayout.core.parser.StatTextHelper.b(), "pagesource", fromSource.toString()
        )
        // Resetting after the log means later resumes, such as coming back from a search page,
        // report pagesource 1.
        fromSource = 1
    }

    override fun onRestart() {
        super.onRestart()
        // Clears the previous query when the user comes back from another activity. onStart runs
        // next and reloads history.
        getTopView().setText("")
    }

    override fun onDestroy() {
        super.onDestroy()
        // 回收缓存的 WebView
        if (WebViewPool.INSTANCE.isEnabled()) {
            while (WebViewPool.cache.isNotEmpty()) {
                val reference = WebViewPool.cache.pop()
                if (reference?.get() != null) {
                    val webView = reference.get()
                    if (webView != null) {
                        // JavaScript is turned off before the blank page loads, so no script runs
                        // in a view that is about to be released.
                        webView.settings.setJavaScriptEnabled(false)
                        // A blank page is loaded; once it finishes, PageFinishedReleaser releases
                        // or stops the view as the pool's release flag says.
                        webView.setPageStatusListener(PageFinishedReleaser(webView))
                        webView.loadUrl("about:blank")
                    }
                }
            }
        }
        // Removes every scroll listener registered on the hot list as the page goes away.
        transverseRecyclerView.clearOnScrollListeners()

    }
}
