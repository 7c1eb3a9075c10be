/*
 * Permission action for cases where the result needs no handling; its only step is to offer the
 * result to the patch redirect.
 */
package debug;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.yanzhenjie.permission.Action;

public final class NoOpAction implements Action {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Does nothing beyond the patch hook.
    @Override // com.yanzhenjie.permission.Action
    public final void onAction(Object result) {
        // The check's result is discarded, since the method has nothing to skip.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 22128, new Class[]{Object.class}, Void.TYPE).isSupported) {
        }
    }
}
