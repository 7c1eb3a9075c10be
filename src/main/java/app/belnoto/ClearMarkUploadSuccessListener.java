/*
 * Success listener paired with ClearMarkUploadErrorListener. The untyped response from NetRequest
 * is cast to ExampicuploadUpload and handed to BelnoToHelper.notifySuccess, which calls the
 * ResultCallback synchronously with it, null included.
 */
package app.belnoto;

import com.homework.take.paper.model.ExampicuploadUpload;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.net.NetRequest;

public final class ClearMarkUploadSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultCallback listener;

    public ClearMarkUploadSuccessListener(ResultCallback clearMarkViewCallback) {
        this.listener = clearMarkViewCallback;
    }

    private void onResponse(ExampicuploadUpload response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 32047, new Class[]{ExampicuploadUpload.class}, Void.TYPE).isSupported) {
            // listener must be non-null, since notifySuccess calls it without a check.
            BelnoToHelper.notifySuccess(response, this.listener);
        }
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public void onResponse(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 32048, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // The cast throws ClassCastException if the request was parsed into another model
            // type; a null obj passes the cast.
            onResponse((ExampicuploadUpload) obj);
        }
    }
}
