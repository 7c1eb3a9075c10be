/*
 * Takes a yes/no network answer for one debug row, stores it on that row and redraws the debug
 * list. The row object and the activity's adapter are shared with the activity, so the write must
 * happen before the refresh.
 */
package debug;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.debug.DebugNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.debug.DebugItem;

public final class BooleanResponseListener extends NetRequest.ResponseListener<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DebugItem state;
    public final DebugNewActivity activity;

    public BooleanResponseListener(DebugNewActivity debugNewActivity, DebugItem debugItem) {
        this.activity = debugNewActivity;
        this.state = debugItem;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Boolean reachable) {
        // There are two patch checks, one for the generic Object signature and one for the Boolean
        // one. If either reports that a hot patch handled the call, the row is left unchanged.
        if (PatchProxy.proxy(new Object[]{reachable}, this, changeQuickRedirect, false, 22116, new Class[]{Object.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{reachable}, this, changeQuickRedirect, false, 22115, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The row is checked when the host answered.
        this.state.checked = reachable;
        // The refresh comes after the write so the adapter redraws with the new checked flag.
        this.activity.adapter.refresh();
    }
}
