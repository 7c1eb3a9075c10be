/*
 * Reports a failed unfavorite request with a failure toast. isFollowed and the favorite icon are
 * left untouched, so they keep their earlier values.
 */
package app.composition.listener;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class CancelFavoriteErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CancelFavoriteErrorCallback() {
    }

    @Override
    public final void onErrorResponse(NetException err) {
        // When a patch handles this method, the toast is not shown.
        if (PatchProxy.proxy(new Object[] { err}, this, changeQuickRedirect, false, 1343, new Class[] {
                    NetException.class }, Void.TYPE).isSupported)
            return;
        ToastUtil.showToast("取消收藏失败");
    }
}
