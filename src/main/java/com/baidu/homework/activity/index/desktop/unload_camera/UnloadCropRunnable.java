/*
 * A runnable chosen by index whose main case fits the crop screen's bitmap into its image view
 * using that view's current size. Index 1 rethrows a stored Throwable through ThrowableUtil, 2
 * passes a trace object to ATrace.a, and any other index throws UnsupportedOperationException.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.hybrid.util.ThrowableUtil;
import com.dradenor.org.chromium.base.TraceEvent;

public final class UnloadCropRunnable implements Runnable {
    public final int caseIndex;

    public final Object target;

    public UnloadCropRunnable(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                UnloadCropActivity unloadCropActivity = (UnloadCropActivity) this.target;
                Object[] cropArgs = {unloadCropActivity};
                ChangeQuickRedirect cropRedirect = UnloadCropActivity.changeQuickRedirect;
                if (PatchProxy.proxy(cropArgs, null, cropRedirect, true, 3663, new Class[]{UnloadCropActivity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Width and height fall back to 0 when there is no image view; otherwise the
                // center region spans the whole view, so a 1080 by 1600 view gives RectF(0, 0,
                // 1080, 1600).
                int width = unloadCropActivity.touchImageView != null ? unloadCropActivity.touchImageView.getWidth() : 0;
                int height = unloadCropActivity.touchImageView != null ? unloadCropActivity.touchImageView.getHeight() : 0;
                if (unloadCropActivity.touchImageView != null) {
                    unloadCropActivity.touchImageView.setCenterRegion(new RectF(0.0f, 0.0f, (float) width, (float) height));
                }
                if (unloadCropActivity.bitmap != null) {
                    Bitmap bitmap = unloadCropActivity.bitmap;
                    // A recycled bitmap cannot be drawn, so it is skipped just like a null one;
                    // the center region above has been set in either case.
                    if (bitmap != null && !bitmap.isRecycled() && unloadCropActivity.touchImageView != null) {
                        unloadCropActivity.touchImageView.showBitmapFitCenter(unloadCropActivity.bitmap);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ThrowableUtil.rethrowOnQaOrDebug((Throwable) this.target);
                return;
            case 2:
                TraceEvent.ATrace.a((TraceEvent.ATrace) this.target);
                return;
            default:
                throw new UnsupportedOperationException("other cases stand inline in BottomBubbleTipView (mHideRunnable)");
        }
    }
}
