/*
 * Handles a failed strategy config request for AlraToStrategyConfig. Error code 1203 is not
 * treated as a failure: the config's current model is applied again. Any other error, including a
 * null exception, is reported with its cost and then passed to notifyFailure.
 */
package com.homework.alrato.strategy;

import android.os.SystemClock;

import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.homework.alrato.util.AdEventLogger;
import com.homework.alrato.util.AlraToLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import debug.DebugConfig;

public final class AdStrategyErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AlraToStrategyConfig manager;
    /**
     * This must come from SystemClock.elapsedRealtime(), because the failure cost is measured
     * against that clock.
     */
    public final long startTime;

    public AdStrategyErrorListener(AlraToStrategyConfig alraToStrategyConfig, long j2) {
        this.manager = alraToStrategyConfig;
        this.startTime = j2;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 30206, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        long j2 = this.startTime;
        AlraToStrategyConfig alraToStrategyConfig = this.manager;
        if (netException != null) {
            ErrorCode errorCode = netException.getErrorCode();
            if (errorCode != null && errorCode.code == 1203) {
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug("getConfig版本校验 未过期");
                }
                // Passes false where AdStrategySuccessListener passes true. It then returns, so no
                // cost report or failure notice follows.
                alraToStrategyConfig.applyConfig(alraToStrategyConfig.getModel(), j2, false);
                return;
            }
        }
        // String.valueOf turns a null exception into the text "null" instead of throwing.
        AdEventLogger.reportConfigCost(2, SystemClock.elapsedRealtime() - j2, String.valueOf(alraToStrategyConfig.getVersion()), String.valueOf(netException));
        alraToStrategyConfig.notifyFailure(netException);
    }
}
