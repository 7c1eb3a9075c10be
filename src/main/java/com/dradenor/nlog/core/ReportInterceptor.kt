package com.dradenor.nlog.core

/**
 * Returning true consumes the entry, so interceptors after it in the manager's list are never
 * called.
 */
interface ReportInterceptor {
    /**
     * 日志上报拦截器
     * @param trackerName 日志组Id
     * @param reportUrl 上报地址
     * @param headMap 日志头部(逻辑上该参数不可为空)
     * @param headStr 日志头部字符串(headMap 的字符串形式)
     * @param lineMap 日志内容(逻辑上该参数不可为空)
     * @param lineStr 日志内容字符串(lineMap 的字符串形式)
     * @return 是否拦截了日志(true:拦截;false:不拦截)
     */
    public abstract fun handle(trackerName: String, reportUrl: String, headMap: Map<String, *>, headStr: String,
                               lineMap: Map<String, *>, lineStr: String): Boolean
}
