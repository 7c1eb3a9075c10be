/*
 * Error callback for a book-update request; unless a patch handles it, it shows the error code's
 * message in a toast.
 */
package app.study.subject;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class BookUpdateErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BookUpdateErrorListener() {
    }

    @Override
    public final void onErrorResponse(NetException resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 1964,
                new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // resp and its error code must be non-null here, or this line throws NullPointerException.
        ToastUtil.showToast(resp.getErrorCode().message);
    }
}
