/*
 * Keeps the chosen practice textbook and semester in memory and in preferences, alongside a
 * separate Chinese-subject pair that is only kept in preferences. setBookAndSemesterInfo saves
 * both values and records the current grade only when both were non-null. The getters first check
 * that grade record against the current grade, then lazily load any missing value from
 * preferences. Read errors come back as null.
 */
package com.dradenor.parent.activity.practice

import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.utils.INoProguard
import com.baidu.homework.common.utils.PreferenceHelper

import java.io.Serializable

object BookUtil {

    const val PRE_PRIMARY_DEFAULT_BOOKID = 6111 // 学前默认的一套教材

    data class BookInfo(var bookId: String, var name: String, var versionId: String) :Serializable, INoProguard

    data class SemesterInfo(var semesterId: String, var name: String) :Serializable, INoProguard

    /**
     * In-memory copies, filled by the setters or lazily by the getters and reset to null whenever
     * lastDataValid finds a grade mismatch.
     */
    private var bookInfo: BookInfo? = null
    private var semesterInfo: SemesterInfo ? = null

    // 上一次设置的教材版本，是否是当前年级？仅用于判断教材缓存数据是否跨年级
    private val lastDataValid: Boolean
        get() {
            val lastSelectedGrade =
                PreferenceHelper.getString(GamePreference.KEY_PRACTICE_SELECTED_LAST_GRADE_ID) ?: ""
            // An empty record counts as valid, so nothing is cleared. With record "3" and current
            // grade 4 the data is invalid and both caches are wiped, so this getter has side
            // effects.
            val valid =
                !(lastSelectedGrade.isNotEmpty() && lastSelectedGrade != GradeHelper.getCurrentGrade().toString())
            if (!valid) {
                //data is invalid
                bookInfo = null
                semesterInfo = null
            }
            return valid
        }

    private fun setBookInfo(bookInfo: BookInfo?): Boolean {
        if (bookInfo != null) {
            PreferenceHelper.setObject(GamePreference.KEY_BOOK_INFO, bookInfo)
            this.bookInfo = bookInfo
            return true
        }
        return false
    }

    private fun setSemesterInfo(semesterInfo: SemesterInfo?): Boolean {
        if (semesterInfo != null) {
            PreferenceHelper.setObject(GamePreference.KEY_SEMESTER_INFO, semesterInfo)
            this.semesterInfo = semesterInfo
            return true
        }
        return false
    }

    fun setBookAndSemesterInfo(bookInfo: BookInfo?, semesterInfo: SemesterInfo?) {
        // The && short-circuits. A null book skips the semester entirely, while a non-null book
        // with a null semester still saves the book. In both cases the grade record is set to
        // empty.
        val valid = setBookInfo(bookInfo) && setSemesterInfo(semesterInfo)
        PreferenceHelper.setString(
            GamePreference.KEY_PRACTICE_SELECTED_LAST_GRADE_ID,
            if (valid) GradeHelper.getCurrentGrade().toString() else ""
        )
    }

    fun getBookInfo(): BookInfo? {
        var info: BookInfo? = null
        // Any Throwable from the validity check or the preference read is swallowed, giving null.
        try {
            if (lastDataValid) {
                if (bookInfo == null) {
                    bookInfo = PreferenceHelper.getObject(GamePreference.KEY_BOOK_INFO, BookInfo::class.java)
                }
                info = bookInfo
            }
        } catch (ignore: Throwable) {
        }
        return info
    }

    fun getSemesterInfo(): SemesterInfo? {
        var info: SemesterInfo? = null
        try {
            if (lastDataValid) {
                if (semesterInfo == null) {
                    semesterInfo = PreferenceHelper.getObject(GamePreference.KEY_SEMESTER_INFO, SemesterInfo::class.java)
                }
                info = semesterInfo
            }
        } catch (ignore: Throwable) {
        }
        return info
    }

    fun setChineseBookInfo(bookInfo: BookInfo?) {
        // Unlike the main pair, the Chinese values skip both the grade check and the in-memory
        // cache, and a null argument is passed straight through.
        PreferenceHelper.setObject(GamePreference.KEY_CHINESE_BOOK_INFO, bookInfo)
    }

    fun setChineseSemesterInfo(semesterInfo: SemesterInfo?) {
        PreferenceHelper.setObject(GamePreference.KEY_CHINESE_SEMETER_INFO, semesterInfo)
    }

    fun getChineseBookInfo(): BookInfo? {
        return try {
            PreferenceHelper.getObject(GamePreference.KEY_CHINESE_BOOK_INFO, BookInfo::class.java)
        } catch (ignore: Throwable) {
            null
        }
    }

    fun getChineseSemesterInfo(): SemesterInfo? {
        return try {
            PreferenceHelper.getObject(GamePreference.KEY_CHINESE_SEMETER_INFO, SemesterInfo::class.java)
        } catch (ignore: Throwable) {
            null
        }
    }
}
