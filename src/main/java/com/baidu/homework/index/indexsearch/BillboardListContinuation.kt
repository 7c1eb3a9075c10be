/*
 * Passes billboard items to the IndexSearchActivity supplied at construction through the
 * activity's static showBillboardList helper; since invokeWithItems is a suspend function, it must
 * be called from a coroutine.
 */
package com.baidu.homework.index.indexsearch

import com.baidu.homework.common.net.model.v1.SubmitBigsearchindex
import com.meituan.robust.ChangeQuickRedirect

/**
 * 榜单数据不为空时交给页面展示
 */
public class BillboardListContinuation(private val activity: IndexSearchActivity) {

    suspend fun invokeWithItems(billboardList: List<SubmitBigsearchindex.BillboardListItem>) {
        if (!billboardList.isEmpty()) {
            IndexSearchActivity.showBillboardList(activity, billboardList)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
