/*
 * Watches bitmap changes reported by the correcting animation view. When the change code is 2, it
 * posts a DecodeImageRunnable to the loading activity's main handler. That runnable carries the
 * holder, picture and submit data fixed at construction, plus the newly reported bitmap.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.graphics.Bitmap;

import com.baidu.homework.activity.search.newsearchv3.widget.CorrectingAnimView;
import com.baidu.homework.common.net.model.v1.SearchSubmitWhole;
import com.meituan.robust.PatchProxy;

public final class CorrectionBitmapListener implements CorrectingAnimView.BitmapChangeWatcher {

    public final CorrectionSearchResponseListener holder;
    public final SearchSubmitWhole.Picture picture;
    public final SearchSubmitWhole submit;

    public CorrectionBitmapListener(CorrectionSearchResponseListener holder, SearchSubmitWhole.Picture picture, SearchSubmitWhole submit) {
        this.holder = holder;
        this.picture = picture;
        this.submit = submit;
    }

    @Override
    public void onBitmapChanged(Bitmap bitmap, int i) {
        CorrectionSearchResponseListener holder = this.holder;
        SearchSubmitWhole.Picture picture = this.picture;
        SearchSubmitWhole submit = this.submit;
        if (PatchProxy.proxy(new Object[]{picture, submit, bitmap, new Integer(i)}, holder,
                CorrectionSearchResponseListener.changeQuickRedirect, false, 8960,
                new Class[]{SearchSubmitWhole.Picture.class, SearchSubmitWhole.class, Bitmap.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any change code other than 2 is ignored, so only that code leads on to decoding and
        // navigation.
        if (i != 2) {
            return;
        }
        NewV2SearchCorrectionLoadingActivity activity = holder.activity;
        DecodeImageRunnable decodeRunnable = new DecodeImageRunnable(holder, picture, bitmap, submit);
        // Posting goes through the activity's own patchable step, and if the proxy handles it, the
        // runnable is never posted.
        if (PatchProxy.proxy(new Object[]{decodeRunnable}, activity, NewV2SearchCorrectionLoadingActivity.changeQuickRedirect,
                false, 8952, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Posting rather than running inline puts the decode and navigation on the main thread's
        // queue, after the current callback returns.
        activity.mainHandler.post(decodeRunnable);
    }

}
