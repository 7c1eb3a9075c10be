/*
 * Click handler that captures a stored view as a bitmap, shares it to QQ zone through
 * ShareImageDialog, then closes the dialog and logs the share.
 */
package app.search.share;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.utils.BitmapUtils;

public final class QqZoneShareClickListener implements View.OnClickListener {
    public final View view;
    public final ShareImageDialog shareDialog;
    public final FuseResultV2 fuseResult;
    public final byte[] imageBytes;

    public QqZoneShareClickListener(View view, ShareImageDialog shareImageDialog, FuseResultV2 fuseResultV2, byte[] bArr) {
        this.view = view;
        this.shareDialog = shareImageDialog;
        this.fuseResult = fuseResultV2;
        this.imageBytes = bArr;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The bitmap is rendered from the constructor's view; the clicked view is only passed to
        // the patch check.
        View shareView = this.view;
        ShareImageDialog shareImageDialog = this.shareDialog;
        FuseResultV2 fuseResultV2 = this.fuseResult;
        byte[] bytes = this.imageBytes;
        // If a Robust patch claims this handler, it replaces the whole click.
        if (PatchProxy.proxy(new Object[]{shareView, shareImageDialog, fuseResultV2, new Integer(0), bytes, new Byte((byte) 0), "9", view}, null, ShareImageDialog.changeQuickRedirect, true, 8088, new Class[]{View.class, ShareImageDialog.class, FuseResultV2.class, Integer.TYPE, byte[].class, Boolean.TYPE, String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Share the rendered view as an image to QQ zone
        Bitmap bitmap = BitmapUtils.INSTANCE.createBitmapFromView(shareView);
        // A null bitmap skips sharing, dismissal and logging alike.
        if (bitmap != null) {
            // Channel 1 selects QQ zone; the type argument is fixed at 0 here.
            shareImageDialog.checkAndShare(fuseResultV2, bitmap, 1, 0, bytes);
            Dialog dialog = shareImageDialog.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            shareImageDialog.dialog = null;
            // Logged with share_id 4, where the QQ friends listener uses 3.
            StatisticsLogger.logEvent("DQO_001", "share_id", "4", "auto_pop", "2", "mode", "9");
        }
    }
}
