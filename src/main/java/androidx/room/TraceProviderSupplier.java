/*
 * Creates one helper object per call, chosen by kind: a millisecond time trace, a new
 * DialogFactory, a coroutine scope, or a tagged logger. Each branch first asks PatchProxy with its
 * own index and return type, and returns that result when supported. Kind 0 throws, and kinds
 * above 3 all yield the logger.
 */
package androidx.room;

import com.baidu.homework.activity.index.desktop.unload_camera.utils.PhotoProcessor;
import com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitView;
import com.baidu.homework.feature.home.components.HomePageFloatView;
import com.homework.alrato.util.SmartDropKt;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.trace.SLogTimeTraceFactory;
import com.dradenor.trace.TimeTrace;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import app.dialog2.DialogFactory;
import diagnostics.Logger2;

public final class TraceProviderSupplier implements Function0 {

    public final int kind;

    public TraceProviderSupplier(int i2) {
        this.kind = i2;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        if (i2 == 0) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            throw new UnsupportedOperationException("kind 0 belongs to the Room library");
        }
        if (i2 == 1) {
            PatchProxyResult invoke = PatchProxy.proxy(new Object[0], null, PhotoProcessor.changeQuickRedirect, true, 3712, new Class[0], TimeTrace.class);
            // The trace is labelled "CameraImageProcessing2" and counts in milliseconds; a fresh
            // one is made on each call.
            return invoke.isSupported ? (TimeTrace) invoke.result : SLogTimeTraceFactory.countByMilliseconds("CameraImageProcessing2");
        }
        if (i2 == 2) {
            PatchProxyResult invoke2 = PatchProxy.proxy(new Object[0], null, AdPhoneSubmitView.changeQuickRedirect, true, 4942, new Class[0], DialogFactory.class);
            return invoke2.isSupported ? (DialogFactory) invoke2.result : new DialogFactory();
        }
        // Checked as not-3 so that every kind other than 1, 2 and 3 gets the logger, while kind 3
        // falls through to the scope below.
        if (i2 != 3) {
            PatchProxyResult invoke3 = PatchProxy.proxy(new Object[0], null, HomePageFloatView.changeQuickRedirect, true, 22315, new Class[0], Logger2.class);
            return invoke3.isSupported ? (Logger2) invoke3.result : Logger2.forTag("HomePageFloatView");
        }
        PatchProxyResult pollingCheckInfo = PatchProxy.proxy(new Object[0], null, SmartDropKt.changeQuickRedirect, true, 30696, new Class[0], CoroutineScope.class);
        if (pollingCheckInfo.isSupported) {
            return (CoroutineScope) pollingCheckInfo.result;
        }
        // A supervisor job with no parent: a failing child does not cancel its siblings or the
        // scope, and cancelling this scope touches no outer job.
        CompletableJob session = SupervisorKt.SupervisorJob((Job) null);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // The scope's context is the IO dispatcher plus a supervisor job made anew on each call.
        return CoroutineScopeKt.CoroutineScope(dispatcher.plus(session));
    }
}
