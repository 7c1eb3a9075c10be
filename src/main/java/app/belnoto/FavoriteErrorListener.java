/*
 * Error listener for the favorite upload started by FavoriteUploadCallback. Any network failure
 * shows a fixed failure toast, and the exception is neither inspected nor reported elsewhere.
 */
package app.belnoto;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class FavoriteErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public void onErrorResponse(NetException netException) {
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 32066, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            ToastUtil.showToast("加入失败，请检查网络");
        }
    }
}
