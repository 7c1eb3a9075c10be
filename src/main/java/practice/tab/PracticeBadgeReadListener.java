/*
 * Response listener for the practice badge read request.
 */
package practice.tab;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Practice_badge_read;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PracticeBadgeReadListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onResponse(Object obj) {
        // When a patch is registered for this method, it handles the response and the body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1644, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException if the response is of another type.
        final Practice_badge_read practice_badge_read = (Practice_badge_read) obj;
    }
}
