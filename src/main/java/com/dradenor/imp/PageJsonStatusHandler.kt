/*
 * On a successful page list, registers a PageJumpActionHandler for each page with the activity's
 * actionManager, keyed by pageId. INIT does nothing and ERR only logs.
 */
package com.dradenor.imp

import com.dradenor.imp.ext.impLog
import com.dradenor.imp.viewmodel.PageJsonStatus

internal class PageJsonStatusHandler(private val activity: ImpNaActivity) :
    Function1<PageJsonStatus, Unit> {
    override fun invoke(status: PageJsonStatus) {
        when (status) {
            is PageJsonStatus.INIT -> {}
            is PageJsonStatus.SUC -> {
                // A null data or pageList registers nothing; items are handled in list order, so
                // for a repeated pageId the later item's call comes last.
                status.data?.pageList?.forEach { item ->
                    activity.actionManager.replaceByPageId(
                        item.pageId,
                        PageJumpActionHandler(item, activity)
                    )
                }
            }

            is PageJsonStatus.ERR -> {
                impLog(status.err?.errorCode?.message ?: "")
            }
        }
    }
}
