/*
 * Takes a successful network response, reads the pid from it as a Wholemap and hands that pid to
 * the waiting DispatchCallback.
 */
package app.search.multicorrect;

import com.baidu.homework.activity.web.actions.DispatchCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Wholemap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PidResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DispatchCallback callback;

    public PidResponseListener(DispatchCallback dispatchCallback) {
        this.callback = dispatchCallback;
    }

    @Override
    public final void onResponse(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8031, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // The cast requires the response to be a Wholemap or null.
            Wholemap wholemap = (Wholemap) obj;
            // A second proxy check on the typed value lets a handler take the Wholemap step apart
            // from the raw onResponse call.
            if (!PatchProxy.proxy(new Object[]{wholemap}, this, changeQuickRedirect, false, 8030, new Class[]{Wholemap.class}, Void.TYPE).isSupported) {
                String str = "";
                if (wholemap != null) {
                    str = wholemap.pid;
                }
                // A null response gives an empty string; a response whose pid is null passes null
                // on.
                this.callback.callback(str);
            }
        }
    }
}
