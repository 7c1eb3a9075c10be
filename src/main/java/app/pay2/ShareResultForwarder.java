/*
 * Passes share results from ShareResultUtil to an optional ShareCallback. shareResultCallback
 * forwards the success flag and share style unchanged when no PatchProxy redirect claims the call
 * and a callback is present. A null callback drops the result.
 */
package app.pay2;

import com.baidu.homework.activity.web.chart.ShareResultUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.export.ShareCallback;

public final class ShareResultForwarder implements ShareResultUtil.ShareResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShareCallback callback;

    @Override
    public void shareResultCallback(boolean isSuccess, int shareStyle) {
        if (!PatchProxy.proxy(new Object[]{(byte) (isSuccess ? 1 : 0), Integer.valueOf(shareStyle)}, this, changeQuickRedirect, false, 24921, new Class[]{boolean.class, Integer.TYPE}, Void.TYPE).isSupported && this.callback != null) {
            this.callback.shareCallback(isSuccess, shareStyle);
        }
    }

    public ShareResultForwarder(ShareCallback callback) {
        this.callback = callback;
    }


}
