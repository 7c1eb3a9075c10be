/*
 * Resolves the correct module's web action names, each prefixed "correct_", to the fully qualified
 * names of the classes that handle them, for WebActionContainer's action lookup. The constructor
 * fills a class-wide map with 24 pairs. findAction first offers the call to the hot-patch proxy
 * and, when no patch handles it, answers from that map.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * annotation list of the correct module (com.syronix.lib_correct.action)
 *
 */
public final class ZYBActionFinder_IMPLLibCorrect implements WebActionContainer.IActionFinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so every instance shares one map, and it stays empty until the first instance is
     * constructed.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<>();

    /**
     * Building another instance puts the same keys with the same values again, so the map stays at
     * 24 entries.
     */
    public ZYBActionFinder_IMPLLibCorrect() {
        annoCaches.put("correct_backToHome", "com.syronix.lib_correct.action.CorrectBackHomeAction");
        annoCaches.put("correct_btnLocked", "com.syronix.lib_correct.action.CorrectBtnLockedAction");
        annoCaches.put("correct_getPermissions", "com.syronix.lib_correct.action.CorrectCheckPermissionsAction");
        annoCaches.put("correct_expandBottomBoard", "com.syronix.lib_correct.action.CorrectExpandBottomAction");
        annoCaches.put("correct_postMessage", "com.syronix.lib_correct.action.CorrectFePostMessageAction");
        annoCaches.put("correct_getUnitInfo", "com.syronix.lib_correct.action.CorrectGetUnitInfo");
        annoCaches.put("correct_getUserInfo", "com.syronix.lib_correct.action.CorrectGetUserInfoAction");
        annoCaches.put("correct_imageUpload", "com.syronix.lib_correct.action.CorrectImageUploadAction");
        annoCaches.put("correct_loadingGetFEStatus", "com.syronix.lib_correct.action.CorrectLoadingGetFEStatus");
        // Keys need not match class names: "correct_getMultiData" resolves to
        // CorrectMultiCurrentPagePositionAction, so callers must use the key.
        annoCaches.put("correct_getMultiData", "com.syronix.lib_correct.action.CorrectMultiCurrentPagePositionAction");
        annoCaches.put("correct_noticeDataStatus", "com.syronix.lib_correct.action.CorrectNoticeDataStatusAction");
        annoCaches.put("correct_essayCorrectOpenCamera", "com.syronix.lib_correct.action.CorrectOpenCameraAction");
        annoCaches.put("correct_openWindow", "com.syronix.lib_correct.action.CorrectOpenWindowWebAction");
        annoCaches.put("correct_popUp", "com.syronix.lib_correct.action.CorrectPopupWindowAction");
        annoCaches.put("correct_presentWebview", "com.syronix.lib_correct.action.CorrectPresentWebviewAction");
        annoCaches.put("correct_refreshUnit", "com.syronix.lib_correct.action.CorrectRefreshUnitAction");
        annoCaches.put("correct_setPhonePermission", "com.syronix.lib_correct.action.CorrectRequestPermissionAction");
        annoCaches.put("correct_sdkInfo", "com.syronix.lib_correct.action.CorrectSDKInfoAction");
        annoCaches.put("correct_directShare", "com.syronix.lib_correct.action.CorrectShareDirectWebAction");
        annoCaches.put("correct_showBottomBoard", "com.syronix.lib_correct.action.CorrectShowBottomBoardAction");
        annoCaches.put("correct_swapBack", "com.syronix.lib_correct.action.CorrectSwapBackAction");
        annoCaches.put("correct_toast", "com.syronix.lib_correct.action.CorrectToastWebAction");
        annoCaches.put("correct_saveWebviewSnapshot", "com.syronix.lib_correct.action.CorrectWebUrlSaveImageAction");
        annoCaches.put("correct_webviewTopHeight", "com.syronix.lib_correct.action.CorrectWebviewTopHeightAction");
    }

    @Override
    public String findAction(String action) {
        // hot-patch hook: a loaded patch may replace this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 41930,
                new Class[]{String.class}, String.class);
        // A supported patch result is returned as is, without consulting the map.
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null for any name not among the 24 keys, including null itself.
        return annoCaches.get(action);
    }
}
