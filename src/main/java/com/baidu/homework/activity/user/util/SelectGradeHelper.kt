/*
 * Drives a bottom-sheet grade picker. Grade periods come either from the response cached in
 * GradeCatalog or from a network request, and setGradeData turns the "mix-edu-system" entry into
 * one titled three-column grid per period, each backed by a SelectGradeAdapter. A tap on a grade
 * reaches onSelected and the "no grade" text reaches onClick; both record the set-or-not flag
 * before calling selectGrade. selectGrade sends the grade to the server when a user is logged in;
 * otherwise it saves the grade locally, closes the sheet and may show a toast. buildDefaultModel
 * builds a local response of the same shape from GradeCatalog's grade list.
 */
package com.baidu.homework.activity.user.util

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.baidu.homework.R
import com.baidu.homework.activity.live.helper.LivePreference
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.login.core.GradeItemSpaceDecoration
import com.baidu.homework.common.login.core.OnSelectedListener
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Napiv2_user_getedusystemlist
import com.baidu.homework.common.net.model.v1.UserGradeUpdate
import com.baidu.homework.common.utils.DateUtils2
import com.baidu.homework.common.utils.PreferenceHelper
import com.dradenor.parent.utils.SafeScreenUtil
import app.dialog2.BottomSheetBuilder
import ui.dialog.CloseListener
import app.dialog2.DialogFactory
import app.usergrade.GradeCatalog
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import stats.LoginManager
import ui.ToastUtil

/**
 * Inflates the grade sheet once and starts loading data right away. The sheet can only be shown
 * after the data is bound; an earlier request is held in pendingShow and replayed by
 * setGradeData.
 */
class SelectGradeHelper(val activity: Activity) : OnSelectedListener, View.OnClickListener {
    /**
     * Inflated once in init and handed to every bottom sheet as its content, so the built grids
     * and adapters carry over between shows.
     */
    private val rootView: View?
    private val titleView: TextView?
    private val containerLayout: LinearLayout?
    private var editToast: String? = ""
    /**
     * Holds one adapter per built period group. It is cleared and refilled together with the
     * container's views, so showGradeDialog can push the selected id into each.
     */
    private val adapters = ArrayList<SelectGradeAdapter>()
    @JvmField
    var sourceType = 3
    @JvmField
    var dialogUtil = DialogFactory()
    private val scope = MainScope()
    /**
     * Remembered by showGradeDialog so a deferred show replays with the same choice.
     */
    private var autoSelect = true //默认选中
    @JvmField
    var gradeListener: GradeChangeListener? = null
    @JvmField
    var gradeRequest: Request<*>? = null
    private var pendingShow = false // 标记页面是否等待加载完成后显示
    /**
     * Reset by loadGradeData and set only after setGradeData binds a non-null response, so a null
     * response leaves any show pending.
     */
    private var dataLoaded = false // 标记数据是否加载完成

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null


        @JvmStatic
        fun isInDateRange(): Boolean {
            // Both bounds and the current time are in seconds, and the range check includes both
            // ends.
            val startTime =  DateUtils2.parseDateToSeconds("2020-07-16")
            val endTime =  DateUtils2.parseDateToSeconds("2020-09-01")
            val currentTime = System.currentTimeMillis() / 1000
            return currentTime in startTime..endTime
        }

        @JvmStatic
        fun getInstance(context: Activity): SelectGradeHelper {
            return SelectGradeHelper(context)
        }

        /**
         * 用户未设置年级
         *
         * @return
         */
        @JvmStatic
        fun isNotSetGrade(): Boolean {
            // The cast throws if the stored value is null or not a Boolean.
            return CommonPreference.KEY_NOT_SET_GRADE.get() as Boolean
        }

        /**
         * 年级记录
         *
         * @param gradeFlag
         */
        @JvmStatic
        fun saveGradeFlag(gradeFlag: Int) {
            // Only 0 stores "not set"; any other flag, such as 1, marks the grade as set.
            CommonPreference.KEY_NOT_SET_GRADE.set(gradeFlag == 0)
        }
    }

    fun launchGradeJob() {
        // A FragmentActivity gets a coroutine tied to its lifecycle; any other activity falls back
        // to this helper's own MainScope and a different loader class.
        if (activity is FragmentActivity) {
            // 使用 Activity 的 lifecycleScope
            activity.lifecycleScope.launch {
                // 默认数据
                EduSystemListLoader(this@SelectGradeHelper).load()
            }
            return
        }
        // 使用自定义 CoroutineScope
        scope.launch {
            // 默认数据
            EduSystemListRefresher(this@SelectGradeHelper).load()
        }
    }

    fun buildDefaultModel(context: Context): Napiv2_user_getedusystemlist {
        val napiv2_user_getedusystemlist = Napiv2_user_getedusystemlist()

        napiv2_user_getedusystemlist.run {

            defaultTitle = "设置年级"
            // Inside run this assigns the response's editToast, not the helper's.
            // setGradeData copies it across later.
            editToast = context.getString(R.string.select_grade_edit_toast)
            val list = ArrayList<Napiv2_user_getedusystemlist.EduSystemListItem>()
            val eduSystemListItem = Napiv2_user_getedusystemlist.EduSystemListItem()
            eduSystemListItem.apply {
                eduSystem = "mix-edu-system"
                val eduListItems = ArrayList<Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem>()
                val gradeProvider = GradeCatalog(context)
                val eduListItem = Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem()
                eduListItem.apply {
                    periodId = 1
                    periodTitle = context.getString(R.string.select_grade_elementary)

                }

                val eduListItem2 = Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem()
                eduListItem2.apply {
                    periodId = 2
                    periodTitle = context.getString(R.string.select_grade_middle)
                }
                val eduListItem3 = Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem()
                eduListItem3.apply {
                    periodId = 3
                    periodTitle = context.getString(R.string.select_grade_high)
                }
                val periodListItems0 = ArrayList<Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem>()
                val periodListItems1 = ArrayList<Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem>()
                val periodListItems2 = ArrayList<Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem>()
                // The !! throws if GradeCatalog has no list. Position 0 goes into no period;
                // positions 1..6, 7..9 and 10..12 fill elementary, middle and high, and anything
                // past 12 is dropped, so a 13-entry list gives groups of 6, 3 and 3.
                gradeProvider.gradeList!!.forEachIndexed { index, grade ->

                    val key = grade.key
                    // Keys 2, 3, 4 and 16 take their labels from string resources; every other key
                    // keeps the catalog's own value.
                    val value = when (key) {
                        2 -> {
                            context.getString(R.string.auth_grade_name_junior_4_0)
                        }
                        3 -> {
                            context.getString(R.string.auth_grade_name_junior_4_1)
                        }
                        4 -> {
                            context.getString(R.string.auth_grade_name_junior_4_2)
                        }
                        16 -> {
                            context.getString(R.string.auth_grade_name_junior_4_3)
                        }
                        else -> {
                            grade.value
                        }
                    }

                    if (index in 1..6) {
                        val periodListItem = Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem()
                        periodListItem.apply {
                            // key!! throws for an entry whose key is null.
                            classId = key!!
                            className = value
                        }
                        periodListItems0.add(periodListItem)

                    } else if (index in 7..9) {

                        val periodListItem = Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem()
                        periodListItem.apply {
                            classId = key!!
                            className = value
                        }
                        periodListItems1.add(periodListItem)
                    } else if (index in 10..12) {

                        val periodListItem = Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem()
                        periodListItem.apply {
                            classId = key!!
                            className = value
                        }
                        periodListItems2.add(periodListItem)
                    }

                }
                eduListItem.periodList = periodListItems0
                eduListItem2.periodList = periodListItems1
                eduListItem3.periodList = periodListItems2
                eduListItems.add(eduListItem)
                eduListItems.add(eduListItem2)
                eduListItems.add(eduListItem3)
                eduList = eduListItems
                // Inside apply, this is the single EduSystemListItem, so the model holds exactly
                // one system named "mix-edu-system" with three periods.
                list.add(this)
            }
            eduSystemList = list
        }
        return napiv2_user_getedusystemlist

    }

    init {
        // Inflated without a parent; the bottom sheet becomes its container when shown.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_grade, null)
        titleView = rootView?.findViewById(R.id.grade_title)
        containerLayout = rootView?.findViewById(R.id.grade_container)
        val ivTitleBack = rootView?.findViewById<ImageView>(R.id.left_back)
        val tvNotGrade = rootView?.findViewById<TextView>(R.id.tvNotGrade)
        ivTitleBack?.setOnClickListener(this)
        tvNotGrade?.setOnClickListener(this)
        // Runs last in init, after every property initializer above, because a cached response
        // makes setGradeData run at once and touch the views, adapters and flags.
        loadGradeData()
    }

    private fun loadGradeData() {
        dataLoaded = false
        // A cached response is bound synchronously; otherwise the result goes to the listener
        // objects, which each receive this helper.
        val cache = GradeCatalog.eduSystemListResponse
        if (cache != null) {
            setGradeData(cache)
            return
        }
        // 请求失败时使用默认数据
        NetRequest.request(
            activity,
            Napiv2_user_getedusystemlist.Input.buildInput(),
            GradeListResponseListener(this),
            GradeListErrorListener(this)
        )
    }

    /**
     * Local half of a grade change: stores the flag and live grade id, notifies the listener with
     * the new id and name, and records the change time in seconds.
     */
    fun saveGrade(userGradeId: Int, userGradeName: String, gradeFlag: Int) {
        saveGradeFlag(gradeFlag)
        GradeCatalog.setLiveGradeId(userGradeId)
        gradeListener?.onGradeChange(userGradeId, userGradeName)
        GradeCatalog.saveLastChangeGradeTime(System.currentTimeMillis() / 1000) //记录上次切换年级的时间

    }

    fun setGradeData(data: Napiv2_user_getedusystemlist?) {
        // A null response returns before dataLoaded is set, so any pending show stays pending.
        val response = data ?: return
        editToast = response.editToast
        titleView?.text = response.defaultTitle

        // 找到"mix-edu-system"
        val mixEduSystem = response.eduSystemList.find { it.eduSystem == "mix-edu-system" }

// 遍历EduList并构建UI
        containerLayout?.removeAllViews()
        adapters.clear()
        // index counts every period, including skipped ones with periodId 80, so a group's
        // position in the container and the index passed to buildGradeGroup can differ once one is
        // skipped.
        mixEduSystem?.eduList?.forEachIndexed { index, eduItem ->
            if (eduItem.periodId != 80){
                buildGradeGroup(
                    eduItem.periodTitle,
                    index,
                    eduItem.periodList
                )
            }
        }
        dataLoaded = true
        // 如果页面之前请求过需要显示，现在显示
        if (pendingShow) {
            // Replays with the current grade from GradeHelper, since the grade passed to the
            // deferred call was not kept.
            showGradeDialogFor(autoSelect)
        }
    }

    /**
     * 构建一个学段的年级分组
     * @param title 学段标题
     */
    private fun buildGradeGroup(
        title: String,
        index: Int,
        periodList: List<Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem>
    ) {
        // Inflated against the container for its layout params but not attached; it is added
        // below.
        val v = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_grade_item, containerLayout, false)
        val titleText = v.findViewById<TextView>(R.id.title_text)
        val edit = v.findViewById<ImageView>(R.id.grade_edit)
        val recyclerView = v.findViewById<RecyclerView>(R.id.recycler_view)
        // The first period gets new full-width, wrap-height params with a zero top margin.
        if (index == 0) {
            v.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = 0
            }
        }
        titleText.text = title
        // Only the group at index 1 shows the edit icon; tapping it hides the container's second
        // child, whichever group was added second.
        edit.visibility = if (index == 1) View.VISIBLE else View.GONE
        edit.setOnClickListener {
            if (containerLayout?.childCount ?: 0 >= 2) {
                containerLayout?.getChildAt(1)?.visibility = View.GONE
            }
        }
        // Three columns with vertical scrolling off, so the grid lays out all its rows inside the
        // sheet.
        recyclerView.layoutManager = GradeLayoutManager(activity, 3)
        // Padding of 16dp and spacing of 12dp, converted to pixels, feed the grid's item
        // decoration.
        var padding = SafeScreenUtil.dp2px(16f)
        val itemSpace = SafeScreenUtil.dp2px(12f)
        val numColumns = 3
        val numRows = Math.ceil(periodList.size.toDouble() / numColumns).toInt()
        val itemDecoration = GradeItemSpaceDecoration(padding, itemSpace)
        recyclerView.addItemDecoration(itemDecoration)
        val adapter = SelectGradeAdapter(activity, periodList, this)
        recyclerView.adapter = adapter
        // The view and its adapter are registered together, keeping adapters in step with the
        // container's children.
        if (v.parent == null){
            containerLayout?.addView(v)
            adapters.add(adapter)
        }
    }

    /**
     * A tap on a grade cell marks the grade as set before selectGrade reads the flag back.
     */
    override fun onSelected(userGradeId: Int, gradeName: String) {
        saveGradeFlag(1)
        selectGrade(userGradeId, gradeName)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back closes the sheet without a selection.
            R.id.left_back -> {
                sourceType = 1
                dialogUtil.dismissDialog()
            }
            R.id.tvNotGrade -> {
                // Marks the grade as not set and keeps the current grade id with an empty name.
                saveGradeFlag(0)
                selectGrade(GradeHelper.getCurrentGrade(), "")
            }

        }

    }

    private fun selectGrade(selGradeId: Int, selGradeName: String) {
        sourceType = 2
        // 清楚年级偏好
        PreferenceHelper.setString(LivePreference.KEY_LIVE_GRADE_NAME, "")
        // 切换这个年级
        val isLoggedIn = LoginManager.getInstance().isLoggedIn()
        // Reads back the flag the caller just stored: onSelected yields 1 and the no-grade button
        // yields 0.
        val gradeFlag = if (isNotSetGrade()) 0 else 1
        // Logged-in users wait for the server; the response listener receives this helper and the
        // same id, name and flag.
        if (isLoggedIn) {
            // 更新到服务端
            updateGradeToServer(selGradeId, selGradeName, gradeFlag)
        } else {
            saveGrade(selGradeId, selGradeName, gradeFlag)
            dialogUtil.dismissDialog()
            // With flag 0 this shows nothing, since showEditToast only toasts for 1.
            showEditToast(gradeFlag)
        }
    }

    fun setDialogUtil(dialogUtil: DialogFactory) {
        this.dialogUtil = dialogUtil
    }

    fun setGradeListener(gradeListener: GradeChangeListener) {
        this.gradeListener = gradeListener
    }

    fun showGradeDialog(curGrade: Int, autoSelect: Boolean) {
        // Stored before the data check so the deferred replay keeps it.
        this.autoSelect = autoSelect
        // 数据未加载完成时标记等待显示
        if (!dataLoaded) {
            pendingShow = true
            return
        }
        var curGrade = curGrade
        // 未设置年级时不选中任何年级
        if (autoSelect) {
            if (isNotSetGrade()) {
                // -1 is the adapter's starting value, meaning nothing selected.
                curGrade = -1
            }
            adapters.forEach {
                it.selectedGradeId = curGrade
                // Rebinds every cell so isSelected follows the new id.
                it.notifyItemRangeChanged(0, it.gradeList.size)
            }
        }

        val dialogBuilder = dialogUtil.createBottomSheet(activity)
        // A finishing activity gets no sheet, yet pendingShow is still cleared below.
        if (!activity.isFinishing) {
            rootView?.let {
                dialogBuilder.apply {
                    setMargins(0, 0, 0)

                    // 设置布局
                    contentView = it
                    cancelable = true
                    // The close callback calls the listener's onDismiss; the dismiss listener on
                    // the built dialog resets sourceType to 3.
                    callback = CloseListener {
                        gradeListener?.onDismiss()
                    }

                    build().setOnDismissListener {
                        sourceType = 3
                    }
                }
            }
        }
        // 代表已显示
        pendingShow = false
    }

    fun showGradeDialogFor(autoSelect: Boolean) {
        showGradeDialog(GradeHelper.getCurrentGrade(), autoSelect)
    }

    /**
     * Saves the grade to the logged-in user, if any, and sends it to the server as a set grade.
     */
    fun setGrade(gradeId: Int) {
        // When the proxy reports the call as handled, the method returns without running its body.
        if (PatchProxy.proxy(arrayOf<Any?>(gradeId), this, changeQuickRedirect, false, 13192, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        val user = LoginManager.getInstance().getUser()
        if (user != null) {
            user.gradeId = gradeId
            LoginManager.getInstance().setUser(user)
        }
        // Sends with an empty name and flag 1.
        updateGradeToServer(gradeId, "", 1)
    }

    fun updateGradeToServer(userGradeId: Int, userGradeName: String, gradeFlag: Int) {
        val request = UserGradeUpdate.Input.buildInput(userGradeId, 0, "", gradeFlag)

        // 请求返回前显示 loading，取消 loading 时取消请求
        dialogUtil.showWaitingDialog(activity, activity.getString(R.string.loading_design_update_grade), true, false, { gradeRequest?.cancel() })
        gradeRequest = NetRequest.request(
            activity,
            request,
            GradeUpdateResponseListener(this, userGradeId, userGradeName, gradeFlag),
            GradeUpdateErrorListener(this, gradeFlag)
        )
    }

    fun showEditToast(gradeFlag: Int) {
        // Prefers the server's editToast, else the built-in text; nothing is shown unless
        // gradeFlag is 1.
        val toast = if (!editToast.isNullOrEmpty()) editToast else activity.getString(R.string.success_update_grade_click)
        if (gradeFlag == 1) {
            ToastUtil.showToast(toast)
        }
    }

    interface GradeChangeListener {
        /**
         * The second argument carries the new grade's name.
         */
        fun onGradeChange(curGrade: Int, previousGrade: String)
        fun onDismiss()
    }

    class SelectGradeAdapter(
        private val context: Context,
        val gradeList: List<Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem>,
        val helper: SelectGradeHelper?,
    ) : RecyclerView.Adapter<GradeViewHolder>() {
        /**
         * Stays -1 until showGradeDialog sets it with autoSelect on.
         */
        var selectedGradeId: Int = -1

        override fun getItemCount(): Int {
            return gradeList.size
        }

        override fun onBindViewHolder(holder: GradeViewHolder, position: Int) {
            val textView = holder.titleText
            val gradeName = gradeList[position].className
            val gradeId = gradeList[position].classId
            textView.text = gradeName
            // Marks the cell whose classId equals selectedGradeId.
            textView.isSelected = gradeId == selectedGradeId
            // A new listener on each bind carries this adapter and the row's id and name.
            textView.setOnClickListener(GradeClickListener(this, gradeId, gradeName))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeViewHolder {
            val v = LayoutInflater.from(context).inflate(R.layout.dialog_grade_item_inner, parent, false)
            return GradeViewHolder(v)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class GradeViewHolder(v: View) : RecyclerView.ViewHolder(
        v
    ) {
        val titleText: TextView

        init {
            // Looked up once per holder so binding does no view search.
            titleText = v.findViewById(R.id.item_text)
        }
    }

}
