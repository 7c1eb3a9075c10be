/*
 * Success listener for the favorite upload. A response whose data.status is 1 counts as success
 * and shows nothing; any other status shows the same toast as FavoriteErrorListener.
 */
package app.belnoto;

import com.homework.take.paper.model.ExampicuploadAddfavorite;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.net.NetRequest;
import ui.ToastUtil;

public final class FavoriteSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private void onResponse(ExampicuploadAddfavorite response) {
        // response and response.data must both be non-null; a null at either level throws
        // NullPointerException instead of showing the toast.
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 32064, new Class[]{ExampicuploadAddfavorite.class}, Void.TYPE).isSupported && response.data.status != 1) {
            ToastUtil.showToast("加入失败，请检查网络");
        }
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public void onResponse(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 32065, new Class[]{Object.class}, Void.TYPE).isSupported) {
            onResponse((ExampicuploadAddfavorite) obj);
        }
    }
}
