/*
 * Starts the correcting animation. It gives the animation view the activity's image bitmap and
 * works out eight corner coordinates from the OCR info. It then passes those coordinates, with the
 * stored width and height, to preparePath and starts the result. The coordinate step is the
 * activity's own patchable method, so when the proxy handles it, the returned float array is used
 * instead of parsing.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import com.baidu.homework.activity.search.newsearchv3.widget.CorrectingAnimView;
import com.baidu.homework.common.net.model.v1.SearchSubmitWhole;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PreparePathRunnable implements Runnable {

    public final CorrectionSearchResponseListener holder;
    public final SearchSubmitWhole.Picture.OcrDealInfo info;
    public final int width;
    public final int height;

    public PreparePathRunnable(CorrectionSearchResponseListener holder, SearchSubmitWhole.Picture.OcrDealInfo ocrDealInfo, int width, int height) {
        this.holder = holder;
        this.info = ocrDealInfo;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        CorrectionSearchResponseListener holder = this.holder;
        NewV2SearchCorrectionLoadingActivity activity = holder.activity;
        SearchSubmitWhole.Picture.OcrDealInfo ocrDealInfo = this.info;
        int width = this.width;
        int height = this.height;
        if (PatchProxy.proxy(new Object[]{ocrDealInfo, new Integer(width), new Integer(height)}, holder,
                CorrectionSearchResponseListener.changeQuickRedirect, false, 8962,
                new Class[]{SearchSubmitWhole.Picture.OcrDealInfo.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // bitmap(...) returns the view that the chained preparePath and start calls are made on
        // below.
        CorrectingAnimView animView = activity.correctingAnimView.bitmap(activity.imageBitmap);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ocrDealInfo}, activity,
                NewV2SearchCorrectionLoadingActivity.changeQuickRedirect, false, 8951,
                new Class[]{SearchSubmitWhole.Picture.OcrDealInfo.class}, float[].class);
        float[] points;
        if (proxyResult.isSupported) {
            points = (float[]) proxyResult.result;
        } else {
            // cutLocs holds "@"-separated coordinates; the corner points are reordered for the path
            String[] locs = ocrDealInfo.cutLocs.split("@");
            float[] values = new float[locs.length];
            for (int i = 0; i < locs.length; i++) {
                // Float.parseFloat throws NumberFormatException on a non-numeric piece, and
                // nothing here catches it.
                values[i] = Float.parseFloat(locs[i]);
            }
            // Reading the pairs as points P0..P3, the output order is P0, P3, P2, P1. For example,
            // "1@2@3@4@5@6@7@8" gives {1,2,7,8,5,6,3,4}. Fewer than eight values throws
            // ArrayIndexOutOfBoundsException, and values past the eighth are ignored.
            points = new float[]{values[0], values[1], values[6], values[7], values[4], values[5], values[2], values[3]};
        }
        // preparePath returns the object whose start call runs the animation.
        animView.preparePath(points, width, height).start();
    }

}
