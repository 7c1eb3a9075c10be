/*
 * Base factory whose createView returns null for any NativeAdInfo given.
 */
package com.bytedance.msdk.api.common.banner;

import android.view.View;

public class BannerViewFactory {
    public View createView(NativeAdInfo itemData) {
        return null;
    }
}
