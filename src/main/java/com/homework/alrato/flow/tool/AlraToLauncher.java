/*
 * Preloads an ad view by copying a FlowAdController and running a PreloadFlowExpressCoroutine on
 * the IO dispatcher in GlobalScope. launch calls acquire on the single INSTANCE to build the copy,
 * then hands the copy and the source's cellId to the coroutine. The caller gets nothing back and
 * does not wait for the preload to finish.
 */
package com.homework.alrato.flow.tool;

import ad.flow2.FlowAdController;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.JvmStatic;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AlraToLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final AlraToLauncher INSTANCE = new AlraToLauncher();

    private AlraToLauncher() {
    }

    private final FlowAdController acquire(final FlowAdController currentActivity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentActivity}, this, changeQuickRedirect, false, 29619, new Class[]{FlowAdController.class}, FlowAdController.class);
        if (result.isSupported) {
            return (FlowAdController) result.result;
        }
        // A null source yields no copy, and launch then stops without starting the coroutine.
        if (currentActivity == null) {
            return null;
        }
        // The copy shares the source's activity, size, express config and state, but reports to a
        // listener that ignores every event.
        FlowAdController flowExpressAdView = new FlowAdController(currentActivity.getActivity(), new NoOpAlraToListener());
        flowExpressAdView.width = currentActivity.width;
        flowExpressAdView.height = currentActivity.height;
        flowExpressAdView.setExpressConfig(currentActivity.config);
        flowExpressAdView.setState(currentActivity.state);
        // Set to true on the copy regardless of the source's value.
        flowExpressAdView.adFreeDialogShown = true;
        return flowExpressAdView;
    }

    @JvmStatic
    public static final void launch(@Nullable FlowAdController adView) {
        if (PatchProxy.proxy(new Object[]{adView, new Byte((byte) 1)}, null, changeQuickRedirect, true, 29618, new Class[]{FlowAdController.class, boolean.class}, void.class).isSupported) {
            return;
        }
        FlowAdController flowExpressAdViewAcquire = INSTANCE.acquire(adView);
        if (flowExpressAdViewAcquire == null) {
            return;
        }
        String cellId = "";
        // A missing cellId becomes an empty string, so the coroutine always receives a non-null
        // id.
        if (adView != null && (cellId = adView.cellId) == null) {
            cellId = "";
        }
        PreloadFlowExpressCoroutine preloadFlowExpressCoroutine = new PreloadFlowExpressCoroutine(true, flowExpressAdViewAcquire, cellId);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> preloadFlowExpressCoroutine.run(continuation));
    }
}
