/*
 * Receives the parsed response of the upload started by BelnoToHelper.uploadImage and hands it to
 * the UploadResultCallback supplied there. The callback runs synchronously inside this listener.
 */
package app.belnoto;

import com.homework.take.paper.model.ExampicuploadUpload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.net.NetRequest;

/**
 * Success side of BelnoToHelper.uploadImage. Forwards the typed response to notifySuccess,
 * which delivers a null response unchanged.
 */
public final class ImageUploadSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UploadResultCallback callback;

    public ImageUploadSuccessListener(UploadResultCallback uploadResultCallback) {
        this.callback = uploadResultCallback;
    }

    private void onResponse(ExampicuploadUpload response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 32044, new Class[]{ExampicuploadUpload.class}, Void.TYPE).isSupported) {
            BelnoToHelper.notifySuccess(response, this.callback);
        }
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public void onResponse(Object obj) {
        // The cast throws ClassCastException if the response was parsed into another model; a null
        // obj passes the cast and reaches the callback as null.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 32045, new Class[]{Object.class}, Void.TYPE).isSupported) {
            onResponse((ExampicuploadUpload) obj);
        }
    }
}
