package com.baidu.homework.activity.midario.utils

import com.baidu.homework.common.net.NetRequest
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2
import com.meituan.robust.ChangeQuickRedirect

/**
 * Hands the decrypted data of a book detail response to [onSuccess]; a null response hands null.
 */
class BookDetailSuccessListener(
    private val onSuccess: (Toolcenterv2_searchbook_bookdetailv2.Decryptdata?) -> Unit
) : NetRequest.ResponseListener<Toolcenterv2_searchbook_bookdetailv2>() {

    override fun onResponse(response: Toolcenterv2_searchbook_bookdetailv2?) {
        onSuccess(response?.decryptdata)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
