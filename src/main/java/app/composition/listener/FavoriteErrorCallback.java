/*
 * Reports a failed favorite request with a failure toast. isFollowed and updateFavor are not
 * touched, so the page keeps the state it had before the tap.
 */
package app.composition.listener;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class FavoriteErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavoriteErrorCallback() {
    }

    @Override
    public final void onErrorResponse(NetException err) {
        if (PatchProxy.proxy(new Object[] { err}, this, changeQuickRedirect, false, 1346, new Class[] {
                    NetException.class }, Void.TYPE).isSupported)
            return;
        ToastUtil.showToast("收藏失败");
    }
}
