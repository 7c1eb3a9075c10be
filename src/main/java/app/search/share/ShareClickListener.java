/*
 * Click handler for the share image dialog: it renders the given view into a bitmap, passes it
 * with the result and raw image bytes to the host's checkAndShare, closes and forgets the host
 * dialog, and logs a share event.
 */
package app.search.share;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.utils.BitmapUtils;

public final class ShareClickListener implements View.OnClickListener {
    public final View    shareView;
    public final ShareImageDialog host;
    /**
     * Raw image bytes forwarded unchanged to checkAndShare.
     */
    public final byte[]  imageData;
    public final FuseResultV2 result;

    public ShareClickListener(View shareView, ShareImageDialog host, FuseResultV2 result, byte[] imageData) {
        this.shareView  = shareView;
        this.host       = host;
        this.result     = result;
        this.imageData  = imageData;
    }

    @Override
    public final void onClick(View v) {
        View shareView = this.shareView;
        ShareImageDialog host = this.host;
        FuseResultV2 result = this.result;
        byte[] imageData = this.imageData;
        // Robust hot-patch hook; a patch that handles the call skips the body below
        if (!PatchProxy.proxy(new Object[]{shareView, host, result, new Integer(0), imageData, new Byte((byte) 0), "9", v},
                null, ShareImageDialog.changeQuickRedirect, true, 8090,
                new Class[]{View.class, ShareImageDialog.class, FuseResultV2.class, int.class, byte[].class, boolean.class,
                        String.class, View.class}, void.class).isSupported) {
            Bitmap bitmap = BitmapUtils.INSTANCE.createBitmapFromView(shareView);
            // If the view cannot be rendered, nothing happens: no share, the dialog stays open and
            // no event is logged.
            if (bitmap != null) {
                host.checkAndShare(result, bitmap, 3, 0, imageData);
                Dialog dialog = host.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The reference is cleared even when dialog was already null, so the host does not
                // keep the dismissed dialog.
                host.dialog = null;
                // Logged only after a successful render and share call.
                StatisticsLogger.logEvent("DQO_001", "share_id", "2", "auto_pop", "2", "mode", "9");
            }
        }
    }
}
