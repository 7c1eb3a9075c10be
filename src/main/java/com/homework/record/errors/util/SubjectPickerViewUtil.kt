/*
 * Shows a three-wheel picker popup for subject, grade and semester, built each time from fixed
 * local lists, and reports the user's choice through OnPickerResultListener while logging
 * statistics events. showSubjectPickerViewPop turns each list into display names and preselects
 * each wheel from the codes in a PickerSubjectData. It then builds the window and keeps it in
 * pickerPopWin. resetPickerPosition later moves that open window's wheels to match the string ids
 * held in this object. clearWrongTags, which also runs on cancel, empties those ids and drops the
 * window, so resetPickerPosition does nothing until the next show.
 */
package com.homework.record.errors.util

import android.annotation.SuppressLint
import android.app.Activity
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.utils.ServerTimeUtils
import com.homework.record.errors.model.MistakeFilterConfig.GradeListItem
import com.homework.record.errors.model.MistakeFilterConfig.SemesterListItem
import com.homework.record.errors.model.MistakeFilterConfig.SubjectListItem
import com.homework.record.errors.view.PickerPopWindow
import g.a.a.a.c.a
import java.io.Serializable
import java.util.Calendar

object SubjectPickerViewUtil {
    /**
     * Selection ids shared across calls as strings. In this file only courseId, gradeId and
     * semesterId are read, by resetPickerPosition; the others are only reset by clearWrongTags.
     */
    var courseId :  String = ""
        set(value) { field = value }
    var gradeId :  String = ""
        set(value) { field = value }
    var semesterId :  String = ""
        set(value) { field = value }
    var masteryId :  String = ""
        set(value) { field = value }
    var errorSourceId :  String = ""
        set(value) { field = value }
    var errorType :  String = ""
        set(value) { field = value }
    var reviewType :  String = ""
        set(value) { field = value }
    var comment :  String = ""
        set(value) { field = value }
    var tagsId :  String = ""
        set(value) { field = value }
    /**
     * Used only in onMoreTags to pick the scene string: 0 gives "add", 1 gives "edit", and any
     * other value gives an empty string.
     */
    const val FROM_SCENE_WRONG_BOOK_CAMERA = 0  //入口来自错题本相机录题
    const val FROM_SCENE_DRAROLIO_CAMERA = 1 //入口来自拍搜页相机录题
    /**
     * Callers must pass an Activity, because the builder and show both take it. favoriteId and
     * fromScene are used only if the user asks for more tags.
     */
    @JvmStatic
    fun showSubjectPickerViewPop(
        context: Activity,
        serverSubjectData: PickerSubjectData,
        listener: OnPickerResultListener,
        fromScene: Int,
        favoriteId : String
    ) {
        // The Triple holds grade, semester, subject in that order, which is not the order the
        // wheels appear in; the three vals below unpack it by position.
        val pickerDatas: Triple<List<GradeListItem>, List<SemesterListItem>, List<SubjectListItem>> = getPickerData()
        val subjectTempList = pickerDatas.third
        val gradeTempList = pickerDatas.first
        val semesterTempList = pickerDatas.second

        // Each name list runs parallel to its item list, so wheel position i names item i, and the
        // callbacks map positions back to items by index.
        val subjectItemList = arrayListOf<String>()
        subjectTempList?.forEach {
            subjectItemList.add(it.name)
        }
        val gradeItemList = arrayListOf<String>()
        gradeTempList?.forEach {
            gradeItemList.add(it.name)
        }
        val semesterItemList = arrayListOf<String>()
        semesterTempList?.forEach {
            semesterItemList.add(it.name)
        }
        val selectedSubjectIdData = getSelectedSubjectIdData(serverSubjectData)
        // The callback closes over the same three item lists, so a wheel position reported later
        // indexes the exact entries whose names were shown.
        var ite = PickerPopWindow.PickerPopWindowBuilder(context,
            object : PickerPopWindow.PickerCallback {
                override fun onPickCompleted(subjectPos: Int, gradePos: Int, semesterPos: Int) {
                    // The picked items go to the listener as whole objects. Unlike onCancel, this
                    // path leaves the stored ids and pickerPopWin untouched.
                    val subject = subjectTempList?.get(subjectPos)
                    val grade = gradeTempList?.get(gradePos)
                    val semester = semesterTempList?.get(semesterPos)
                    listener.onPickCompleted(subject, grade, semester)
                    StatisticsLogger.logEvent("GPL_002", 100)
                }

                override fun onCancel() {
                    listener.onCancel()
                    // Clearing here sets pickerPopWin to null, so a resetPickerPosition call after
                    // a cancel has no window to move.
                    clearWrongTags()
                    StatisticsLogger.logEvent("GPL_003", 100)
                }

                override fun onMoreTags(subjectPos: Int, gradePos: Int, semesterPos: Int) {
                    // Unlike onPickCompleted, this passes numeric codes rather than items; for
                    // example, subject wheel position 0 passes 2 and semester position 1 passes 2.
                    val subject = subjectTempList?.get(subjectPos)?.subject
                    val grade = gradeTempList?.get(gradePos)?.grade
                    val semester = semesterTempList?.get(semesterPos)?.semester
                    val favoriteScene = when(fromScene) {
                        FROM_SCENE_WRONG_BOOK_CAMERA -> "add"
                        FROM_SCENE_DRAROLIO_CAMERA -> "edit"
                        else -> ""
                    }
                    // startEditTagPage receives the activity, the favoriteId given to this method,
                    // the three codes and the scene string.
                    a.c().g(PelriRiaService::class.java)
                        .startEditTagPage(context, favoriteId, subject, grade, semester, favoriteScene)
                    StatisticsLogger.logEvent("GPL_004", 100)
                }
            })
        // Each wheel starts at the first index whose code equals the selected id, or at 0 when
        // none matches. For example, gradeId 5 gives position 9, while a gradeId of 0 or 20 leaves
        // the first grade selected.
        var subjectPos = 0
        for (index in subjectTempList.indices){
            if (selectedSubjectIdData.subjectId == subjectTempList[index].subject) {
                subjectPos = index
                break
            }
        }
       // The names and start positions go to the builder before build() is called.
       ite.setSubjectData(subjectItemList, subjectPos)
        var gradePos = 0
        for (index in gradeTempList.indices){
            if (selectedSubjectIdData.gradeId == gradeTempList[index].grade) {
                gradePos = index
                break
            }
        }
        ite.setGradeData(gradeItemList, gradePos)

        var semesterPos = 0
        for (index in semesterTempList.indices){
            if (selectedSubjectIdData.semesterId == semesterTempList[index].semester) {
                semesterPos = index
                break
            }
        }
        ite.setSemesterData(semesterItemList, semesterPos)
        // The window is stored before it is shown, so resetPickerPosition can reach it while it is
        // open. If build() returns null, pickerPopWin becomes null and nothing is shown.
        ite.build().apply {
            pickerPopWin = this
            this?.show(context)
        }
        // GPL_001 is logged once per call, after the show step.
        StatisticsLogger.logEvent("GPL_001", 100)
    }

    /**
     * Every id goes back to an empty string, which equals none of the codes' toString values.
     */
    fun clearWrongTags() {
        courseId = ""
        gradeId = ""
        semesterId = ""
        masteryId = ""
        errorSourceId = ""
        errorType = ""
        reviewType = ""
        comment = ""
        tagsId = ""
        pickerPopWin = null
    }
    /**
     * The ids are compared through toString of each code, so courseId "16" selects the subject at
     * index 3, while "016" or an empty id falls back to index 0.
     */
    @JvmStatic
    fun resetPickerPosition() {
        pickerPopWin?.let {
            // Restores the open picker's positions from the stored ids, falling back to the first entry
            var pickerPos = 0
            val subjectTempList = getDefaultSubjectData()
            for (index in subjectTempList.indices){
                if (courseId == subjectTempList[index].subject.toString()) {
                    pickerPos = index
                    break
                }
            }
            it.setSubjectPosition(pickerPos)
            pickerPos = 0
            val gradeTempList = getDefaultGradeData()
            for (index in gradeTempList.indices){
                if (gradeId == gradeTempList[index].grade.toString()) {
                    pickerPos = index
                    break
                }
            }
            it.setGradePosition(pickerPos)
            pickerPos = 0
            val semesterTempList = getDefaultSemesterData()
            for (index in semesterTempList.indices){
                if (semesterId == semesterTempList[index].semester.toString()) {
                    pickerPos = index
                    break
                }
            }
            it.setSemesterPosition(pickerPos)
            return
        }
    }

    /**
     * Every call builds new item objects, so changes a listener makes to items it received do not
     * reach later pickers.
     */
    private fun getPickerData(): Triple<List<GradeListItem>, List<SemesterListItem>, List<SubjectListItem>> {
        val subjectTempList: List<SubjectListItem> = getDefaultSubjectData()
        val gradeTempList: List<GradeListItem> = getDefaultGradeData()
        val semesterTempList: List<SemesterListItem> = getDefaultSemesterData()

        return Triple(gradeTempList, semesterTempList, subjectTempList)
    }

    /**
     * Subject and grade ids are copied unchanged and only the semester may be replaced; the result
     * is a new object.
     */
    private fun getSelectedSubjectIdData(serverSubjectData: PickerSubjectData): PickerSubjectData {

        val selectedSubjectId = serverSubjectData.subjectId
        val selectedGradeId = serverSubjectData.gradeId
        // A semesterId of 0 counts as unset and is replaced by a value from the current month. The
        // zero-based Calendar month is shifted by one, so months 2 to 7 pick semester 2 and the
        // other months pick semester 1.
        val selectedSemesterId = if (serverSubjectData.semesterId == 0) {
            // For example, a server date in March gives MONTH 2, so month is 3 and the result is
            // semester 2; a September date gives 9 and semester 1.
            val month = Calendar.getInstance().apply { time = ServerTimeUtils.getServerDate() }.get(Calendar.MONTH) + 1
            if(month in 2..7) {
                2
            } else {
                1
            }
        } else {
            serverSubjectData.semesterId
        }
        var pickerSubjectData = PickerSubjectData(selectedSubjectId,
            selectedGradeId, selectedSemesterId)
        return pickerSubjectData
    }

    /**
     * The list order sets the wheel order, and the codes do not ascend with it. The first six
     * entries use 11 to 16, the next six use 2 to 7, and the last uses 999.
     */
    private fun getDefaultGradeData(): List<GradeListItem> {
        var gradeTempList = arrayListOf<GradeListItem>()
        val gradeListItem1 = GradeListItem()
        gradeListItem1.name = "一年级"
        gradeListItem1.grade = 11
        gradeTempList.add(gradeListItem1)
        val gradeListItem2 = GradeListItem()
        gradeListItem2.name = "二年级"
        gradeListItem2.grade = 12
        gradeTempList.add(gradeListItem2)
        val gradeListItem3 = GradeListItem()
        gradeListItem3.name = "三年级"
        gradeListItem3.grade = 13
        gradeTempList.add(gradeListItem3)
        val gradeListItem4 = GradeListItem()
        gradeListItem4.name = "四年级"
        gradeListItem4.grade = 14
        gradeTempList.add(gradeListItem4)
        val gradeListItem5 = GradeListItem()
        gradeListItem5.name = "五年级"
        gradeListItem5.grade = 15
        gradeTempList.add(gradeListItem5)
        val gradeListItem6 = GradeListItem()
        gradeListItem6.name = "六年级"
        gradeListItem6.grade = 16
        gradeTempList.add(gradeListItem6)
        val gradeListItem7 = GradeListItem()
        gradeListItem7.name = "七年级"
        gradeListItem7.grade = 2
        gradeTempList.add(gradeListItem7)
        val gradeListItem8 = GradeListItem()
        gradeListItem8.name = "八年级"
        gradeListItem8.grade = 3
        gradeTempList.add(gradeListItem8)
        val gradeListItem9 = GradeListItem()
        gradeListItem9.name = "九年级"
        gradeListItem9.grade = 4
        gradeTempList.add(gradeListItem9)
        val gradeListItem10 = GradeListItem()
        gradeListItem10.name = "高一"
        gradeListItem10.grade = 5
        gradeTempList.add(gradeListItem10)
        val gradeListItem11 = GradeListItem()
        gradeListItem11.name = "高二"
        gradeListItem11.grade = 6
        gradeTempList.add(gradeListItem11)
        val gradeListItem12 = GradeListItem()
        gradeListItem12.name = "高三"
        gradeListItem12.grade = 7
        gradeTempList.add(gradeListItem12)
        val gradeListItem13 = GradeListItem()
        gradeListItem13.name = "其他"
        gradeListItem13.grade = 999
        gradeTempList.add(gradeListItem13)
        return gradeTempList

    }

    /**
     * The codes 1 and 2 are the only values the month fallback in getSelectedSubjectIdData
     * produces.
     */
    private fun getDefaultSemesterData(): List<SemesterListItem> {
        // Semester 1 sits at position 0, so it is also what any unmatched semester id falls back
        // to.
        var semesterTempList = arrayListOf<SemesterListItem>()
        val semesterListItem1 = SemesterListItem()
        semesterListItem1.name = "上学期"
        semesterListItem1.semester = 1
        semesterTempList.add(semesterListItem1)
        val semesterListItem2 = SemesterListItem()
        semesterListItem2.name = "下学期"
        semesterListItem2.semester = 2
        semesterTempList.add(semesterListItem2)
        return semesterTempList
    }

    /**
     * Eleven entries, listed in a different order from their codes. The first has code 2, so a
     * subject id that matches nothing lands on it, while subjectId 1 lands on position 1.
     */
    private fun getDefaultSubjectData(): List<SubjectListItem> {
        var subjectTempList = arrayListOf<SubjectListItem>()
        val subjectListItem2 = SubjectListItem()
        subjectListItem2.name = "数学"
        subjectListItem2.subject = 2
        subjectTempList.add(subjectListItem2)
        val subjectListItem09 = SubjectListItem()
        subjectListItem09.name = "语文"
        subjectListItem09.subject = 1
        subjectTempList.add(subjectListItem09)
        val subjectListItem10 = SubjectListItem()
        subjectListItem10.name = "英语"
        subjectListItem10.subject = 3
        subjectTempList.add(subjectListItem10)
        val subjectListItem1005 = SubjectListItem()
        subjectListItem1005.name = "科学"
        subjectListItem1005.subject = 16
        subjectTempList.add(subjectListItem1005)
        val subjectListItem1001 = SubjectListItem()
        subjectListItem1001.name = "物理"
        subjectListItem1001.subject = 4
        subjectTempList.add(subjectListItem1001)
        val subjectListItem1002 = SubjectListItem()
        subjectListItem1002.name = "化学"
        subjectListItem1002.subject = 5
        subjectTempList.add(subjectListItem1002)
        val subjectListItem1003 = SubjectListItem()
        subjectListItem1003.name = "生物"
        subjectListItem1003.subject = 6
        subjectTempList.add(subjectListItem1003)
        val subjectListItem1007 = SubjectListItem()
        subjectListItem1007.name = "地理"
        subjectListItem1007.subject = 9
        subjectTempList.add(subjectListItem1007)
        val subjectListItem1006 = SubjectListItem()
        subjectListItem1006.name = "历史"
        subjectListItem1006.subject = 8
        subjectTempList.add(subjectListItem1006)
        val subjectListItem1004 = SubjectListItem()
        subjectListItem1004.name = "政治"
        subjectListItem1004.subject = 7
        subjectTempList.add(subjectListItem1004)
        val subjectListItem1015 = SubjectListItem()
        subjectListItem1015.name = "其他"
        subjectListItem1015.subject = 99
        subjectTempList.add(subjectListItem1015)
        return subjectTempList
    }
    /**
     * Holds plain integer codes. A semesterId of 0 is the only value getSelectedSubjectIdData
     * replaces.
     */
    data class PickerSubjectData(val subjectId: Int, val gradeId: Int, val semesterId: Int):
        Serializable {
    }
    /**
     * From this file, onPickCompleted always receives the item at each picked wheel position.
     */
    interface OnPickerResultListener {
        fun onPickCompleted(subjectItem: SubjectListItem?, gradeItem: GradeListItem?, semesterItem: SemesterListItem?)

        fun onCancel()
    }

    /**
     * Holds the most recently built window, which was created with an Activity. In this file it is
     * set to null only by clearWrongTags.
     */
    @SuppressLint("StaticFieldLeak")
    var pickerPopWin: PickerPopWindow? =null
        get() { return this.field }
        set(value) { this.field = value }
}
