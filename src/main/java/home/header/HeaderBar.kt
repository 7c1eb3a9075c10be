/*
 * Drives the home page header: the grade label, the flipping search-hint marquee, the notification
 * badge and click routing. All views are looked up once in the init block, and each may be null if
 * the layout or view is missing. The shared hints list is the data path: setGrade starts a network
 * request, its response or error listener refills the list and calls refreshHints, and the marquee
 * adapter and the marquee click both read it. The init block finds the views before it builds the
 * fade animator, then sets the badge, builds the marquee and finally attaches click handlers.
 */
package home.header

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import anim.interpolator.applyFakeBold
import com.baidu.homework.R
import app.display2.DisplayUtils
import app.dialog2.DialogFactory
import app.stat2.StatisticsLogger
import app.usergrade.GradeCatalog
import gartatia.ClickTimer
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.feedback.FeedbackTask
import com.baidu.homework.activity.index.compliance_mode.ComplianceModePreference
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeUtils
import com.baidu.homework.activity.message.MessageUnreadManager
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity
import com.baidu.homework.activity.user.util.SelectGradeHelper
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.adx.widget.XMarqueeViewAdapter
import com.baidu.homework.adx.widget.XMarqueeView
import com.baidu.homework.common.PageRoute
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.SearchSubmitHintWord
import com.baidu.homework.common.utils.PreferenceHelper
import com.google.android.exoplayer2.HeaderHintFlipListener
import com.syronix.design.badge.BadgeTextView
import com.dradenor.parent.stat.log
import search2.SearchLauncher
import stats.LoginManager
import java.util.ArrayList
import com.meituan.robust.ChangeQuickRedirect

class HeaderBar(val activity: FragmentActivity, view: View?, val callback: HomeFeedController?) : View.OnClickListener {
    @JvmField
    var searchLayout: RelativeLayout?
    @JvmField
    var contentView: View?
    var hintEntry: RelativeLayout?
    var gradeText: TextView?
    var adContainer: RelativeLayout?
    var marqueeContainer: View?

    var searchIcon: ImageView?
    var notifyIcon: ImageView?
    var badgeView: BadgeTextView?
    var emptyBadge: View?

    var hintWord: String? = null
    /**
     * Last grade applied by setGrade; it starts at 0, so the first valid grade always triggers a
     * hint request.
     */
    var gradeId: Int = 0
    val hintHeight = DisplayUtils.dpToPx(90f)
    /**
     * One list shared by the marquee adapter, the network listeners and onClick; it is cleared and
     * refilled in place rather than replaced.
     */
    val hints = ArrayList<SearchSubmitHintWord.NHintsItem>()
    /**
     * Property initializers run before the init block, so this listener receives the header before
     * any view field is assigned.
     */
    val scrollListener = ScrollListener(this)
    @JvmField
    var slideController: ViewFadeAnimator? = null

    /**
     * 跑马灯处理
     */

    var marqueeView: XMarqueeView? = null
    var marqueeAdapter: HintMarqueeAdapter? = null

    init {
        searchLayout = view?.findViewById(R.id.search_layout)
        contentView = view?.findViewById(R.id.content_layout)
        hintEntry = view?.findViewById(R.id.hint_entry)
        gradeText = view?.findViewById(R.id.grade_text)

        gradeText?.let {
            it.applyFakeBold()
        }

        adContainer = view?.findViewById(R.id.ad_container)
        marqueeContainer = view?.findViewById(R.id.marquee_container)
        searchIcon = view?.findViewById(R.id.search_icon)
        notifyIcon = view?.findViewById(R.id.notify_icon)
        badgeView = view?.findViewById(R.id.notification_bubble)
        emptyBadge = view?.findViewById(R.id.notification_empty)

        StatisticsLogger.logEvent("JC_N24_2_1", "gradeId", androidx.constraintlayout.core.parser.StatTextHelper.c(GradeHelper.getCurrentGrade()), "stuparmode", if (ComplianceModeUtils.isComplianceMode()) "1" else "0", "isteachermode", PreferenceHelper.getInt(ComplianceModePreference.KEY_NEW_USER_MODE).toString())
        StatisticsLogger.logEvent("PS_N3_1_1", "resultScene","chn_zuowen")
        // Must come after the four views are looked up, since the animator is handed those
        // references.
        slideController = ViewFadeAnimator(activity, adContainer, marqueeContainer, searchLayout, contentView)

        updateBadge()


        initMarquee()
        initAction()
    }

    fun setGrade(gradeId: Int) {
        // Ids 0 and 255 take the else branch and show the placeholder label; every other id is
        // treated as a real grade.
        if (gradeId != 0 && gradeId != 255) {
            //更新年级
            if (this.gradeId != gradeId) {
                this.gradeId = gradeId
                // Clearing the cached hint makes the next marquee click fall back to the first
                // hint of the new grade.
                hintWord = ""
                // Same condition initMarquee uses, so hints are only requested when a marquee was
                // actually built.
                if (marqueeContainer is RelativeLayout) {
                    val input = SearchSubmitHintWord.Input.buildInput(gradeId.toString())
                    NetRequest.request(activity, input, SearchHintResponseListener(this), SearchHintErrorListener(this))
                }
            }
            gradeText?.visibility = View.VISIBLE
            gradeText?.text = GradeCatalog.getGradeName(activity, gradeId)
        } else {
            gradeText?.text = "选择年级"
        }

        // Posted in both branches, so it runs after the current message on the label's queue
        // whatever grade was set.
        gradeText?.post(FeedbackTask(this, 7))
    }

    fun loadMessageCount() {
        // The unread count is fetched asynchronously; ReloadCallback receives the result.
        MessageUnreadManager.fetchUnread(ReloadCallback(this))
    }

    fun openNotifyWeb() {
        StatisticsLogger.logEvent("JC_N24_2_2")
        val hybridUrl = PageRoute.ZYB_BASE_NOTIFY_HOME.getHybridUrl()
        val adapter = "$hybridUrl?hideNativeTitleBar=1&ZybScreenFull=1"
        // The activity receives the result under request code 10002.
        activity.startActivityForResult(ZybWebActivity.createIntent(activity, adapter), 10002)
    }

    // 更新气泡
    fun updateBadge() {
        // Reads the count already held by MessageUnreadManager; loadMessageCount refreshes it.
        val unread = MessageUnreadManager.getTotalUnread()
        badgeView?.visibility = if (unread > 0) View.VISIBLE else View.GONE
        if (unread > 0) {
            // Counts above 99 show the unknown-count view instead of a number: 150 shows that
            // view, 5 shows "5"; zero or less hides the badge.
            if (unread > 99) {
                badgeView?.bindUnKnowView()
            } else {
                badgeView?.bindNumView(unread)
            }
        }

        // The empty dot is shown only when the count is exactly -1, and is hidden for every other
        // value.
        emptyBadge?.visibility = if (unread != -1)
            View.GONE else View.VISIBLE
        // 有未读数时候隐藏空白红点
    }

    /**
     * Does nothing unless the marquee container is a RelativeLayout, leaving marqueeView and
     * marqueeAdapter null.
     */
    private fun initMarquee() {
        val container = marqueeContainer
        if (container is RelativeLayout) {
            marqueeView = container.findViewById(R.id.xmarquee_view)
            marqueeAdapter = HintMarqueeAdapter(hints)
            marqueeView?.setAdapter(marqueeAdapter)
            marqueeView?.setViewFlipperListener(HeaderHintFlipListener(this))
            refreshHints()
        }
    }


    fun refreshHints() {
        // An empty list gets a single placeholder item, so the marquee never binds an empty list.
        if (hints.isEmpty()) {
            val item = SearchSubmitHintWord.NHintsItem()
            item.name = "输入搜索内容"
            hints.add(item)
        }
        marqueeAdapter?.setData(hints)
        // Flipping only makes sense with two or more items; a single item, including the
        // placeholder, stays still.
        if (hints.size > 1) {
            marqueeView?.startFlipping()
        } else {
            marqueeView?.stopFlipping()
        }
    }

    /**
     * All four views share this listener; onClick tells them apart by view id.
     */
    private fun initAction() {
        hintEntry?.setOnClickListener(this)
        notifyIcon?.setOnClickListener(this)
        marqueeContainer?.setOnClickListener(this)
        searchIcon?.setOnClickListener(this)
    }

    inner class HintMarqueeAdapter(list: ArrayList<SearchSubmitHintWord.NHintsItem>?) : XMarqueeViewAdapter<SearchSubmitHintWord.NHintsItem>(list) {

        override fun onCreateView(parent: XMarqueeView): View {
            return LayoutInflater.from(parent.context).inflate(R.layout.item_feed_marquee_hint, null)
        }

        /**
         * Reads the outer hints list; if the list is empty or the item has no name, it returns and
         * leaves the view's text untouched.
         */
        override fun onBindView(parent: View, view: View, position: Int) {
            val list = hints
            if (null == list || list.isEmpty()) {
                return
            }
            val item = list[position]
            if (null == item || TextUtils.isEmpty(item.name)) {
                return
            }
            val textView = view.findViewById<TextView>(R.id.hint_word)
            textView?.text = item.name
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.hint_entry -> {
                // Repeated taps within the ClickTimer window are dropped before any login or
                // logging happens.
                if (ClickTimer.isRepeatClick()){
                    return
                }
                if (LoginManager.getInstance().isLoggedIn()) {
                    // 年级选择
                    selectGrade()
                } else {
                    // Logged-out taps open login with request code 10 instead of the grade dialog.
                    ChoiceLoginModeNewActivity.lastLoginSource = "1"
                    LoginManager.getInstance().startLoginActivity(activity, 10)
                }
                StatisticsLogger.logEvent("DVC_010", "gradeId", androidx.constraintlayout.core.parser.StatTextHelper.c(GradeHelper.getCurrentGrade()))
            }
            R.id.notify_icon -> {
                // 消息
                if (activity is BaseActivity) {
                    activity.checkLogin(RefreshCallback(this))
                    StatisticsLogger.logEvent("DVC_008", "gradeId", androidx.constraintlayout.core.parser.StatTextHelper.c(GradeHelper.getCurrentGrade()))
                } else {
                    if (LoginManager.getInstance().isLoggedIn()) {
                        openNotifyWeb()
                    } else {
                        LoginManager.getInstance().startLoginActivity(activity, 10001)
                    }
                }
            }
            R.id.marquee_container -> {
                // 输入框
                if (TextUtils.isEmpty(hintWord) && hints.size > 0) {
                    hintWord = hints.get(0)?.searchWord
                }
                SearchLauncher.startIndexSearch(activity, hintWord)
                log("DVC_003")
            }
            R.id.search_icon -> {
                // 搜索
                SearchLauncher.startAskRecord(searchIcon)
                StatisticsLogger.logEvent("DVC_004", "gradeId", androidx.constraintlayout.core.parser.StatTextHelper.c(GradeHelper.getCurrentGrade()))
            }
        }
    }

    private fun selectGrade() {
        StatisticsLogger.logEvent("JC_N15_0_1", "gradeId", androidx.constraintlayout.core.parser.StatTextHelper.c(GradeHelper.getCurrentGrade()), "gradeSource", "2" , "login",if (LoginManager.getInstance().isLoggedIn()) "1" else "0")

        // The helper comes from getInstance per activity, so the dialog utility and a fresh
        // listener bound to this header are set on every call before the dialog is shown.
        SelectGradeHelper.getInstance(activity).apply {
            setDialogUtil(DialogFactory())
            setGradeListener(GradeSelectListener(this@HeaderBar, this))
            showGradeDialog(GradeHelper.getCurrentGrade(), true)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val messageTypes = arrayOf(MessageUnreadManager.UnreadType.SYSTEM
                , MessageUnreadManager.UnreadType.SYSTEM_LIKE
                , MessageUnreadManager.UnreadType.SYSTEM_COMMENT
                , MessageUnreadManager.UnreadType.SYSTEM_LOGISTICS
                , MessageUnreadManager.UnreadType.OTHER_SYSTEM)

        @JvmStatic
        fun refreshHints(header: HeaderBar) {
            header.refreshHints()
        }
    }
}
