/*
 * Adapts a script result callback to a Kotlin function, forwarding the page's string reply and
 * turning empty or placeholder replies into null.
 */
package app.share;

import android.text.TextUtils;

import com.meituan.robust.PatchProxy;
import com.syronix.common.web.ValueResultCallback;

import kotlin.jvm.functions.Function1;

public final class StringResultCallback implements ValueResultCallback<String> {

    public final Function1 callback;

    public StringResultCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(String value) {
        String result = value;
        // The patch check uses WebViewJsInvoker's redirect field and passes no receiver, as for a
        // static call.
        if (PatchProxy.proxy(new Object[]{callback, result}, null, WebViewJsInvoker.changeQuickRedirect, true, 22030, new Class[]{Function1.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty, "null" and "undefined" results from the page are passed on as null.
        if (result != null && !TextUtils.isEmpty(result) && !"null".equals(result) && !"undefined".equals(result)) {
            // For example "0" is passed on as is, while "undefined" arrives as null; with a null
            // callback the value is dropped in both branches.
            if (callback != null) {
                callback.invoke(result);
            }
        } else if (callback != null) {
            callback.invoke(null);
        }
    }
}
