/*
 * Result callback for the save/export popup that, once called, refreshes the popup host's display
 * and then its counts, unless a PatchProxy patch takes over the call at one of its guarded steps.
 */
package listener;

import animation.ResultCallback;

import com.homework.take.paper.pop.PopSaveExportController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 弹窗的回调相关的
 */
public final class PaperPopCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PopSaveExportController popHost;

    public PaperPopCallback(PopSaveExportController host) {
        this.popHost = host;
    }

    @Override
    public void callback(Object state) {
        // Two guards run in turn, one for the Object form and one for the String form of callback;
        // the state argument is otherwise unused.
        if (!PatchProxy.proxy(new Object[] { state }, this, changeQuickRedirect, false, 31928, new Class[] { Object.class }, Void.TYPE).isSupported
                && !PatchProxy.proxy(new Object[] { (String) state }, this, changeQuickRedirect, false, 31927, new Class[] { String.class }, Void.TYPE).isSupported) {
            PopSaveExportController host = this.popHost;
            // These two guards cover the host's static accessor and its own refresh step; only
            // when neither is handled by a patch do refreshDisplay and then updateCounts run.
            if (!PatchProxy.proxy(new Object[]{host}, (Object) null, PopSaveExportController.changeQuickRedirect, true, 31923, new Class[]{PopSaveExportController.class}, Void.TYPE).isSupported
                    && !PatchProxy.proxy(new Object[0], host, PopSaveExportController.changeQuickRedirect, false, 31910, new Class[0], Void.TYPE).isSupported) {
                host.refreshDisplay();
                host.updateCounts();
            }
        }
    }
}
