/*
 * Closes the PDF format bottom sheet when its close button is clicked, using the DialogFactory
 * held by the PdfDownloadDialog it was built for.
 */
package paper.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.dialog.CloseListener;

public final class DialogCloseListener implements CloseListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final PdfDownloadDialog dialog;

    public DialogCloseListener(PdfDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCloseClick() {
        // When a loaded runtime patch reports this method as supported, the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5860, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // loadingController must already be set; PaperDownloadHelper assigns it before it creates
        // this listener.
        dialog.loadingController.dismissDialog();
    }
}
