/*
 * Maps a legal-check response to the integer code that PhotoUploadCallback records for each photo.
 */
package app.belnoto;

import com.homework.take.paper.model.ExampicuploadLegalcheck;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.net.NetRequest;

public final class LegalCheckSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PhotoUploadCallback callback;

    public LegalCheckSuccessListener(PhotoUploadCallback photoUploadCallback, String str) {
        this.callback = photoUploadCallback;
    }

    private void onResponse(ExampicuploadLegalcheck response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 32051, new Class[]{ExampicuploadLegalcheck.class}, Void.TYPE).isSupported) {
            // A null response and state 1 both give 1; any other state gives 0, so state 2 and
            // state 0 both report 0.
            if (response == null) {
                this.callback.callback(1);
            } else if (response.state == 1) {
                this.callback.callback(1);
            } else {
                this.callback.callback(0);
            }
        }
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public void onResponse(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 32052, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // A response of another model type throws ClassCastException here; a null obj passes
            // the cast and takes the null branch.
            onResponse((ExampicuploadLegalcheck) obj);
        }
    }
}
