/*
 * Holds a subject, grade and semester filter selection in a singleton and shows a bottom popup
 * with one wheel for each field. show turns the fixed item lists into name lists and picks each
 * wheel's starting index by matching the ids it is given. It then builds the popup, slides it in
 * and logs an event. The popup is kept in pickerPopup so that syncPickerSelections can later reset
 * its wheels from the selected*Id strings. A lifecycle callback clears that reference when the
 * host activity is destroyed.
 */
package app.pathanim

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.graphics.Color
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import app.stat2.StatisticsLogger
import com.baidu.homework.common.utils.TimeUtils
import com.homework.record.errors.model.MistakeFilterConfig.GradeListItem
import com.homework.record.errors.model.MistakeFilterConfig.SemesterListItem
import com.homework.record.errors.model.MistakeFilterConfig.SubjectListItem
import com.homework.record.errors.view.FilterPickerPopup
import java.io.Serializable
import kotlin.jvm.JvmStatic

object MistakeFilterPicker {

    // Current selection, matched against the item ids when syncing the popup
    @JvmField var selectedSubjectId: String = ""
    @JvmField var selectedGradeId: String = ""
    @JvmField var selectedSemesterId: String = ""

    @JvmField var subjectLabel: String = ""
    @JvmField var gradeLabel: String = ""
    @JvmField var semesterLabel: String = ""
    @JvmField var subjectHint: String = ""
    @JvmField var gradeHint: String = ""
    @JvmField var semesterHint: String = ""

    /**
     * Only one popup is referenced at a time, because each show call overwrites it.
     * syncPickerSelections does nothing while it is null.
     */
    @JvmField
    @SuppressLint("StaticFieldLeak")
    var pickerPopup: FilterPickerPopup? = null

    /**
     * Builds a new list on each call. The list order is the wheel order, and the subject value,
     * not the position, is the id; for example, subject 16 sits at index 3.
     */
    fun getSubjectItems(): List<SubjectListItem> = arrayListOf(
        SubjectListItem().apply { name = "数学"; subject = 2 },
        SubjectListItem().apply { name = "语文"; subject = 1 },
        SubjectListItem().apply { name = "英语"; subject = 3 },
        SubjectListItem().apply { name = "科学"; subject = 16 },
        SubjectListItem().apply { name = "物理"; subject = 4 },
        SubjectListItem().apply { name = "化学"; subject = 5 },
        SubjectListItem().apply { name = "生物"; subject = 6 },
        SubjectListItem().apply { name = "地理"; subject = 9 },
        SubjectListItem().apply { name = "历史"; subject = 8 },
        SubjectListItem().apply { name = "政治"; subject = 7 },
        SubjectListItem().apply { name = "其他"; subject = 99 },
    )

    /**
     * Grade ids do not follow list order: grade 2 sits at index 6. Lookups must therefore go by id
     * and never by index.
     */
    fun getGradeItems(): List<GradeListItem> = arrayListOf(
        GradeListItem().apply { name = "一年级"; grade = 11 },
        GradeListItem().apply { name = "二年级"; grade = 12 },
        GradeListItem().apply { name = "三年级"; grade = 13 },
        GradeListItem().apply { name = "四年级"; grade = 14 },
        GradeListItem().apply { name = "五年级"; grade = 15 },
        GradeListItem().apply { name = "六年级"; grade = 16 },
        GradeListItem().apply { name = "七年级"; grade = 2 },
        GradeListItem().apply { name = "八年级"; grade = 3 },
        GradeListItem().apply { name = "九年级"; grade = 4 },
        GradeListItem().apply { name = "高一"; grade = 5 },
        GradeListItem().apply { name = "高二"; grade = 6 },
        GradeListItem().apply { name = "高三"; grade = 7 },
        GradeListItem().apply { name = "其他"; grade = 999 },
    )

    /**
     * Semester ids 1 and 2 sit at indexes 0 and 1.
     */
    fun getSemesterItems(): List<SemesterListItem> = arrayListOf(
        SemesterListItem().apply { name = "上学期"; semester = 1 },
        SemesterListItem().apply { name = "下学期"; semester = 2 },
    )

    /**
     * Syncs the FilterPickerPopup's wheel positions with the current selection.
     */
    @JvmStatic
    fun syncPickerSelections() {
        // Returns quietly when no popup has been shown yet or when it was cleared after its
        // activity was destroyed.
        val popup = pickerPopup ?: return
        val subjectItems = getSubjectItems()
        // The index is a position in getSubjectItems order, which is the order show uses to build
        // the popup's name list. For example, selectedSubjectId "16" gives 3, while "" gives -1
        // and falls back to 0.
        val selectedSubIdx = subjectItems.indexOfFirst { it.subject.toString() == selectedSubjectId }
        val subjectPosition = if (selectedSubIdx >= 0) selectedSubIdx else 0
        popup.subjectLoopView.setDataList(popup.subjectList)
        popup.subjectLoopView.setInitPosition(subjectPosition)
        // The popup's own index is set to the same position as the wheel, so its stored choice
        // agrees with what is displayed.
        popup.subjectIndex = subjectPosition

        val gradeItems = getGradeItems()
        // Grades use the same fallback: "2" gives 6, and an unknown id gives 0.
        val selectedGrIdx = gradeItems.indexOfFirst { it.grade.toString() == selectedGradeId }
        val gradePosition = if (selectedGrIdx >= 0) selectedGrIdx else 0
        popup.gradeLoopView.setDataList(popup.gradeList)
        popup.gradeLoopView.setInitPosition(gradePosition)
        popup.gradeIndex = gradePosition

        val semesterItems = getSemesterItems()
        val selectedSemIdx = semesterItems.indexOfFirst { it.semester.toString() == selectedSemesterId }
        val semesterPosition = if (selectedSemIdx >= 0) selectedSemIdx else 0
        popup.semesterLoopView.setDataList(popup.semesterList)
        popup.semesterLoopView.setInitPosition(semesterPosition)
        popup.semesterIndex = semesterPosition
    }

    /**
     * The ids use the same numbering as the item lists. A semesterId of 0 makes show derive the
     * semester from the current month.
     */
    data class PickerSubjectData(
        val subjectId: Int,
        val gradeId: Int,
        val semesterId: Int,
    ) : Serializable

    @JvmStatic
    fun show(activity: Activity, subjectData: PickerSubjectData, listener: SelectionListener) {
        var subjectPickerData: PickerSubjectData
        val subjectItems: List<SubjectListItem>
        val gradeItems: List<GradeListItem>
        val semesterItems: List<SemesterListItem>
        subjectItems = getSubjectItems()
        gradeItems = getGradeItems()
        semesterItems = getSemesterItems()
        val list = subjectItems
        val list2 = gradeItems
        val list3 = semesterItems
        val subjectListTmp: ArrayList<String> = ArrayList()
        for (subjectItem2 in list) {
            subjectListTmp.add(subjectItem2.name)
        }
        val gradeListTmp: ArrayList<String> = ArrayList()
        for (gradeItem2 in list2) {
            gradeListTmp.add(gradeItem2.name)
        }
        val semesterListTmp: ArrayList<String> = ArrayList()
        for (semesterItem2 in list3) {
            semesterListTmp.add(semesterItem2.name)
        }
        val currentSelectData = run {
            subjectPickerData = subjectData
            var defaultSemester = subjectPickerData.semesterId
            var subjectId = subjectPickerData.subjectId
            var gradeId = subjectPickerData.gradeId
            // Only the semester has a fallback here. A subjectId or gradeId with no match simply
            // lands on index 0 further down.
            if (defaultSemester == 0) {
                // No semester given: derive it from the current month
                val month = TimeUtils.getCurrentMonth() + 1
                // For example, month 9 or month 1 gives semester 1, and months 2 through 7 give
                // semester 2.
                defaultSemester = if (month < 2 || month > 7) 1 else 2
            }
            PickerSubjectData(subjectId, gradeId, defaultSemester)
        }
        // Carries the item lists, the listener and the activity to the popup through
        // params.filterData. The popup therefore receives the same lists the name wheels were
        // built from.
        val appConfig = MistakeFilterState(
            list,
            list2,
            list3,
            listener,
            activity
        )
        val params = FilterPickerPopup.PickerParams()
        Color.parseColor("#141414")
        Color.parseColor("#141414")

        // Subject default position
        val subjectDefault = run {
            // subjectId 16 stops at index 3, while subjectId 0 finds no match and falls through to
            // 0.
            for (index2 in list.indices) {
                if (currentSelectData.subjectId == list[index2].subject) {
                    return@run index2
                }
            }
            0
        }
        params.subjectList = subjectListTmp
        params.subjectIndex = subjectDefault

        // Grade default position
        val gradeDefault = run {
            // gradeId 999 returns 12, which is the last entry.
            for (index2 in list2.indices) {
                if (currentSelectData.gradeId == list2[index2].grade) {
                    return@run index2
                }
            }
            0
        }
        params.gradeList = gradeListTmp
        params.gradeIndex = gradeDefault

        // Semester default position
        val semesterDefault = run {
            // The derived semester always matches one of the two entries, so only an explicit id
            // outside 1 and 2 falls back to 0.
            for (index2 in list3.indices) {
                if (currentSelectData.semesterId == list3[index2].semester) {
                    return@run index2
                }
            }
            0
        }
        params.semesterList = semesterListTmp
        params.semesterIndex = semesterDefault

        params.activity = activity
        params.filterData = appConfig
        // Replaces any earlier popup reference, but the earlier popup is not dismissed here.
        pickerPopup = FilterPickerPopup(params)
        val filterPickerPopup: FilterPickerPopup = pickerPopup!!
        // Drop the static reference once the host activity is destroyed.
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {
                // Only the activity that opened this popup counts; the destruction of any other
                // activity is ignored.
                if (a !== activity) return
                // The identity check stops an older activity's callback from clearing a newer
                // popup created by a later show call.
                if (pickerPopup === filterPickerPopup) pickerPopup = null
                // Each show call registers one callback, and that callback removes itself here
                // once its own activity is destroyed.
                a.application.unregisterActivityLifecycleCallbacks(this)
            }
        })
        // Slide the panel up from the bottom
        val animation: Animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
        // The popup is shown first, and then its panel moves from one panel height below its final
        // place up into position over 400 ms.
        filterPickerPopup.showAtLocation(activity.window.decorView, 80, 0, 0)
        animation.setDuration(400L)
        animation.setInterpolator(AccelerateDecelerateInterpolator())
        filterPickerPopup.panelView.startAnimation(animation)
        // Logs one event per show call, after the popup is on screen.
        StatisticsLogger.logEvent(
            "GPL_001",
            100
        )
    }

    /**
     * Handed to the popup inside MistakeFilterState. Any of the three items may arrive as null.
     */
    interface SelectionListener {
        fun onConfirm(subject: SubjectListItem?, grade: GradeListItem?, semester: SemesterListItem?)
    }
}
