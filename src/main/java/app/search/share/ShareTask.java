/*
 * Login callback that shares a rendered bitmap from the share image dialog. A non-zero mode shares
 * the bitmap directly through the host; mode 0 first uploads the Base64-encoded image with the
 * search session id and result id, and ShareImageDialog's response and error listeners handle the
 * outcome.
 */
package app.search.share;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;


import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserPreShare;
import com.meituan.robust.PatchProxy;

public final class ShareTask implements LoginCallback {
    /**
     * Selects the path in call: 0 uploads first, any other value shares at once.
     */
    public final int mode;
    public final Bitmap bitmap;
    /**
     * Passed through to shareBitmap and the response listener.
     */
    public final int index;
    public final ShareImageDialog host;
    public final FuseResultV2 result;
    public final byte[] imageData;

    public ShareTask(int mode, FuseResultV2 result, byte[] imageData, ShareImageDialog host, Bitmap bitmap, int index) {
        this.mode = mode;
        this.result = result;
        this.imageData = imageData;
        this.host = host;
        this.bitmap = bitmap;
        this.index = index;
    }

    @Override
    public final void call() {
        ShareImageDialog host = this.host;
        // The host's activity is read before the patch check and used for the session id and as
        // the first argument of the request.
        AbstractSearchV2Activity activity = host.getActivity();
        int mode = this.mode;
        int index = this.index;
        SearchResultV2 result = this.result;
        byte[] imageData = this.imageData;
        Bitmap bitmap = this.bitmap;
        if (!PatchProxy.proxy(new Object[]{new Integer(mode), result, imageData, host, bitmap, new Integer(index)},
                null, ShareImageDialog.changeQuickRedirect, true, 8092,
                new Class[]{int.class, FuseResultV2.class, byte[].class, ShareImageDialog.class, Bitmap.class, int.class},
                void.class).isSupported) {
            if (mode != 0) {
                host.shareBitmap(bitmap, index);
                return;
            }
            // Upload the image for sharing only when the result carries an id
            if (!TextUtils.isEmpty(result.pid)) {
                ShareImageDialog.ShareResponseListener successListener =
                        new ShareImageDialog.ShareResponseListener(host, bitmap, index);
                ShareImageDialog.ErrorListener errorListener = new ShareImageDialog.ErrorListener(host);
                // NO_WRAP yields Base64 text without line breaks, so the encoded image stays a
                // single string for the request input.
                String encodedImage = Base64.encodeToString(imageData, Base64.NO_WRAP);
                String searchSid = activity.getSearchSid();
                String resultId = result.pid;
                // The raw bytes go along as well as the encoded copy; success continues with the
                // bitmap and index, failure goes to the host's error listener.
                NetRequest.submit(activity, UserPreShare.Input.buildInput(searchSid, resultId == null ? "" : resultId, encodedImage),
                        imageData, successListener, errorListener);
            }
        }
    }
}
