/*
 * Click handler for one grade row: once no patch takes over the call, it reports the row's grade
 * id and name to the adapter's helper as the selection.
 */
package com.baidu.homework.activity.user.util

import android.view.View
import com.meituan.robust.PatchProxy

class GradeClickListener(
    private val adapter: SelectGradeHelper.SelectGradeAdapter,
    private val gradeId: Int,
    private val gradeName: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The check is routed as a static call on the adapter's redirect field, with the adapter,
        // grade id, name and view as arguments; when it reports supported, the body below is
        // skipped.
        if (PatchProxy.proxy(
                arrayOf(adapter, gradeId, gradeName, v),
                null,
                SelectGradeHelper.SelectGradeAdapter.changeQuickRedirect,
                true,
                13214,
                arrayOf(
                    SelectGradeHelper.SelectGradeAdapter::class.java,
                    Integer.TYPE,
                    String::class.java,
                    View::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null helper on the adapter makes the click do nothing.
        adapter.helper?.onSelected(gradeId, gradeName)
    }
}
