package com.syronix.lib_correct.api

/**
 * 三方配置
 */
interface CorrectProvider {
    /**
     * CorrectSdk asks for these again on each getter call and does not cache them.
     */
    fun getPageProvider(): PageProvider
    fun getUserInfo(): UserInfo2
    fun getWebBridge():WebBridge
}
