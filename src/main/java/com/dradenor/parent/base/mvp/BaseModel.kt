package com.dradenor.parent.base.mvp

/**
 *封装mvp Model
 */
interface BaseModel {
    //取消尚未执行的请求
    fun cancelRequest()
}
