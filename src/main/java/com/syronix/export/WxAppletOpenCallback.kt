package com.syronix.export

/**
 * Reports the result of opening a mini program. onError gives an error code and a message.
 */
interface WxAppletOpenCallback {

    /**
     * 这个回调在打开小程序界面后触发
     */
    fun onSuccess()

    /**
     * 此错误回调是在加载小程序失败后执行的
     *
     * @param errNo 错误码
     * @param errMsg  错误详情
     */
    fun onError(errNo: Int, errMsg: String)
}
