/*
 * Shows the Chinese practice modules as a tab bar over a swipeable pager, with a line above them
 * naming the chosen book and semester. On load it uses the book stored in BookUtil; without one,
 * and outside preschool, it first fetches the grade's book list and picks a default book. It then
 * asks PracticeMathModelPresenter for the modules, whose callbacks refill mModules, the tabs and
 * the pager. mBookInfo, mSemesterInfo and mModules are shared by the load, popup and refresh
 * paths. initPresenter has to run before any load, and onStart reloads whenever the current grade
 * has changed.
 */
package com.dradenor.parent.activity.practice

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.ui.widget.SecureViewPager
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.ViewUtils
import com.syronix.design.tabbar.TabBarView
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.contract.PracticeMathModelContract
import com.dradenor.parent.activity.practice.presenter.PracticeMathModelPresenter
import com.dradenor.parent.base.CommonPreference
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeModules
import com.dradenor.parent.common.net.model.v1.ParentarithYwBooks
import com.dradenor.parent.common.net.model.v1.SwitchAddress
import app.click.TabIndicatorItem
import textbook.choice.ItemSelectListener
import textbook.choice.TextbookChoiceMenuPopup
import pager.ImageTextItemImpl
import app.stat2.StatisticsLogger
import app.display2.ListStateView

class PracticeChineseFragment : BaseFragment() {
    lateinit var mRootView: View
    /**
     * Read from BookUtil when the fragment is built; the popup changes this object in place and
     * stores it back, updateSelectGrade replaces it, and handleGradeRefresh sets it to null.
     */
    var mSemesterInfo: BookUtil.SemesterInfo? = BookUtil.getChineseSemesterInfo()
    /**
     * The same list is passed to the pager adapter and read by the tab reselect listener, so
     * onResponseData clears and refills it before calling notifyDataSetChanged.
     */
    private val mModules = ArrayList<PracticeModulesListItem>()
    private lateinit var mSwitchViewUtil: ListStateView
    private lateinit var mPracticeChineseTab: TabBarView
    private var mViewPagerAdapter: PracticeChineseViewPagerAdapter? = null
    private lateinit var mPracticeChinesePager: SecureViewPager
    /**
     * Index of the response's default module; when no module matches, it keeps the value from the
     * previous response.
     */
    private var mCurrentItem = 0
    private var modelPresenter: PracticeMathModelPresenter? = null
    var mBookInfo: BookUtil.BookInfo? = BookUtil.getChineseBookInfo()
    private lateinit var mPracticeGradeBookInfo: TextView
    /**
     * Empty until a modules response with at least one module arrives, then holds that response's
     * recordUrl.
     */
    var recordUrl: String = ""
        private set
    private var menuBuilder: TextbookChoiceMenuPopup? = null
    /**
     * Grade seen at the last check; handleGradeRefresh compares the current grade against it to
     * spot a change.
     */
    private var gradeid = GradeHelper.getCurrentGrade()
    fun getLayoutResId(): Int {
        return R.layout.fragment_chinese
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A root view that is already inflated and still attached is taken off its old parent and
        // returned as is, since Android refuses to add a view that still has a parent; initViews
        // is skipped, so the presenter is not rebuilt and no reload runs.
        mRootView = if (!this::mRootView.isInitialized || isDetached) {
            inflater.inflate(getLayoutResId(), container, false)
        } else {
            ViewUtils.removeFromParent(mRootView)
            return mRootView
        }
        initViews()
        return mRootView
    }

    fun initViews() {
        // The state view's retry action runs the same checkLoadData path as the first load.
        mSwitchViewUtil = ListStateView(context, mRootView.findViewById<View>(R.id.vs_data)) { checkLoadData() }
        // Must come before checkLoadData below, because every request goes through modelPresenter
        // with a safe call and would silently do nothing while it is null.
        initPresenter()
        mPracticeChineseTab = mRootView.findViewById(R.id.practice_chinese_tab)
        mPracticeGradeBookInfo = mRootView.findViewById<View>(R.id.iv_practice_grade_book_info) as TextView
        mPracticeChinesePager = mRootView.findViewById<View>(R.id.practice_chinese_viewpager) as SecureViewPager
        mViewPagerAdapter = PracticeChineseViewPagerAdapter(mModules, childFragmentManager)
        mPracticeChinesePager.setAdapter(mViewPagerAdapter!!)
        // The tab bar listens to page changes, so swiping the pager also moves the selected tab.
        mPracticeChinesePager.addOnPageChangeListener(mPracticeChineseTab)
        mPracticeChineseTab.findViewById<View>(R.id.practice_chinese_tab_divider)
            .setVisibility(View.GONE)
        initListener()
        checkLoadData()
    }

    private fun checkInfo(): Boolean {
        // TextUtils.isEmpty treats null as empty, so a missing book and a blank bookId both count
        // as no choice.
        return !TextUtils.isEmpty(mBookInfo?.bookId)
    }

    private fun checkLoadData() {
        val currentGrade = GradeHelper.getCurrentGrade()
        // With no chosen book, and outside preschool, the grade's book list is fetched first.
        // Modules load only once a default book has been picked from that list. Any other case
        // loads modules straight away from the chosen book and semester, or BookUtil's shared ones
        // when none is chosen.
        if (!checkInfo() && !GradeHelper.isPreschool(currentGrade)) {
            mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
            // The presenter callbacks deliver null when the fetch fails or no default book can be
            // picked, and the error view is shown in that case.
            loadGradeData { item: PracticeGradeCallbackItem? ->
                if (item == null || TextUtils.isEmpty(item.bookId)) {
                    mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
                } else {
                    loadModulesData(
                        PracticeModulesRequestItem(
                            "$currentGrade",
                            "1",
                            item.bookId,
                            item.bookName,
                            item.semesterId,
                            item.semesterName
                        ), true
                    )
                }
            }
            return
        }
        // Falls back to BookUtil's shared book and semester; when those are also missing, empty
        // strings go into the request.
        val tempBook = mBookInfo ?: BookUtil.getBookInfo()
        val temSemester = mSemesterInfo ?: BookUtil.getSemesterInfo()
        loadModulesData(
            PracticeModulesRequestItem(
                "$currentGrade",
                "1",
                tempBook?.bookId ?: "",
                tempBook?.name ?: "",
                temSemester?.semesterId ?: "",
                temSemester?.name ?: ""
            ), true
        )
    }

    private fun handleGradeBookInfo() {
        // Runs only after a modules load succeeds, so the label reflects the book and semester
        // that produced the shown tabs.
        val isPreschool = GradeHelper.isPreschool(GradeHelper.getCurrentGrade())
        if (isPreschool) {
            mPracticeGradeBookInfo.visibility = View.GONE
            return
        } else {
            mPracticeGradeBookInfo.visibility = View.VISIBLE
        }
        val bookName = mBookInfo?.name
        mPracticeGradeBookInfo.text = "$bookName\n${mSemesterInfo?.name}"
        // The guide flag is set the first time the label is shown and is never reset here.
        if (!PreferenceHelper.getBoolean(CommonPreference.KEY_IS_SHOW_PRACTICE_SELECT_GRADE_GUIDE)) {
            PreferenceHelper.setBoolean(
                CommonPreference.KEY_IS_SHOW_PRACTICE_SELECT_GRADE_GUIDE,
                true
            )
        }
    }

    private fun initListener() {
        mPracticeGradeBookInfo.setOnClickListener { view: View? -> showGradeDialog() }
    }

    private fun initPresenter() {
        modelPresenter = PracticeMathModelPresenter()
        modelPresenter!!.attachView(object : PracticeMathModelContract.ViewAdapter() {
            override fun switchCityError(error: NetException?) {
            }

            override fun switchCitySuccess(response: SwitchAddress?) {
            }

            override fun loadGradeDataSuccess(
                data: ParentarithYwBooks?,
                callback: ResultCallback<PracticeGradeCallbackItem>?
            ) {
                // The callback gets null when data is null, zybBooks is null or empty, or
                // updateSelectGrade could not pick a book; checkLoadData then shows the error
                // view.
                if (data != null) {
                    val size = if (data.zybBooks != null) data.zybBooks.size else 0
                    if (size > 0) {
                        val item = updateSelectGrade(data)
                        callback?.callback(item)
                        return
                    }
                }
                callback?.callback(null)
            }

            override fun loadGradeDataError(
                error: NetException?,
                callback: ResultCallback<PracticeGradeCallbackItem>?
            ) {
                callback?.callback(null)
            }

            override fun loadModulesDataSuccess(
                request: PracticeModulesRequestItem,
                data: ParentarithPracticeModules?
            ) {
                // An empty module list is treated like a failure. On success the main view is
                // shown first, then the tabs are rebuilt and the label updated from the current
                // mBookInfo.
                if (data != null && data.modules != null && data.modules.size > 0) {
                    mSwitchViewUtil.showMainView()
                    onResponseData(request, data)
                    handleGradeBookInfo()
                    recordUrl = data.recordUrl
                } else {
                    mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
                }
            }

            override fun loadModulesDataError(error: NetException?) {
                mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
            }
        })
    }

    private fun loadGradeData(callback: ResultCallback<PracticeGradeCallbackItem>? = null) {
        val ac = activity
        // With no attached activity nothing is requested and no callback will ever run.
        if (ac != null) {
            modelPresenter?.loadGradeData(ac, "1", callback)
        }
    }

    private fun loadModulesData(request: PracticeModulesRequestItem, isShowWaiting: Boolean) {
        val ac = activity
        if (ac != null) {
            // Every caller in this class passes true, so each load shows the loading view first.
            if (isShowWaiting) {
                mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
            }
            modelPresenter?.loadModulesData(ac, request)
        }
    }

    private fun onResponseData(
        request: PracticeModulesRequestItem,
        response: ParentarithPracticeModules?
    ) {
        // Returns without touching mModules, so the previous pages stay in place.
        if (response == null || response.modules.size <= 0) {
            return
        }
        mModules.clear()
        for (item in response.modules) {
            // Each page item keeps the request it came from, so a page knows the grade, book and
            // semester behind its module.
            mModules.add(PracticeModulesListItem(request, item))
        }
        val list = ArrayList<ImageTextItemImpl>()
        val size = response.modules.size
        for (index in 0 until size) {
            val item = response.modules[index]
            val tabItem = ImageTextItemImpl()
            tabItem.metaType = 0
            tabItem.text = item.moduleName
            StatisticsLogger.logEvent(
                "LX_N29_2_1",
                "moduleId",
                item.moduleId.toString(),
                "gradeId",
                request.gradeId
            )
            list.add(tabItem)
            // For module ids 5, 7 and 9 with default module 7, mCurrentItem becomes 1 and the
            // pager opens on the second tab.
            if (item.moduleId == response.defaultModule.moduleId) {
                mCurrentItem = index
            }
        }
        mPracticeChineseTab.refreshNormalBar(list, object : TabPageIndicatorV2.TabViewHolderFactory {
            override fun createViewHolder(): TabPageIndicatorV2.TabItemBase {
                return TabIndicatorItem(context)
            }
        })
        // The tab bar may hold more tabs than mModules after a failed refresh, hence the bound
        // check before indexing.
        mPracticeChineseTab.setOnTabReselectedListener { index ->
            if (index >= mModules.size) {
                return@setOnTabReselectedListener
            }
            mPracticeChinesePager.setCurrentItem(index)
            val item = mModules[index].modulesItem
            StatisticsLogger.logEvent("LX_N29_2_2", "moduleId", item?.moduleId.toString())
        }
        // The adapter is notified before setCurrentItem, so the pager already knows the new page
        // count when it jumps.
        mViewPagerAdapter?.notifyDataSetChanged()
        mPracticeChinesePager.setCurrentItem(mCurrentItem)
    }

    private fun showGradeDialog() {
        StatisticsLogger.logEvent(
            "LX_N29_3_2",
            "subjectID",
            "1",
            "gradeId",
            GradeHelper.getCurrentGrade().toString()
        )
        menuBuilder = TextbookChoiceMenuPopup(activity)
        menuBuilder?.choiceType = 992
        menuBuilder?.anchorView = mPracticeChineseTab
        // The chosen book and semester are written into the existing objects, saved to BookUtil so
        // later loads reuse them, and the modules for that choice are requested at once.
        menuBuilder?.menuClickListener = ItemSelectListener { item, _ ->
            mSemesterInfo?.semesterId = item.semesterId
            mSemesterInfo?.name = item.semesterName
            mBookInfo?.bookId = item.bookId
            mBookInfo?.name = item.bookName
            mBookInfo?.versionId = item.majorId
            BookUtil.setChineseSemesterInfo(mSemesterInfo)
            BookUtil.setChineseBookInfo(mBookInfo)
            loadModulesData(
                PracticeModulesRequestItem(
                    GradeHelper.getCurrentGrade().toString(),
                    "1",
                    mBookInfo?.bookId ?: "",
                    mBookInfo?.name ?: "",
                    mSemesterInfo?.semesterId ?: "",
                    mSemesterInfo?.name ?: ""
                ), true
            )
            menuBuilder?.dismiss()
            StatisticsLogger.logEvent(
                "LX_N29_4_2",
                "subjectID",
                "1",
                "gradeId",
                GradeHelper.getCurrentGrade().toString()
            )
        }
        // The arrow beside the label points up while the menu is open and back down once it is
        // dismissed, including when the user touches outside it.
        menuBuilder!!.popupWindow.isOutsideTouchable = true
        menuBuilder!!.popupWindow?.setOnDismissListener {
            mPracticeGradeBookInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.practice_grade_book_info_down_icon,
                0
            )
        }
        mPracticeGradeBookInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.practice_grade_book_info_up_icon,
            0
        )
        menuBuilder?.showMenu()
    }

    private fun updateSelectGrade(data: ParentarithYwBooks): PracticeGradeCallbackItem? {
        try {
            // A default book whose semesterId is above zero is used as is. Otherwise, for example
            // with semesterId 0, the first semester of the first sub-book of the first book in
            // zybBooks is taken.
            if (data.defaultBook.semesterId > 0) {
                mSemesterInfo = BookUtil.SemesterInfo(
                    data.defaultBook.semesterId.toString(),
                    data.defaultBook.semesterName
                )
                mBookInfo = BookUtil.BookInfo(
                    data.defaultBook.bookId.toString(),
                    data.defaultBook.bookName,
                    data.defaultBook.versionId
                )
                return PracticeGradeCallbackItem(
                    data.defaultBook.bookId.toString(),
                    data.defaultBook.bookName,
                    data.defaultBook.semesterId.toString(),
                    data.defaultBook.semesterName
                )
            }
            mSemesterInfo = BookUtil.SemesterInfo(
                data.zybBooks[0].subBooks[0].subSemesters[0].semesterId.toString(),
                data.zybBooks[0].subBooks[0].subSemesters[0].semesterName
            )
            mBookInfo = BookUtil.BookInfo(
                data.zybBooks[0].subBooks[0].subSemesters[0].bookId.toString(),
                data.zybBooks[0].subBooks[0].subSemesters[0].bookName,
                data.zybBooks[0].subBooks[0].versionId
            )
            return PracticeGradeCallbackItem(
                data.zybBooks[0].subBooks[0].subSemesters[0].bookId.toString(),
                data.zybBooks[0].subBooks[0].subSemesters[0].bookName,
                data.zybBooks[0].subBooks[0].subSemesters[0].semesterId.toString(),
                data.zybBooks[0].subBooks[0].subSemesters[0].semesterName
            )
        } catch (e: Throwable) {
        }
        return null
    }

    fun handleGradeRefresh() {
        // When the grade moved, for example from 3 to 4, both the local and the stored choices are
        // cleared, so checkLoadData fetches a default book for grade 4 instead of reusing the
        // grade 3 book; gradeid is then set to 4.
        if (gradeid != GradeHelper.getCurrentGrade()) {
            mBookInfo = null
            mSemesterInfo = null
            BookUtil.setChineseBookInfo(null)
            BookUtil.setChineseSemesterInfo(null)
            gradeid = GradeHelper.getCurrentGrade()
            checkLoadData()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the fragment, so a grade change made elsewhere is picked
        // up here.
        handleGradeRefresh()
    }

    companion object {
        fun newInstance(): PracticeChineseFragment {
            return PracticeChineseFragment()
        }

        /** The state view's retry button, as the shared click dispatcher calls it. */
        @JvmStatic
        fun onRetryClick(fragment: PracticeChineseFragment, view: View?) {
            // Calls the private checkLoadData directly, so a retry takes the same path as the
            // first load.
            fragment.checkLoadData()
        }

        /** The grade and book line, as the shared click dispatcher calls it. */
        @JvmStatic
        fun onGradeInfoClick(fragment: PracticeChineseFragment, view: View?) {
            // Opens the same popup as tapping the grade and book label.
            fragment.showGradeDialog()
        }
    }
}
