package com.baidu.homework.activity.search.newsearchv3.core

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import ui.ToastUtil

/**
 * FavoriteAddErrorListener (error listener for adding a favorite)
 */
class FavoriteAddErrorListener(private val owner: SearchCollectionHelper) : NetRequest.ErrorListener() {

    override fun onErrorResponse(exception: NetException) {
        // The waiting dialog is closed on errors as well, matching the success listener.
        SearchCollectionHelper.hideDialog(this.owner)
        // Error 20113 gets a fixed limit message. Every other error shows the server's message.
        if (exception.getErrorCode().code == 20113) {
            ToastUtil.showToast("错题数量达到上限啦")
        } else {
            ToastUtil.showToast(exception.getErrorCode().message)
        }
    }
}
