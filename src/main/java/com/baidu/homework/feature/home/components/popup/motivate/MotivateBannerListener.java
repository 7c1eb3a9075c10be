/*
 * Forwards the motivate banner's action and close events to its MotivateBannerController, logging
 * each through QuotaConfigText first. On action in VIP mode it stops the controller and opens the
 * VIP purchase web page in the controller's activity. Otherwise it logs the remaining countdown
 * and reward counts, then asks the controller to load the banner. On close it clears the
 * controller's showing flag, stops it, dismisses it and calls notifyClosed, each time with the
 * reason "userClose". The listener keeps no state of its own; everything it reads and changes
 * lives on the controller.
 */
package com.baidu.homework.feature.home.components.popup.motivate;

import android.app.Activity;

import app.ui4.ActivityUtils;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import reward.motivate.MotivateLogger;
import reward.motivate.QuotaConfigText;

/**
 * Banner 回调。
 *
 * <p><b>class</b> — 实现 {@link MotivateBannerView.MotivateBannerCallback}
 *
 * <p><b>functions</b> — 透传点击/关闭事件给 {@link MotivateBannerController}
 */
public final class MotivateBannerListener implements MotivateBannerView.MotivateBannerCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be non-null, because both callbacks dereference it straight away.
     */
    public final MotivateBannerController controller;

    public MotivateBannerListener(MotivateBannerController controller) {
        this.controller = controller;
    }

    @Override
    public void onAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // vipMode is read at the moment of the tap, so a change on the controller takes effect on
        // the next action.
        if (controller.vipMode) {
            // The log checks are inverted compared with the method guards. The log is written only
            // when the check is not supported, and execution continues either way.
            if (!PatchProxy.proxy(new Object[0], null, QuotaConfigText.changeQuickRedirect, true, 21946, new Class[0], Void.TYPE).isSupported) {
                QuotaConfigText.INSTANCE.logFormatted("KRE_010");
            }
            // A supported check here returns from onAction entirely, which skips both stopping the
            // controller and the page jump.
            if (PatchProxy.proxy(new Object[]{controller}, null, MotivateBannerController.changeQuickRedirect, true, 22573,
                    new Class[]{MotivateBannerController.class}, Void.TYPE).isSupported) {
                return;
            }
            Activity activity = controller.activity;
            if (PatchProxy.proxy(new Object[0], controller, MotivateBannerController.changeQuickRedirect, false, 22567,
                    new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // stop runs before the destroyed check, so the controller is stopped even when no page
            // can be opened.
            controller.stop();
            if (ActivityUtils.isActivityDestroyed(activity)) {
                return;
            }
            // 跳转会员购买页
            try {
                MotivateBannerController.Companion companion = MotivateBannerController.Companion;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{companion}, null,
                        MotivateBannerController.changeQuickRedirect, true, 22578,
                        new Class[]{MotivateBannerController.Companion.class}, String.class);
                String url;
                // The URL comes from the proxy result when that call is supported. Otherwise the
                // fixed deep link with its from parameter is used.
                if (result.isSupported) {
                    url = (String) result.result;
                } else {
                    url = "zyb://vip-vue/page/vip-buy?hideNativeTitleBar=1&ZybScreenFull=1&from=MotivateVideoshouye";
                }
                activity.startActivity(ZybWebActivity.createNoTitleBarIntent(activity, url));
            } catch (Exception e) {
                MotivateLogger.logError("banner.jumpVip fail", e);
            }
        } else {
            // The countdown is read from the banner view at tap time and logged as a string, for
            // example 3 becomes "3".
            int countdown = controller.bannerView.getCountdownRemainingSeconds();
            if (!PatchProxy.proxy(new Object[]{countdown}, null, QuotaConfigText.changeQuickRedirect, true, 21943,
                    new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                QuotaConfigText logger = QuotaConfigText.INSTANCE;
                logger.logFormatted("KRE_007", "countdown_remaining", String.valueOf(countdown),
                        "free_count_obtained", logger.getRewardCountText(), "free_count_limit", logger.getDailyLimitText());
            }
            if (!PatchProxy.proxy(new Object[]{controller}, null, MotivateBannerController.changeQuickRedirect, true, 22574,
                    new Class[]{MotivateBannerController.class}, Void.TYPE).isSupported) {
                // Unlike the VIP branch, the controller is not stopped before it loads the banner
                // again.
                controller.loadBanner();
            }
        }
    }

    @Override
    public void onClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int countdown = controller.bannerView.getCountdownRemainingSeconds();
        if (!PatchProxy.proxy(new Object[]{countdown}, null, QuotaConfigText.changeQuickRedirect, true, 21945,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            QuotaConfigText.INSTANCE.logFormatted("KRE_009", "countdown_remaining", String.valueOf(countdown));
        }
        if (PatchProxy.proxy(new Object[]{controller, "userClose"}, null, MotivateBannerController.changeQuickRedirect, true, 22575,
                new Class[]{MotivateBannerController.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Either guard returning here skips all four state changes below, so the banner stays in
        // its current state.
        if (PatchProxy.proxy(new Object[]{"userClose"}, controller, MotivateBannerController.changeQuickRedirect, false, 22558,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // showing is cleared before stop, dismiss and notifyClosed run. The same reason string is
        // passed to both dismiss and notifyClosed.
        controller.showing = false;
        controller.stop();
        controller.dismiss("userClose");
        controller.notifyClosed("userClose");
    }
}
