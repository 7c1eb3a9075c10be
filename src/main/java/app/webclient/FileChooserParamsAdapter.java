/*
 * Presents the platform file chooser parameters through the library's FileChooserHandler type, so
 * the wrapped chrome client can build the picker intent and read the accepted types. Each method
 * first offers the call to PatchProxy. It returns the patch result when that result is supported,
 * and otherwise reads the wrapped params.
 */
package app.webclient;

import android.content.Intent;
import android.webkit.WebChromeClient;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebChromeClient2;

public final class FileChooserParamsAdapter extends WebChromeClient2.FileChooserHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WebChromeClient.FileChooserParams params;

    public FileChooserParamsAdapter(WebChromeClient.FileChooserParams params2) {
        this.params = params2;
    }

    @Override // com.syronix.common.web.WebChromeClient2.FileChooserHandler
    public Intent createIntent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34718, new Class[0], Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        } else {
            // The platform params build the chooser intent from their own settings, such as the
            // accepted types returned below.
            return this.params.createIntent();
        }
    }

    @Override // com.syronix.common.web.WebChromeClient2.FileChooserHandler
    public final String[] acceptTypes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34714, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        } else {
            return this.params.getAcceptTypes();
        }
    }
}
