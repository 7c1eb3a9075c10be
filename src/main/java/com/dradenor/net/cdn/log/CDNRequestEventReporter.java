/*
 * Turns the outcome of a CDN request into a sampled error-log event. doRLogStat is the entry
 * point: it asks CDNSwitchInterceptor.responseError whether the response failed and sends the call
 * to the fail or success reporter. Each reporter first samples by the rate config.reportRate gives
 * for its key. It then names the event by outcome and by whether the final URL differs from the
 * main one, tags it with the main URL's host, packs the URLs and failed-domain text into JSON and
 * hands it to EventReporter.
 */
package com.dradenor.net.cdn.log;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.rlog.logger.AppErrorEvent;
import com.dradenor.net.cdn.config.ICDNConfig;
import com.dradenor.net.cdn.interceptors.CDNSwitchInterceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.cronet.EventReporter;

import okhttp3.Response;

/**
 * CDN请求结果上报
 */
public class CDNRequestEventReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Prefix of every event name; with outcome and path it yields names such as
     * acdn_request_success_main or acdn_request_fail_retry.
     */
    private static final String EVENT_PRE = "acdn_request_";

    private static void reportRequestSuccess(ICDNConfig config, String mainUrl, String curUrl, StringBuilder retryFailedMessage) {
        if (PatchProxy.proxy(new Object[]{config, mainUrl, curUrl, retryFailedMessage}, null, changeQuickRedirect, true, 46242, new Class[]{ICDNConfig.class, String.class, String.class, StringBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        //1.是否需要上报Rlog
        float rate = config.reportRate("cdn_request_success");
        boolean enablePerformanceLog = enablePerformanceLog(rate);
        if (!enablePerformanceLog) {
            return;
        }

        // A request answered at the main URL is tagged main; when curUrl differs, another host
        // answered and the tag becomes retry. curUrl must not be null, since equals is called on
        // it.
        String desc = "main";
        //主域名回调
        if (!curUrl.equals(mainUrl)) {
            desc = "retry";
        }
        // Success events always carry code 0, and ext1 gets only the host of the main URL, not the
        // full URL.
        AppErrorEvent appErrorEvent = new AppErrorEvent(EVENT_PRE + "success" + "_" + desc, 0);
        appErrorEvent.setExt1(getHostSafe(mainUrl));

        Map<String, Object> maps = new HashMap<>();
        maps.put("cdn_req_main_url", mainUrl);
        maps.put("cdn_req_url", curUrl);
        maps.put("cdn_error_failed_domains", retryFailedMessage.toString());

        JSONObject json = new JSONObject(maps);
        appErrorEvent.setContent(json.toString());
        EventReporter.ServiceHolder.instance.reportEvent(appErrorEvent);
    }

    private static void reportRequestFail(ICDNConfig config, String mainUrl, String curUrl, Response response, IOException ex, StringBuilder retryFailedMessage) {
        if (PatchProxy.proxy(new Object[]{config, mainUrl, curUrl, response, ex, retryFailedMessage}, null, changeQuickRedirect, true, 46241, new Class[]{ICDNConfig.class, String.class, String.class, Response.class, IOException.class, StringBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        //1.是否需要上报Rlog
        float rate = config.reportRate("cdn_request_fail");
        boolean enablePerformanceLog = enablePerformanceLog(rate);
        if (!enablePerformanceLog) {
            return;
        }
        String desc = "main";
        //主域名回调
        if (!curUrl.equals(mainUrl)) {
            desc = "retry";
        }
        String errCodeDesc = "";
        // Code 1 marks a failure with no HTTP response, such as a thrown IOException. A response,
        // when present, wins over ex for both code and description, so a 503 response gives code
        // 503 even if ex is also set; with neither, the description stays empty.
        int errorCode = 1;
        if (response != null) {
            errCodeDesc = response.toString();
            errorCode = response.code();
        } else if (ex != null) {
            errCodeDesc = ex.toString();
        }
        AppErrorEvent appErrorEvent = new AppErrorEvent(EVENT_PRE + "fail" + "_" + desc, errorCode);
        appErrorEvent.setExt1(getHostSafe(mainUrl));

        Map<String, Object> maps = new HashMap<>();
        maps.put("cdn_req_main_url", mainUrl);
        maps.put("cdn_req_url", curUrl);
        maps.put("cdn_error_desc", errCodeDesc);
        maps.put("cdn_error_failed_domains", retryFailedMessage.toString());

        JSONObject json = new JSONObject(maps);
        appErrorEvent.setContent(json.toString());
        EventReporter.ServiceHolder.instance.reportEvent(appErrorEvent);
    }

    public static void doRLogStat(ICDNConfig config, Response response, String apiUrl, String hostsChainString, StringBuilder retryFailedMessage, IOException ex) {
        if (PatchProxy.proxy(new Object[]{config, response, apiUrl, hostsChainString, retryFailedMessage, ex}, null, changeQuickRedirect, true, 46240, new Class[]{ICDNConfig.class, Response.class, String.class, String.class, StringBuilder.class, IOException.class}, Void.TYPE).isSupported) {
            return;
        }
        // hostsChainString is passed as the current URL, so the main-or-retry tag comes from
        // comparing it with apiUrl.
        if (CDNSwitchInterceptor.responseError(response)) {
            reportRequestFail(config, apiUrl, hostsChainString, response, ex, retryFailedMessage);
        } else {
            reportRequestSuccess(config, apiUrl, hostsChainString, retryFailedMessage);
        }
    }

    /**
     * 是否需要上报Rlog
     */
    public static boolean enablePerformanceLog(float rate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(rate)}, null, changeQuickRedirect, true, 46239, new Class[]{Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Rates at or below 0 never report and at or above 1 always do; in between, Math.random
        // returns a value in [0, 1), so a rate of 0.25 reports about one call in four. A NaN rate
        // fails every comparison and gives false.
        if (rate <= 0) {
            return false;
        }

        if (rate >= 1) {
            return true;
        }
        return Math.random() < rate;
    }

    public static String getHostSafe(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 46243, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Falls back to the raw url only when parsing throws; if parsing succeeds but the string
        // has no host part, getHost returns null and that null is returned.
        String host = url;
        try {
            host = Uri.parse(url).getHost();
        } catch (Throwable t) {
        }
        return host;
    }
}
