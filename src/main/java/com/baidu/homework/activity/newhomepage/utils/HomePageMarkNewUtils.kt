/*
 * Tracks which ids have already had their "new" mark shown, keeping the record as a
 * HomePagePoemMark object in preferences. shouldShowNew reads that record and, on first use, saves
 * an empty one. markShown updates and saves the record only if it already exists, so a
 * shouldShowNew call must come first.
 */
package com.baidu.homework.activity.newhomepage.utils

import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.common.utils.INoProguard
import com.baidu.homework.common.utils.PrefUtil
import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

object HomePageMarkNewUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    class HomePagePoemMark : Serializable, INoProguard {
        var entry: MutableMap<String, Boolean> = mutableMapOf()
    }

    /**
     * Uses Number.toString, so id 15 gives "2_15" and 15.0 gives "2_15.0".
     */
    private fun entryKey(id: Number): String = "2_${id}"

    // 仅在该id尚未标记为已展示时才显示new标记
    fun shouldShowNew(id: Number, showNew: Boolean): Boolean {
        val poemMarks =
            PrefUtil.getObject(
                HomeworkPreference.HOME_PAGE_POEM_MARK_HAS_SHOW,
                HomePagePoemMark::class.java
            )
        if (poemMarks == null)
            // With no stored record, an empty one is saved and showNew passes through unchanged.
            PrefUtil.setObject(HomeworkPreference.HOME_PAGE_POEM_MARK_HAS_SHOW, HomePagePoemMark())
        else {
            // An id with no entry counts as not yet shown.
            val hasShow = poemMarks.entry[entryKey(id)] ?: false
            return !hasShow && showNew
        }
        return showNew
    }

    fun markShown(number: Number) {
        val poemMarks =
            PrefUtil.getObject(
                HomeworkPreference.HOME_PAGE_POEM_MARK_HAS_SHOW,
                HomePagePoemMark::class.java
            )
        // If nothing is stored yet, the mark is silently dropped.
        if (poemMarks != null) {
            poemMarks.entry[entryKey(number)] = true
            PrefUtil.setObject(HomeworkPreference.HOME_PAGE_POEM_MARK_HAS_SHOW, poemMarks)
        }
    }

}
