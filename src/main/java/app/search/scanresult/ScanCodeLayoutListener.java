/*
 * Camera callbacks from the scan layout that drive the scan screen's tip view. The tip is hidden
 * while the camera opens, then moved below the scan frame and shown on each frame update. For web
 * input, the tip and the album button are kept hidden.
 */
package app.search.scanresult;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import app.display2.DisplayUtils;

import com.baidu.homework.activity.search.feedback.widget.ScanCodeLayout;
import com.baidu.homework.activity.search.scancode.SearchScanCodeActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScanCodeLayoutListener implements ScanCodeLayout.CameraOpenListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchScanCodeActivity activity;

    public ScanCodeLayoutListener(SearchScanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOpenStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9281, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Hidden here; onFrameUpdate shows the tip again once a scan frame is reported.
        View tipView = this.activity.tipView;
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * The open outcome is ignored, so the tip reappears only through onFrameUpdate.
     */
    @Override
    public final void onOpenResult(boolean open) {
    }

    @Override
    public final void onFrameUpdate(Rect scanFrame, boolean waitScan) {
        // The boolean is packed as a Byte of 1 or 0 for PatchProxy's argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(waitScan ? (byte) 1 : (byte) 0), scanFrame}, this,
                changeQuickRedirect, false, 9282, new Class[]{boolean.class, Rect.class}, void.class).isSupported) {
            return;
        }
        SearchScanCodeActivity activity = this.activity;
        if (scanFrame != null && activity.tipView != null) {
            // Places the tip 25 dp below the frame's bottom edge. For example, a frame bottom at
            // 600 px gives a translation of 600 px plus 25 dp converted to pixels.
            activity.tipView.setTranslationY(scanFrame.bottom + DisplayUtils.dpToPx(25.0f));
            activity.tipView.setVisibility(View.VISIBLE);
        }
        // Runs after the show step, so for SOURCE_WEB the tip is hidden again on every frame
        // update.
        if (TextUtils.equals(activity.inputSource, "SOURCE_WEB")) {
            activity.tipView.setVisibility(View.GONE);
            activity.albumButton.setVisibility(View.GONE);
        }
    }
}
