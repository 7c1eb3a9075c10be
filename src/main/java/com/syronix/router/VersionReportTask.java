/*
 * Runs on the UI thread after the route table loads, carrying the loaded route version, or -1 when
 * none was loaded. It writes that version into the tracker's global data as routerVersion. It then
 * fulfills the AnswerSheet's promise with the same number.
 */
package com.syronix.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.Promise;
import com.dradenor.router.ServiceFactory;
import com.dradenor.tp.ThreadUtils;

import nlog.api.TrackerEventSink;

public final class VersionReportTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AnswerSheet router;
    /**
     * This is the route table version captured when the task was built, or -1 when no route table
     * was loaded.
     */
    public final int version;

    public VersionReportTask(AnswerSheet router, int version) {
        this.router = router;
        this.version = version;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Promise result;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int i = this.version;
        AnswerSheet answerSheet = this.router;
        if (!PatchProxy.proxy(new Object[]{answerSheet, new Integer(i)}, null, AnswerSheet.changeQuickRedirect, true, 41225, new Class[]{AnswerSheet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (!PatchProxy.proxy(new Object[]{new Integer(i)}, answerSheet, AnswerSheet.changeQuickRedirect, false, 41208, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                TrackerEventSink trackerEventSink = ServiceFactory.getService(TrackerEventSink.class);
                // When no TrackerEventSink service is registered, the global routerVersion is not
                // set, but the promise below is still fulfilled.
                if (trackerEventSink != null) {
                    trackerEventSink.putGlobalDataMap("routerVersion", String.valueOf(i));
                }
                // If the redirect supplies a Promise, that one is used. Otherwise the promise
                // comes from running RoutePromiseCallable through
                // runOnUiThreadBlockingNoException.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], answerSheet, AnswerSheet.changeQuickRedirect, false, 41207, new Class[0], Promise.class);
                if (proxy.isSupported) {
                    result = (Promise) proxy.result;
                } else {
                    result = (Promise<Integer>) ThreadUtils.runOnUiThreadBlockingNoException(new RoutePromiseCallable(answerSheet));
                }
                // Fulfilling with the same value that went into the tracker data means both places
                // see the same version.
                result.fulfill(Integer.valueOf(i));
                return;
            }
        }
    }
}
