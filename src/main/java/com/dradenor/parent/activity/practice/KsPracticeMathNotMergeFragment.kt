/*
 * Shows one arithmetic practice module for subject 2 as a child fragment, with a book picker above
 * it. When the view is created, initViews reads moduleType and lastfrom from the host intent,
 * binds the views and the picker dialog, then starts initNetData. initNetData requests the book
 * panel, settles mSelectData, and chains a modules request; the matching module becomes a
 * PracticeMathChapterFragment in practice_fragment_content. Picking another book in the dialog
 * runs loadData, which repeats only the modules request and swaps the child fragment.
 * ListStateSwitcher switches between loading, main and empty views, and its retry action reruns
 * initNetData.
 */
package com.dradenor.parent.activity.practice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.base.CompatTitleActivity
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.LoginCallback
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.knowledge.R
import com.dradenor.parent.activity.practice.dialog.PracticeDataUtils
import com.dradenor.parent.activity.practice.dialog.PracticeDialogHelper
import com.dradenor.parent.activity.practice.dialog.SelectData
import com.dradenor.parent.common.net.model.v1.KspracticePracticeBookPanel
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeModules
import com.dradenor.parent.stat.log

/**
 * Every method and callback here first offers the call to Robust's PatchProxy with its own index;
 * when the result isSupported, the patch has handled the call and the method returns the patch's
 * result or returns early.
 */
class KsPracticeMathNotMergeFragment : BaseFragment() {
    /**
     * Assigned in onCreateView before initViews runs; initCurrentView reads it, so calling
     * initViews earlier would throw on the uninitialized lateinit.
     */
    private lateinit var mRootView : View
    /**
     * Container handed to ListStateSwitcher, which shows the loading, main or empty state in it.
     */
    private lateinit var mRView : View
    private var switchViewUtil: ListStateSwitcher? = null
    private var bookView: View? = null
    private var bookArrow: ImageView? = null
    private var bookNameView: TextView? = null
    private var mPracticeDialogHelper : PracticeDialogHelper? = null
    /**
     * Currently chosen book; null until the book panel answer arrives, then replaced on each
     * dialog pick. The book picker only opens while it is non-null.
     */
    internal var mSelectData : SelectData? = null
    /**
     * Module type from the host intent, defaulting to 0; only the server module with this
     * moduleType is shown.
     */
    internal var mModuleType = 0
    /**
     * Passed unchanged into every PracticeMathChapterFragment built by createFragment.
     */
    private var lastfrom = ""

    companion object {
        /**
         * Robust hook consulted by every PatchProxy.proxy call in this class; while it is null the
         * normal code runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Builds the fragment with no arguments bundle; inputs come from the host activity's
         * intent when the view is created.
         */
        fun newInstance(): KsPracticeMathNotMergeFragment {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 38771, arrayOfNulls<Class<*>>(0),
                KsPracticeMathNotMergeFragment::class.java
            )
            return (if (result.isSupported) result.result else KsPracticeMathNotMergeFragment()) as KsPracticeMathNotMergeFragment
        }
    }

    fun initViews() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 38748, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // A missing activity or extra yields 0, which then selects only modules whose moduleType
        // is 0.
        mModuleType = activity?.intent?.getIntExtra(
            "moduleType",
            0
        ) ?: 0
        lastfrom = activity?.intent?.getStringExtra(
            "lastfrom"
        ) ?: ""
        // Must follow the intent reads, because PracticeDialogHelper is built with mModuleType,
        // and must precede initNetData so switchViewUtil exists when showLoadingView runs.
        initCurrentView()

        initNetData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val result = PatchProxy.proxy(
            arrayOf(inflater, container, savedInstanceState), this,
            changeQuickRedirect, false, 38749, arrayOf<Class<*>>(
                LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java
            ), View::class.java
        )
        if (result.isSupported) {
            return result.result as View
        }
        // attachToRoot is false; the framework attaches the returned view to container itself.
        mRootView = inflater.inflate(
            R.layout.practice_not_merge_fragment_layout,
            container,
            false
        )

        // Runs on every view creation, so each new view restarts both network requests.
        initViews()
        return mRootView
    }

    /**
     * Two chained requests: the book panel for subject 2 first, then the module list for the
     * chosen grade and book. Any null body, missing module or network error ends in the empty
     * view.
     */
    private fun initNetData() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 38750, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        showLoadingView()
        // With no activity nothing is requested and the loading view stays up.
        activity?.let { cxt ->
            PracticeNetHelper.requestNewBooks(cxt, 2, PracticeDataUtils.getSelectBookId(2),  object : NetRequest.ResponseListener<KspracticePracticeBookPanel>() {
                override fun onResponse(t: KspracticePracticeBookPanel?) {
                    if (PatchProxy.proxy(
                            arrayOf(t), this,
                            changeQuickRedirect, false, 38775, arrayOf<Class<*>>(
                                KspracticePracticeBookPanel::class.java
                            ), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // A successful call with a null body is treated like a failure.
                    if (t == null) {
                        showErrorView()
                        return
                    }
                    // The dialog receives the full book list here, so it can only offer books once
                    // this request has succeeded.
                    mPracticeDialogHelper?.setResData(t.bookList)
                    // Use the server's default book when it has a name, otherwise pick one by the local grade
                    if (t.defaultBook != null && !t.defaultBook!!.bookName.isNullOrEmpty()) {
                        // Copies the default book's grade, semester and book fields into a new
                        // SelectData in constructor order.
                        t.defaultBook?.apply {
                            mSelectData = SelectData(gradeId,gradeName, semesterId, semesterName, bookId, bookName)
                        }
                    } else {
                        mSelectData = PracticeDataUtils.getSelectDataWithLocalGrade(t.bookList)
                    }

                    // For gradeName "G3", semesterName "S1" and bookName "B" the label text is
                    // "G3S1 B"; with no selection null is passed and the name view is hidden.
                    resetBookName(mSelectData?.let { "${it.gradeName}${it.semesterName} ${it.bookName}" })
                    // Without a selection, the grade falls back to the current grade and the book id to "".
                    val grade = mSelectData?.gradeId ?: GradeHelper.getCurrentGrade()
                    val bookId = mSelectData?.bookId ?: ""
                    // If the fragment is detached, context is null and the modules request is
                    // skipped, leaving the loading view shown.
                    context?.apply {
                        PracticeNetHelper.requestModules(this, grade.toString(), bookId.toString(), "2", object :
                            NetRequest.ResponseListener<ParentarithPracticeModules>() {
                            override fun onResponse(t: ParentarithPracticeModules?) {
                                if (PatchProxy.proxy(
                                        arrayOf(t), this,
                                        changeQuickRedirect, false, 38777, arrayOf<Class<*>>(
                                            ParentarithPracticeModules::class.java
                                        ), Void.TYPE
                                    ).isSupported
                                ) {
                                    return
                                }
                                // Stops here once the fragment is no longer added, so no child
                                // transaction or activity cast runs after removal.
                                if (!isAdded) {
                                    return
                                }
                                // find takes the first module whose type equals mModuleType; a
                                // null module list or no match shows the empty view instead.
                                t?.modules?.let {
                                    it.find { it.moduleType ==  mModuleType }
                                        ?.apply {
                                            // The main view is shown before the child fragment is
                                            // added and the activity title is set to the module
                                            // name.
                                            showMainView()
                                            // addMathFragment also replaces any earlier module.
                                            // Later book changes go through replaceMathFragment.
                                            addMathFragment(
                                                createFragment(
                                                    moduleId, mModuleType, this.moduleName,
                                                    sectionInfo.sectionId, bookId.toString(), mSelectData?.bookName, sectionInfo.sectionId,
                                                    sectionInfo.sectionName
                                                )
                                            )
                                            (activity as CompatTitleActivity).setTitleText(moduleName)
                                        } ?: showErrorView()
                                } ?: showErrorView()
                            }

                        }, object : NetRequest.ErrorListener() {
                            // A failed modules request shows the same empty view as a missing
                            // module.
                            override fun onErrorResponse(error: NetError) {
                                if (PatchProxy.proxy(
                                        arrayOf(error), this,

                                        changeQuickRedirect, false, 38779, arrayOf<Class<*>>(
                                            NetError::class.java
                                        ), Void.TYPE
                                    ).isSupported
                                ) {
                                    return
                                }
                                showErrorView()
                            }
                        })
                    }
                }
            }, object : NetRequest.ErrorListener() {
                // A failed book panel request ends the chain; the modules request is never sent.
                override fun onErrorResponse(error: NetError) {
                    if (PatchProxy.proxy(
                            arrayOf(error), this,
                            changeQuickRedirect, false, 38780, arrayOf<Class<*>>(
                                NetError::class.java
                            ), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    showErrorView()
                }
            })
        }
    }

    /**
     * Used for the first module after initNetData; calls can arrive from network callbacks at any
     * point in the lifecycle.
     */
    internal fun addMathFragment(fragment: Fragment) {
        if (PatchProxy.proxy(
                arrayOf(fragment), this,
                changeQuickRedirect, false, 38751, arrayOf<Class<*>>(
                    Fragment::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The fragment replaces any content in practice_fragment_content, under the tag "module".
        // The commit runs asynchronously.
        childFragmentManager.beginTransaction().let { transaction ->
            transaction.replace(R.id.practice_fragment_content, fragment, "module")
            // Unlike commit(), this does not throw when the host has already saved its state; the
            // transaction may then be lost on restore.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Used for later book changes from loadData. It uses commit(), which throws
     * IllegalStateException if called after the fragment manager has saved its state.
     */
    private fun replaceMathFragment(fragment: Fragment) {
        if (PatchProxy.proxy(
                arrayOf(fragment), this,
                changeQuickRedirect, false, 38752, arrayOf<Class<*>>(
                    Fragment::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        childFragmentManager.beginTransaction().let { transaction ->
            transaction.replace(R.id.practice_fragment_content, fragment,"module")
            transaction.commit()
        }
    }

    /**
     * Maps nullable strings to "" and forwards them with a fixed 1, the lastfrom field and the
     * intent's "getActivityParam" extra to PracticeMathChapterFragment.newInstance.
     */
    internal fun createFragment(moduleId: Int, moduleType:Int, moduleName: String?, sectionId: String?, bookId: String?, bookName: String?, semesterId: String?, semesterName: String?): Fragment {
        val result = PatchProxy.proxy(
            arrayOf(
                moduleId,
                moduleType,
                moduleName,
                sectionId,
                bookId,
                bookName,
                semesterId,
                semesterName
            ), this,
            changeQuickRedirect, false, 38753, arrayOf<Class<*>>(
                Integer.TYPE, Integer.TYPE, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java
            ), Fragment::class.java
        )
        if (result.isSupported) {
            return result.result as Fragment
        }
        // May be null when the activity or the extra is missing; it is passed on as is.
        val lastfromParam =
            activity?.intent?.getStringExtra("getActivityParam")
        return PracticeMathChapterFragment.newInstance(
            moduleId, moduleType, moduleName ?: "", sectionId ?: "", bookId ?: "", bookName ?: "", semesterId ?: "", semesterName ?: "", 1, lastfrom, lastfromParam)
    }

    /**
     * Requires mRootView to be inflated; binds the header views, wires the book dialog callbacks
     * and the header click, and creates the state switcher.
     */
    private fun initCurrentView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 38754, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        mRView = mRootView.findViewById(R.id.st_merge_tab_container)
        bookView = mRootView.findViewById(R.id.st_top_book_layout)
        bookNameView = mRootView.findViewById(R.id.st_book_name)
        bookArrow = mRootView.findViewById(R.id.st_book_arrow)
        // Without an activity the helper stays null, so no dialog callbacks are wired and clicks
        // never open a dialog.
        mPracticeDialogHelper =
            activity?.let { PracticeDialogHelper(it, 2, mModuleType) }
        mPracticeDialogHelper?.mOnDialogChangeListener = object : PracticeDialogHelper.OnDialogChangeListener {
            override fun onDialogShow() {
                if (PatchProxy.proxy(
                        arrayOfNulls(0),
                        this,
                        changeQuickRedirect,
                        false,
                        38772,
                        arrayOfNulls<Class<*>>(0),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // The arrow icon flips while the dialog is open and flips back on dismissal.
                bookArrow?.setImageResource(R.drawable.practice_grade_book_select_jiaobiao_up)
            }

            override fun onDialogDismiss() {
                if (PatchProxy.proxy(
                        arrayOfNulls(0),
                        this,
                        changeQuickRedirect,
                        false,
                        38773,
                        arrayOfNulls<Class<*>>(0),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                bookArrow?.setImageResource(R.drawable.practice_grade_book_select_jiaobiao)
            }

            // Stores the pick before reloading, so the next dialog opening starts from this book
            // even if the modules request fails.
            override fun onBookSelect(selectData: SelectData) {
                if (PatchProxy.proxy(
                        arrayOf(selectData), this,
                        changeQuickRedirect, false, 38774, arrayOf<Class<*>>(
                            SelectData::class.java
                        ), Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                mSelectData = selectData
                resetBookName("${selectData.gradeName}${selectData.semesterName} ${selectData.bookName}")
                // IDs are turned into strings to match the request parameters.
                loadData(selectData.gradeId.toString(), selectData.semesterId.toString(), selectData.bookId.toString(), selectData.bookName)
            }

        }
        // The header opens the book dialog only after the login check calls back, and only when a
        // book is already selected.
        bookView?.setOnClickListener { p0 ->
            if (PatchProxy.proxy(
                    arrayOf(
                        this,
                        p0
                    ), null,
                    changeQuickRedirect, true, 38762, arrayOf<Class<*>>(
                        KsPracticeMathNotMergeFragment::class.java,
                        View::class.java
                    ), Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            (activity as BaseActivity).checkLogin(LoginCallback {
                if (PatchProxy.proxy(
                        arrayOf(this), null,
                        changeQuickRedirect, true, 38761, arrayOf<Class<*>>(
                            KsPracticeMathNotMergeFragment::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return@LoginCallback
                }
                mSelectData?.let { it ->
                    mPracticeDialogHelper?.showDialog(it)
                }
            })
            // Logged on each click, outside the login callback, so it is recorded whether or not
            // the dialog opens.
            log("G11_014", "subjectId", "2", "moduleType", mModuleType.toString())

        }

        // The retry action reruns the whole chain, including the book panel request, not just the
        // module request.
        switchViewUtil = ListStateSwitcher(activity, mRView) {
            if (PatchProxy.proxy(
                    arrayOf(
                        this,
                        it
                    ), null,
                    changeQuickRedirect, true, 38763, arrayOf<Class<*>>(
                        KsPracticeMathNotMergeFragment::class.java,
                        View::class.java
                    ), Void.TYPE
                ).isSupported
            ) {
                return@ListStateSwitcher
            }
            initNetData()
        }
    }

    /**
     * Empty or null hides only the name view; a non-empty name shows the name and the arrow with a
     * fixed label prefix.
     */
    private fun resetBookName(name: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(name), this,
                changeQuickRedirect, false, 38755, arrayOf<Class<*>>(
                    String::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (name.isNullOrEmpty()) {
            bookNameView?.visibility = View.GONE
        } else {
            bookNameView?.visibility = View.VISIBLE
            bookArrow?.visibility = View.VISIBLE
            bookNameView?.text = "当前版本：$name"
        }

    }

    /**
     * Refreshes modules for an already chosen book; the book list in the dialog is left as it was.
     */
    private fun loadData(gradeId: String, semesterId: String, bookId: String, bookName: String) {
        if (PatchProxy.proxy(
                arrayOf(gradeId, semesterId, bookId, bookName), this,
                changeQuickRedirect, false, 38756, arrayOf<Class<*>>(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        showLoadingView()
        // With no activity nothing is requested and the loading view stays up.
        activity?.let { cxt ->
            PracticeNetHelper.requestModules(cxt, gradeId, bookId, "2", object : NetRequest.ResponseListener<ParentarithPracticeModules>() {
                override fun onResponse(t: ParentarithPracticeModules?) {
                    if (PatchProxy.proxy(
                            arrayOf(t), this,
                            changeQuickRedirect, false, 38781, arrayOf<Class<*>>(
                                ParentarithPracticeModules::class.java
                            ), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // The `!= true` test also covers a null body or null module list, which show
                    // the empty view.
                    if (t?.modules?.any { it.moduleType == mModuleType } != true) {
                        showErrorView()
                        return
                    }
                    // Each matching module replaces the child fragment in turn, so when several
                    // match, the last one is the one shown.
                    t?.modules?.forEach {
                        showMainView()
                        if (it.moduleType == mModuleType) {
                            replaceMathFragment(createFragment(it.moduleId, mModuleType, it.moduleName, it.sectionInfo.sectionId, bookId, bookName, it.sectionInfo.sectionId, it.sectionInfo.sectionName))
                        }
                    }
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(error: NetError) {
                    if (PatchProxy.proxy(
                            arrayOf(error), this,
                            changeQuickRedirect, false, 38783, arrayOf<Class<*>>(
                                NetError::class.java
                            ), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    showErrorView()
                }
            })
        }
    }

    /**
     * Shown once a matching module is found, before its fragment is committed.
     */
    internal fun showMainView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 38757, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        switchViewUtil?.showView(ListStateSwitcher.StateViewType.MAIN_VIEW)
    }

    /**
     * Has no effect until initCurrentView has created switchViewUtil.
     */
    private fun showLoadingView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 38758, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        switchViewUtil?.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
    }

    /**
     * Failures use the EMPTY_VIEW state, where the switcher's retry action reruns initNetData.
     */
    internal fun showErrorView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 38759, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        switchViewUtil?.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW)
    }

    /**
     * Apart from the patch check, this only delegates to the superclass; in-flight requests are
     * not cancelled here.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 38760, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()
    }
}
