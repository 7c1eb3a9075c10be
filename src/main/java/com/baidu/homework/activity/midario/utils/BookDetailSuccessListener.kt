package com.baidu.homework.activity.midario.utils

import com.baidu.homework.common.net.NetRequest
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2
import com.meituan.robust.ChangeQuickRedirect

/**
 * Hands a book detail response to [onSuccess] (the page's detail handler, androidx.room.PageStateCallback kind 1).
 */
class BookDetailSuccessListener(
    private val onSuccess: (Toolcenterv2_searchbook_bookdetailv2?) -> Any?
) : NetRequest.ResponseListener<Toolcenterv2_searchbook_bookdetailv2>() {

    override fun onResponse(response: Toolcenterv2_searchbook_bookdetailv2?) {
        onSuccess(response)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
