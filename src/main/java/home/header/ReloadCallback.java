/*
 * Adapts a result callback so that, for any result object that arrives, the held header bar
 * updates its badge. The result is passed only to the patch check and never to the header bar.
 */
package home.header;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

public final class ReloadCallback implements ResultCallback {
    public final HeaderBar headerBar;

    public ReloadCallback(HeaderBar headerBar) {
        this.headerBar = headerBar;
    }

    @Override
    public final void callback(Object obj) {
        HeaderBar headerBar = this.headerBar;
        // A hotfix patch may take over this callback.
        if (PatchProxy.proxy(new Object[]{headerBar, obj}, null, HeaderBar.changeQuickRedirect, true, 23121, new Class[]{HeaderBar.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        headerBar.updateBadge();
    }
}
