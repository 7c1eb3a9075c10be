/*
 * Passes one log report to each interceptor in list order and reports whether any of them claimed
 * it.
 */
package com.dradenor.nlog.core

class ReportInterceptorManager(private val interceptors: ArrayList<ReportInterceptor>) {
    /**
     * 处理拦截日志
     * @param lineStr 日志内容字符串(lineMap 的字符串形式)
     * @return 是否拦截了日志(true:拦截;false:不拦截)
     */
    fun handleReport(trackerName: String, reportUrl: String, headMap: Map<String, Any>,
                     headStr: String, lineMap: Map<String, Any>, lineStr: String): Boolean {
        // The first interceptor returning true ends the loop, so later ones are never called for
        // that report.
        interceptors.forEach {
            if (it.handle(trackerName, reportUrl, headMap, headStr, lineMap, lineStr)) {
                return true
            }
        }

        // An empty list also ends here, leaving every report unintercepted.
        return false
    }
}
