/*
 * Keeps one process-wide filter selection for a mistake book and builds a subject/grade/semester
 * picker from fixed local lists. showPicker loads the three lists through loadFilterData and turns
 * them into parallel name lists. It then finds starting indices from the caller's numeric ids,
 * letting withDefaultSemester fill a missing semester, and builds and shows the popup, keeping it
 * in pickerView. The popup callbacks map the chosen indices back to list items and pass them to
 * the caller's PickerListener, reset the state, or open an errors list. syncPickerSelection later
 * moves that stored picker to match the String selected*Id fields, relying on the list builders
 * always returning the same order.
 */
package com.homework.record.errors.util

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.utils.ServerTimeUtils
import com.homework.record.errors.model.MistakeFilterConfig
import com.homework.record.errors.view.SubjectPickerPopup
import java.io.Serializable

/**
 * 错题本筛选状态管理 Helper
 * 管理当前选中的科目、年级、学期，以及 picker 的显示
 * 数据嵌入本地，筛选时直接返回给调用方
 */
object MistakeFilterHelper {

    /** 当前选中的科目 ID，空字符串表示未选择 */
    var selectedSubjectId: String = ""

    /** 当前选中的年级 ID，空字符串表示未选择 */
    var selectedGradeId: String = ""

    /** 当前选中的学期 ID，空字符串表示未选择 */
    var selectedSemesterId: String = ""

    /** 当前选中的科目名称 */
    var subjectText: String = ""

    /** 当前选中的年级名称 */
    var gradeText: String = ""

    /** 当前选中的学期名称 */
    var semesterText: String = ""

    /** 科目标题 */
    var subjectTitle: String = ""

    /** 年级标题 */
    var gradeTitle: String = ""

    /** 学期标题 */
    var semesterTitle: String = ""

    /** 最近一次创建并显示的 picker 实例 */
    private var pickerView: SubjectPickerPopup? = null

    /**
     * 重置所有筛选状态为默认值
     */
    fun resetState() {
        // Ids and texts go back to empty strings, which syncPickerSelection matches to no entry
        // and so turns into index 0. Clearing pickerView makes later syncPickerSelection calls do
        // nothing until showPicker runs again.
        selectedSubjectId = ""
        selectedGradeId = ""
        selectedSemesterId = ""
        subjectText = ""
        gradeText = ""
        semesterText = ""
        subjectTitle = ""
        gradeTitle = ""
        semesterTitle = ""
        pickerView = null
    }

    /**
     * 同步 picker 的选中位置到数据中对应的 index
     */
    @JvmStatic
    fun syncPickerSelection() {
        // The picker is read once into a local; if none has been shown since the last reset, the
        // whole block is skipped.
        val picker = pickerView

        picker?.let {
            // The lists are rebuilt here rather than kept from showPicker, so an index found here
            // points to the same row only because each builder adds items in a fixed order.
            val subjects = buildSubjectList()
            val grades = buildGradeList()
            val semesters = buildSemesterList()
            var subjectIndex = 0
            for (i in subjects.indices) {
                // selectedSubjectId is a String and subject is numeric, so the id is compared with
                // the number's string form. For example "16" matches 科学 at index 3, while an empty
                // or unknown id leaves index 0 (数学).
                if (selectedSubjectId == "${subjects[i].subject}") {
                    subjectIndex = i
                    break
                }
            }
            it.setSubjectIndex(subjectIndex)
            var gradeIndex = 0
            for (i in grades.indices) {
                // Same fallback for grades: "2" matches 七年级 at index 6, and no match selects index
                // 0 (一年级).
                if (selectedGradeId == "${grades[i].grade}") {
                    gradeIndex = i
                    break
                }
            }
            it.setGradeIndex(gradeIndex)
            var semesterIndex = 0
            for (i in semesters.indices) {
                // "2" gives index 1 (下学期); "1" or any value that matches nothing leaves index 0.
                if (selectedSemesterId == "${semesters[i].semester}") {
                    semesterIndex = i
                    break
                }
            }
            it.setSemesterIndex(semesterIndex)
        }
    }

    /**
     * 显示科目/年级/学期筛选 picker
     * 数据嵌入本地，无需后端接口，直接创建并显示弹窗
     *
     * @param context Context
     * @param serverSubjectData 外层传入的科目、年级、学期的选中数据（分别为id）
     * @param listener 点击确定或重置的回调
     * @param mode 0: 加入, 1: 编辑
     * @param favoriteId 收藏本 Id
     */
    @JvmStatic
    fun showPicker(
        context: Activity,
        serverSubjectData: PickerSubjectData,
        listener: PickerListener,
        mode: Int,
        favoriteId: String
    ) {
        // The Triple is ordered grades, semesters, subjects, which is not the order loadFilterData
        // builds them in, so first, second and third must be read exactly as here.
        val t = loadFilterData()
        val grades = t.first
        val semesters = t.second
        val subjects = t.third
        // Each name list is filled in the same order as its item list, so popup row i in every
        // column stands for element i of the matching item list used in the callbacks.
        val subjectNames = ArrayList<String>()
        for (item in subjects) {
            subjectNames.add(item.name)
        }
        val gradeNames = ArrayList<String>()
        for (item in grades) {
            gradeNames.add(item.name)
        }
        val semesterNames = ArrayList<String>()
        for (item in semesters) {
            semesterNames.add(item.name)
        }
        // A semesterId of 0 is replaced with a default before the starting rows are chosen.
        // Subject and grade ids pass through unchanged.
        val pickerData = withDefaultSemester(serverSubjectData)
        val builder = SubjectPickerPopup.SubjectPickerBuilder(context, object : SubjectPickerPopup.PickerListener {
            override fun onConfirm(
                subjectIndex: Int,
                gradeIndex: Int,
                semesterIndex: Int
            ) {
                // The popup's indices are used directly against the captured lists; an index
                // outside a list's range would throw here.
                val subject = subjects[subjectIndex]
                val grade = grades[gradeIndex]
                val semester = semesters[semesterIndex]
                listener.onConfirm(subject, grade, semester)
                // The confirm event is logged only after the caller's onConfirm returns.
                StatsManager.logPerformanceEvent("GPL_002", 100)
            }

            // The caller's onReset runs before resetState, so during that callback the selection
            // fields still hold their old values.
            override fun onCancel() {
                listener.onReset()
                resetState()
                StatsManager.logPerformanceEvent("GPL_003", 100)
            }

            override fun onMoreTags(
                subjectIndex: Int,
                gradeIndex: Int,
                semesterIndex: Int
            ) {
                val subjectId = subjects[subjectIndex].subject
                val gradeId = grades[gradeIndex].grade
                val semesterId = semesters[semesterIndex].semester
                // mode 0 becomes "add", 1 becomes "edit", and any other value becomes an empty
                // string passed as from.
                val from: String = if (mode == 0) {
                    "add"
                } else if (mode == 1) {
                    "edit"
                } else {
                    ""
                }
                // PelriRiaService is looked up through ARouter, and openErrorsList gets the
                // numeric ids at the indices the popup reports, not the String fields of this
                // object.
                ARouter.getInstance().navigation(PelriRiaService::class.java).openErrorsList(context, subjectId, gradeId, semesterId, from)
                StatsManager.logPerformanceEvent("GPL_004", 100)
            }
        })
            // Starting indices compare Int ids directly, unlike the String matching in
            // syncPickerSelection; a missing id falls back to 0. For example (subjectId 5, gradeId
            // 999, semesterId 1) starts at rows 5 (化学), 12 (其他) and 0 (上学期).
            var subjectIndex = 0
            for (i in subjects.indices) {
                if (pickerData.subjectId == subjects[i].subject) {
                    subjectIndex = i
                    break
                }
            }
            var gradeIndex = 0
            for (i in grades.indices) {
                if (pickerData.gradeId == grades[i].grade) {
                    gradeIndex = i
                    break
                }
            }
            var semesterIndex = 0
            for (i in semesters.indices) {
                if (pickerData.semesterId == semesters[i].semester) {
                    semesterIndex = i
                    break
                }
            }
            // The popup is kept so syncPickerSelection can reposition it later; each showPicker
            // call overwrites the previous reference.
            pickerView =
                builder.setSubjects(subjectNames, subjectIndex)
                    .setGrades(gradeNames, gradeIndex)
                    .setSemesters(semesterNames, semesterIndex)
                    .build()
            pickerView?.showWithAnimation(context)
        // The show event is logged after the popup has been asked to show.
        StatsManager.logPerformanceEvent("GPL_001", 100)
    }

    /** 未指定学期（为 0）时按当前月份取默认学期 */
    private fun withDefaultSemester(
        serverSubjectData: PickerSubjectData
    ): PickerSubjectData {
        // Only a semesterId of exactly 0 is treated as unspecified; any other value, including
        // ones not in the semester list, is kept as is.
        val subjectId = serverSubjectData.subjectId
        val gradeId = serverSubjectData.gradeId
        val semesterId: Int
        if (serverSubjectData.semesterId != 0) {
            semesterId = serverSubjectData.semesterId
        } else {
            // One is added to the month value before the range test. For example,
            // getCurrentMonth() returning 4 gives 5, which is in 2..7, so semester 2; returning 0
            // gives 1, which is outside the range, so semester 1.
            val monthIndex = ServerTimeUtils.getCurrentMonth() + 1
            semesterId = if (monthIndex in 2..7) {
                2
            } else {
                1
            }
        }
        return PickerSubjectData(subjectId, gradeId, semesterId)
    }

    /**
     * Builds fresh lists on every call, so the items given to one popup's callbacks are never
     * shared with another call.
     */
    private fun loadFilterData(): Triple<List<MistakeFilterConfig.GradeListItem>, List<MistakeFilterConfig.SemesterListItem>, List<MistakeFilterConfig.SubjectListItem>> {
        val subjectList = buildSubjectList()
        val gradeList = buildGradeList()
        val semesterList = buildSemesterList()
        return Triple(gradeList, semesterList, subjectList)
    }

    /**
     * The two semesters use ids 1 and 2, the same values withDefaultSemester can return.
     */
    private fun buildSemesterList(): List<MistakeFilterConfig.SemesterListItem> {
        val list = ArrayList<MistakeFilterConfig.SemesterListItem>()
        val semester1 = MistakeFilterConfig.SemesterListItem().apply {
            name = "上学期"
            semester = 1
        }
        list.add(semester1)
        val semester2 = MistakeFilterConfig.SemesterListItem().apply {
            name = "下学期"
            semester = 2
        }
        list.add(semester2)
        return list
    }

    /**
     * Grade ids do not follow display order: 一年级 to 六年级 use 11 to 16, 七年级 to 高三 use 2 to 7, and 其他
     * uses 999. Row position and id differ, so every lookup goes through the id-matching loops.
     */
    private fun buildGradeList(): List<MistakeFilterConfig.GradeListItem> {
        val list = ArrayList<MistakeFilterConfig.GradeListItem>()
        val grade1 = MistakeFilterConfig.GradeListItem().apply {
            name = "一年级"
            grade = 11
        }
        list.add(grade1)
        val grade2 = MistakeFilterConfig.GradeListItem().apply {
            name = "二年级"
            grade = 12
        }
        list.add(grade2)
        val grade3 = MistakeFilterConfig.GradeListItem().apply {
            name = "三年级"
            grade = 13
        }
        list.add(grade3)
        val grade4 = MistakeFilterConfig.GradeListItem().apply {
            name = "四年级"
            grade = 14
        }
        list.add(grade4)
        val grade5 = MistakeFilterConfig.GradeListItem().apply {
            name = "五年级"
            grade = 15
        }
        list.add(grade5)
        val grade6 = MistakeFilterConfig.GradeListItem().apply {
            name = "六年级"
            grade = 16
        }
        list.add(grade6)
        val grade7 = MistakeFilterConfig.GradeListItem().apply {
            name = "七年级"
            grade = 2
        }
        list.add(grade7)
        val grade8 = MistakeFilterConfig.GradeListItem().apply {
            name = "八年级"
            grade = 3
        }
        list.add(grade8)
        val grade9 = MistakeFilterConfig.GradeListItem().apply {
            name = "九年级"
            grade = 4
        }
        list.add(grade9)
        val gradeHigh1 = MistakeFilterConfig.GradeListItem().apply {
            name = "高一"
            grade = 5
        }
        list.add(gradeHigh1)
        val gradeHigh2 = MistakeFilterConfig.GradeListItem().apply {
            name = "高二"
            grade = 6
        }
        list.add(gradeHigh2)
        val gradeHigh3 = MistakeFilterConfig.GradeListItem().apply {
            name = "高三"
            grade = 7
        }
        list.add(gradeHigh3)
        val gradeOther = MistakeFilterConfig.GradeListItem().apply {
            name = "其他"
            grade = 999
        }
        list.add(gradeOther)
        return list
    }

    /**
     * 数学 (id 2) comes before 语文 (id 1), so it sits at index 0 and is the fallback whenever a
     * subject id matches nothing. 其他 uses 99.
     */
    private fun buildSubjectList(): List<MistakeFilterConfig.SubjectListItem> {
        val list = ArrayList<MistakeFilterConfig.SubjectListItem>()
        val subject2 = MistakeFilterConfig.SubjectListItem().apply {
            name = "数学"
            subject = 2
        }
        list.add(subject2)
        val subject1 = MistakeFilterConfig.SubjectListItem().apply {
            name = "语文"
            subject = 1
        }
        list.add(subject1)
        val subject3 = MistakeFilterConfig.SubjectListItem().apply {
            name = "英语"
            subject = 3
        }
        list.add(subject3)
        val subject16 = MistakeFilterConfig.SubjectListItem().apply {
            name = "科学"
            subject = 16
        }
        list.add(subject16)
        val subject4 = MistakeFilterConfig.SubjectListItem().apply {
            name = "物理"
            subject = 4
        }
        list.add(subject4)
        val subject5 = MistakeFilterConfig.SubjectListItem().apply {
            name = "化学"
            subject = 5
        }
        list.add(subject5)
        val subject6 = MistakeFilterConfig.SubjectListItem().apply {
            name = "生物"
            subject = 6
        }
        list.add(subject6)
        val subject9 = MistakeFilterConfig.SubjectListItem().apply {
            name = "地理"
            subject = 9
        }
        list.add(subject9)
        val subject8 = MistakeFilterConfig.SubjectListItem().apply {
            name = "历史"
            subject = 8
        }
        list.add(subject8)
        val subject7 = MistakeFilterConfig.SubjectListItem().apply {
            name = "政治"
            subject = 7
        }
        list.add(subject7)
        val subjectOther = MistakeFilterConfig.SubjectListItem().apply {
            name = "其他"
            subject = 99
        }
        list.add(subjectOther)
        return list
    }

    /** filter 数据回调接口 */
    interface PickerListener {
        /**
         * 确认
         */
        fun onConfirm(
            subject: MistakeFilterConfig.SubjectListItem?,
            grade: MistakeFilterConfig.GradeListItem?,
            semester: MistakeFilterConfig.SemesterListItem?
        )

        /**
         * 重置
         */
        fun onReset()
    }

    /**
     * Holds the numeric ids the caller passes in. It implements Serializable, and a semesterId of
     * 0 means no semester was given, which withDefaultSemester replaces.
     */
    data class PickerSubjectData(
        val subjectId: Int,
        val gradeId: Int,
        val semesterId: Int
    ) : Serializable
}
