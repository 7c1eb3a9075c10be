/*
 * Carries the PidCallback that ErrorForwarder calls with null on a failed request; UploadMarker
 * declares no methods.
 */
package app.camera;

import com.meituan.robust.ChangeQuickRedirect;
import search.pic.PidCallback;

public final class CallbackHolder implements PhotoUploader.UploadMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PidCallback callback;

    public CallbackHolder(PidCallback callback) {
        this.callback = callback;
    }
}
