/*
 * Measures how long a code position took to load and reports it. invoke writes the elapsed time
 * into the CodePos, then logs it with the report source and extra taken from the controller's
 * strategy config. As a no-argument Kotlin function object, it runs whenever the caller decides
 * the load has finished.
 */
package com.homework.alrato.strategy;

import android.os.SystemClock;

import com.homework.alrato.model.CodePos;
import com.homework.alrato.util.AdEventLogger;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * 记录代码位加载耗时并上报。
 */
public final class AdLoadCostCallback implements Function0<Object> {
    public AdLoadCostCallback(CodePos arg2, ClientBiddingController arg3) {
        super();
        this.codePos = arg2;
        this.controller = arg3;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CodePos codePos = this.codePos;
        ClientBiddingController controller = this.controller;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{codePos, controller}, null, ClientBiddingController.changeQuickRedirect, true, 30086, new Class[]{CodePos.class, ClientBiddingController.class}, kotlin.Unit.class);
        if (result.isSupported) {
            return (kotlin.Unit) result.result;
        }
        // The value is SystemClock.elapsedRealtime (milliseconds since boot) minus the start time,
        // so it only makes sense if adStartLoadTime was read from the same clock; e.g. a start of
        // 10000 and a now of 10350 give 350.
        codePos.adLoadedCostTime = SystemClock.elapsedRealtime() - codePos.adStartLoadTime;
        BaseStrategy baseStrategy = controller.config;
        AdEventLogger.logLoadCost(baseStrategy.reportSource, codePos, baseStrategy.reportExtra);
        return kotlin.Unit.INSTANCE;
    }

    public final CodePos codePos;
    public final ClientBiddingController controller;
}
