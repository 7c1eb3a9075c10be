package com.baidu.homework.index.indexsearch

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

class IndexSearchErrorCallback : NetRequest.ErrorListener() {
    /**
     * Errors are swallowed here; a failed request has no visible effect.
     */
    override fun onErrorResponse(e: NetException) {
    }
}
