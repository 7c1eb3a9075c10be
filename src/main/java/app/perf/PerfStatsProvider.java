/*
 * Builds the stage registry used for performance statistics, as a Kotlin no-argument function so
 * callers can create it lazily. Unless a patch supplies the result, it registers three report keys
 * (single, whole and correct), each tracked over the same four stages t1 to t4 and paired with its
 * own reporter function.
 */
package app.perf;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PerfStatsProvider implements Function0 {
    @Override
    public final Object invoke() {
        // The first Robust check covers this static entry point; when a patch is registered,
        // PatchProxy runs it, sets isSupported, and its registry is returned instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, PerfMonitor.changeQuickRedirect, true, 8442, new Class[0], StageRegistry.class);
        if (result.isSupported) {
            return (StageRegistry) result.result;
        }
        final PerfMonitor monitor = PerfMonitor.instance;
        // The second check covers the instance method on the shared PerfMonitor, so either hook
        // can replace the default construction.
        PatchProxyResult instanceResult = PatchProxy.proxy(new Object[0], monitor, PerfMonitor.changeQuickRedirect, false, 8432, new Class[0], StageRegistry.class);
        if (instanceResult.isSupported) {
            return (StageRegistry) instanceResult.result;
        }
        final StageRegistry stageRegistry = new StageRegistry();
        final Function1 perfSingleReporter = new PerfSingleReporter();
        // Each key gets its own fixed-size list from Arrays.asList rather than one shared list.
        final List asList = Arrays.asList(new String[]{"t1", "t2", "t3", "t4"});
        stageRegistry.register("perf_t_ps_single", asList, perfSingleReporter);
        final Function1 perfWholeReporter = new PerfWholeReporter();
        final List asList2 = Arrays.asList(new String[]{"t1", "t2", "t3", "t4"});
        stageRegistry.register("perf_t_ps_whole", asList2, perfWholeReporter);
        final Function1 perfCorrectReporter = new PerfCorrectReporter();
        final List asList3 = Arrays.asList(new String[]{"t1", "t2", "t3", "t4"});
        stageRegistry.register("perf_t_ps_correct", asList3, perfCorrectReporter);
        return stageRegistry;
    }
}
