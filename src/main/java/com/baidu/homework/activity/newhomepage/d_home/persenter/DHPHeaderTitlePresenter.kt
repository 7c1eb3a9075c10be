package com.baidu.homework.activity.newhomepage.d_home.persenter

import app.display2.DisplayUtils
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.ask_feed.router.SearchRouter
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeManager
import com.baidu.homework.activity.message.MessageUnreadManager
import com.baidu.homework.activity.newhomepage.base.listener.TitleGradeChangeListener
import com.baidu.homework.activity.newhomepage.d_home.utils.DTitleAnimatorHelper
import com.baidu.homework.activity.newhomepage.utils.GradeUpdateTips
import com.baidu.homework.activity.newhomepage.utils.setZYBBold
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.user.UserCommon
import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity
import com.baidu.homework.activity.user.util.SelectGradeHelper
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.adx.widget.XMarqueeView
import com.baidu.homework.adx.widget.XMarqueeViewAdapter
import com.baidu.homework.base.LoginCallback
import com.baidu.homework.common.UrlConfig
import app.usergrade.GradeCatalog
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.SearchSubmitHintWord
import com.baidu.homework.common.net.model.v1.SearchSubmitHintWord.NHintsItem
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.dradenor.camera.util.ClickUtils
import com.baidu.homework.common.utils.PreferenceUtil
import com.syronix.design.badge.BadgeTextView
import com.dradenor.parent.stat.log
import base.ui.dialog.util.DialogController
import kotlin.math.abs

class DHPHeaderTitlePresenter(
    var mContext: Activity,
    view: View?,
    var mHeaderPresenter: TitleGradeChangeListener?
) : View.OnClickListener {
    var mNews: ImageView? = null
    var mVoice: View? = null
    var mTitleAnimatorHelper: DTitleAnimatorHelper? = null
    private var mRightRL: RelativeLayout? = null
    private var titleLeftGradeRl: RelativeLayout? = null
    private var searchLM: View? = null
    private var mGradeAreaLayout: RelativeLayout? = null
    var mUserGrade: TextView? = null
    var mHistory: ImageView? = null
    private var mMessageCnt: com.syronix.design.badge.BadgeTextView? = null
    private var mNewsRedDots: View? = null
    private var gradeId = 0

    private var marqueeView: XMarqueeView? = null
    private var marqueeViewAdapter: SearchMarqueeViewAdapter? = null
    private var keyWord: String? = null
    /**
     * Default threshold in pixels, 90dp converted for the current density.
     */
    var mScrollHeight = DisplayUtils.dpToPx(90f)
    private val hintWords = mutableListOf<NHintsItem>()

    /**
     * initView must run first, because clickListener attaches to the views it looks up.
     */
    init {
        initView(view)
        clickListener()
    }

    fun initView(mRootView: View?) {
        titleLeftGradeRl = mRootView?.findViewById(R.id.title_left_grade_rl)
        searchLM = mRootView?.findViewById(R.id.search_view)
        mGradeAreaLayout = mRootView?.findViewById(R.id.title_titlebar_search)
        mUserGrade = mRootView?.findViewById(R.id.grade_textview)
        mUserGrade?.setZYBBold()
        mRightRL = mRootView?.findViewById(R.id.title_bar_right_rl)
        mVoice = mRootView?.findViewById(R.id.title_bar_voice)
        mHistory = mRootView?.findViewById(R.id.title_bar_history)
        mNews = mRootView?.findViewById(R.id.title_bar_news)
        mMessageCnt = mRootView?.findViewById(R.id.title_bar_messagecnt)
        mNewsRedDots = mRootView?.findViewById(R.id.title_bar_news_reddots)
        StatisticsLogger.logEvent(
            "JC_N24_2_1", "gradeId", "${GradeHelper.getCurrentGrade()}",
            "stuparmode", if (ComplianceModeManager.isStudentParentMode()) "1" else "0",
            "isteachermode", "${ComplianceModeManager.isTeacherMode()}"
        )
        StatisticsLogger.logEvent("PS_N3_1_1", "resultScene", "chn_zuowen")
        mTitleAnimatorHelper = DTitleAnimatorHelper(
            mContext,
            mRightRL,
            mVoice,
            titleLeftGradeRl,
            searchLM
        )
        refreshAllDot()
        initXMarqueeView()
    }

    private fun clickListener() {
        mGradeAreaLayout?.setOnClickListener(this)
        mNews?.setOnClickListener(this)
        mVoice?.setOnClickListener(this)
        mHistory?.setOnClickListener(this)
    }

    fun onStart() {
        setUserLoginEntrance()
        installMessageListeners()
        msgSyncAllRefresh()
        // Restart flipping stopped in onStop, under the same more-than-one-hint rule as
        // setHintData.
        if (marqueeView != null && hintWords.size > 1) {
            marqueeView?.startFlipping()
        }
        StatisticsLogger.logEvent("E85_010", "shade", keyWord ?: "")
    }

    fun onStop() {
        // Listeners are added in onStart and removed here, so the badge is only refreshed while
        // the screen is started.
        uninstallMessageListeners()
        marqueeView?.stopFlipping()
    }

    fun onDestroy() {
    }

    fun onPause() {
    }

    /**
     * Login started from the news button returns here. Nothing opens unless login actually
     * succeeded.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == GO_SYSTEM_MESSAGE) {
            //进入消息中心
            if (LoginManager.getInstance().isLogin()) {
                notifyHome()
            }
        }
    }

    private fun notifyHome() {
        StatisticsLogger.logEvent("JC_N24_2_2")
        mContext.startActivityForResult(
            ZybWebActivity.createIntent(
                mContext,
                "${UrlConfig.ZYB_BASE_NOTIFY_HOME.toUrl()}?hideNativeTitleBar=1&ZybScreenFull=1"
            ), GO_WEBACTIVITY_RESULT
        )
    }

    /**
     * 更新年级显示
     * @param gradeId 年级 id
     */
    fun modifyGrade(gradeId: Int) {
        if (gradeId == 0 || gradeId == 255) { //0、255 时提示选择年级
            mUserGrade?.text = "选择年级"
        } else {
            getVoiceTextList(gradeId)
            mUserGrade?.visibility = View.VISIBLE
            mUserGrade?.text = GradeCatalog.getGradeName(mContext, gradeId)
        }
        // The grade text width may have changed, so the search view width is recomputed.
        setSearchLeftMargin()
    }

    private fun getVoiceTextList(gradeId: Int) {
        // Skip the request when the grade has not changed. modifyGrade runs on every onStart, and
        // this keeps it from refetching hints each time. The field starts at 0, which modifyGrade
        // never passes here, so the first real grade always fetches.
        if (this.gradeId == gradeId) {
            return
        }
        this.gradeId = gradeId
        // Clear the chosen keyword so that a tap before new hints arrive falls back to hint 0 in
        // onClick.
        keyWord = ""
        if (mVoice is RelativeLayout) {
            NetRequestHelper.request(mContext,
                SearchSubmitHintWord.Input.buildInput(gradeId.toString()),
                object : NetRequestHelper.ResponseListener<SearchSubmitHintWord>() {
                    // A success, an empty result and an error all end in setHintData, so the
                    // marquee is refreshed (or gets the placeholder) whatever the outcome.
                    override fun onResponse(response: SearchSubmitHintWord) {
                        if (response.nHints != null && response.nHints.size > 0) {
                            hintWords.clear()
                            hintWords.addAll(response.nHints)
                            setHintData()
                        } else {
                            hintWords.clear()
                            setHintData()
                        }
                    }
                }, object : NetRequestHelper.ErrorListener() {
                    override fun onErrorResponse(e: NetError?) {
                        hintWords.clear()
                        setHintData()
                    }

                })
        }
    }

    private fun initXMarqueeView() {
        if (mVoice is RelativeLayout) {
            marqueeView = mVoice?.findViewById(R.id.title_search_hint_xmarqueeview)
            marqueeViewAdapter = SearchMarqueeViewAdapter(hintWords)
            marqueeView?.setAdapter(marqueeViewAdapter)
            // Track the hint now on screen, so a tap on the search bar searches for what the user
            // sees. Items with an empty name leave the previous keyword in place.
            marqueeView?.setViewFlipperListener { position ->
                val word = hintWords[position]
                if (!TextUtils.isEmpty(word.name)) {
                    keyWord = word.searchWord
                }
            }
            setHintData()
        }
    }

    /**
     * One handler instance is kept, so that removeMessageListener is given the same object that
     * addMessageListener registered.
     */
    private val msgHandler = MessageUnreadManager.UnreadListener { _, _ ->
        refreshAllDot()
    }

    private fun installMessageListeners() {
        for (type in LISTENING_MESSAGE_TYPES) {
            MessageUnreadManager.addObserver(type, msgHandler)
        }
    }

    private fun uninstallMessageListeners() {
        for (type in LISTENING_MESSAGE_TYPES) {
            MessageUnreadManager.removeObserver(type, msgHandler)
        }
    }

    private fun msgSyncAllRefresh() {
        MessageUnreadManager.fetchUnread { refreshAllDot() }
    }

    private fun refreshAllDot() {
        val unread = MessageUnreadManager.getTotalUnread()
        if (mMessageCnt is BadgeTextView) {
            mMessageCnt?.visibility = if (unread > 0) View.VISIBLE else View.GONE
            if (unread > 0) {
                // Counts above 99 show as "99+". 0 or less hides the badge.
                if (unread > 99) {
                    mMessageCnt?.bindUnKnowView()  //显示99+
                } else {
                    mMessageCnt?.bindNumView(unread) //显示具体数字
                }
            }
        }
        if (mNewsRedDots is View) {
            // 仅在未读数为 -1 时显示红点
            mNewsRedDots?.visibility = if (unread != -1) View.GONE else View.VISIBLE
        }
    }

    /**
     * The list is never left empty: an empty result becomes one placeholder hint, so the adapter
     * and the onBindView/onClick lookups always have an item 0. Flipping needs at least two items,
     * so a single hint stays still.
     */
    private fun setHintData() {
        if (hintWords.isEmpty()) {
            val item = NHintsItem()
            item.name = DEFAULT_HINT
            hintWords.add(item)
        }
        marqueeViewAdapter?.setData(hintWords)
        if (hintWords.size > 1) {
            marqueeView?.startFlipping()
        } else {
            marqueeView?.stopFlipping()
        }
    }

    private fun setSearchLeftMargin() {
        // Posted so the widths are read after layout has applied the new grade text. Reading them
        // before would give the old width, or 0 on first show.
        mUserGrade?.post {
            // While expanded, the search view is sized to the grade area's current width. The
            // helper is also given that width for later expand and collapse animations.
            if (mTitleAnimatorHelper?.isExpanded() == true) {
                searchLM?.run {
                    val lp = layoutParams
                    if (lp != null) {
                        lp.width = titleLeftGradeRl?.width ?: 0
                    }
                    layoutParams = lp
                }
            }
            mTitleAnimatorHelper?.setSearchLMWidth(titleLeftGradeRl?.width ?: 0)
        }
    }

    /**
     * 在年级文字处展示提示
     * @param show 是否展示
     * @param tipsTxt 提示文案
     */
    fun showGradeTips(show: Boolean, tipsTxt: String?) {
        if (show) {
            mUserGrade?.run {
                GradeUpdateTips.showGradeTips(mContext, this, tipsTxt)
            }
        }
    }

    private fun showGradeSelectDialog() {
        StatisticsLogger.logEvent(
            "JC_N15_0_1", "gradeId", "${GradeHelper.getCurrentGrade()}",
            "gradeSource", "2", "login", if (LoginManager.getInstance().isLogin()) "1" else "0"
        )
        SelectGradeHelper.getInstance(mContext).run {
            setDialogUtil(DialogController())
            setInteractionListener(object : SelectGradeHelper.InteractionListener {
                override fun onGradeChange(gradeId: Int, gradeName: String) {
                    modifyGrade(gradeId)
                    if (!LoginManager.getInstance().isLogin()) {
                        PreferenceUtil.setBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE, true)
                        DialogUtil.showToast("设置成功")
                    }
                    StatisticsLogger.logEvent(
                        "JC_N15_1_2", "gradeSource", "2",
                        "gradeId", "${gradeId}", "login", if (LoginManager.getInstance().isLogin()) "1" else "0"
                    )
                    // Listeners are told after the title text is already updated.
                    mHeaderPresenter?.onTitleGradeChange(gradeId)
                }

                override fun onDismiss() {
                    StatisticsLogger.logEvent(
                        "JC_N15_2_2", "gradeSource", "2",
                        "gradeCloseType", "${getGradeCloseType()}",
                        "login", if (LoginManager.getInstance().isLogin()) "1" else "0"
                    )
                }
            })

            showDialog(GradeHelper.getCurrentGrade(), true)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_bar_voice -> {
                // If no keyword has been picked up from the marquee yet, use the first hint's
                // search word.
                if (TextUtils.isEmpty(keyWord) && hintWords.size > 0) {
                    val word = hintWords[0]
                    keyWord = word.searchWord
                }
                SearchRouter.openSearch(mContext, "", "", keyWord)
                "DVC_003".log()
            }
            R.id.title_bar_history -> {
                SearchRouter.openHistory(mHistory)
                StatisticsLogger.logEvent("DVC_004", "gradeId", "${GradeHelper.getCurrentGrade()}")
            }
            R.id.title_bar_news -> {
                // A BaseActivity host handles login itself and calls notifyHome as the callback.
                // Other hosts start login with GO_SYSTEM_MESSAGE, and onActivityResult opens the
                // notification page once the user is logged in.
                if (mContext is BaseActivity) {
                    (mContext as BaseActivity).checkLogin(LoginCallback { notifyHome() })
                    StatisticsLogger.logEvent("DVC_008", "gradeId", "${GradeHelper.getCurrentGrade()}")
                } else {
                    if (LoginManager.getInstance().isLogin()) {
                        notifyHome()
                    } else {
                        LoginManager.getInstance().login(mContext, GO_SYSTEM_MESSAGE)
                    }
                }
            }
            R.id.title_titlebar_search -> {
                // Drops clicks that the guard flags as repeated, so a fast double tap cannot open
                // the grade dialog twice.
                if (ClickUtils.isFastClick) {
                    return
                }
                if (LoginManager.getInstance().isLogin()) {
                    showGradeSelectDialog()
                } else {
                    ChoiceLoginModeNewActivity.loginSource = "1"
                    LoginManager.getInstance().login(mContext, 10)
                }
                StatisticsLogger.logEvent("DVC_010", "gradeId", "${GradeHelper.getCurrentGrade()}")
            }
            else -> {
            }
        }
    }

    /**
     * 与AppBarLayout滑动状态同步搜索条部分
     */
    fun setAppBarLayoutTranslationY(offset: Int, jgwH: Int, itemH: Int) {
        // A positive jgwH overrides the stored height. The header counts as expanded while the
        // scroll distance is at most that height. For example, with scrollHeight 270px, offset
        // -200 expands and offset -300 collapses. A height of 0 or less leaves the state
        // unchanged.
        val scrollHeight = if (jgwH > 0) jgwH else mScrollHeight
        if (scrollHeight > 0) {
            if (abs(offset.toDouble()) <= scrollHeight) {
                mTitleAnimatorHelper?.expandedView()
            } else {
                mTitleAnimatorHelper?.collapsedView()
            }
        }
    }

    /**
     * 设置展开/收起判断所用的滚动高度，默认为90dp
     */
    fun setScrollHeight(scrollHeight: Int) {
        mScrollHeight = scrollHeight
    }

    fun setUserLoginEntrance() {
        modifyGrade(GradeHelper.getCurrentGrade())
    }

    /**
     * Inner class: onBindView indexes the presenter's hintWords, which is the same list passed to
     * the adapter, so positions line up.
     */
    inner class SearchMarqueeViewAdapter(
        data: MutableList<NHintsItem>?
    ) : XMarqueeViewAdapter<NHintsItem>(data) {
        override fun onCreateView(parent: XMarqueeView): View {
            return LayoutInflater.from(parent.context).inflate(R.layout.item_home_search_hint, null)
        }

        /**
         * Rows with an empty name keep whatever text the inflated view already had.
         */
        override fun onBindView(parent: View, view: View, position: Int) {
            if (hintWords.isNotEmpty()) {
                val item = hintWords[position]
                if (!TextUtils.isEmpty(item.name)) {
                    view.findViewById<TextView>(R.id.item_home_search_hint_name).text = item.name
                }
            }
        }
    }

    // Fragment UserVisibleHint
    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            msgSyncAllRefresh()
        }
    }

    // Fragment hide
    fun onHiddenChanged(hidden: Boolean) {
        // Same sync when the fragment is shown again after being hidden.
        if (!hidden) {
            msgSyncAllRefresh()
        }
    }

    companion object {
        /**
         * Request codes used with startActivityForResult and login. Only GO_SYSTEM_MESSAGE is
         * acted on in onActivityResult.
         */
        private const val GO_SYSTEM_MESSAGE = 10001
        private const val GO_WEBACTIVITY_RESULT = 10002
        private val LISTENING_MESSAGE_TYPES = arrayOf(
            MessageUnreadManager.UnreadType.SYSTEM,
            MessageUnreadManager.UnreadType.SYSTEM_LIKE,
            MessageUnreadManager.UnreadType.SYSTEM_COMMENT,
            MessageUnreadManager.UnreadType.SYSTEM_LOGISTICS,
            MessageUnreadManager.UnreadType.OTHER_SYSTEM
        )

        /**
         * Placeholder shown when no hints are available.
         */
        private const val DEFAULT_HINT = "输入搜索内容"
    }
}
