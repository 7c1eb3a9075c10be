/*
 * Runs on the loading activity's main handler once the correcting animation signals. It first
 * hides and stops the countdown view, then opens the result screen using one of three image
 * sources. If the picture content is empty and a bitmap exists, it uses the animation's bitmap. If
 * there is content, it decodes the Base64 content. Otherwise it calls navigateToResult with the
 * submit data and no image.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import com.baidu.homework.common.net.model.v1.SearchSubmitWhole;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.PatchProxy;

public final class DecodeImageRunnable implements Runnable {

    public final CorrectionSearchResponseListener holder;
    public final SearchSubmitWhole.Picture picture;
    public final Bitmap bitmap;
    public final SearchSubmitWhole submit;

    public DecodeImageRunnable(CorrectionSearchResponseListener holder, SearchSubmitWhole.Picture picture, Bitmap bitmap, SearchSubmitWhole submit) {
        this.holder = holder;
        this.picture = picture;
        this.bitmap = bitmap;
        this.submit = submit;
    }

    @Override
    public void run() {
        CorrectionSearchResponseListener holder = this.holder;
        NewV2SearchCorrectionLoadingActivity activity = holder.activity;
        SearchSubmitWhole.Picture picture = this.picture;
        Bitmap bitmap = this.bitmap;
        SearchSubmitWhole submit = this.submit;
        if (PatchProxy.proxy(new Object[]{picture, bitmap, submit}, holder, CorrectionSearchResponseListener.changeQuickRedirect,
                false, 8961, new Class[]{SearchSubmitWhole.Picture.class, Bitmap.class, SearchSubmitWhole.class}, Void.TYPE).isSupported) {
            return;
        }
        View loadingView = activity.countDownView;
        if (loadingView != null) {
            // Hidden first so the countdown goes away on every path, including the decode-failure
            // return.
            loadingView.setVisibility(View.GONE);
            activity.countDownView.stopAnimation();
        }
        // The animation's bitmap is used only when no picture content came back; non-empty content
        // takes priority over the bitmap.
        if (StringUtils.isEmpty(picture.content) && bitmap != null) {
            NewV2SearchCorrectionLoadingActivity.jumpToResult(activity, bitmap, submit);
            return;
        }
        if (!StringUtils.isEmpty(picture.content)) {
            // The picture content is a Base64-encoded image
            try {
                byte[] bytes = Base64.decode(picture.content, Base64.DEFAULT);
                // decodeByteArray returns null for bytes that are not a decodable image, and that
                // null is handed on to jumpToResult.
                NewV2SearchCorrectionLoadingActivity.jumpToResult(activity, BitmapFactory.decodeByteArray(bytes, 0, bytes.length), submit);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Reached only when the content is empty and the bitmap is null.
        activity.navigateToResult(submit, null);
    }

}
