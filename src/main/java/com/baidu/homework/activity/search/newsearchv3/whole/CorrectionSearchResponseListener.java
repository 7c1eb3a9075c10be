/*
 * Handles a successful whole-page correction response. If the response's OCR info does not mark
 * the picture as processed, it goes straight to the result page. Otherwise it rotates the
 * activity's bitmap by the returned direction and starts the correcting animation, which
 * PreparePathRunnable and CorrectionBitmapListener carry on with the OCR info, picture size and
 * response. In both cases a positive server delay then overwrites the shared
 * SearchCameraHelper.cameraRetryCount.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.graphics.Bitmap;

import android.view.View;
import com.baidu.homework.activity.search.newsearchv3.utils.PerfStatistics;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchCameraHelper;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogger;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.SearchSubmitWhole;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.article.BitmapUtils2;
import app.perf.PerfMonitor;

public final class CorrectionSearchResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewV2SearchCorrectionLoadingActivity activity;

    public CorrectionSearchResponseListener(NewV2SearchCorrectionLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8959, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the request was built to return SearchSubmitWhole; any other type
        // throws ClassCastException here.
        SearchSubmitWhole searchSubmitWhole = (SearchSubmitWhole) response;
        if (PatchProxy.proxy(new Object[]{searchSubmitWhole}, this, changeQuickRedirect, false, 8958, new Class[]{SearchSubmitWhole.class}, Void.TYPE).isSupported) {
            return;
        }
        // Upload success is reported only when PatchProxy does not take over SearchLogger's static
        // entry for the arguments 0 and 1.
        if (!PatchProxy.proxy(new Object[]{new Integer(0), new Integer(1)}, null, SearchLogger.changeQuickRedirect, true, 8641, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            SearchLogger.reportUploadSuccess(1);
        }
        PerfMonitor.instance.threadRecord(1);
        SearchSubmitWhole.Picture picture = searchSubmitWhole.picture;
        // picture and ocrDealInfo are read without null checks, so a response missing either
        // throws before any UI change.
        SearchSubmitWhole.Picture.OcrDealInfo ocrDealInfo = picture.ocrDealInfo;
        int i = ocrDealInfo.isDeal;
        int i2 = picture.width;
        int i3 = picture.height;
        int i4 = ocrDealInfo.direction;
        // Any isDeal value other than 1, including 0, skips rotation and the animation.
        if (i != 1) {
            this.activity.hideScanView();
            this.activity.navigateToResult(searchSubmitWhole, null);
        } else {
            PerfStatistics.INSTANCE.markTransStart(1);
            try {
                // The rotated bitmap replaces activity.imageBitmap so the later animation steps
                // work on the rotated image.
                Bitmap rotateBitmap = BitmapUtils2.rotateBitmap(this.activity.imageBitmap, i4);
                this.activity.imageBitmap = rotateBitmap;
                this.activity.correctingAnimView.setImageBitmap(rotateBitmap);
                this.activity.hideScanView();
                this.activity.correctingAnimView.setVisibility(View.VISIBLE);
                // post defers path preparation to a later turn of the view's message queue, after
                // the new bitmap and VISIBLE state are set.
                this.activity.correctingAnimView.post(new PreparePathRunnable(this, ocrDealInfo, i2, i3));
                this.activity.correctingAnimView.setBitmapChangeWatcher(new CorrectionBitmapListener(this, picture, searchSubmitWhole));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int i5 = searchSubmitWhole.delay;
        // A zero or negative delay leaves the retry count unchanged.
        if (i5 > 0) {
            SearchCameraHelper.cameraRetryCount = i5;
        }
    }
}
