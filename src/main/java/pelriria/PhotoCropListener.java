/*
 * Receives crop events from the photo crop view in the frame editor. Only the final crop is used:
 * the rectangle becomes a frame location string stored on the activity, and a statistic is logged.
 * Move and up events are ignored.
 */
package pelriria;

import android.graphics.RectF;

import com.homework.record.errors.PelriRiaEditFrameActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.brivolix.framework.view.SimplePhotoCropView;

import app.stat2.StatisticsLogger;

public final class PhotoCropListener implements SimplePhotoCropView.OnCropListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PelriRiaEditFrameActivity activity;

    public PhotoCropListener(PelriRiaEditFrameActivity eventHandler) {
        this.activity = eventHandler;
    }

    @Override // com.brivolix.framework.view.SimplePhotoCropView.OnCropListener
    public final void onCropMove(int position) {
    }

    @Override // com.brivolix.framework.view.SimplePhotoCropView.OnCropListener
    public final void onCropUp(RectF rectf) {
    }

    @Override // com.brivolix.framework.view.SimplePhotoCropView.OnCropListener
    public final void onCropDone(RectF cropRect) {
        if (PatchProxy.proxy(new Object[]{cropRect}, this, changeQuickRedirect, false, 31304, new Class[]{RectF.class}, Void.TYPE).isSupported) {
            return;
        }
        // Four corners of the crop rectangle: left-top, left-bottom, right-bottom, right-top, from
        // bitmap pixels back to source pixels
        float ratio = this.activity.scaleRatio;
        // Each coordinate is divided by scaleRatio. With a ratio of 0.5, left 100 becomes 200.0.
        // Float concatenation keeps the decimal part in the string.
        String frameLoc = cropRect.left / ratio + "@" + cropRect.top / ratio + "@" + cropRect.left / ratio + "@" + cropRect.bottom / ratio + "@" + cropRect.right / ratio + "@" + cropRect.bottom / ratio + "@" + cropRect.right / ratio + "@" + cropRect.top / ratio;
        PelriRiaEditFrameActivity frameActivity = this.activity;
        // Overwrites any earlier value, so only the latest finished crop is kept.
        frameActivity.frameLoc = frameLoc;
        // Logged only after the location is stored, once per finished crop.
        StatisticsLogger.logEvent("GPK_012", 100);
    }
}
