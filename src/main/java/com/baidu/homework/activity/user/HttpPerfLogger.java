/*
 * Callback for HTTP performance results that logs only failed requests. It first strips the query
 * string and fragment from the request URL, then logs the result together with the meter details.
 * The method appendSubstring is a separate static string helper that onResult does not use.
 */
package com.baidu.homework.activity.user;

import android.text.TextUtils;

import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.ScreenSizeProvider;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.log.SLog;
import com.dradenor.net.perf.HttpPerfMeter;
import com.dradenor.net.perf.IHttpPerfCallback;

/**
 * Cronet 请求失败时记录去掉参数的 URL
 */
public final class HttpPerfLogger implements IHttpPerfCallback {
    /**
     * 把 domain 的 [temp, positive) 段和 sb 追加到 stringBuilder，返回拼接结果
     */
    public static String appendSubstring(int temp, int positive, String domain, String sb, StringBuilder stringBuilder) {
        // Throws if temp or positive is outside domain's length or if temp is greater than
        // positive. Appends to the given builder and returns that builder's whole content, not
        // just the new part.
        stringBuilder.append(domain.substring(temp,positive));
        stringBuilder.append(sb);
        return stringBuilder.toString();
    }

    @Override
    public void onResult(boolean success, HttpPerfMeter httpPerfMeter) {
        // The patch check uses ScreenSizeProvider's static hook. Logging happens only when that
        // hook does not handle the call and success is false, so successful requests produce
        // nothing.
        if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), httpPerfMeter}, null, ScreenSizeProvider.changeQuickRedirect, true, 15980, new Class[]{Boolean.TYPE, HttpPerfMeter.class}, Void.TYPE).isSupported && !success) {
            String perfData = httpPerfMeter.getPerfData("url");
            // A patch on AppEnvironment's hook may supply the cleaned URL, and its result is then
            // used as it is. A null URL stays null and is logged as it is.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{perfData}, null, AppEnvironment.changeQuickRedirect, true, 15729, new Class[]{String.class}, String.class);
            if (proxy.isSupported) {
                perfData = (String) proxy.result;
            } else if (perfData != null) {
                // 去掉查询参数和锚点
                int queryIndex = perfData.indexOf("?");
                int fragmentIndex = perfData.indexOf("#");
                String buildDomain;
                if (queryIndex >= 0 && fragmentIndex >= 0) {
                    buildDomain = perfData.substring(0, Math.min(queryIndex, fragmentIndex));
                } else if (queryIndex >= 0) {
                    buildDomain = perfData.substring(0, queryIndex);
                } else if (fragmentIndex >= 0) {
                    buildDomain = perfData.substring(0, fragmentIndex);
                } else {
                    buildDomain = perfData;
                }
                // A URL beginning with '?' or '#' would be cut to an empty string, so the original
                // full URL is kept instead.
                if (!TextUtils.isEmpty(buildDomain)) {
                    perfData = buildDomain;
                }
            }
            // The meter object is passed as the detail argument and appears through its own string
            // form.
            SLog.w("HttpPerfDebug", "Cronet FailedRequest: %s, detail:%s", perfData, httpPerfMeter);
        }
    }
}
