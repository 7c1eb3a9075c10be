package debug;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.debug.DebugNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import debugenv.TempHostState;

/**
 * Records whether the temp host answered, then redraws the debug list.
 */
public final class BooleanResponseListener extends NetRequest.ResponseListener<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TempHostState state;
    public final DebugNewActivity activity;

    public BooleanResponseListener(DebugNewActivity debugNewActivity, TempHostState tempHostState) {
        this.activity = debugNewActivity;
        this.state = tempHostState;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Boolean reachable) {
        // Both the Object bridge and the Boolean overload have patch hooks. Either one handling
        // the call skips the update.
        if (PatchProxy.proxy(new Object[]{reachable}, this, changeQuickRedirect, false, 22116, new Class[]{Object.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{reachable}, this, changeQuickRedirect, false, 22115, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The value is stored as received, null included.
        this.state.reachable = reachable;
        this.activity.adapter.refresh();
    }
}
