/*
 * Background task that syncs a clock from a request's parameters and then clears CryptoHelper's
 * cached value under its lock. Any Throwable is reported through ExceptionReporter instead of
 * being thrown.
 */
package com.baidu.homework.base;

import android.os.SystemClock;

import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.base.ExceptionReporter;
import app.task3.CryptoHelper;
import app.network2.BaseRequest;
import com.baidu.homework.common.task.Task;
import com.syronix.baseutil.StringUtils;

import java.util.Map;

public final class ParamsWorkTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only its getParams() map is read, once per run of work().
     */
    public final BaseRequest paramsSource;

    public ParamsWorkTask(BaseRequest baseRequest) {
        super();
        this.paramsSource = baseRequest;
    }

    @Override
    public void work() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15861, new Class[0], Void.TYPE).isSupported) {
            try {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Map<String, String> params = this.paramsSource.getParams();
                // A kakorrhaphiophobia parameter supplies the time as a long. Without it, the
                // elapsed realtime captured at the start of work() is used.
                StringUtils.syncTime(params.containsKey("kakorrhaphiophobia")
                        ? NumberParseUtils.parseLong(params.get("kakorrhaphiophobia")) : elapsedRealtime);
                CryptoHelper cryptoHelper = CryptoHelper.INSTANCE;
                synchronized (cryptoHelper.lock) {
                    cryptoHelper.cached = null;
                }
            } catch (Throwable th) {
                ExceptionReporter.report(th);
            }
        }
    }
}
