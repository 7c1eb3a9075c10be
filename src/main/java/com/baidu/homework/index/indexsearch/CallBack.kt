/*
 * Generic single-method listener that receives one result of the chosen type.
 */
package com.baidu.homework.index.indexsearch

interface CallBack<ResultType> {
    fun callback(result: ResultType)
}
