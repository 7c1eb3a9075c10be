/*
 * Builds and runs the user tab screen. It inflates one root view and wires the header widgets
 * (login state, avatar, name, school and grade) and the lower widgets (function list, banner,
 * active center, key functions). A later onCreateView call detaches that same view and returns it
 * instead of inflating again. Data arrives through TabUserViewModel: onStart sends load events,
 * and the uiStates flow is collected by a TabUserStateBinder that holds this fragment. The vip
 * card area switches between a VipCardsManager-driven layout and a plain VipCardLayout, and
 * bindVipCardData sends data to whichever one updateVipCards last installed.
 */
package com.baidu.homework.activity.user.user_tab

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.baidu.homework.R
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.feedback.FeedbackHelper
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.activity.user.newpassport.LoginUtil
import com.baidu.homework.activity.user.user_tab.activecenter.UFActiveCenterView
import com.baidu.homework.activity.user.user_tab.func.UFListFunctionsView
import com.baidu.homework.activity.user.user_tab.func.UserKeyFuncView
import com.baidu.homework.activity.user.user_tab.jgw.UserJGWBannerView
import com.baidu.homework.activity.user.user_tab.widget.VipCardLayout
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.PageRoute
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.common.net.model.v1.UserUpdateSchoolBullet
import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard
import com.baidu.homework.common.ui.widget.AvatarView
import com.baidu.homework.common.utils.EllipsisOnPreDrawListener
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.ScreenWidth
import app.display2.DisplayUtils
import com.baidu.homework.common.utils.StatusBarHelper
import com.baidu.homework.common.utils.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.imp.splash.ADXClickHelper
import com.dradenor.base.ui.ext.flowOnLifecycle

import app.event.VoidCallback
import app.stat2.StatisticsLogger
import app.usergrade.GradeCatalog
import app.vipcard.VipCardsManager
import stats.LoginManager

/**
 * VoidCallback lets execute() be triggered by whoever receives this fragment, such as
 * FeedbackHelper.launch. The click listener role covers the header views, which onClick tells
 * apart by view id.
 */
class TabUserNewFragment : BaseFragment(), VoidCallback, View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var titleTextView: TextView? = null
    var userKeyFuncView: UserKeyFuncView? = null
    /**
     * Entry used by knowledge_nps_view clicks; while it is null those clicks return without doing
     * anything.
     */
    var bListValueItem: ParentActivityActentrance.BListItem.ValueItem? = null
    /**
     * Becomes true only at the end of a full onCreateView. Together with a non-null rootView it
     * selects the reuse branch.
     */
    var isViewCreated = false
    /**
     * Mirrors the last onHiddenChanged value so onConfigurationChanged can skip a hidden tab.
     */
    var isFragmentHidden = false
    var rootView: View? = null
    var iconImageView: ImageView? = null
    var nameTextView: TextView? = null
    var schoolTextView: TextView? = null        // 填写学校/学校
    var schoolInfoTextView: TextView? = null    // 学校信息
    var gradeTextView: TextView? = null         // 年级
    var bottomTextView: TextView? = null
    var avatarView: AvatarView? = null
    var loggedInView: View? = null
    var loginView: View? = null
    var headerLayout: RelativeLayout? = null // 页面上部

    var functionsView: UFListFunctionsView? = null

    var jgwBannerView: UserJGWBannerView? = null      // jgw的banner
    var baseActivity: BaseActivity? = null
    /**
     * True while the VipCardsManager layout is installed and false while VipCardLayout is. It
     * starts false, so the first updateVipCards(null) installs VipCardLayout.
     */
    var hasVipCards = false
    var vipCardContainer: ViewGroup? = null
    var vipCardLayout: VipCardLayout? = null
    var vipCardHelper: VipCardsManager? = null

    var activeCenterView: UFActiveCenterView? = null

    var knowledgeNpsView: View? = null

    var bannerImageView: RecyclingImageView? = null

    /**
     * Created once per fragment and passed to every avatarView.bind call in refreshUserInfo.
     */
    val volleyRequestQueue = com.android.volley.toolbox.CircleCropTransformation()
    val viewModel: TabUserViewModel by viewModels()

    /**
     * Installs the card layout; it does not bind data, which bindVipCardData does. A null argument
     * always rebuilds, and since it counts as no cards it installs VipCardLayout. A non-null
     * argument rebuilds only when the manager/plain choice differs from hasVipCards.
     */
    fun updateVipCards(vipCardInfo: Viponline_knowledge_mycard?) {
        val isAsVip = vipCardInfo?.cards?.any { it?.type == "vip" } == true
        val isAsSvip = vipCardInfo?.cards?.any { it?.type == "svip" } == true
        val isAsWrite = vipCardInfo?.cards?.any { it?.type == "write" } == true
        // Examples: types [vip, svip] give true; [vip] alone gives false; [write] gives true;
        // [svip] alone gives false.
        val hasSvipCard = (isAsVip && isAsSvip) || isAsWrite

        // 是否和现在UI状态不同，是则需要刷新，否则只bind数据
        val shouldRefreshUI = vipCardInfo == null || hasVipCards != hasSvipCard
        if (!shouldRefreshUI) {
            return
        }
        hasVipCards = hasSvipCard
        // Looked up again on every rebuild. If rootView is null the container is null and the ?.
        // calls below do nothing.
        vipCardContainer = rootView?.findViewById(R.id.user_fragment_vip_card_container)
        // 会员
        if (hasVipCards) {
            // The previous manager is released before the container is cleared, so at most one
            // manager is tied to the container.
            vipCardHelper?.release()
            vipCardHelper = null
            vipCardLayout = null
            // Inflated with no parent, so the FrameLayout params passed to addView decide its size
            // (full width, content height).
            val cardView = LayoutInflater.from(context).inflate(R.layout.user_fragment_tab_vip_card_layout, null)
            vipCardContainer?.removeAllViews()
            vipCardContainer?.addView(
                cardView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
            // The manager receives the container rather than cardView, and init() must run right
            // after construction.
            vipCardHelper =
                VipCardsManager(activity, vipCardContainer).apply {
                    init()
                }
            val screenWidth = activity?.let {
                DisplayUtils.getScreenMetrics(
                    it
                ).widthPixels
            }
            return
        }

        // 非会员
        vipCardHelper?.release()
        vipCardHelper = null
        // Any existing manager is released first, so none stays attached once the plain layout
        // replaces it.
        vipCardLayout = context?.let { VipCardLayout(it) }
        vipCardContainer?.removeAllViews()
        vipCardContainer?.addView(
            vipCardLayout, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Both callbacks are null, so the response and any error are ignored here.
     */
    fun updateSchoolBullet() {
        NetRequest.request<UserUpdateSchoolBullet>(activity, UserUpdateSchoolBullet.Input.buildInput(), null, null)
    }

    /**
     * Must follow updateVipCards, because hasVipCards decides whether the manager or the plain
     * layout receives the data.
     */
    fun bindVipCardData(vipCardInfo: Viponline_knowledge_mycard?) {
        if (hasVipCards) {
            vipCardHelper?.bindData(vipCardInfo)
        } else {
            vipCardLayout?.bindVipCardData(vipCardInfo)
        }
    }

    // 提示更新学校的弹窗
    fun showSchoolUpdateDialog(url: String?) {
        // The request, the preference flag and the log event all run before the isAdded check, so
        // they happen even when no dialog is shown.
        updateSchoolBullet()
        PreferenceHelper.setBoolean(IndexPreference.IMPROVE_SCHOOL_LOTTERY_DIALOG, true)
        StatisticsLogger.logEvent("USER_SCHOOL_UPDATE_DIALOG")
        if (!isAdded) {
            return
        }
        val hostActivity = baseActivity ?: return
        // The dialog is made non-cancelable below, so only the close view or the image can dismiss
        // it. The image also opens url in ZybWebActivity.
        val dialog = Dialog(hostActivity, 2131886893)
        val view = View.inflate(hostActivity, 2131493541, null)
        val closeView = view.findViewById<ImageView>(2131297912)
        val imageView = view.findViewById<RecyclingImageView>(2131297913)
        imageView.setImageDrawable(context?.resources?.getDrawable(2131231900))
        closeView.setOnClickListener { dialog.dismiss() }
        imageView.setOnClickListener {
            dialog.dismiss()
            startActivity(ZybWebActivity.createIntent(hostActivity, url))
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        // Showing a dialog on a finishing activity is skipped.
        if (!hostActivity.isFinishing) {
            dialog.show()
        }
    }

    /**
     * Refreshes only for a logged-in user; when logged out the call does nothing.
     */
    override fun execute() {
        if (LoginManager.getInstance().isLoggedIn) {
            viewModel.handleEvent(TabUserUiEvent.TabUserRefreshAction)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatisticsLogger.logEvent("UCENTER_PAGE")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A View can have only one parent, so the cached root is removed from its old container
        // before being returned. Otherwise the fragment manager's addView would throw
        // IllegalStateException.
        if (rootView != null && !isDetached && isViewCreated) {
            if (rootView?.parent != null) {
                (rootView?.parent as? ViewGroup)?.let {
                    it.removeView(rootView)
                }
            }
            return rootView!!
        }
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView =
            LayoutInflater.from(activity).inflate(R.layout.tab_user_new_fragment_layout, container, false)

        //底部区域的控件初始化
        initMyDelegateView()

        //头部区域的控件初始化
        initMyHeaderView()

        if (activity != null) {
            FeedbackHelper.launch(
                "knowledge_nps_switch_wode",
                activity!!,
                this
            )
        }

        //ViewModel 的订阅
        listenViewModel()

        // Set only after every init step and the subscription, so the reuse branch returns only a
        // fully wired view.
        isViewCreated = true
        return rootView!!
    }

    private fun listenViewModel() {
        // Called only on the fresh-inflate path, because the reuse branch returns earlier, so a
        // reused view is not subscribed a second time.
        viewModel.uiStates.flowOnLifecycle(
            lifecycleScope,
            lifecycle,
            collector = TabUserStateBinder(this@TabUserNewFragment)
        )
    }

    /**
     * 底部区域的控件初始化
     */
    private fun initMyDelegateView() {
        jgwBannerView = rootView?.findViewById(R.id.jgw_banner_view)
        functionsView = rootView?.findViewById(R.id.user_functions_view)

        // Without an activity the widgets are found but get no onCreate and no default data.
        activity?.let {
            jgwBannerView?.onCreate(it)
            functionsView?.onCreate(it)
            functionsView?.setDefaultData()
        }
    }

    /**
     * 头部区域的控件初始化
     */
    private fun initMyHeaderView() {
        // After this, updateVipCards(null) installs the non-member card layout before any data
        // arrives.
        activeCenterView = rootView?.findViewById(R.id.active_center_view)
        activity?.let { activeCenterView?.onCreate(it) }
        userKeyFuncView = rootView?.findViewById(R.id.user_key_func_view)
        activity?.let { userKeyFuncView?.onCreate(it) }

        // vip card
        updateVipCards(null)

        loggedInView = rootView?.findViewById(R.id.logged_in_view) // 登录含头像的
        loginView = rootView?.findViewById(R.id.login_view)         // 文字：点击登录、注册


        avatarView = rootView?.findViewById(R.id.avatar_layout)
        nameTextView = rootView?.findViewById(R.id.user_name_text_view)
        iconImageView = rootView?.findViewById(R.id.icon_image_view)
        schoolInfoTextView = rootView?.findViewById(R.id.school_info_text_view)
        schoolTextView = rootView?.findViewById(R.id.school_text_view)
        gradeTextView = rootView?.findViewById(R.id.grade_text_view)
        // 注册监听
        loggedInView?.setOnClickListener(this)
        loginView?.setOnClickListener(this)
        schoolTextView?.setOnClickListener(this)

        headerLayout = rootView?.findViewById(R.id.header_layout)
        bottomTextView = rootView?.findViewById(R.id.app_version_text_view)

        knowledgeNpsView = rootView?.findViewById(R.id.knowledge_nps_view)
        bannerImageView = rootView?.findViewById(R.id.banner_image_view)
        titleTextView = rootView?.findViewById(R.id.title_view)
        // Clicks on this view use bListValueItem in onClick.
        knowledgeNpsView?.setOnClickListener(this)

    }

    // 刷新用户信息
    fun refreshUserInfo() {
        // 未登录
        if (!LoginManager.getInstance().isLoggedIn) {
            // When logged out only the visibility swap happens; name, avatar and school text keep
            // whatever they last showed.
            StatisticsLogger.logEvent("USER_FRAGMENT_NO_LOGIN_SHOW")
            // 视图
            loggedInView?.visibility = View.GONE
            loginView?.visibility = View.VISIBLE
            return
        }
        // 登录过的用户
        loggedInView?.visibility = View.VISIBLE
        loginView?.visibility = View.GONE

        // A null user leaves the logged-in view visible but does not update its contents.
        val user = LoginManager.getInstance().getUser()
        if (null != user) {
            // 加载用户头像
            avatarView?.bind(
                StringUtils.getImageUrl(user.avatar),
                user.sex,
                user.avatarDecorate,
                volleyRequestQueue
            )
            // Masking applies only to an 11-character phone number; any other name is shown
            // unchanged.
            if (StringUtils.isPhoneNumber(user.uname) && user.uname.length == 11) {
                nameTextView?.text = LoginUtil.maskPhone(user.uname)
            } else {
                nameTextView?.text = user.uname
            }
            val nameView = nameTextView
            if (nameView != null) {
                nameView.viewTreeObserver?.addOnPreDrawListener(EllipsisOnPreDrawListener(nameView))
            }

            val grade = GradeCatalog.getGradeName(activity, user.gradeId)
            val name = user.schoolName
            val builder = StringBuilder()
            // Examples: no school and grade "其他" shows only the prompt. No school with grade "高二"
            // shows the prompt plus "高二" and hides the school info. School "X中学" with "高二" hides
            // the prompt and shows "X中学" and "|  高二". In the first case gradeTextView is left
            // untouched.
            if (TextUtils.isEmpty(name) && (TextUtils.isEmpty(grade) || "其他" == grade)) {
                schoolTextView?.visibility = View.VISIBLE
                schoolTextView?.text = "填写学校"
            } else {
                if (TextUtils.isEmpty(name)) {  // 填写学校
                    schoolTextView?.visibility = View.VISIBLE
                    schoolTextView?.text = "填写学校"
                    StatisticsLogger.logEvent("MYTAB_ADDSCHOOL_SHOW")
                } else {
                    schoolTextView?.visibility = View.GONE
                    builder.append(name)
                }

                if (!TextUtils.isEmpty(grade)) {   // 高二
                    gradeTextView?.visibility = View.VISIBLE
                    if (TextUtils.isEmpty(name)) {
                        gradeTextView?.text = grade
                    } else {
                        gradeTextView?.text = ("|  $grade")
                    }
                } else {
                    gradeTextView?.visibility = View.GONE
                }
            }
            // 学校信息
            if (builder.isNotEmpty()) {
                // builder is non-empty only when a school name was appended.
                schoolInfoTextView?.visibility = View.VISIBLE
                schoolInfoTextView?.text = builder.toString()
            } else {
                schoolInfoTextView?.visibility = View.GONE
            }
        }
    }

    /**
     * Runs on every start, so the header and data reload after returning from login or other
     * pages. bindData's load events go out before the logged-in-only refresh.
     */
    override fun onStart() {
        super.onStart()
        StatisticsLogger.logEvent(
            "F63_006",
            "homepage",
            if (LoginManager.getInstance()
                    .isLoggedIn
            ) "LOGIN" else "LOGOUT"
        )
        // 绑定数据
        bindData()

        // Sets the header from LoginManager right away, before any ViewModel state arrives.
        refreshUserInfo()
        if (LoginManager.getInstance().isLoggedIn) {
            viewModel.handleEvent(TabUserUiEvent.TabUserRefreshAction)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.logged_in_view -> {
                if (LoginManager.getInstance().isLoggedIn) { // 跳转到个人信息页
                    startActivity(
                        ZybWebActivity.createIntent(
                            baseActivity,
                            "zyb://ugc/page/personal?hideNativeTitleBar=1&ZybScreenFull=1"
                        )
                    )
                } else { // 跳转到登录页
                    // Request code 10 is handled by onActivityResult only through its else branch.
                    LoginManager.getInstance().startLoginForFragment(this, 10)
                }
                StatisticsLogger.logEvent(
                    "USER_CLICK_MY_CARD",
                    "homepage",
                    if (LoginManager.getInstance()
                            .isLoggedIn
                    ) "LOGIN" else "LOGOUT"
                )
            }

            R.id.login_view -> {
                LoginManager.getInstance().startLoginForFragment(this, 11)
                StatisticsLogger.logEvent("USER_CLICK_LOGIN_BUTTON")
            }

            R.id.school_text_view -> {
                StatisticsLogger.logEvent("MYTAB_ADDSCHOOL_CLICK")
                startActivity(
                    ZybWebActivity.createIntent(
                        baseActivity,
                        PageRoute.ZYB_USER_SCHOOL_SELECT.hybridUrl
                    )
                )
            }

            R.id.knowledge_nps_view -> {
                // Nothing happens until an entry has been set.
                val bListValueItem = this.bListValueItem ?: return
                var url: String? = bListValueItem.url
                // Example: jumpType 2 uses wxaJumpParams.path as url (null when params are
                // missing); any other jumpType keeps bListValueItem.url.
                if (bListValueItem.jumpType == 2) {
                    // 跳转到小程序
                    val wxaJumpParams = bListValueItem.wxaJumpParams
                    url = wxaJumpParams?.path
                }
                ADXClickHelper.ClickContext(context as Activity, 8, url).isPreClickHandled
                // The campaign id logged is the entry's bid as a string.
                StatisticsLogger.logEvent(
                    "ERK_012",
                    "campaignid",
                    bListValueItem.bid.toString()
                )
            }

            else -> {}
        }
    }

    /**
     * baseActivity stays null for hosts that are not BaseActivity. showSchoolUpdateDialog then
     * returns early, and the web intents get a null context.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is BaseActivity) {
            baseActivity = activity
        }
    }

    /**
     * Paired with onPause: dark status bar mode is cleared while this tab is resumed and set again
     * when it pauses.
     */
    override fun onResume() {
        super.onResume()
        StatisticsLogger.logEvent("JL_N20_0_1")
        StatusBarHelper.clearStatusBarDarkMode(activity)
    }

    override fun onPause() {
        super.onPause()
        StatusBarHelper.setStatusBarDarkMode(activity)
    }

    /**
     * 10001 opens the notification page only when the user is logged in on return. 11 matches the
     * login_view request and logs a successful login.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10001 -> if (LoginManager.getInstance().isLoggedIn) {
                val url = AppEnvironment.toH5Url("/plat/app-vue/notifyHome.html?hideNativeTitleBar=1&ZybScreenFull=1")
                startActivity(ZybWebActivity.createIntent(activity, url))
            }

            11 -> {
                if (LoginManager.getInstance().isLoggedIn) {
                    StatisticsLogger.logEvent("USER_FRAGMENT_LOGIN_SUCCESS")
                }
            }

            else -> {}
        }
    }

    /** Called once the unread message counts are fetched: the function list redraws its dots. */
    fun resetState() {
        functionsView?.refreshDots()
    }

    // 绑定数据
    private fun bindData() {
        // 使用viewmodel获取数据
        viewModel.handleEvent(TabUserUiEvent.LoadVipCardAction)
        // Each event is handled separately by the ViewModel, and the results reach this fragment
        // through TabUserStateBinder.
        viewModel.handleEvent(TabUserUiEvent.LoadActEntranceAction)
        viewModel.handleEvent(TabUserUiEvent.LoadUserConfigAction)
    }

    override fun onDestroy() {
        // The manager is released before super.onDestroy, and both card references are cleared
        // together so neither layout stays referenced.
        vipCardHelper?.release()
        vipCardHelper = null
        vipCardLayout = null

        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isFragmentHidden = hidden
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarded only when the tab is visible and the manager layout is the one installed;
        // VipCardLayout gets no notification.
        if (!isFragmentHidden && hasVipCards) {
            vipCardHelper?.notifyConfigurationChanged()
        }
    }

}
