/*
 * Helpers for a practice book picker that walk a list of grades, each holding semesters that each
 * hold books. They find a default choice for the locally stored grade, flatten the current grade,
 * semester and book choice into grid rows, and look up a grade or a semester by id. The grid
 * builder falls back to the first grade and first semester when the given ids match nothing, so
 * stale ids still yield rows. The chosen book id is kept in preferences per subject through a save
 * and get pair that map the subject to a key in the same way.
 */
package com.dradenor.parent.activity.practice.dialog

import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.utils.PreferenceHelper
import com.dradenor.parent.activity.practice.PracticePreference
import com.dradenor.parent.common.net.model.v1.KspracticePracticeBookPanel.BookListItem
import com.dradenor.parent.common.net.model.v1.KspracticePracticeBookPanel.BookListItem.SubSemestersItem

object PracticeDataUtils {

    const val SUBJECT_CHINESE = 1 // 语文
    const val SUBJECT_MATH = 2 // 数学

    /**
     * 获取本地年级的默认选中数据
     * @param list 书本列表数据
     * @return 选中数据, 如果无法获取返回null
     */
    fun getSelectDataWithLocalGrade(list: List<BookListItem>): SelectData? {
        // Each grade is compared with GradeHelper.getCurrentGrade(), and only the first semester
        // and first book of a matching grade are used.
        for (gradeItem in list) {
            // 找到本地年级对应的年级
            if (GradeHelper.getCurrentGrade() == gradeItem.gradeId) {
                val semesterData = gradeItem.subSemesters
                // A matching grade without semesters is skipped and the scan goes on, so a later
                // entry with the same gradeId can still match.
                if (semesterData.isNullOrEmpty()) {
                    continue
                }
                // Only the first semester is taken. For a grade with semesters [A, B], the result
                // always names A.
                val semesterItem = gradeItem.subSemesters[0]
                val bookList = semesterItem.subBooks
                // Here the loop stops instead of continuing, so null is returned without checking
                // later entries or other semesters.
                if (bookList.isNullOrEmpty()) {
                    break
                }
                val bookItem = semesterItem.subBooks[0]
                return SelectData(
                    gradeId = gradeItem.gradeId,
                    gradeName = gradeItem.gradeName,
                    semesterId = semesterItem.semesterId,
                    semesterName = semesterItem.semesterName,
                    bookId = bookItem.bookId,
                    bookName = bookItem.bookName,
                )
            }
        }
        // Reached for an empty list, for no matching grade, or when no matching grade with
        // semesters was found.
        return null
    }

    /**
     * 根据列表数据,年级Id,学期Id,教材Id, 初始化网格布局数据
     * @param list 书本列表数据
     * @param gradeId 年级
     * @param semesterId 学期
     * @param bookId 教材
     * @return 网格布局数据, 如果没数据, 返回 size为0的 数组
     */
    fun getItemDataFromList(list: List<BookListItem>, gradeId: Int, semesterId: Int, bookId: Int): List<GridItemData> {
        // Rows are built in a fixed order: a title row, then its item rows, for grade, semester
        // and book in turn. Each title row has childSize equal to the number of item rows after
        // it. With 2 grades, where the chosen grade has 2 semesters and the chosen semester has 3
        // books, the result holds 1+2+1+2+1+3 = 10 rows.
        val result: MutableList<GridItemData> = ArrayList()

        // An empty list gives an empty result with no title row.
        if (list.isNotEmpty()) {
            result.add(
                GridItemData(
                    id = -1,
                    name = "年级",
                    type = 1,
                    itemType = 1,
                    childSize = list.size
                )
            )

            // If gradeId appears more than once, each such row is marked selected and the last one
            // supplies the semesters.
            var selectGradeItem: BookListItem? = null
            // Item rows have itemType 0 and title rows have itemType 1. Semester and book ids are
            // stored in id, and parentId points to the owning grade or semester.
            list.forEach {
                result.add(
                    GridItemData(
                        id = it.gradeId,
                        name = it.gradeName,
                        type = 2,
                        itemType = 0,
                        isSelected = it.gradeId == gradeId
                    )
                )
                if (it.gradeId == gradeId) {
                    selectGradeItem = it
                }
            }

            // With an unknown gradeId, say 99, the semester rows come from list[0], but no grade
            // row is marked selected, because isSelected was already computed against 99.
            if (selectGradeItem == null) {
                selectGradeItem = list[0]
            }
            if (selectGradeItem != null) {
                val semesterList = selectGradeItem?.subSemesters
                // A chosen grade with no semesters ends the result after the grade rows.
                if (!semesterList.isNullOrEmpty()) {
                    result.add(
                        GridItemData(
                            id = -1,
                            name = "学期",
                            type = 1,
                            itemType = 1,
                            childSize = selectGradeItem?.subSemesters!!.size
                        )
                    )
                    var selectSemester: SubSemestersItem? = null
                    selectGradeItem!!.subSemesters.forEach {
                        result.add(
                            GridItemData(
                                id = it.semesterId,
                                name = it.semesterName,
                                type = 3,
                                itemType = 0,
                                childSize = 0,
                                parentId = selectGradeItem!!.gradeId,
                                isSelected = it.semesterId == semesterId
                            )
                        )
                        // As with grades, a repeated semesterId marks every such row and the last
                        // one supplies the books.
                        if (it.semesterId == semesterId) {
                            selectSemester = it
                        }
                    }

                    // The fallback to the first semester likewise leaves every semester row
                    // unselected.
                    if (selectSemester == null) {
                        selectSemester = selectGradeItem!!.subSemesters[0]
                    }
                    if (selectSemester != null) {
                        val bookList = selectSemester?.subBooks
                        // A chosen semester without books adds no book title row.
                        if (!bookList.isNullOrEmpty()) {
                            result.add(
                                GridItemData(
                                    id = -1,
                                    name = "教材版本",
                                    type = 1,
                                    itemType = 1,
                                    childSize = selectSemester!!.subBooks!!.size
                                )
                            )
                            selectSemester!!.subBooks.forEach {
                                result.add(
                                    GridItemData(
                                        id = it.bookId,
                                        name = it.bookName,
                                        type = 4,
                                        itemType = 0,
                                        childSize = 0,
                                        parentId = selectSemester!!.semesterId,
                                        isSelected = it.bookId == bookId
                                    )
                                )
                            }
                        }
                    }
                }
            }

        }

        // Row order is the order of the input lists, with no sorting.
        return result
    }

    /**
     * 根据列表数据和年级Id, 获取对应的年级数据item
     * @param list 书本列表数据
     * @param gradeId 年级id
     */
    fun getGradeItemById(list: List<BookListItem>, gradeId: Int): BookListItem? {
        // The scan returns the first grade with the id, unlike the grid builder, which keeps the
        // last one.
        if (list.isNotEmpty()) {
            for (item in list) {
                if (item.gradeId == gradeId) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * 根据列表数据, 年级id和学期id, 获取对应的学期数据item
     * @param list 书本列表数据
     * @param gradeId 年级id
     * @param semesterId 学期id
     */
    fun getSemesterItemById(list: List<BookListItem>, gradeId: Int, semesterId: Int): SubSemestersItem? {
        // Only the first grade with this id is searched, so a semester under a later duplicate
        // grade is not found.
        val gradeItem = getGradeItemById(list, gradeId)
        if (gradeItem != null && !gradeItem.subSemesters.isNullOrEmpty()) {
            for (item in gradeItem.subSemesters) {
                if (item.semesterId == semesterId) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * 保存用户选择的书本id
     * @param bookId 书本id
     * @param subjectId 学科
     */
    fun saveSelectBookId(bookId: Int, subjectId: Int) {
        // Any subjectId other than SUBJECT_CHINESE, including unknown values, is stored under the
        // math key.
        PreferenceHelper.setInt(
            if (subjectId == SUBJECT_CHINESE) PracticePreference.KEY_SELECTED_CHINESE_BOOK_ID
            else PracticePreference.KEY_SELECTED_MATH_BOOK_ID, bookId
        )
    }

    /**
     * 获取用户选择的书本id
     * @param subjectId 学科
     * @return 书本id
     */
    fun getSelectBookId(subjectId: Int): Int {
        // The key is chosen with the same rule as in saveSelectBookId, so a value saved for a
        // subject is read back for that subject.
        return PreferenceHelper.getInt(
            if (subjectId == SUBJECT_CHINESE) PracticePreference.KEY_SELECTED_CHINESE_BOOK_ID
            else PracticePreference.KEY_SELECTED_MATH_BOOK_ID
        )
    }

}
