/*
 * Provides the error listener passed with the post-detail request; it receives a possibly null
 * NetError.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper

//文章详情异常
internal class ItemDetailErrorListener : NetRequestHelper.ErrorListener() {
    override fun onErrorResponse(error: NetError?) {
    }

}
