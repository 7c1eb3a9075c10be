/*
 * Supplies lazily created views and values for several owners, picked by caseIndex. Cases 0 and 1
 * find a view by id, after first letting Robust's PatchProxy return a patched result instead. Case
 * 2 always throws. Case 3 and default delegate to static factories on SplashAd and
 * FlowExpressCustomAdapter.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.view.View;
import android.widget.ImageView;

import com.baidu.homework.activity.search.newsearchv3.correct.controller.CorrectShareController;
import com.alrato.api.splash.SplashAd;
import com.homework.fastad.custom.FlowExpressCustomAdapter;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.view.OutLineScanView;

/**
 * 多处 lazy 委托共用的 View 提供函数,按 caseIndex 返回对应的 View。
 */
public final class CorrectViewProvider
        implements kotlin.jvm.functions.Function0<Object> {
    /**
     * 0 expects a CorrectV2CorrectionLoadingActivity, 1 a share-channel item View, 3 a SplashAd,
     * and any other value a FlowExpressCustomAdapter.
     */
    public final int caseIndex;
    public final Object target;

    public CorrectViewProvider(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                CorrectV2CorrectionLoadingActivity activity = (CorrectV2CorrectionLoadingActivity) target;
                // A patched result replaces the lookup. Otherwise findViewById returns the
                // scan-line view, or null if it is absent from the current layout.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, CorrectV2CorrectionLoadingActivity.changeQuickRedirect, true, 7388, new Class[]{CorrectV2CorrectionLoadingActivity.class}, OutLineScanView.class);
                return result.isSupported ? (OutLineScanView) result.result
                        : (OutLineScanView) activity.findViewById(com.baidu.homework.R.id.loading_scan_line);
            }

            case 1: { // 分享渠道图标
                View view = (View) target;
                // The target is the item's root view, so img_icon is searched only within that
                // item.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, CorrectShareController.ShareChannelAdapter.ViewHolder.changeQuickRedirect, true, 7726, new Class[]{View.class}, ImageView.class);
                return result.isSupported ? (ImageView) result.result
                        : (ImageView) view.findViewById(com.baidu.homework.R.id.img_icon);
            }
            case 2:
                // Unlike the other branches, case 2 expects an ImageView as target.
                // Stands inline in FlowExpressTemplateV5.downgradeShake (its onRemoveAnimation lambda).
                throw new UnsupportedOperationException("FlowExpressTemplateV5 clears its shake icon itself");
            case 3:
                // The SplashAd factory decides what placeholder view, if any, comes back.
                return SplashAd.getBindFlatAdPlaceholderView((SplashAd) target);
            default:
                // Every caseIndex above 3, and every negative one, ends up in this branch.
                return FlowExpressCustomAdapter.createLazyValue((FlowExpressCustomAdapter) target);
        }
    }
}
