/*
 * Adapts a login callback so that, when it fires, the held header bar opens its notification web
 * page, unless a hotfix patch handles the call first.
 */
package home.header;

import com.baidu.homework.base.LoginCallback;
import com.meituan.robust.PatchProxy;

public final class RefreshCallback implements LoginCallback {
    public final HeaderBar headerBar;

    public RefreshCallback(HeaderBar headerBar) {
        this.headerBar = headerBar;
    }

    @Override
    public final void call() {
        HeaderBar headerBar = this.headerBar;
        // A hotfix patch may take over this callback.
        if (PatchProxy.proxy(new Object[]{headerBar}, null, HeaderBar.changeQuickRedirect, true, 23122, new Class[]{HeaderBar.class}, Void.TYPE).isSupported) {
            return;
        }
        headerBar.openNotifyWeb();
    }
}
