package com.syronix.lib_correct.api

import com.syronix.page.provider.PageItem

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

    /** The loading view of the result page; none gives the page's default. */
    fun getLoadingProvider(): PageItem? = null

    /** Told when the result page saves its picture and when it closes; none by default. */
    fun getCorrectCallback(): CorrectCallback? = null
}
