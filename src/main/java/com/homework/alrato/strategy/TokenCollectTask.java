/*
 * A Runnable that ends token collection for a BaseStrategy by handing $results to $callback. It
 * shares the $done flag, the $completedCount counter and the $results list with whatever other
 * code holds the same objects. The callback runs only after this task itself flips $done from
 * false to true. So it fires at most once from here, and not at all if the flag is already set.
 */
package com.homework.alrato.strategy;

import com.homework.alrato.util.AlraToLog;

import com.meituan.robust.PatchProxy;

import debug.DebugConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

public final class TokenCollectTask implements Runnable {
    public final Function1 $callback;
    public final AtomicInteger $completedCount;
    public final AtomicBoolean $done;
    public final BaseStrategy $request;
    public final ArrayList $results;
    public final int $timeoutMs;

    public TokenCollectTask(AtomicBoolean atomicBoolean, AtomicInteger atomicInteger, Function1 function1, ArrayList arrayList, BaseStrategy baseStrategy, int i2) {
        this.$done = atomicBoolean;
        this.$completedCount = atomicInteger;
        this.$callback = function1;
        this.$results = arrayList;
        this.$request = baseStrategy;
        this.$timeoutMs = i2;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[]{this.$done, this.$completedCount, this.$callback, this.$results, this.$request, Integer.valueOf(this.$timeoutMs)}, null, BaseStrategy.changeQuickRedirect, true, 29997, new Class[]{AtomicBoolean.class, AtomicInteger.class, Function1.class, List.class, BaseStrategy.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AtomicBoolean atomicBoolean = this.$done;
        Function1 function1 = this.$callback;
        ArrayList arrayList = this.$results;
        AtomicInteger atomicInteger = this.$completedCount;
        BaseStrategy baseStrategy = this.$request;
        int total = this.$timeoutMs;
        // compareAndSet makes the check and the set one atomic step, so two threads running this
        // at once cannot both get past it.
        if (atomicBoolean.compareAndSet(false, true)) {
            // Clamps a negative count to 0 before it is used in the log figures.
            int iMax = Math.max(0, atomicInteger.get());
            if (DebugConfig.debugEnabled) {
                AlraToLog.logWarn(androidx.core.util.TextAndLogHelper.a(total - iMax, total, baseStrategy.getStrategyTag(),
                        "AdReq Token 收集完成（超时）：已完成=", "/")
                        .append("，未完成=").append(iMax).append("，超时=").append(baseStrategy.tokenTimeout)
                        .append("ms，继续服务端请求").toString());
            }
            // $results is passed as it stands, so the callback may receive a partial list. Later
            // additions to the same list stay visible through it.
            function1.invoke(arrayList);
        }
    }
}
