/*
 * Adapts a platform ValueCallback<String[]> to the library's ValueResultCallback, so the chrome
 * client can answer getVisitedHistory requests. Unless a patch takes the call, each received array
 * is passed on unchanged.
 */
package app.webclient;

import android.webkit.ValueCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.ValueResultCallback;

public final class StringArrayCallback implements ValueResultCallback<String[]> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ValueCallback<String[]> callback;

    public StringArrayCallback(ValueCallback<String[]> callback2) {
        this.callback = callback2;
    }

    @Override // com.syronix.common.web.ValueResultCallback
    public final void onReceiveValue(String[] strings) {
        if (PatchProxy.proxy(new Object[]{strings}, this, changeQuickRedirect, false, 34709, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onReceiveValue(strings);
    }
}
