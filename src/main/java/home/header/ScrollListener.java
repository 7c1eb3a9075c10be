/*
 * Listens for unread-count changes and responds by updating the held header bar's badge, unless a
 * hotfix patch handles the call first.
 */
package home.header;

import com.baidu.homework.activity.message.MessageUnreadManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScrollListener implements MessageUnreadManager.UnreadListener {
    public final HeaderBar headerBar;

    public ScrollListener(HeaderBar headerBar) {
        this.headerBar = headerBar;
    }

    @Override
    public final void onCountChanged(int i, int i2) {
        // The two counts are boxed only for the patch proxy's argument array; updateBadge receives
        // neither of them.
        Integer first = new Integer(i);
        Integer second = new Integer(i2);
        HeaderBar headerBar = this.headerBar;
        ChangeQuickRedirect changeQuickRedirect = HeaderBar.changeQuickRedirect;
        // A hotfix patch may take over this callback.
        if (PatchProxy.proxy(new Object[]{headerBar, first, second}, null, changeQuickRedirect, true, 23120, new Class[]{HeaderBar.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        headerBar.updateBadge();
    }
}
