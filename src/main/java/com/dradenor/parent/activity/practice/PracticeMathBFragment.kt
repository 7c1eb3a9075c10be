/*
 * Shows practice modules as tabs over a paged view and lets the user change the book that drives
 * them. An argument chooses one of two start paths. The common-tool path requests a book panel and
 * picks a default selection. The other path uses the book and semester stored in BookUtil, and
 * fetches grade data first when no book id is stored. Both paths end in loadModulesData, whose
 * result comes back through the presenter's view adapter, refills the shared mModules list that
 * the pager adapter reads, and updates the tabs and the book label, while a ListStateView switches
 * between loading, error, empty and main views.
 */
package com.dradenor.parent.activity.practice

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.LoginCallback
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.ui.widget.SecureViewPager
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.ViewUtils
import com.syronix.design.tabbar.TabBarView
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2
import com.dradenor.parent.activity.practice.contract.PracticeMathModelContract
import com.dradenor.parent.activity.practice.dialog.PracticeDataUtils
import com.dradenor.parent.activity.practice.dialog.PracticeDialogHelper
import com.dradenor.parent.activity.practice.dialog.SelectData
import com.dradenor.parent.activity.practice.presenter.PracticeMathModelPresenter
import com.dradenor.parent.base.CommonPreference
import com.dradenor.parent.common.net.model.v1.KspracticePracticeBookPanel
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeModules
import com.dradenor.parent.common.net.model.v1.ParentarithYwBooks
import com.dradenor.parent.common.net.model.v1.SwitchAddress
import com.dradenor.parent.stat.log

import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor

import pager.ImageTextItemImpl

import app.stat2.StatisticsLogger

import app.display2.ListStateView

import app.click.TabIndicatorItem

import textbook.choice.ItemSelectListener
import textbook.choice.TextbookChoiceMenuPopup

import ui.ToastUtil

/**
 * The fragment is also the click listener for the book label, which is the only view it registers
 * itself on.
 */
class PracticeMathBFragment : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Argument key read once in initViews; true selects the common-tool path for as long as
         * that view exists.
         */
        const val IS_FROM_COMMON_TOOL = "IS_FROM_COMMON_TOOL"

        /**
         * Sets no arguments, so the fragment takes the stored-book path unless the caller adds
         * arguments before the view is created.
         */
        fun newInstance(): PracticeMathBFragment {
            return PracticeMathBFragment()
        }

        /** Closes the grade guide if it still shows; a failing dismiss is dropped. */
        @JvmStatic
        fun dismissGuideWindow(window: PopupWindow) {
            try {
                if (window.isShowing) {
                    window.dismiss()
                }
            } catch (e: Exception) {
            }
        }
    }

    private var mCurrentItem = 0 // 根据章节判断items当前应该显示哪一项
    private lateinit var mRView: View // listStateUtil view
    private var mViewPagerAdapter: PracticeMathChapterViewPagerAdapter? = null // viewpage adapter
    /**
     * Created in initPresenter; every load reaches it through a safe call, so a load made before
     * it exists does nothing.
     */
    private var modelPresenter: PracticeMathModelPresenter? = null
    /**
     * Kept so the item listener can dismiss the popup it belongs to.
     */
    private var menuBuilder: TextbookChoiceMenuPopup? = null
    /**
     * This is the same list instance the pager adapter holds; onResponseData clears and refills it
     * in place before notifying the adapter, so it must not be reassigned.
     */
    private val mModules: MutableList<PracticeModulesListItem> = ArrayList()
    /**
     * Pager index saved when a book is picked in the dialog; -1 means there is no page to carry
     * over.
     */
    private var mLastItem = -1
    /**
     * Module type whose tab is selected on the common-tool path; it starts from the moduleType
     * argument and may take the type of the page shown before a book change.
     */
    private var mModuleType: Int? = 0
    /**
     * Grade read by the last checkLoadData; onStart compares it with the current grade to decide
     * whether to reload.
     */
    private var gradeId = 0
    /**
     * Replaced by every successful modules response; it can be read from outside but is written
     * only here.
     */
    var recordUrl = ""
        private set
    private var lastfrom = ""
    private var mIsFromCommonTool = false
    private var mPracticeDialogHelper: PracticeDialogHelper? = null
    /**
     * Current choice on the common-tool path, set from the panel response or from the dialog; a
     * label click opens the dialog only once this is set.
     */
    private var mSelectData: SelectData? = null

    lateinit var mRootView: View
    private lateinit var mPracticeMathTab: TabBarView
    private lateinit var mPracticeMathPager: SecureViewPager
    private lateinit var mPracticeGradeBookInfo: TextView
    private var mSwitchViewUtil: ListStateView? = null
    private var mFragmentShow = false

    /**
     * True when BookUtil holds a book with a non-empty id; missing book info counts as empty.
     */
    private fun checkInfo(): Boolean {
        val bookInfo = BookUtil.getBookInfo()
        return !TextUtils.isEmpty(bookInfo?.bookId)
    }

    /**
     * Uses the stored book when there is one, otherwise fetches grade data to pick one first;
     * every call sends a new request.
     */
    fun checkLoadData(forceRefresh: Boolean = false) {
        gradeId = GradeHelper.getCurrentGrade()
        // Captured once, so the callback below uses the grade read at call time.
        val tmpGrade = gradeId.toString()
        if (checkInfo()) {
            val bookInfo = BookUtil.getBookInfo()
            val semesterInfo = BookUtil.getSemesterInfo()
            loadModulesData(
                PracticeModulesRequestItem(
                    tmpGrade, "2", bookInfo?.bookId ?: "", bookInfo?.name ?: "",
                    semesterInfo?.semesterId ?: "", semesterInfo?.name ?: ""
                ), true
            )
            return
        }
        // The loading view is shown here, which is why the request inside the callback passes
        // false and does not show it again.
        mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
        // The callback receives null when the grade request fails, when it returns no books, or
        // when updateSelectGrade throws; in each case only the error view is shown.
        loadGradeData(ResultCallback { item ->
            if (item != null && !TextUtils.isEmpty(item.bookId)) {
                loadModulesData(
                    PracticeModulesRequestItem(
                        tmpGrade, "2", item.bookId, item.bookName, item.semesterId, item.semesterName
                    ), false
                )
            } else {
                mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
            }
        })
    }

    /**
     * Fills the book label from the request that just loaded and, while the preference flag is
     * unset, schedules the grade guide.
     */
    private fun handleGradeBookInfo(curGradeItem: PracticeModulesRequestItem?) {
        // Hidden for preschool grades on the stored-book path only; the common-tool path always
        // shows the label.
        if (!mIsFromCommonTool && GradeHelper.isPreschool(GradeHelper.getCurrentGrade())) {
            mPracticeGradeBookInfo.visibility = View.GONE
            return
        }
        mPracticeGradeBookInfo.visibility = View.VISIBLE
        if (mIsFromCommonTool) {
            // A gradeId of "61" gets a fixed label instead of book and grade text.
            mPracticeGradeBookInfo.text = if (curGradeItem?.gradeId != "61") {
                val bookName = curGradeItem?.bookName ?: ""
                val gradeName = curGradeItem?.gradeId?.let { GradeHelper.getGradeName(it.toInt()) }
                // This takes only the first character of the semester name, for example "Autumn"
                // becomes "A". A null or empty name gives "".
                val semesterTxt = curGradeItem?.semesterName?.take(1) ?: ""
                "$bookName\n$gradeName$semesterTxt"
            } else {
                "学前班"
            }
        } else {
            // Example: bookName "B" and semesterName "S" give "B\nS", a two-line label; null names
            // become empty lines.
            mPracticeGradeBookInfo.text = if (curGradeItem?.gradeId != "61") {
                val bookName = curGradeItem?.bookName ?: ""
                val semesterName = curGradeItem?.semesterName ?: ""
                "$bookName\n$semesterName"
            } else {
                "学前班"
            }
        }

        // The flag is set right after posting, not after the guide appears, so the guide is tried
        // only once even if showSelectGradeGuide fails and swallows the error.
        val key = CommonPreference.KEY_IS_SHOW_PRACTICE_SELECT_GRADE_GUIDE
        if (!PreferenceUtils2.getBoolean(key)) {
            TaskExecutor.post(object : Task() {
                override fun work() {
                    showSelectGradeGuide()
                }
            })
            PreferenceUtils2.setBoolean(key, true)
        }
    }

    /**
     * Common-tool start: requests the book panel, chooses a selection and loads its modules;
     * without an activity nothing is requested and the loading view stays.
     */
    private fun initNetData() {
        showLoadingView()
        val context = activity
        if (context != null) {
            PracticeNetHelper.requestNewBooks(context, 2, PracticeDataUtils.getSelectBookId(2),
                object : NetRequest.ResponseListener<KspracticePracticeBookPanel>() {
                    override fun onResponse(response: KspracticePracticeBookPanel?) {
                        if (response == null) {
                            showErrorView()
                            return
                        }
                        // The dialog helper gets the full book list so it can offer choices later.
                        mPracticeDialogHelper?.setResData(response.bookList)

                        val defaultBook = response.defaultBook
                        // A default book is used when it has a name or gradeId 61, which gets a
                        // fixed label; otherwise a selection is derived from the book list and the
                        // local grade.
                        mSelectData = if (defaultBook != null &&
                            (!defaultBook.bookName.isNullOrEmpty() || defaultBook.gradeId == 61)
                        ) {
                            SelectData(
                                defaultBook.gradeId, defaultBook.gradeName, defaultBook.semesterId,
                                defaultBook.semesterName, defaultBook.bookId, defaultBook.bookName
                            )
                        } else {
                            PracticeDataUtils.getSelectDataWithLocalGrade(response.bookList)
                        }

                        val curGradeItem = PracticeModulesRequestItem(
                            mSelectData?.gradeId.toString(), "2", mSelectData?.bookId.toString(),
                            mSelectData?.bookName ?: "", mSelectData?.semesterId.toString(),
                            mSelectData?.semesterName ?: ""
                        )
                        loadModulesData(curGradeItem, true)
                    }
                },
                object : NetRequest.ErrorListener() {
                    // A network error shows the same empty view as a null response.
                    override fun onErrorResponse(e: NetException?) {
                        showErrorView()
                    }
                })
        }
    }

    /**
     * Creates the presenter and attaches one view adapter that receives every grade, modules and
     * city result; this must run before any load, since loads go through modelPresenter.
     */
    private fun initPresenter() {
        val presenter = PracticeMathModelPresenter()
        modelPresenter = presenter
        presenter.attachView(object : PracticeMathModelContract.ViewAdapter() {
            override fun loadGradeDataSuccess(
                data: ParentarithYwBooks?,
                callback: ResultCallback<PracticeGradeCallbackItem>?
            ) {
                // An empty zybBooks list is treated like a failure, so the callback gets null.
                if (data != null && data.zybBooks.size > 0) {
                    val item = updateSelectGrade(data)
                    callback?.callback(item)
                } else {
                    callback?.callback(null)
                }
            }

            override fun loadModulesDataSuccess(
                request: PracticeModulesRequestItem,
                data: ParentarithPracticeModules?
            ) {
                // Only a non-empty module list counts as success; null data or no modules show the
                // error view.
                if (data != null && data.modules != null && data.modules.size > 0) {
                    mSwitchViewUtil?.showMainView()
                    // Tabs and pages are rebuilt before the label is updated from the same
                    // request.
                    onResponseData(request, data)
                    handleGradeBookInfo(request)
                    val locationInfo = data.locationInfo
                    // The city prompt appears only when the response has a non-empty city and a
                    // positive city code.
                    if (locationInfo != null && !TextUtils.isEmpty(locationInfo.city)) {
                        val cityCode = locationInfo.cityCode
                        if (cityCode > 0L) {
                            showSwitchCityDialog(locationInfo.city ?: "", cityCode)
                        }
                    }
                    recordUrl = data.recordUrl
                    return
                }
                mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
            }

            override fun loadModulesDataError(e: NetException?) {
                mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
            }

            override fun loadGradeDataError(
                e: NetException?,
                callback: ResultCallback<PracticeGradeCallbackItem>?
            ) {
                callback?.callback(null)
            }

            // After the city is switched, the adapter reloads chapter data for its pages.
            override fun switchCitySuccess(data: SwitchAddress?) {
                mViewPagerAdapter?.refreshChapterData()
            }

            override fun switchCityError(e: NetException?) {
            }
        })
    }

    /**
     * Common-tool setup: builds the book dialog helper and wires its callbacks; without an
     * activity the helper stays null and label clicks open nothing.
     */
    private fun initViewsFromPractice() {
        val context = activity
        mPracticeDialogHelper = if (context != null) {
            PracticeDialogHelper(context, 2, mModuleType ?: 0)
        } else {
            null
        }

        mPracticeDialogHelper?.mOnDialogChangeListener = object : PracticeDialogHelper.OnDialogChangeListener {
            override fun onDialogShow() {
                // The label's end drawable is swapped while the dialog shows and restored when it
                // is dismissed, the same pairing showGradeDialog uses.
                mPracticeGradeBookInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131233437, 0)
            }

            override fun onDialogDismiss() {
                mPracticeGradeBookInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131233436, 0)
            }

            override fun onBookSelect(selectData: SelectData) {
                mSelectData = selectData
                val curGradeItem = PracticeModulesRequestItem(
                    selectData.gradeId.toString(), "2", selectData.bookId.toString(), selectData.bookName,
                    selectData.semesterId.toString(), selectData.semesterName
                )
                // Saving the current page lets onResponseData keep the same module type once the
                // new book's modules arrive.
                mLastItem = mPracticeMathPager.currentItem
                loadModulesData(curGradeItem, true)
            }
        }
    }

    /**
     * Without an attached activity nothing is requested, so the callback is never called and the
     * loading view stays.
     */
    private fun loadGradeData(callback: ResultCallback<PracticeGradeCallbackItem>? = null) {
        val context = activity
        if (context != null) {
            modelPresenter?.loadGradeData(context, "2", callback)
        }
    }

    /**
     * needToast only controls whether the loading view is shown; the request is made whenever an
     * activity is attached.
     */
    private fun loadModulesData(request: PracticeModulesRequestItem, needToast: Boolean) {
        val context = activity
        if (context != null) {
            if (needToast) {
                mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
            }
            modelPresenter?.loadModulesData(context, request)
        }
    }

    /**
     * Rebuilds the module list and tab titles, then chooses the page to show.
     */
    private fun onResponseData(curGradeItem: PracticeModulesRequestItem, data: ParentarithPracticeModules?) {
        if (data == null || data.modules.size <= 0) {
            return
        }

        mModules.clear()
        for (modulesItem in data.modules) {
            mModules.add(PracticeModulesListItem(curGradeItem, modulesItem))
        }

        val tabTitles = ArrayList<ImageTextItemImpl>()
        // keep the module type of the page shown before the book was changed
        if (mLastItem >= 0) {
            // mLastItem is a page index into the previous module list but is read against the
            // freshly rebuilt mModules, so it is used only while it is below the new module
            // count. It is reset to -1 here, so later reloads do not reuse that position.
            mModuleType = mModules.getOrNull(mLastItem)?.modulesItem?.moduleType ?: mModuleType
            mLastItem = -1
        }

        for (index in mModules.indices) {
            val item = mModules[index]
            val tabItem = ImageTextItemImpl()
            tabItem.metaType = 0
            tabItem.text = item.modulesItem?.moduleName
            StatisticsLogger.logEvent(
                "LX_N29_2_1", "moduleId", item.modulesItem?.moduleId.toString(),
                "gradeId", curGradeItem.gradeId
            )
            tabTitles.add(tabItem)

            val modulesItem = item.modulesItem
            // mCurrentItem ends as the last index that passes either check in this loop. Example
            // on the common-tool path with mModuleType 1 and modules [type 1, type 2 and default]:
            // index 0 sets 0, then index 1 sets 1. When no module matches, it keeps its earlier
            // value.
            if (modulesItem != null && modulesItem.moduleId == data.defaultModule.moduleId) {
                mCurrentItem = index
            }

            if (mIsFromCommonTool) {
                if (item.modulesItem?.moduleType == mModuleType) {
                    mCurrentItem = index
                }
            }
        }

        // Tab views are created again from the new titles on every load.
        mPracticeMathTab.refreshNormalBar(tabTitles, object : TabPageIndicatorV2.TabViewHolderFactory {
            override fun createViewHolder(): TabPageIndicatorV2.TabItemBase {
                return TabIndicatorItem(context)
            }
        })
        // Reselecting a tab moves the pager to that tab and logs its module id.
        mPracticeMathTab.setOnTabReselectedListener { position ->
            mPracticeMathPager.currentItem = position
            StatisticsLogger.logEvent("LX_N29_2_2", "moduleId", mModules[position].modulesItem?.moduleId.toString())
        }
        // The adapter is notified before the pager position is set, so the position is applied
        // against the new page count.
        mPracticeMathTab.setRefreshIndicator(mCurrentItem)
        mViewPagerAdapter?.notifyDataSetChanged()
        mPracticeMathPager.currentItem = mCurrentItem
    }

    /**
     * Shows the empty state view, used for a null book panel response or a failed panel request.
     */
    private fun showErrorView() {
        mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW)
    }

    /**
     * Stored-book path: opens a book and semester menu anchored to the tab bar and, when an item
     * is chosen, saves the choice and loads its modules.
     */
    private fun showGradeDialog() {
        StatisticsLogger.logEvent("LX_N29_3_2", "subjectID", "2", "gradeId", GradeHelper.getCurrentGrade().toString())
        val builder = TextbookChoiceMenuPopup(activity)
        builder.choiceType = 991
        builder.anchorView = mPracticeMathTab
        builder.menuClickListener = ItemSelectListener { subjectItem, _ ->
            StatisticsLogger.logEvent(
                "G11_009", "gradeId", GradeHelper.getCurrentGrade().toString(),
                "version", subjectItem.bookName, "selector_semester", subjectItem.semesterName
            )
            // The chosen book and semester are written into the stored infos and saved, so
            // checkInfo and later loads use them; if either info is null, the request below gets
            // empty values for it.
            val bookInfo = BookUtil.getBookInfo()
            val semesterInfo = BookUtil.getSemesterInfo()
            semesterInfo?.semesterId = subjectItem.semesterId
            semesterInfo?.name = subjectItem.semesterName
            bookInfo?.bookId = subjectItem.bookId
            bookInfo?.name = subjectItem.bookName
            bookInfo?.versionId = subjectItem.majorId
            BookUtil.setBookAndSemesterInfo(bookInfo, semesterInfo)
            menuBuilder?.dismiss()

            loadModulesData(
                PracticeModulesRequestItem(
                    GradeHelper.getCurrentGrade().toString(), "2", bookInfo?.bookId ?: "", bookInfo?.name ?: "",
                    semesterInfo?.semesterId ?: "", semesterInfo?.name ?: ""
                ), true
            )
            menuBuilder?.dismiss()

            StatisticsLogger.logEvent("LX_N29_4_2", "subjectID", "2", "gradeId", GradeHelper.getCurrentGrade().toString())
        }
        builder.popupWindow.isOutsideTouchable = true
        menuBuilder = builder

        // Restores the label drawable however the menu closes, including an outside touch.
        builder.popupWindow?.setOnDismissListener {
            mPracticeGradeBookInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131233436, 0)
        }

        mPracticeGradeBookInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131233437, 0)
        menuBuilder?.showMenu()
    }

    private fun showLoadingView() {
        mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
    }

    /**
     * Shows a one-time guide popup under the book label; any failure while building or showing it
     * is ignored.
     */
    private fun showSelectGradeGuide() {
        try {
            val view = View.inflate(activity, 2131494182, null)
            val window = PopupWindow(view, -2, -2, false)
            window.setBackgroundDrawable(ColorDrawable(0))
            window.isOutsideTouchable = true
            window.showAsDropDown(mPracticeGradeBookInfo, 0, 0)
            // The runnable closes the guide after 5000 ms, and the dismiss listener removes it, so
            // a guide closed earlier leaves no pending callback on the label.
            val r = Runnable { dismissGuideWindow(window) }
            mPracticeGradeBookInfo.postDelayed(r, 5000L)
            window.setOnDismissListener {
                mPracticeGradeBookInfo.removeCallbacks(r)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Asks whether to switch the city; the dialog ignores back presses and outside touches, so one
     * of its buttons must be used.
     */
    private fun showSwitchCityDialog(city: String, cityCode: Long) {
        if (!TextUtils.isEmpty(city) && activity != null) {
            val builder = ToastUtil().messageDialog(activity)
            builder.title = "检测到您定位发生变化"
            builder.message2 = "是否将当前城市排行榜切换成\n$city"
            builder.message = "取消"
            builder.footer = "确认切换"
            val dialog = builder.setListener(object : ToastUtil.DialogButtonListener {
                override fun OnLeftButtonClick() {
                    ToastUtil().dismissDialog()
                }

                // Only the confirm button calls the presenter; on success switchCitySuccess
                // reloads chapter data.
                override fun OnRightButtonClick() {
                    val context = activity
                    if (context != null) {
                        modelPresenter?.switchCity(context, cityCode.toInt(), city)
                    }
                }
            })
            dialog.canceledOnTouchOutside = false
            dialog.cancelable = false
            dialog.build()
        }
    }

    /**
     * Stores a book and semester from the grade response and returns them for the modules request.
     * The default book is used when its semesterId is positive.
     */
    private fun updateSelectGrade(response: ParentarithYwBooks): PracticeGradeCallbackItem? {
        try {
            val defaultBook = response.defaultBook
            if (defaultBook.semesterId > 0) {
                val tmpSemester = BookUtil.SemesterInfo(defaultBook.semesterId.toString(), defaultBook.semesterName)
                val bookInfo = BookUtil.BookInfo(defaultBook.bookId.toString(), defaultBook.bookName, defaultBook.versionId)
                BookUtil.setBookAndSemesterInfo(bookInfo, tmpSemester)
                return PracticeGradeCallbackItem(
                    defaultBook.bookId.toString(), defaultBook.bookName,
                    defaultBook.semesterId.toString(), defaultBook.semesterName
                )
            }

            // Fallback: the first semester of the first sub-book of the first book; an empty list
            // or missing field throws, and the catch returns null.
            val semesterItem = response.zybBooks[0].subBooks[0].subSemesters[0]
            val tmpSemester = BookUtil.SemesterInfo(semesterItem.semesterId.toString(), semesterItem.semesterName)
            val tmpBookInfo = BookUtil.BookInfo(
                semesterItem.bookId.toString(), semesterItem.bookName,
                response.zybBooks[0].subBooks[0].versionId
            )
            BookUtil.setBookAndSemesterInfo(tmpBookInfo, tmpSemester)
            return PracticeGradeCallbackItem(
                semesterItem.bookId.toString(), semesterItem.bookName,
                semesterItem.semesterId.toString(), semesterItem.semesterName
            )
        } catch (e: Throwable) {
            return null
        }
    }

    private fun getLayoutResId(): Int {
        return 2131493529
    }

    /**
     * Binds the views, builds the state view, presenter and pager adapter, and then starts one of
     * the two load paths; the presenter and state view must exist before any load.
     */
    fun initViews() {
        mIsFromCommonTool = arguments?.getBoolean(IS_FROM_COMMON_TOOL) == true
        mRView = mRootView.findViewById(2131300420)
        mPracticeMathPager = mRootView.findViewById(2131300419)
        mPracticeMathTab = mRootView.findViewById(2131300422)
        mPracticeGradeBookInfo = mRootView.findViewById(2131300374)
        // The state view's callback calls checkLoadData on either path.
        mSwitchViewUtil = ListStateView(context, mRView) {
            checkLoadData()
        }
        initPresenter()
        val adapter = PracticeMathChapterViewPagerAdapter(mModules, childFragmentManager)
        mViewPagerAdapter = adapter
        mPracticeMathPager.adapter = adapter
        // The tab bar listens to page changes, so its indicator follows swipes.
        mPracticeMathPager.addOnPageChangeListener(mPracticeMathTab)
        mPracticeMathTab.findViewById<View>(2131301539).visibility = View.GONE
        mPracticeGradeBookInfo.setOnClickListener(this)
        // Read before initViewsFromPractice, which passes this value to the dialog helper.
        mModuleType = arguments?.getInt("moduleType") ?: 0
        lastfrom = arguments?.getString("lastfrom") ?: ""
        if (mIsFromCommonTool) {
            initViewsFromPractice()
            initNetData()
        } else {
            checkLoadData()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == 2131300374) {
            if (mIsFromCommonTool) {
                (activity as BaseActivity).checkLogin(LoginCallback {
                    val selectData = mSelectData
                    if (selectData != null) {
                        mPracticeDialogHelper?.showDialog(selectData)
                    }
                })
                log("G11_014", "subjectId", "2", "moduleType", mModuleType.toString())
            } else {
                showGradeDialog()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A root view that is already inflated is taken off its old parent and returned again, so
        // initViews runs once for each inflation and loaded data is kept.
        if (::mRootView.isInitialized && !isDetached) {
            ViewUtils.removeFromParent(mRootView)
        } else {
            mRootView = inflater.inflate(getLayoutResId(), container, false)
            initViews()
        }
        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view adapter attached in initPresenter.
        modelPresenter?.detachView()
    }

    override fun onPause() {
        super.onPause()
        mFragmentShow = false
    }

    override fun onResume() {
        super.onResume()
        mFragmentShow = true
    }

    override fun onStart() {
        super.onStart()
        // checkLoadData has already set gradeId from onCreateView, so the first start does not
        // reload; only a grade changed since then triggers one.
        if (!mIsFromCommonTool && gradeId != GradeHelper.getCurrentGrade()) {
            checkLoadData(true)
        }
    }
}
