/*
 * Adds books to or removes them from the collection through network requests. Results come back
 * through listener objects that take the optional callback, and for removal the toast flags too.
 */
package com.baidu.homework.activity.midario.utils

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Searchv2_searchbook_addcollection
import com.baidu.homework.common.net.model.v1.Searchv2_searchbook_removecollection
import com.meituan.robust.ChangeQuickRedirect

/**
 * 图书收藏/取消收藏的公共工具。
 */
object BookCollectionUtil {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    interface ResultCallback {
        fun onResult(success: Boolean)
    }

    fun addToCollection(bookId: String, from: Int, callback: ResultCallback?) {
        // The literal arguments are passed through unchanged; the request takes them as given,
        // with the caller's from value in fourth place.
        val input = Searchv2_searchbook_addcollection.Input.buildInput(
            bookId, 10.toString(), 1, from, 0
        )
        // Success and failure go to separate listener objects, and each holds the same callback,
        // which may be null.
        NetRequest.request(
            BaseApplication.getApplication(),
            input,
            AddCollectionListener(callback),
            AddCollectionErrorListener(callback)
        )
    }

    fun removeFromCollection(
        bookId: String,
        callback: ResultCallback?,
        showSuccessToast: Boolean,
        showErrorToast: Boolean,
    ) {
        val input = Searchv2_searchbook_removecollection.Input.buildInput(bookId, 10, 1)
        // Whether toasts appear is left to the listeners; this method only passes the flags
        // through.
        NetRequest.request(
            BaseApplication.getApplication(),
            input,
            CancelCollectionListener(showSuccessToast, callback, showErrorToast),
            CancelCollectionErrorListener(showErrorToast, callback)
        )
    }
}
