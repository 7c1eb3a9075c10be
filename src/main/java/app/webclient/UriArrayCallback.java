/*
 * Adapts the platform's ValueCallback<Uri[]> to the library's ValueResultCallback, so the Uris
 * picked through the wrapped client's file chooser reach the page. Unless a patch takes the call,
 * the array is handed on unchanged, null included.
 */
package app.webclient;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.ValueResultCallback;

public final class UriArrayCallback implements ValueResultCallback<Uri[]> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ValueCallback<Uri[]> callback;

    public UriArrayCallback(ValueCallback<Uri[]> callback2) {
        this.callback = callback2;
    }

    @Override // com.syronix.common.web.ValueResultCallback
    public final void onReceiveValue(Uri[] uris) {
        if (PatchProxy.proxy(new Object[]{uris}, this, changeQuickRedirect, false, 34711, new Class[]{Uri[].class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onReceiveValue(uris);
    }
}
