package com.baidu.homework.activity.search.newsearchv3.core

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import ui.ToastUtil

/**
 * FavoriteAddErrorListener (error listener for adding a favorite)
 */
class FavoriteAddErrorListener(private val owner: SearchCollectionHelper) : NetRequest.ErrorListener() {

    override fun onErrorResponse(exception: NetException) {
        // The dialog is shown on errors as well, matching the success listener.
        SearchCollectionHelper.showSubjectDialog(this.owner)
        // Error 20113 gets a fixed limit message. Every other error shows the server's errorInfo.
        if (exception.getErrorCode().errorNo == 20113) {
            ToastUtil.showText("错题数量达到上限啦")
        } else {
            ToastUtil.showText(exception.getErrorCode().errorInfo)
        }
    }
}
