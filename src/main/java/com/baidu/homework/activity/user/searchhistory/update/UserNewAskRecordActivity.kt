/*
 * Hosts the search record screen. onCreate builds the title bar buttons, observes shared view
 * models, creates a SearchRecordTabController that takes over those buttons, and then jumps to a
 * tab named in the launching intent. createAskRecordIntent writes the source and target-tab extras
 * that onCreate and initDataLog read back. Statistics events are sent on creation and again on
 * each resume. finish brings up the index screen when it is not already active, and every method
 * except initDragView first lets a Robust patch take over and return early.
 */
package com.baidu.homework.activity.user.searchhistory.update

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.R
import com.baidu.homework.activity.base.CompatTitleActivity
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.newhomepage.d_home.publish.UgcPublishClickListener
import com.baidu.homework.activity.newhomepage.d_home.publish.ViewClickDispatcher
import com.baidu.homework.activity.search.newsearchv3.utils.ViewVisibilityKt.hideView
import com.baidu.homework.activity.search.newsearchv3.utils.ViewVisibilityKt.showView
import com.baidu.homework.activity.user.VipBannerController
import com.baidu.homework.activity.user.searchhistory.k12.viewmodel.RecordViewModel
import com.baidu.homework.activity.user.searchhistory.update.viewmodel.RecordStorageViewModel
import com.baidu.homework.common.utils.ActivityFinisher
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.common.utils.SwapBackConfig
import com.baidu.homework.common.utils.nps.NPSReportNewUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlinx.coroutines.launch
import stats.LoginManager
import app.stat2.StatisticsLogger
import app.search.cache.SearchRecordCache

/**
 * 新问过的题入口改造
 */
class UserNewAskRecordActivity : CompatTitleActivity() {
    /**
     * Second right-hand title button. Whether it exists decides if initTitle sets the title text
     * and edit entry, and it is handed to the tab controller.
     */
    private var secondIconButton: ImageButton? = null
    @JvmField
    var editEntryView: TextView? = null
    /**
     * Cancel and select-all start hidden in initTitle and are passed to the tab controller, which
     * owns their later visibility.
     */
    private var cancelTextView: TextView? = null
    private var selectAllTextView: TextView? = null
    // 会员状态
    @JvmField
    var historyHelper: VipBannerController? = null
    // tab封装工具
    internal var tabController: SearchRecordTabController? = null
    // 三种状态的ViewStub
    private var firstViewStub: ViewStub? = null
    /**
     * The three stubs start as empty-state shown and the no-network and load-fail states hidden.
     */
    private var secondViewStub: ViewStub? = null
    private var thirdViewStub: ViewStub? = null

    // 编辑
    @JvmField
    var firstIconButton: ImageButton? = null
    // 进入编辑前会员横幅是否可见
    @JvmField
    var isEditing = false
    private var isEditMode = false

    @JvmField
    val npsReportUtil: NPSReportNewUtil = NPSReportNewUtil()
    var currentIndex = 0

    // 需要跳到固定页面
    private var targetTabFragment: String = ""

    /**
     * Order matters here: targetTabFragment is read before selectTargetTab, and initData must
     * create tabController before selectTargetTab runs, or the jump is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 12350, arrayOf<Class<*>?>(Bundle::class.java), Void.TYPE).isSupported) return
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_center_history_layout_base)

        // Defaults to an empty string so that selectTargetTab does nothing when the extra is
        // absent.
        targetTabFragment = intent?.getStringExtra(KEY_TO_TAB_FRAGMENT) ?: ""
        ActivityFinisher.finishActivities(UserNewAskRecordActivity::class.java)
        firstViewStub = findViewById<View>(R.id.intent_empty_stub) as ViewStub?
        secondViewStub = findViewById<View>(R.id.intent_no_network_stub) as ViewStub?
        thirdViewStub = findViewById<View>(R.id.intent_load_fail_stub) as ViewStub?
        initTitle()
        initDataLog()
        initViewObserver()
        initDragView()
        showView(firstViewStub)
        hideView(secondViewStub)
        hideView(thirdViewStub)
        // Kept so that onActivityResult can reload VIP info when request 1001 returns.
        historyHelper = VipBannerController(this)
        initData()
        selectTargetTab()
        // 页面打开的统计，只要打开就发，不要做在onResume里面，因为onResume触发多次
        StatisticsLogger.logEvent("F64_006", "page_source", intent.getStringExtra(KEY_FROM) ?: "")
    }

    /**
     * Releases the NPS reporter together with the activity.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12360, arrayOf<Class<*>?>(), Void.TYPE).isSupported) return
        super.onDestroy()
        npsReportUtil.release()
    }


    /**
     * 初始化滑动关闭页面
     */
    private fun initDragView() {
        // Swipe-to-close follows the SwapBackConfig switch, and the down ratio is set only when it
        // is enabled.
        if (SwapBackConfig.isEnabled()) {
            setSwapBackEnabled(true)
            getSwapBackLayout().setEffectDownRatio(0.1f)
        } else {
            setSwapBackEnabled(false)
        }
    }

    /**
     * Driven by the stateLiveData observer: true selects the normal edit-entry background and
     * false the grey one. It returns without change if resources is null.
     */
    fun updateBackground(isNormalState: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(isNormalState), this, changeQuickRedirect, false, 12361, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) return
        val resourcesCompat = resources ?: return
        if (isNormalState) {
            editEntryView?.background = ResourcesCompat.getDrawable(resourcesCompat, R.drawable.search_record_edit_entry_bg, null)
        } else {
            editEntryView?.background = ResourcesCompat.getDrawable(resourcesCompat, R.drawable.search_record_edit_entry_grey_bg, null)
        }
    }

    /**
     * 初始化标题头部
     */
    private fun initTitle() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12354, arrayOf<Class<*>?>(), Void.TYPE).isSupported) return
        // The two drawables give firstButton and secondButton in that order.
        val iconButtonView = titleBar.setRightArrayButton(intArrayOf(R.drawable.tab_intent_edit_btn, R.drawable.common_hollow_history))
        cancelTextView = titleBar.setRightTextView()
        cancelTextView?.text = "取消"
        cancelTextView?.setTextColor(Color.parseColor("#626466"))
        cancelTextView?.visibility = View.GONE
        firstIconButton = iconButtonView.firstButton
        firstIconButton?.setOnClickListener(ViewClickDispatcher(this, 3))
        secondIconButton = iconButtonView.secondButton
        selectAllTextView = titleBar.leftTextView
        selectAllTextView?.text = "全选"
        selectAllTextView?.setTextColor(Color.parseColor("#0F8FFF"))
        selectAllTextView?.visibility = View.GONE
        // The title text, the hidden title line and the edit entry listener are set only when the
        // second button was created.
        if (secondIconButton != null) {
            setTitleText(getString(2131822372))
            setTitleLineVisible(false)
            editEntryView = findViewById<View>(R.id.search_record_title_edit_txt) as TextView?
            editEntryView?.setOnClickListener(UgcPublishClickListener(this, 3))
        }
    }

    /**
     * 初始化查看埋点日志
     */
    private fun initDataLog() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12353, arrayOf<Class<*>?>(), Void.TYPE).isSupported) return
        // A missing from extra reaches the log as the text "null", because a null String?
        // concatenates that way.
        val intent = intent ?: return
        val fromType = intent.getStringExtra(KEY_FROM)
        StatisticsLogger.logEvent("VIP_N1_3_1", "VIP_STATUS", androidx.constraintlayout.core.parser.StatTextHelper.c(LoginManager.getInstance().vipStatus), "ask_History_From", "" + fromType)
    }

    /**
     * 处理各种状态下view的数据监听
     */
    private fun initViewObserver() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12352, arrayOf<Class<*>?>(), Void.TYPE).isSupported) return
        //获取ViewModel是否缺省态
        val model = RecordViewModel.getInstance(this)
        // Observing with the activity as owner stops updates once it is destroyed.
        model.stateLiveData.observe(this, Observer { normal -> updateBackground(normal) })
        val model1 = ViewModelProvider(this).get(RecordStorageViewModel::class.java)
        // Only raises the low-storage flag. Nothing here resets it to false when storage is
        // sufficient.
        if (!SearchRecordCache.isEnoughStorage) {
            // 存储空间不足
            model1.lowStorageTipsLiveData.value = true
        }
    }

    private fun initData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12358, arrayOf<Class<*>?>(), Void.TYPE).isSupported) return

        // The controller receives the title views built in initTitle, so initTitle must run first.
        tabController = SearchRecordTabController(
                this, secondIconButton, cancelTextView,
                selectAllTextView, titleBar.leftButton,
                DeleteSelectionCallback(this))
        // Runs in lifecycleScope, so the count is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            countRecentSearchRecords()
        }
    }

    /**
     * 跳到指定的tab页面
     */
    private fun selectTargetTab() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12351, arrayOf<Class<*>?>(), Void.TYPE).isSupported) return
        // Exits when there is no controller or no requested tab.
        if (tabController == null || StringUtils.isEmpty(targetTabFragment)) return
        val controller = tabController ?: return
        // Matches on simple class name. For example, a target "FooFragment" selects the tab whose
        // class is FooFragment. The loop does not stop, so the last match wins, and no match
        // leaves the current page as it is.
        controller.tabItems.forEachIndexed { index, item ->
            if (item.fragmentClazz.simpleName == targetTabFragment) {
                controller.viewPager?.currentItem = index
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 12357, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java), Void.TYPE).isSupported) return
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 is handled; it reloads VIP info through historyHelper.
        when (requestCode) {
            1001 -> if (historyHelper != null) {
                historyHelper!!.loadVipInfo()
            }
        }
    }

    override fun finish() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12356, arrayOf<Class<*>?>(), Void.TYPE).isSupported) return
        // Starts the index screen before finishing whenever IndexActivity reports it is not
        // active.
        if (!IndexActivity.isActive) {
            startActivity(IndexActivity.createIntent(this))
        }
        super.finish()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12355, arrayOf<Class<*>?>(), Void.TYPE).isSupported) return
        super.onResume()
        // The grade event is logged on every resume, but only after tabController has been
        // created.
        if (tabController == null) {
            return
        }
        StatisticsLogger.logEvent("PRAC_COLLECT_SHOW", "grade", androidx.constraintlayout.core.parser.StatTextHelper.c(LoginManager.getInstance().grade))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Extra keys shared by createAskRecordIntent and by onCreate and initDataLog.
         */
        private const val KEY_FROM = "ask_History_From"
        private const val KEY_TO_TAB_FRAGMENT = "to_tab_fragment"

        /**
         * 提供给搜题记录其他页面跳转到该页面
         */
        @JvmStatic
        fun createAskRecordIntent(context: Context?, askHistoryFrom: String?, toTabFragment: String?): Intent {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, askHistoryFrom, toTabFragment), this, changeQuickRedirect, false, 12368, arrayOf<Class<*>?>(Context::class.java, String::class.java, String::class.java), Intent::class.java)
            if (proxy.isSupported) {
                return proxy.result as Intent
            }
            // toTabFragment is stored below under KEY_TO_TAB_FRAGMENT. onCreate reads it and
            // matches it against simple fragment class names, so a null value opens the default
            // tab.
            val intent = androidx.documentfile.provider.ExtraIntentBuilder.a(context, UserNewAskRecordActivity::class.java, KEY_FROM, askHistoryFrom)
            intent.putExtra(KEY_TO_TAB_FRAGMENT, toTabFragment)
            return intent
        }
    }
}
