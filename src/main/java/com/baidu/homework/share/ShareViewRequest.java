package com.baidu.homework.share;

import android.app.Activity;

/**
 * The click handler of one open share sheet: it holds what a tapped channel needs (the share
 * service, the page that shares, the share content and its activity), so that an interceptor's
 * later result (ShareViewResultListener) can finish the share the sheet started.
 */
public abstract class ShareViewRequest implements ShareItemClickListener {
    public final ShareUtils_Impl shareUtils;
    public final ShareUtils.ShareSource shareConfig;
    public final ShareUtils.ShareData shareParams;
    public final Activity activity;

    protected ShareViewRequest(ShareUtils_Impl shareUtils, ShareUtils.ShareSource shareConfig,
                               ShareUtils.ShareData shareParams, Activity activity) {
        this.shareUtils = shareUtils;
        this.shareConfig = shareConfig;
        this.shareParams = shareParams;
        this.activity = activity;
    }
}
