/*
 * Converts an upload response into a new Picture and hands it to an UploadListener's onSuccess;
 * uploadPictureFile attaches it as the success listener.
 */
package app.camera;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Picture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PictureResponseCopier extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PhotoUploader.UploadListener listener;

    public PictureResponseCopier(PhotoUploader.UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object response) {
        // The outer check covers the untyped callback and the inner one the Picture-typed step, so
        // a patch may replace either.
        if(!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18989, new Class[]{Object.class}, Void.TYPE).isSupported) {
            Picture received = (Picture) response;
            if(!PatchProxy.proxy(new Object[]{received}, this, changeQuickRedirect, false, 18988, new Class[]{Picture.class}, Void.TYPE).isSupported) {
                // Only pid, width, height and url are copied, so other response fields stay
                // behind; a non-Picture response throws ClassCastException at the cast above.
                Picture copy = new Picture();
                copy.pid = received.pid;
                copy.width = received.width;
                copy.height = received.height;
                copy.url = received.url;
                this.listener.onSuccess(copy);
            }
        }

    }
}
