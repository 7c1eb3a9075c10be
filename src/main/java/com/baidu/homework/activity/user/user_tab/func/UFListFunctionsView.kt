/*
 * Shows a vertical list of user-centre function entries inside a FrameLayout and turns each tap
 * into navigation plus a click log. The host must call onCreate first. It stores the Activity that
 * the click handlers need and builds the RecyclerView's layout manager and adapter, so refresh and
 * setDefaultData called before it only store the list. Content comes either from built-in entries
 * (setDefaultData) or from server regions flattened by work. Server entries route through
 * handleClick to login, a mini program, an in-app scheme page or a web page. Clicks are logged
 * through handleClickNlog with the current grade.
 */
package com.baidu.homework.activity.user.user_tab.func

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.PageRoute
import com.baidu.homework.common.net.model.v1.KsnapiKnowledgeUcenter
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.common.utils.WxMiniProgramHelper
import com.baidu.homework.widget.SecureLinearLayoutManager
import com.dradenor.parent.stat.log
import stats.LoginManager

class UFListFunctionsView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, set, defStyle) {
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: UFListFunctionsRecyclerAdapter? = null

    private var data: List<UFListFunctionItem> = mutableListOf()

    /**
     * Set by setActivity or onCreate; while it is null, the ABOUT, COIN, SETTING and server-entry
     * handlers start no Activity.
     */
    private var mActivity: Activity? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.activity_common_user_function_list, this, true)
    }

    /**
     * Builds a new map on every call, so each call also creates new item and listener objects.
     * ABOUT is styled as a group start, COIN as a middle row and SETTING as a group end.
     */
    private fun getKeyItems(): Map<Long, UFListFunctionItem> {
        return mapOf(
            ABOUT to UFListFunctionItem(
                id = ABOUT,
                title = "关于示例应用",
                drawableResId = -1,
                itemType = START,
                subtext = "",
                onClickListener = View.OnClickListener {
                    mActivity?.let { activity ->
                        activity.startActivity(
                            ZybWebActivity.createIntent(activity, "zyb://base-vue/page/about-simple")
                        )
                    }
                    // Logged whether or not an Activity was set, unlike the COIN click, which logs
                    // only inside the Activity check.
                    handleClickNlog("4", "关于示例应用")
                }
            ),
            COIN to UFListFunctionItem(
                id = COIN,
                title = "学币与余额",
                drawableResId = -1,
                itemType = NORMAL,
                onClickListener = View.OnClickListener { onCoinClick(it) }
            ),
            SETTING to UFListFunctionItem(
                id = SETTING,
                title = "设置",
                drawableResId = -1,
                itemType = END,
                onClickListener = View.OnClickListener { onSettingClick(this, it) }
            )
        )
    }

    /**
     * Returns ABOUT followed by SETTING; COIN is in the map but not in the default list. Each
     * check and lookup calls getKeyItems again, so the two entries come from separate map builds,
     * and the !! holds because each freshly built map contains the key just checked.
     */
    private fun getDefaultList(): List<UFListFunctionItem> {
        val defaultList = arrayListOf<UFListFunctionItem>()
        if (ABOUT in getKeyItems()) {
            defaultList.add(getKeyItems()[ABOUT]!!)
        }
        if (SETTING in getKeyItems()) {
            defaultList.add(getKeyItems()[SETTING]!!)
        }

        return defaultList
    }

    /** Click of the COIN item. */
    fun onCoinClick(v: View?) {
        // Without an Activity nothing happens, not even the log. A logged-out user gets the login
        // screen instead of the wallet page, and the click is logged in both cases.
        mActivity?.let { activity ->
            if (LoginManager.getInstance().isLoggedIn()) {
                val coin = AppEnvironment.toH5Url("/static/hy/new-balance/wallet.html?ZybHideTitle=1&hideNativeTitleBar=1&hideNav=1")
                activity.startActivity(ZybWebActivity.createIntent(activity, coin))
            } else {
                LoginManager.getInstance().launchLogin(mActivity)
            }

            handleClickNlog("6", "学币与余额")
        }
    }

    /**
     * Before onCreate, mAdapter is null, so only data is replaced and nothing is shown until a
     * later refresh.
     */
    fun setDefaultData() {
        val defaults = getDefaultList()
        data = defaults
        mAdapter?.setItems(defaults)
    }

    fun refreshDots() {}

    fun setActivity(activity: Activity) {
        mActivity = activity
    }

    /**
     * setActivity runs before initView so the Activity is stored before the adapter exists and can
     * show items whose clicks need it.
     */
    fun onCreate(activity: Activity) {
        setActivity(activity)
        initView()
    }

    private fun initView() {
        mRecyclerView = findViewById(R.id.rcv_fun_list)

        // 创建布局管理器
        val manager = try {
            // Any Throwable from this constructor falls back to a plain LinearLayoutManager with
            // the same vertical, non-reversed setup.
            SecureLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        } catch (e: Throwable) {
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        mRecyclerView?.layoutManager = manager

        // 创建适配器
        mAdapter = UFListFunctionsRecyclerAdapter(context)
        // The adapter starts empty; items arrive through refresh or setDefaultData. Nested
        // scrolling is switched off next, so the list takes no part in a scrolling parent's nested
        // scroll.
        mRecyclerView?.adapter = mAdapter

        // 设置嵌套滚动
        mRecyclerView?.isNestedScrollingEnabled = false

        // 滚动到指定位置
        mRecyclerView?.scrollToPosition(0)
    }

    /**
     * 数据更新
     * @param list 功能列表
     */
    fun refresh(list: List<UFListFunctionItem>) {
        data = list
        mAdapter?.setItems(list)
    }

    /**
     * Flattens all server regions into one list and replaces the shown items. Null or empty input
     * returns early and leaves the current list unchanged. Within each region the first entry is
     * START, the last END and the rest NORMAL, checked in that order. A region of 3 gives START,
     * NORMAL, END; a region of 2 gives START, END; a single entry is START because j = 0 matches
     * first.
     */
    fun work(fList: List<KsnapiKnowledgeUcenter.SubRegionItem>?) {
        if (fList.isNullOrEmpty()) return

        val list = mutableListOf<UFListFunctionItem>()
        for (i in fList.indices) {
            val item = fList[i]
            val itemSize = item.regionList.size
            for (j in item.regionList.indices) {
                val list1 = item.regionList[j]
                val type = when (j) {
                    0 -> START
                    (itemSize - 1) -> END
                    else -> NORMAL
                }
                // Server entries carry drawableResId 0 and the server picture in imgUrl; the
                // listener captures this raw region entry for handleClick.
                val dp = UFListFunctionItem(
                    id = list1.id,
                    title = list1.title,
                    drawableResId = 0,
                    itemType = type,
                    subtext = list1.subTitle,
                    imgUrl = list1.pic,
                    onClickListener = View.OnClickListener { handleClick(list1) }
                )
                handleLocalSettings(dp)
                list.add(dp)
            }
        }

        // 更新数据到 RecyclerView
        refresh(list)
    }

    private fun handleLocalSettings(item: UFListFunctionItem) {
    }

    private fun updateAfterClick(item: KsnapiKnowledgeUcenter.SubRegionItem.RegionListItem) {
    }

    /**
     * isNeedLogin is compared through toString, so any value whose text is "1" requires login. A
     * logged-out user then gets only the login screen, and the requested jump does not follow
     * afterwards. Otherwise jumptype 2 opens a mini program from wxaJumpParams, and nothing opens
     * when those are null. Jumptype 8 opens an in-app scheme page, and any other value opens a web
     * page.
     */
    private fun handleClick(rawItem: KsnapiKnowledgeUcenter.SubRegionItem.RegionListItem) {
        if (mActivity != null) {
            if ("1" == rawItem.isNeedLogin.toString()) {
                if (!LoginManager.getInstance().isLoggedIn()) {
                    LoginManager.getInstance().launchLogin(mActivity)
                } else {
                    if (rawItem.jumptype == 2L) {
                        rawItem.wxaJumpParams?.let {
                            val userName = it.oriId
                            val path = rawItem.wxaJumpParams.path
                            WxMiniProgramHelper.launchMiniProgram(
                                context,
                                "YOUR_WECHAT_APP_ID",
                                userName.toString(),
                                path,
                                0,
                                1,
                                ""
                            )
                        }
                    } else if (rawItem.jumptype == 8L) {
                        handleInnerJump(rawItem)
                    } else {
                        handleWebJump(rawItem)
                    }
                }
            } else {
                if (rawItem.jumptype == 2L) {
                    rawItem.wxaJumpParams?.let {
                        val userName = it.oriId
                        val path = rawItem.wxaJumpParams.path
                        WxMiniProgramHelper.launchMiniProgram(
                            context,
                            "YOUR_WECHAT_APP_ID",
                            userName.toString(),
                            path,
                            0,
                            1,
                            ""
                        )
                    }
                } else if (rawItem.jumptype == 8L) {
                    handleInnerJump(rawItem)
                } else {
                    handleWebJump(rawItem)
                }
            }
            // Logged after a login launch or a jump alike, but only when an Activity is set;
            // updateAfterClick below runs even without one.
            handleClickNlog(rawItem.id.toString(), rawItem.title)
        }
        updateAfterClick(rawItem)
    }

    private fun handleInnerJump(item: KsnapiKnowledgeUcenter.SubRegionItem.RegionListItem) {
        // jumpUrl is parsed as a Uri and handed to SchemeIntentUtils.buildArticleEditIntent, whose
        // intent is started here.
        val intent: Intent = SchemeIntentUtils.buildArticleEditIntent(mActivity, android.net.Uri.parse(item.jumpUrl))
        mActivity?.startActivity(intent)
    }

    /**
     * web跳转
     */
    private fun handleWebJump(item: KsnapiKnowledgeUcenter.SubRegionItem.RegionListItem) {
        // A null jumpUrl ends the click silently. Otherwise the URL passes through
        // AppEnvironment.toH5Url and opens in a web page without title bar.
        val jumpUrl = item.jumpUrl ?: return
        val intent = ZybWebActivity.createNoTitleBarIntent(mActivity, AppEnvironment.toH5Url(jumpUrl))
        mActivity?.startActivity(intent)
    }

    /**
     * Each click log sends the item id, title and current grade under one event name; built-in
     * entries pass their ids as fixed strings.
     */
    private fun handleClickNlog(itemId: String, itemTitle: String) {
        log(
            "USER_FUNCTION_ITEM_CLICK",
            "item_id", itemId,
            "title", itemTitle,
            "grade_id", GradeHelper.getCurrentGrade().toString()
        )
    }

    /**
     * Constants
     */
    companion object {

        /**
         * Ids of the built-in entries and keys of getKeyItems. The click logs repeat them as the
         * literal strings "6", "4" and "5", so changing a value here does not change the logged
         * id.
         */
        const val COIN: Long = 6L

        const val ABOUT: Long = 4L

        const val SETTING: Long = 5L

        /** Click of the SETTING item: opens the settings page and logs the click. */
        @JvmStatic
        fun onSettingClick(view: UFListFunctionsView, v: View?) {
            // Declared in the companion, so the view is passed in explicitly; the log at the end
            // runs even when no Activity is set.
            if (view.mActivity != null) {
                val setting = PageRoute.ZYB_BASE_SETTING.getHybridUrl()
                view.mActivity?.let { activity ->
                    activity.startActivity(ZybWebActivity.createIntent(activity, setting))
                }
            }

            view.handleClickNlog("5", "设置")
        }

        /**
         * Position types of an entry within its group, chosen in work by index and fixed for the
         * built-in entries.
         */
        const val NORMAL = 0
        const val START = 1
        const val END = 2
    }
}
