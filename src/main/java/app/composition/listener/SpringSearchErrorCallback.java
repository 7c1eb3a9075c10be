package app.composition.listener;

import com.baidu.homework.activity.composition.circle.CompositionSpringDetailActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A failed next page: the offset goes back by the page size of 10, so the next pull to the second
 * to last article asks for the same page again.
 */
public final class SpringSearchErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CompositionSpringDetailActivity activity;

    public SpringSearchErrorCallback(CompositionSpringDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException err) {
        if (PatchProxy.proxy(new Object[]{err}, this, changeQuickRedirect, false, 1340, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.pageNumber = Math.max(0, activity.pageNumber - 10);
    }
}
