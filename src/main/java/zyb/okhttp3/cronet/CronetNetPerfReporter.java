/*
 * Converts Cronet network events and finished-request outcomes into StatEventBuffer records.
 * reportNetEvent keeps a fixed set of event ids, parses their parameter string and flushes one
 * buffer per event. reportFinished picks a builder by the request's finish reason, and every
 * builder fills the common fields through fillEvent, with the first request annotation stored as
 * zybTi. Failure and cancel builders also send an RLogStatData record to the StatLogger when one
 * is available. reportFinished then appends the request index and priority and flushes.
 */
package zyb.okhttp3.cronet;

import android.net.Uri;
import android.text.TextUtils;

import app.cronet.StatEventBuffer;

import com.dradenor.org.chromium.net.RequestFinishedInfo;
import com.dradenor.org.chromium.net.UrlResponseInfo;
import com.dradenor.org.chromium.net.impl.NetworkExceptionImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Turns Cronet network events and per-request outcomes into StatEventBuffer records, plus a log stat for
 * failures and cancels.
 */
public class CronetNetPerfReporter {
    /**
     * Only the seven ids listed are recorded; any other id returns without emitting anything.
     */
    public static void reportNetEvent(String eventId, String params) {
        if ("DohReqSuc".equals(eventId) || "DohReqFail".equals(eventId)
                || "DohProbeSuc".equals(eventId) || "DohProbeFail".equals(eventId)
                || "CronetSysDNSError".equals(eventId)
                || "CronetConnectSuc".equals(eventId) || "CronetConnectFail".equals(eventId)
                ) {
            Map<String, String> paramVal = new HashMap<>();
            // key=value pairs separated by '&'
            if (!TextUtils.isEmpty(params)) {
                // Example: "host=h&ms=12" gives the map {host=h, ms=12}, and empty segments such
                // as the one in "a=1&&b=2" are skipped.
                String[] kvs = params.split("&");
                if (kvs != null && kvs.length > 0) {
                    for (int i = 0; i < kvs.length; i++) {
                        if (!TextUtils.isEmpty(kvs[i])) {
                            String[] kv = kvs[i].split("=");
                            // split("=") cuts at every '=', so "k=a=b" stores only "a", and a
                            // segment without '=' maps its whole text to "". A repeated key keeps
                            // its last value because HashMap.put overwrites.
                            paramVal.put(kv[0], kv.length > 1 ? kv[1] : "");
                        }
                    }
                }
            }

            StatEventBuffer e = new StatEventBuffer(eventId);
            if ("CronetSysDNSError".equals(eventId)) {
                // Only the system DNS error event gets an explicit sampleRate of 100; the other
                // ids keep whatever StatEventBuffer assigns by default.
                e.sampleRate = 100;
            }
            // HashMap iteration order is unspecified, so fields can reach the buffer in a
            // different order from the parameter string.
            for (Map.Entry<String, String> en : paramVal.entrySet()) {
                e.put(en.getKey(), en.getValue());
            }
            e.flush();
        }
    }

    public static void reportCronetToOk(@Nonnull String url) {
        // The url is recorded exactly as given, unlike fillEvent, which strips the query and
        // fragment first.
        StatEventBuffer e = new StatEventBuffer("CronetToOk");
        e.sampleRate = 100;
        e.put("url", url);
        e.flush();
    }

    /**
     * A null info reports nothing. An unrecognised finish reason leaves e null and is skipped as
     * well.
     */
    static void reportFinished(RequestFinishedInfo finishedInfo, int reqIndex, boolean pri) {
        if (finishedInfo == null) {
            return;
        }

        StatEventBuffer e = null;
        switch (finishedInfo.getFinishedReason()) { // cancel取消也会回调这里。
            case RequestFinishedInfo.SUCCEEDED:
                e = buildSuccessEvent(finishedInfo);
                break;
            case RequestFinishedInfo.FAILED:
                e = buildFailureEvent(finishedInfo);
                break;
            case RequestFinishedInfo.CANCELED:
                e = buildCancelEvent(finishedInfo);
                break;
            default:
                break;
        }
        if (e != null) {
            // These two keys are added only here, after the builder returns, so events built
            // directly through the public build methods lack them.
            e.put("reqIndex", "" + reqIndex);
            e.put("reqPriority", pri ? "1" : "0");
            e.flush();
        }
    }

    /**
     * 构建SuccessEvent需要从Info里面取字段
     *
     * @param finishedInfo
     */
    public static StatEventBuffer buildSuccessEvent(@Nonnull RequestFinishedInfo finishedInfo) {
        // The internalCode and state values are put after fillEvent. If fillEvent caught an
        // exception, the event may hold only some of the common fields.
        StatEventBuffer e = new StatEventBuffer("NetPerf_CronetReqSuc");
        String annotation = getFirstAnnotation(finishedInfo);
        StatEventBuffer event = fillEvent(e, finishedInfo, annotation);
        event.put("internalCode", "0").
                put("state", "success");
        return event;
    }

    public static StatEventBuffer buildFailureEvent(@Nonnull RequestFinishedInfo finishedInfo) {
        // Failure events are also passed to the log stat.
        StatEventBuffer e = new StatEventBuffer("NetPerf_CronetReqFail");
        String annotation = getFirstAnnotation(finishedInfo);
        StatEventBuffer event = fillEvent(e, finishedInfo, annotation);

        // internalCode stays 0 unless the exception is a NetworkExceptionImpl. The exception's
        // message is used for any exception type, and reasonDesc stays "NA" only when there is no
        // exception.
        int internalCode = 0;
        String reasonDesc = "NA";
        if (finishedInfo.getException() != null) {
            if (finishedInfo.getException() instanceof NetworkExceptionImpl) {
                internalCode = ((NetworkExceptionImpl)finishedInfo.getException()).getCronetInternalErrorCode();
            }
            reasonDesc = finishedInfo.getException().getMessage();
        }
        // fillEvent has already put a reasonDesc key holding the HTTP status text, and this writes
        // that key again with the failure reason.
        event.put("internalCode", "" + internalCode).
                put("reasonDesc", reasonDesc).
                put("state", "failure");
        // The first annotation goes in as the reqIndexStr argument. For failures the result is the
        // Cronet internal error code.
        reportRLogStat("NetPerf_CronetReqFail", annotation, finishedInfo, internalCode, reasonDesc);
        return event;
    }

    public static StatEventBuffer buildCancelEvent(@Nonnull RequestFinishedInfo finishedInfo) {
        // 已收到 2xx/304 响应的取消请求按成功处理
        int respCode = 0;
        // With no response info, respCode stays 0 and the request is reported as a cancel.
        if (finishedInfo.getResponseInfo() != null) {
            respCode = finishedInfo.getResponseInfo().getHttpStatusCode();
            // Example: a 304 becomes a success event with no log stat. A 404 stays a cancel and
            // sends 404 as the log stat result.
            if ((respCode >= 200 && respCode < 300) || respCode == 304) {
                return buildSuccessEvent(finishedInfo);
            }
        }

        StatEventBuffer e = new StatEventBuffer("NetPerf_CronetReqFail");
        String annotation = getFirstAnnotation(finishedInfo);
        StatEventBuffer event = fillEvent(e, finishedInfo, annotation);
        String reasonDesc = "Cancel";
        if (finishedInfo.getException() != null) {
            reasonDesc = finishedInfo.getException().getMessage();
        }
        event.put("internalCode", "0").
                put("reasonDesc", reasonDesc).
                put("state", "cancel");
        // Here the log stat result is the HTTP status, while the event's own internalCode is
        // always "0".
        reportRLogStat("NetPerf_CronetReqFail", annotation, finishedInfo, respCode, reasonDesc);
        return event;
    }

    private static void reportRLogStat(String eventId, String reqIndexStr, RequestFinishedInfo finishInfo,
                                       int result, String reason) {
        // If no StatLogger is available, the log stat is skipped entirely.
        final StatLogger statLogger = StatLoggerHolder.getStatLogger();
        if (statLogger != null) {
            long totalTimeMs = 0;
            RequestFinishedInfo.Metrics metrics = finishInfo.getMetrics();
            if (metrics != null) {
                totalTimeMs = elapsedMillis(metrics);
            }
            String url = finishInfo.getUrl();
            String normalizedUrl = stripUrlQuery(url);
            // The start time is worked out backwards from the current time, so it is accurate only
            // when this runs soon after the request finishes. Example: now is 10000 and the total
            // is 250, giving 9750.
            long requestStart = System.currentTimeMillis() - totalTimeMs;

            RLogStatData data = new RLogStatData(eventId, reqIndexStr, normalizedUrl, url,
                    totalTimeMs, requestStart, result, reason);
            statLogger.doRLogStat(data);
        }
    }

    /**
     * Uses getTotalTimeMs when it is non-null and positive. Otherwise it falls back to the end
     * time minus the start time, for example 1450 − 1000 = 450. If both timestamps are missing,
     * the result is 0.
     */
    private static long elapsedMillis(RequestFinishedInfo.Metrics info) {
        long total = 0;
        if (info.getTotalTimeMs() != null) {
            total = info.getTotalTimeMs();
        }
        if (total <= 0) {
            if (info.getRequestEnd() != null && info.getRequestStart() != null) {
                total = info.getRequestEnd().getTime() - info.getRequestStart().getTime();
            }
        }
        return total;
    }

    /**
     * Every field starts at "0", "-1" or "NA" and is overwritten from metrics and response info
     * where they exist. The values are written into e, and the same buffer is returned. On an
     * exception the stack trace is printed and e comes back holding whatever was put before the
     * failure.
     */
    private static StatEventBuffer fillEvent(StatEventBuffer e, @Nonnull RequestFinishedInfo finishedInfo, String reqIndexStr) {
        try {
            String url = stripUrlQuery(finishedInfo.getUrl());
            DebugLog.debug("Cronet request %s", url);

            String callElapse = "" + 0;
            String dnsElapse = "" + 0;
            String connectElapse = "" + 0;
            String sslElapse = "" + 0;
            String requestHeaderElapse = "" + 0;
            String requestSize = "" + 0;
            String requestBodyElapse = "" + 0;
            String waitElapse = "" + 0;
            String receiveElapse = "" + 0;
            String responseHeaderElapse = "" + 0;
            String sendElapse = "" + 0;
            String acquisitionElapse = "" + 0;
            String responseSpSize = "0";

            String connectIp = "NA";
            String resolvedIps = "NA";
            String resolvedSource = "NA";
            String reqState = "NA";
            String callStartMs = "" + 0;
            String callEndMs = "" + 0;
            String socketReused = "-1";

            RequestFinishedInfo.Metrics metrics = finishedInfo.getMetrics();
            if (metrics != null) {
                MetricsCalculator calculator = new MetricsCalculator(metrics);
                if (!TextUtils.isEmpty(metrics.getRemoteIp())) {
                    connectIp = metrics.getRemoteIp();
                }

                String resolvedInfo = metrics.getResolvedIps();
                if (!TextUtils.isEmpty(resolvedInfo)) {
                    if (resolvedInfo.startsWith("@")) { // @source@ips
                        String[] value = resolvedInfo.split("@");
                        if (value.length >= 3) {
                            resolvedSource = value[1];
                            resolvedIps = value[2];
                        } else if (value.length == 2) {
                            resolvedSource = value[1];
                            resolvedIps = "NA";
                        }
                    } else {
                        // Without a leading '@', the whole string is taken as the ips and the
                        // source stays "NA".
                        resolvedIps = metrics.getResolvedIps();
                    }
                }

                if (!TextUtils.isEmpty(metrics.getCurrentState())) {
                    reqState = metrics.getCurrentState();
                }
                requestSize = "" + calculator.getRequestSize();
                responseSpSize = "" + calculator.getResponseSize();
                dnsElapse = "" + calculator.getDnsElapse();
                connectElapse = "" + calculator.getConnectElapse();
                sslElapse = "" + calculator.getSslElapse();
                waitElapse = "" + calculator.getWaitElapse();
                // requestBodyElapse and sendElapse both come from getSendElapse. receiveElapse
                // feeds both the responseBodyElapse key and the receiveElapse key.
                requestBodyElapse = "" + calculator.getSendElapse();
                receiveElapse = "" + calculator.getReceiveElapse();
                sendElapse = "" + calculator.getSendElapse();
                callElapse = "" + calculator.getCallElapse();
                callStartMs = "" + calculator.getCallStartMs();
                callEndMs = "" + calculator.getCallEndMs();
                socketReused = calculator.isSocketReused() ? "1" : "0";
            }

            UrlResponseInfo responseInfo = finishedInfo.getResponseInfo();

            String proxyServer = "NA";
            String protocol = "NA";
            String contentType = "NA";
            String tlsVersion = "NA";
            String cipherSuite = "NA";
            String respRedirectHost = "NA";
            String respRedirectIp = "NA";
            String statusCode = "0";
            String reasonString = "NA";
            if (responseInfo != null) {
                proxyServer = responseInfo.getProxyServer();
                // A proxy value of ":0" is treated the same as no proxy.
                if (TextUtils.isEmpty(proxyServer) || proxyServer.equals(":0")) {
                    proxyServer = "NA";
                }
                protocol = responseInfo.getNegotiatedProtocol();
                // When response info exists, its received byte count replaces the size the
                // calculator gave.
                responseSpSize = "" + responseInfo.getReceivedByteCount();
                statusCode = "" + responseInfo.getHttpStatusCode();
                reasonString = responseInfo.getHttpStatusText();
            }
            
            // Each put returns the buffer, which is why the whole chain can be assigned to event.
            StatEventBuffer event = e.put("url", url).
                    put("method", "NA").
                    put("resolvedIp", resolvedIps).
                    put("resolvedSource", resolvedSource).
                    put("connectIp", connectIp).
                    put("cronetReqState", reqState).
                    put("proxy", proxyServer).
                    put("protocol", protocol).
                    put("contentType", contentType).
                    put("tlsVersion", tlsVersion).
                    put("cipherSuite", cipherSuite).
                    put("redirectHost", respRedirectHost).
                    put("redirectIp", respRedirectIp).
                    put("requestSize", requestSize).
                    put("responseSize", responseSpSize).
                    put("callElapse", callElapse).
                    put("dnsElapse", dnsElapse).
                    put("connectElapse", connectElapse).
                    put("sslElapse", sslElapse).
                    put("acquisitionElapse", acquisitionElapse).
                    put("requestHeaderElapse", requestHeaderElapse).
                    put("requestBodyElapse", requestBodyElapse).
                    put("responseHeaderElapse", responseHeaderElapse).
                    put("responseBodyElapse", receiveElapse).
                    put("sendElapse", sendElapse).
                    put("waitElapse", waitElapse).
                    put("receiveElapse", receiveElapse).
                    put("statusCode", statusCode).
                    put("reasonDesc", reasonString).
                    put("callStartMs", callStartMs).
                    put("callEndMs", callEndMs).
                    put("socketReused", socketReused).
                    put("zybTi",
                            reqIndexStr
                    );
            return event;
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return e;
    }

    /**
     * Returns the toString of the first element in the annotations collection's iteration order.
     * It returns "" when the collection is null or empty.
     */
    private static String getFirstAnnotation(@Nonnull RequestFinishedInfo finishedInfo) {
        if (finishedInfo.getAnnotations() != null){
            Iterator iterator = finishedInfo.getAnnotations().iterator();
            if (iterator.hasNext()) {
                return iterator.next().toString();
            }
        }
        return "";
    }

    public static String stripUrlQuery(String url) {
        if (url == null) {
            return null;
        }

        String strUrl = null;
        try {
            strUrl = Uri.parse(url).buildUpon().query(null).fragment(null).build().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (strUrl == null || strUrl.length() == 0) {
            strUrl = url;
        }

        return strUrl;
    }
}
