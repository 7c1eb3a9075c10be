/*
 * Success listener paired with CropUploadErrorListener. It casts the untyped response to
 * ExampicuploadUpload and calls the Callback directly on the listener's thread, without going
 * through BelnoToHelper.
 */
package app.belnoto;

import com.baidu.homework.common.net.NetRequest;
import com.homework.take.paper.model.ExampicuploadUpload;
import com.baidu.homework.base.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CropUploadSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Callback listener;

    public CropUploadSuccessListener(Callback cropViewCallback) {
        this.listener = cropViewCallback;
    }

    private void onResponse(ExampicuploadUpload response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 32040, new Class[]{ExampicuploadUpload.class}, Void.TYPE).isSupported) {
            // Both branches pass the response unchanged, so a null response reaches the Callback
            // as null, the same value a failed upload produces. The argument alone can't tell the
            // two outcomes apart.
            if (response == null) {
                this.listener.callback(null);
            } else {
                this.listener.callback(response);
            }
        }
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public void onResponse(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 32041, new Class[]{Object.class}, Void.TYPE).isSupported) {
            onResponse((ExampicuploadUpload) obj);
        }
    }
}
