/*
 * Adapts a two-argument Kotlin callback (delay in milliseconds, network error) to the loading
 * activity. It posts a CorrectLoadingResultRunnable to the activity's main handler after the given
 * delay, then returns Unit.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import com.baidu.homework.common.net.NetException;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 批改加载页的回调:(延迟毫秒数, 请求异常) → 延迟后交给加载页处理。
 */
public final class CorrectLoadingResponseAction
        implements kotlin.jvm.functions.Function2
{
    public final CorrectV2CorrectionLoadingActivity activity;

    public CorrectLoadingResponseAction(CorrectV2CorrectionLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(java.lang.Object p1, java.lang.Object p2) {
        // p1 must be a boxed Long. A null p1 throws NullPointerException on unboxing, and an
        // Integer throws ClassCastException.
        long delayMillis = (long) p1;
        NetException netException = (NetException) p2;
        Long delay = delayMillis;
        final CorrectV2CorrectionLoadingActivity activity = this.activity;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, delay, netException}, null, CorrectV2CorrectionLoadingActivity.changeQuickRedirect, true, 7394, new Class[]{CorrectV2CorrectionLoadingActivity.class, long.class, NetException.class}, kotlin.Unit.class);
        if (result.isSupported) {
            return (kotlin.Unit) result.result;
        }
        // 延迟 delayMillis 毫秒后处理请求结果
        activity.mainHandler.postDelayed(new CorrectLoadingResultRunnable(activity, netException), delayMillis);
        // The function returns as soon as the task is posted, and the result is handled later on
        // the handler's thread.
        return kotlin.Unit.INSTANCE;
    }
}
