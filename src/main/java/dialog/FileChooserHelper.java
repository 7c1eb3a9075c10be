/*
 * Singleton shared by the dialog listeners and permission callbacks. Its static
 * changeQuickRedirect is the redirect they pass to PatchProxy, and cancelChooser is the common
 * exit for each denied, empty or failed path.
 */
package dialog;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import diagnostics.Logger2;

import org.jetbrains.annotations.NotNull;

public final class FileChooserHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final FileChooserHelper INSTANCE = new FileChooserHelper();
    public static final Logger2 logger = Logger2.forTag("ZybWebFileChooser");

    // Reports an empty result so the web view's pending file chooser is released.
    public final void cancelChooser(HybridWebView hybridWebView) {
        if (!PatchProxy.proxy(new Object[]{hybridWebView}, this, changeQuickRedirect, false, 14624, new Class[]{HybridWebView.class}, Void.TYPE).isSupported) {
            // Result code 0 with null data equals Activity.RESULT_CANCELED with no intent, the
            // same values an activity gets when a launched picker is cancelled.
            hybridWebView.handleOnActivityResult(HybridWebView.REQUEST_CODE_OPENFILECHOOSER, 0, null);
        }
    }
}
