/*
 * Receives the result of the network image load that AdxSplashView.bindAd starts when no decodable
 * local file exists. A successful load triggers the view's show-material report.
 */
package com.syronix.imp.splash.view;

import android.graphics.drawable.Drawable;

import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageLoadListener implements RecyclingImageView.ImageLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdxSplashView adView;

    public ImageLoadListener(AdxSplashView adView2) {
        this.adView = adView2;
    }

    @Override // com.baidu.homework.common.net.RecyclingImageView.ImageLoadListener
    public final void onLoadSuccess(Drawable drawable, RecyclingImageView recyclingImageView) {
        if (!PatchProxy.proxy(new Object[]{drawable, recyclingImageView}, this, changeQuickRedirect, false, 39160, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
            if (!PatchProxy.proxy(new Object[]{this.adView}, null, AdxSplashView.changeQuickRedirect, true, 39158, new Class[]{AdxSplashView.class}, Void.TYPE).isSupported) {
                this.adView.showImageMaterial();
            }
        }
    }

    @Override // com.baidu.homework.common.net.RecyclingImageView.ImageLoadListener
    public final void onLoadFailed(RecyclingImageView recyclingImageView) {
    }
}
