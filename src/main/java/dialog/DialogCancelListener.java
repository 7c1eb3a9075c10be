/*
 * Releases the web view's pending file chooser when the chooser dialog is cancelled, such as by
 * the back key or a touch outside it, so the page is not left waiting for a result. The proxy can
 * take over first.
 */
package dialog;

import android.content.DialogInterface;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.PatchProxy;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final HybridWebView webView;

    public DialogCancelListener(HybridWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Object[] objArr = new Object[]{this.webView, dialogInterface};
        if (!PatchProxy.proxy(objArr, null, FileChooserHelper.changeQuickRedirect, true, 14631, new Class[]{HybridWebView.class, DialogInterface.class}, Void.TYPE).isSupported) {
            // Reads the web view from the proxy array rather than from the field; both hold the
            // same reference.
            FileChooserHelper.INSTANCE.cancelChooser((HybridWebView) objArr[0]);
        }
    }
}
