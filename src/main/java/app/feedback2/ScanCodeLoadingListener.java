/*
 * Connects camera-open events from ScanCodeLayout to the scan-code screen's state switcher. The
 * loading view shows when the camera starts to open, and the main view returns when opening ends.
 * onOpenResult ignores its flag, so success and failure both switch back to the main view, and
 * frame updates are ignored.
 */
package app.feedback2;

import android.graphics.Rect;

import com.baidu.homework.activity.search.feedback.ScanCodeUploadActivity;
import com.baidu.homework.activity.search.feedback.widget.ScanCodeLayout;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScanCodeLoadingListener implements ScanCodeLayout.CameraOpenListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ScanCodeUploadActivity activity;

    public ScanCodeLoadingListener(ScanCodeUploadActivity scanCodeUploadActivity) {
        this.activity = scanCodeUploadActivity;
    }

    @Override // com.baidu.homework.activity.search.feedback.widget.ScanCodeLayout.CameraOpenListener
    public final void onFrameUpdate(Rect rect, boolean z) {
    }

    @Override // com.baidu.homework.activity.search.feedback.widget.ScanCodeLayout.CameraOpenListener
    public final void onOpenStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter is read from the activity on each call, so it must already be set when the
        // layout starts opening the camera.
        this.activity.presenter.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
    }

    @Override // com.baidu.homework.activity.search.feedback.widget.ScanCodeLayout.CameraOpenListener
    public final void onOpenResult(boolean z) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch call, with Boolean.TYPE as its
        // declared type.
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6603, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.presenter.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
    }
}
