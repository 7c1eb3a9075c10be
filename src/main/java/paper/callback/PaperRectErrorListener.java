/*
 * Acts on the PaperRectErrorView for a PaperEditActivity; refreshAndShowPopup refreshes the main
 * view's current position and then shows its popup window.
 */
package paper.callback;

import com.homework.take.paper.PaperEditActivity;
import com.homework.take.paper.view.PaperRectErrorView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaperRectErrorListener implements PaperRectErrorView.ClickEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperEditActivity activity;

    public PaperRectErrorListener(PaperEditActivity activity) {
        this.activity = activity;
    }

    public final void refreshAndShowPopup() {
        // When PatchProxy reports the call as supported, neither the refresh nor the popup runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PaperEditActivity paperEditActivity = this.activity;
        paperEditActivity.mainView.refreshCurPos();
        paperEditActivity.mainView.showPopWindow();
    }
}
