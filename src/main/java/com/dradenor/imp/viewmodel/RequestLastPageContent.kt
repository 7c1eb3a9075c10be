/*
 * Posts a last-page request whose result reaches the view model through its LastPage listeners.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.utils.NumberParseUtils
import com.dradenor.imp.models.LastPage

internal suspend fun ImpViewModel.lastPageContentSuspend(pageVersion: String?, pageId: Long) {
    // pageId is narrowed to Int, and a null or empty version is sent as 0 instead of being parsed.
    val input = LastPage.Input.buildInput(pageId.toInt(),
        if (pageVersion.isNullOrEmpty()) 0 else NumberParseUtils.parseInt(pageVersion))
    mRepo.post(input, ImpViewModel.LastPageResponseListener(this), ImpViewModel.LastPageErrorListener(this))
}
