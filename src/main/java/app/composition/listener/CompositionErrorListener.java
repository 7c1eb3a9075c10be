/*
 * Handles a failed network request for the composition detail page by stepping the activity's
 * shared pageNumber back by ten and showing a toast saying there is no more.
 */
package app.composition.listener;

import com.baidu.homework.activity.composition.circle.CompositionSpringDetailActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class CompositionErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionSpringDetailActivity activity;

    public CompositionErrorListener(CompositionSpringDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetException exception) {
        // When a patch set in changeQuickRedirect supports this call, it replaces the whole body
        // and the activity is left untouched.
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 1350,
                new Class[]{NetException.class}, void.class).isSupported) {
            return;
        }
        // The subtraction has no lower bound, so repeated errors keep lowering pageNumber, e.g. 20
        // becomes 10 and then 0.
        activity.pageNumber -= 10;
        ToastUtil.showToast("木有更多啦~");
    }
}
