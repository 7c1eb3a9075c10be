/*
 * Resolves sixteen player UI web action names to the class names that handle them. The constructor
 * writes every pair into a static map shared by all instances. findAction consults the Robust
 * patch proxy first and returns its value when a patch handles the call, and otherwise returns the
 * map entry for the exact name.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * annotation list
 *
 */
public final class ZYBActionFinder_IMPL_PLAYER_UI implements WebActionContainer.IActionFinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keys mix prefixes and letter case (app_zyb_, zyb_, none), and lookup is exact, so
     * "videoStatusCheck" and "videoStatusCheckRefresh" are separate entries, not a prefix match.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<>();

    /**
     * Running this again on a new instance puts identical pairs, so the map's size stays sixteen.
     */
    public ZYBActionFinder_IMPL_PLAYER_UI() {
        annoCaches.put("app_zyb_getVideoPageParams", "com.dradenor.sdk.player.ui.action.ZybGetVideoPageParamsAction");
        annoCaches.put("updateVideoHasBuyState", "com.dradenor.sdk.player.ui.action.ZybUpdateVideoHasBuyStateAction");
        annoCaches.put("videoStatusCheck", "com.dradenor.sdk.player.ui.action.VideoStatusCheck");
        annoCaches.put("didFeedBackVideoCache", "com.dradenor.sdk.player.ui.action.VideoFeedbackAction");
        annoCaches.put("zyb_getUserActionHistory", "com.dradenor.sdk.player.ui.action.ZybGetUserActionHistoryAction");
        annoCaches.put("zyb_InteractiveAnswerData", "com.dradenor.sdk.player.ui.action.ZybInteractiveAnswerDataAction");
        annoCaches.put("autoShowRatingAlertCancel", "com.dradenor.sdk.player.ui.action.ZybAutoShowRatingAlertCancelAction");
        annoCaches.put("zyb_InteractiveQuestions", "com.dradenor.sdk.player.ui.action.ZybInteractiveQuestionsAction");
        annoCaches.put("hideVipVideoFELeftMask", "com.dradenor.sdk.player.ui.action.HideVipVideoFELeftMaskAction");
        annoCaches.put("app_zyb_closeVideoYinLiu", "com.dradenor.sdk.player.ui.action.ZybCloseVideoYinLiuAction");
        annoCaches.put("autoShowRatingAlertClose", "com.dradenor.sdk.player.ui.action.ZybAutoShowRatingAlertCloseAction");
        annoCaches.put("reloadNewVideo", "com.dradenor.sdk.player.ui.action.ZybReloadNewVideoAction");
        annoCaches.put("app_zyb_showRightPanel", "com.dradenor.sdk.player.ui.action.ZybShowVideoRightPanelAction");
        annoCaches.put("zyb_videoReplay", "com.dradenor.sdk.player.ui.action.ZybVideoReplayAction");
        annoCaches.put("app_zyb_closeRightPanel", "com.dradenor.sdk.player.ui.action.ZybCloseVideoRightPanelAction");
        annoCaches.put("videoStatusCheckRefresh", "com.dradenor.sdk.player.ui.action.VideoStatusCheckRefreshAction");
    }

    @Override
    public String findAction(String action) {
        // hot-patch hook: a loaded patch may replace this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 41931,
                new Class[]{String.class}, String.class);
        // A patched result is cast to String without a check, so a patch must return a String or
        // null.
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: "zyb_videoReplay" gives
        // "com.dradenor.sdk.player.ui.action.ZybVideoReplayAction"; a name not listed above gives
        // null.
        return annoCaches.get(action);
    }
}
