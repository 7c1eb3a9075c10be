/*
 * A Kotlin Function0 that reports a failed strategy request for a BaseStrategy when invoked. It
 * captures the request, its start time and the error at construction, and reads them only in
 * invoke.
 */
package com.homework.alrato.strategy;

import com.baidu.homework.common.net.NetException;
import com.homework.alrato.model.AdPos;
import com.homework.alrato.util.AdEventLogger;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ResponseErrorReporter implements Function0 {
    public final BaseStrategy $request;
    /**
     * This must be a System.currentTimeMillis() value, because invoke subtracts it from the
     * current wall-clock time.
     */
    public final long $startTime;
    public final NetException $error;

    public ResponseErrorReporter(BaseStrategy baseStrategy, long j2, NetException netException) {
        this.$request = baseStrategy;
        this.$startTime = j2;
        this.$error = netException;
    }

    @Override
    public final Object invoke() {
        BaseStrategy baseStrategy = this.$request;
        long j2 = this.$startTime;
        NetException netException = this.$error;
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[]{baseStrategy, new Long(j2), netException}, null, BaseStrategy.changeQuickRedirect, true, 30001, new Class[]{BaseStrategy.class, Long.TYPE, NetException.class}, Unit.class);
        if (patchProxyResultProxy.isSupported) {
            return (Unit) patchProxyResultProxy.result;
        }
        AdPos adPos = baseStrategy.adPos;
        long jCurrentTimeMillis = System.currentTimeMillis() - j2;
        String str;
        // A null error, or a null toString result, is reported as an empty string.
        if (netException == null || (str = netException.toString()) == null) {
            str = "";
        }
        // Reports status 3 with the elapsed ms. For example, a request started at 1000 and invoked
        // at 1450 reports 450.
        AdEventLogger.reportStrategyRequest(adPos, jCurrentTimeMillis, 3, str);
        return Unit.INSTANCE;
    }
}
