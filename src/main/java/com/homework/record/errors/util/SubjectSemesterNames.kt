/*
 * Maps integer codes to display names in two fixed lookup tables, one for subjects and one for
 * semesters, both filled once when the object is first initialized.
 */
package com.homework.record.errors.util

import android.util.SparseArray
import com.meituan.robust.ChangeQuickRedirect

object SubjectSemesterNames {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmStatic
    val subjects = SparseArray<String>(11)
    @JvmStatic
    val semesters = SparseArray<String>(2)

    init {
        subjects.put(1, "语文")
        subjects.put(2, "数学")
        subjects.put(3, "英语")
        subjects.put(4, "物理")
        subjects.put(5, "化学")
        subjects.put(6, "生物")
        subjects.put(7, "政治")
        subjects.put(8, "历史")
        subjects.put(9, "地理")
        // The codes jump from 9 to 16 and 99, so the keys are not contiguous, and looking up an
        // unlisted code returns null.
        subjects.put(16, "科学")
        subjects.put(99, "其他")

        semesters.put(1, "上学期")
        semesters.put(2, "下学期")
    }

}
