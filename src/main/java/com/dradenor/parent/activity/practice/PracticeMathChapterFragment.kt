/*
 * Shows a scrolling list of math practice chapters and their sections, and lets the user print a
 * section or start practising it. Arguments packed by newInstance are read in initViews, which
 * must run first because it creates the presenter, the pull view and the adapter that the later
 * calls use. loadChapterData asks the presenter for chapters by book id and module id. The result
 * comes back through loadChapterDataSuccess or loadChapterDataError, and onResponseData flattens
 * it into title and card rows in mChapterData, a list the adapter shares. A started practice
 * returns to onActivityResult, which reloads the list unless the shared static isExitPractice flag
 * was set.
 */
package com.dradenor.parent.activity.practice

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.StudyRecommendFragment
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.LoginCallback
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.utils.ViewUtils
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.contract.PracticeMathChapterContract
import com.dradenor.parent.activity.practice.main.PracticeLoadingActivity
import com.dradenor.parent.activity.practice.model.SectionsItem
import com.dradenor.parent.activity.practice.presenter.PracticeMathChapterPresenter
import com.dradenor.parent.activity.practice.widget.PracticeMathChapterCardView
import com.dradenor.parent.activity.printer.FePrinterPdfHelper
import com.dradenor.parent.activity.printer.sx.SxPrinterReqParams
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeChapters
import com.dradenor.parent.stat.log
import com.dradenor.parent.widget.XRecyclerPullView
import app.stat2.StatisticsLogger
import gartatia.ClickTimer
import stats.LoginManager

class PracticeMathChapterFragment : BaseFragment(), PracticeMathChapterCardView.OnItemClickListener,
    PracticeMathChapterContract.View {

    companion object {
        const val REQUEST_CODE_START_PRACTICE = 100
        const val CHAPTER_ITEM_TYPE_TITLE = 1
        const val CHAPTER_ITEM_TYPE_CARD = 2
        /**
         * Lives in the companion, so one value is shared by every instance. Other code sets it
         * through setExitPractice, and it is cleared in initViews, onActivityResult and onDestroy.
         */
        private var isExitPractice = false
        // fragment参数中的Key
        private const val INPUT_MODULE_ID = "moduleId"
        private const val INPUT_MODULE_TYPE = "moduleType"
        private const val INPUT_MODULE_NAME = "moduleName"
        private const val INPUT_SELECT_SECTIONID = "selectSectionId"
        private const val INPUT_BOOK_ID = "bookId"
        private const val INPUT_BOOK_NAME = "bookName"
        private const val INPUT_SEMESTER_ID = "semesterId"
        private const val INPUT_SEMESTER_NAME = "semesterName"
        private const val INPUT_SHOW_SHADOW = "show_shadow"
        private const val INPUT_CONTAINER_TYPE = "container_type"
        private const val INPUT_LAST_FROM = "lastfrom"

        const val RN = 50

        /**
         * 真才实学数学入口fragment
         * @param selectSectionId 上一次练习小节id
         * @param bookId 版本id
         * @param bookName 版本name
         * @param semesterId 学期id
         * @param semesterName 学期name
         */
        fun newInstance(
            moduleId: Int,
            moduleType: Int,
            moduleName: String,
            selectSectionId: String,
            bookId: String,
            bookName: String,
            semesterId: String,
            semesterName: String,
            containerType: Int = 0,
            lastFrom: String = "",
            getActivityParam: String? = null
        ): PracticeMathChapterFragment {
            val fragment = PracticeMathChapterFragment()
            val args = Bundle()
            args.putInt(INPUT_MODULE_ID, moduleId)
            args.putInt(INPUT_MODULE_TYPE, moduleType)
            args.putString(INPUT_MODULE_NAME, moduleName)
            args.putString(INPUT_SELECT_SECTIONID, selectSectionId)
            args.putString(INPUT_BOOK_ID, bookId)
            args.putString(INPUT_BOOK_NAME, bookName)
            args.putString(INPUT_SEMESTER_ID, semesterId)
            args.putString(INPUT_SEMESTER_NAME, semesterName)
            // Only container type 1 turns the shadow off: 0 gives true and 1 gives false.
            args.putBoolean(INPUT_SHOW_SHADOW, containerType != 1)
            args.putInt(INPUT_CONTAINER_TYPE, containerType)
            args.putString(INPUT_LAST_FROM, lastFrom)
            // Stored under a literal key rather than a constant, and startPracticeClick reads it
            // back with the same literal, so the two strings must stay equal; the value may be
            // null.
            args.putString("getActivityParam", getActivityParam)
            fragment.arguments = args
            return fragment
        }

        fun isExitPractice(): Boolean {
            return isExitPractice
        }

        /**
         * A true value makes the next practice result skip the reload in onActivityResult.
         */
        fun setExitPractice(exitPractice: Boolean) {
            isExitPractice = exitPractice
        }

    }

    /**
     * Built only when the fragment has an activity during initViews, so it can stay null; every
     * use goes through ?. or follows that check.
     */
    private var mAdapter: PracticeMathChapterRecyclerAdapter? = null
    /**
     * Kept across onCreateView calls so the inflated view and its state are reused.
     */
    lateinit var mRootView: View
    private var mParentFragment: PracticeMathBFragment? = null
    //  传递过来的参数
    private var mModuleId: Int = 0
    private var mModuleType: Int = 0
    private var mSelectSectionId: String = ""
    private var mLastFrom: String = ""

    private var topLineView: View? = null
    private var showAnimation: Animation? = null
    /**
     * Sum of negated scroll deltas: two downward scrolls of 40 px each give dy 40 and 40, which
     * leaves totalDy at -80.
     */
    private var totalDy = 0
    private var showShadow: Boolean = false

    private lateinit var mChapterRecyclerView: XRecyclerPullView
    /**
     * The adapter holds this same list, so onResponseData clears and refills it in place instead
     * of replacing it.
     */
    private val mChapterData: MutableList<SectionsItem> = ArrayList()
    private var mChapterPresenter: PracticeMathChapterPresenter? = null
    /**
     * Its sectionId is handed to the adapter; on first creation it is still null, so the adapter
     * starts with "".
     */
    private var mLastChapter: ParentarithPracticeChapters.LastChapter? = null
    private var mFirstClick:Long = 0

    /**
     * Reads the arguments on every call and falls back to "" when there are no arguments or no
     * entry; the three getters below work the same way.
     */
    private fun getBookId(): String {
        if (arguments != null) {
            val bundle = arguments as Bundle
            return bundle.getString(INPUT_BOOK_ID) ?: ""
        }
        return ""
    }

    private fun getBookName(): String {
        if (arguments != null) {
            val bundle = arguments as Bundle
            return bundle.getString(INPUT_BOOK_NAME) ?: ""
        }
        return ""
    }

    private fun getSemesterName(): String {
        if (arguments != null) {
            val bundle = arguments as Bundle
            return bundle.getString(INPUT_SEMESTER_NAME) ?: ""
        }
        return ""
    }

    private fun getModuleName(): String {
        if (arguments != null) {
            val bundle = arguments as Bundle
            return bundle.getString(INPUT_MODULE_NAME) ?: ""
        }
        return ""
    }

    fun refreshData() {
        loadChapterData()
    }

    /**
     * Logs DBT_036 each time the fragment becomes visible; if this runs before initViews,
     * mModuleId and mLastFrom still hold 0 and "".
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser){
            StatisticsLogger.logEvent("DBT_036",
                "moduleId", mModuleId.toString(),
                "gradeId", GradeHelper.getCurrentGrade().toString(),
                "lastfrom", mLastFrom,
                "subjectID", "2")
        }
    }

    fun getLayoutResId(): Int {
        return R.layout.fragment_math_practice_chapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate and set up only on first creation or after detachment. Otherwise the retained
        // root is removed from its old parent before being returned, because a View can have only
        // one parent.
        if (!::mRootView.isInitialized || isDetached) {
            mRootView = inflater.inflate(getLayoutResId(), container, false)
            // 设置章节
            initViews()
        } else {
            ViewUtils.removeFromParent(mRootView)
        }
        return mRootView
    }

    fun initViews() {
        // 标记不是退出练习
        isExitPractice = false
        if (arguments != null) {
            val bundle = arguments as Bundle
            mModuleId = bundle.getInt(INPUT_MODULE_ID)
            mModuleType = bundle.getInt(INPUT_MODULE_TYPE)
            mSelectSectionId = bundle.getString(INPUT_SELECT_SECTIONID) ?: ""
            mLastFrom = bundle.getString(INPUT_LAST_FROM) ?: ""
            showShadow = bundle.getBoolean(INPUT_SHOW_SHADOW, false)
        }
        // Attached here and detached in onDestroy.
        mChapterPresenter = PracticeMathChapterPresenter()
        mChapterPresenter!!.attachView(this)
        mChapterRecyclerView = mRootView.findViewById(R.id.rpv_chapter_recyclerview)
        val footView = View.inflate(activity, R.layout.zyb_practice_footer_chapter, null)
        mChapterRecyclerView.prepareLoad(RN)
        // Pull-down is turned off; reloads come from the update listener, onActivityResult or
        // refreshData.
        mChapterRecyclerView.setCanPullDown(false)
        mChapterRecyclerView.addCustomFooterView(footView)
        mChapterRecyclerView.setIsAlwaysShowNoMoreHint(false)
        mChapterRecyclerView.recyclerView.isVerticalScrollBarEnabled = false
        mChapterRecyclerView.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        val recyclerView = mChapterRecyclerView.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mChapterRecyclerView.setOnUpdateListener { loadChapterData() }
        // The shadow view and its animation are loaded only in this case; otherwise they stay
        // null, and showTopShadow and hideTopShadow do nothing.
        if (showShadow) {
            topLineView = mRootView.findViewById(R.id.view_top_line)
            showAnimation = AnimationUtils.loadAnimation(activity, R.anim.menu_top_show)
        }
        mChapterRecyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (showShadow) {
                    totalDy -= dy
                    // The shadow appears once the net downward scroll passes
                    // StudyRecommendFragment.scrollThreshold. Scrolling back up raises totalDy
                    // above that limit again and hides it.
                    if (totalDy < -StudyRecommendFragment.scrollThreshold) {
                        showTopShadow()
                    } else {
                        hideTopShadow()
                    }
                }
            }
        })
        val activityContext = activity
        if (activityContext != null) {
            mAdapter = PracticeMathChapterRecyclerAdapter(
                activityContext,
                mModuleId,
                mModuleType,
                mSelectSectionId,
                mChapterData,
                mLastChapter?.sectionId ?: ""
            )
            // Falls back to 0 when the arguments or the key are missing.
            mAdapter!!.setContainerType(arguments?.getInt(INPUT_CONTAINER_TYPE, 0) ?: 0)
            mAdapter!!.onItemClickListener = this
            mAdapter!!.recyclerView = mChapterRecyclerView.recyclerView
            mChapterRecyclerView.recyclerView.adapter = mAdapter
            // The header count is passed to the adapter, which keeps it in heardViewNum.
            val headerViewsCount = mChapterRecyclerView.recyclerView.headerViewsCount
            mAdapter!!.heardViewNum = headerViewsCount
            mAdapter!!.setFrom(mLastFrom)
        } else {
            // With no activity the method stops before loadChapterData, so no request is made and
            // mAdapter stays null.
            return
        }

        loadChapterData()
    }

    private fun hideTopShadow() {
        // Hides the view only when it is visible, so repeated scroll events change nothing.
        if (topLineView != null && topLineView!!.visibility == View.VISIBLE) {
            topLineView!!.visibility = View.GONE
        }
    }

    private fun showTopShadow() {
        // Acts only on the change from GONE, so the animation starts once per reveal rather than
        // on every scroll event.
        if (topLineView != null && topLineView!!.visibility == View.GONE) {
            topLineView!!.visibility = View.VISIBLE
            topLineView!!.clearAnimation()
            if (showAnimation != null) {
                topLineView!!.animation = showAnimation
                showAnimation!!.start()
            }
        }
    }

    private fun loadChapterData() {
        // Without an attached activity no request is sent.
        val activityContext: FragmentActivity = this.activity ?: return
        mChapterPresenter?.loadChapterData(activityContext, getBookId(), mModuleId.toString())
    }

    override fun loadChapterDataSuccess(data: ParentarithPracticeChapters?) {
        if (data != null) {
            onResponseData(data)
        } else {
            // Null data keeps any rows already loaded; the empty flag reflects them, and the
            // second argument is true here and in the error path but false on success.
            mChapterRecyclerView.refresh(mChapterData.isEmpty(), true, false)
        }
    }

    override fun loadChapterDataError(e: NetException?) {
        mChapterRecyclerView.refresh(mChapterData.isEmpty(), true, false)
    }

    private fun onResponseData(data: ParentarithPracticeChapters) {
        // 如果都是空数据，则显示空页面
        mChapterData.clear()
        mLastChapter = data.lastChapter
        // Flattening example: chapter A with two sections and chapter B with one give five rows:
        // title A (isFirst), card, card (isEnd), title B, card (isEnd).
        for ((index, item) in data.chapters.withIndex()) {
            val isFirst = index == 0
            // set title
            mChapterData.add(SectionsItem(CHAPTER_ITEM_TYPE_TITLE, item.chapterName, "", "", "", null, null, null, "", false, isFirst))
            for ((subIndex, subItem) in item.subSections.withIndex()) {
                // Marks the last section of each chapter; a chapter with no sections adds only its
                // title.
                val isEnd = subIndex == item.subSections.size - 1
                mChapterData.add(
                    SectionsItem(
                        CHAPTER_ITEM_TYPE_CARD,
                        item.chapterName,
                        subItem.sectionId,
                        subItem.sectionName,
                        subItem.exampleStr,
                        subItem.amountOptions,
                        subItem.exerciseInfo,
                        subItem.exampleImage,
                        subItem.rankInfo,
                        isEnd
                    )
                )
            }
        }
        // After rebuilding, the adapter gets the last practised section id ("" when there is none)
        // and the current header count.
        mAdapter?.updateData(mLastChapter?.sectionId ?: "", mChapterRecyclerView.recyclerView.headerViewsCount)
        // The first argument is true only when the response held no chapters.
        mChapterRecyclerView.refresh(mChapterData.isEmpty(), false, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the practice launched in startPracticeClick are handled here.
        if (requestCode == REQUEST_CODE_START_PRACTICE) {
            // 退出了练习（点击了退出），不用再次刷新数据
            if (isExitPractice) {
                // Resetting the flag means a later return from practice reloads again.
                isExitPractice = false
                return
            }
            // 练习结束返回重新刷新数据
            loadChapterData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mChapterPresenter?.detachView()
        // Clears the shared flag so it does not carry over to another instance.
        isExitPractice = false
    }

    override fun onPrintClick(moduleId: Int, sectionId: String, questionAmount: Int, sectionName: String) {
        // This log is written before the double-click check, so suppressed clicks are logged too;
        // G11_010 below is written only for accepted clicks.
        log("PRACTICE_MATH_CHAPTER_CARD_PRINT_CLICK", "moduleType", mModuleType.toString(), "no", questionAmount.toString())
        if (ClickTimer.isDoubleClick()) {
            return
        }
        if (this.activity == null) {
            return
        }
        StatisticsLogger.logEvent(
            "G11_010",
            "gradeId", GradeHelper.getCurrentGrade().toString(),
            "version", getBookName(),
            "selector_semester", getSemesterName(),
            "tool_name", getModuleName(),
            "no", questionAmount.toString()
        )
        // 判断是否登录
        if (!LoginManager.getInstance().isLoggedIn()) {
            // A user who is not logged in is sent to login and the print stops, so the click must
            // be repeated afterwards.
            LoginManager.getInstance().launchLogin(activity)
            return
        }
        val params = SxPrinterReqParams()
        params.sectionId = sectionId
        params.questionAmount = questionAmount
        params.sectionName = sectionName
        // The list holds a single entry, so the title argument below always equals sectionName.
        val paperArray = ArrayList<SxPrinterReqParams>()
        paperArray.add(params)
        val activityContext = activity
        if (activityContext != null) {
            FePrinterPdfHelper
                .getInstance()
                .tryToSxPdfPrintPage(
                    activityContext,
                    mModuleType,
                    getBookId(),
                    moduleId,
                    paperArray,
                    paperArray.getOrNull(0)?.sectionName ?: ""
                )
        }

    }

    override fun onExpandClick(moduleId: Int, sectionId: String) {
        // Apart from the double-click check, an expand click does nothing here.
        if(ClickTimer.isDoubleClick()) {
            return
        }
    }

    override fun startPracticeClick(moduleId: Int, sectionId: String, questionAmount: Int, sectionName: String, moduleType: Int) {
        // As with printing, this log is written before the double-click check.
        log("PRACTICE_MATH_CHAPTER_CARD_START_PRACTICE_CLICK", "moduleType", mModuleType.toString(), "no", questionAmount.toString())
        if(ClickTimer.isDoubleClick()) {
            return
        }
        if(this.activity == null) {
            return
        }
        StatisticsLogger.logEvent(
            "G11_011",
            "gradeId", GradeHelper.getCurrentGrade().toString(),
            "version", getBookName(),
            "selector_semester", getSemesterName(),
            "tool_name", getModuleName()
        )
        val activityContext = this.activity
        (activityContext as? BaseActivity)?.checkLogin(object : LoginCallback {
            override fun call() {
                // The activity is read again inside the callback because it may run later, after
                // the fragment is detached.
                this@PracticeMathChapterFragment.activity?.let { nonNullActivity ->
                    startActivityForResult(
                        PracticeLoadingActivity.createIntent(
                            nonNullActivity,
                            moduleId.toString(),
                            sectionId,
                            sectionName,
                            questionAmount.toString(),
                            if (moduleType == 4) 7 else 1,
                            getActivityParam = arguments?.getString("getActivityParam")
                        ),
                        REQUEST_CODE_START_PRACTICE)
                }

            }
        })
    }

}
