/*
 * Works out the middle icon and toast text for a camera mode from the sub-tab side last saved for
 * that mode's family. getCurrentSubMode maps a mode id to one of the SubTabLastTypeUtil getters.
 * The other two methods use that saved side to pick a per-side resource or text. They fall back to
 * the mode item's generic value when the per-side one is unset or the side is not 0, 1 or 2.
 */
package com.dradenor.camera.subtab;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy;

public class MiddleToastUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the saved side for a mode id. Ids 7 and 15 share the translate value, 9, 10, 11, 19
     * and 20 each have their own getter, and any other id returns 0 (left). For example, id 11
     * returns the wrong-retraining value written by CameraWrongRetrainingAllHelper.
     */
    public static int getCurrentSubMode(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 43453, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (i == 7 || i == 15) {
            return SubTabLastTypeUtil.getSubTabLastTranslateType();
        }
        if (i != 19) {
            if (i == 20) {
                return SubTabLastTypeUtil.getSubTabLastDraroLioWithSearchCompositionType();
            }
            switch (i) {
                case 9:
                    return SubTabLastTypeUtil.getSubTabLastCorrectType();
                case 10:
                    return SubTabLastTypeUtil.getSubTabLastDraroLioType();
                case 11:
                    return SubTabLastTypeUtil.getSubTabLastWrongRetrainingType();
                default:
                    return 0;
            }
        }
        return SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType();
    }

    /**
     * Throws NullPointerException on a null strategy. Each branch calls getCurrentSubMode again,
     * so the preference can be read up to three times. A drawable id of 0 counts as unset and
     * falls back to getMiddleDrawable. For example, side 1 with getMiddleDrawableMode2() equal to
     * 0 returns the generic drawable.
     */
    public static int getMiddleDrawable(BaseCameraStrategy baseCameraStrategy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseCameraStrategy}, null, changeQuickRedirect, true, 43451, new Class[]{BaseCameraStrategy.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (baseCameraStrategy.modeItem.isSupportSubTab()) {
            if (getCurrentSubMode(baseCameraStrategy.modeItem.getId()) == 0) {
                int middleDrawableMode1 = baseCameraStrategy.modeItem.getMiddleDrawableMode1();
                return middleDrawableMode1 != 0 ? middleDrawableMode1 : baseCameraStrategy.modeItem.getMiddleDrawable();
            } else if (getCurrentSubMode(baseCameraStrategy.modeItem.getId()) == 1) {
                int middleDrawableMode2 = baseCameraStrategy.modeItem.getMiddleDrawableMode2();
                return middleDrawableMode2 != 0 ? middleDrawableMode2 : baseCameraStrategy.modeItem.getMiddleDrawable();
            } else if (getCurrentSubMode(baseCameraStrategy.modeItem.getId()) == 2) {
                int middleDrawableMode3 = baseCameraStrategy.modeItem.getMiddleDrawableMode3();
                return middleDrawableMode3 != 0 ? middleDrawableMode3 : baseCameraStrategy.modeItem.getMiddleDrawable();
            }
        }
        // Reached when the mode has no sub-tab or the saved side is outside 0 to 2.
        return baseCameraStrategy.modeItem.getMiddleDrawable();
    }

    /**
     * Uses the same side selection as getMiddleDrawable, but with text. TextUtils.isEmpty treats
     * null and "" alike, so a missing side text falls back to the mode name.
     */
    public static String getMiddleText(BaseCameraStrategy baseCameraStrategy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseCameraStrategy}, null, changeQuickRedirect, true, 43452, new Class[]{BaseCameraStrategy.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (baseCameraStrategy.modeItem.isSupportSubTab()) {
            if (getCurrentSubMode(baseCameraStrategy.modeItem.getId()) == 0) {
                String subTabLeftToastText = baseCameraStrategy.modeItem.getSubTabLeftToastText();
                return TextUtils.isEmpty(subTabLeftToastText) ? baseCameraStrategy.modeItem.getName() : subTabLeftToastText;
            } else if (getCurrentSubMode(baseCameraStrategy.modeItem.getId()) == 1) {
                String subTabRightToastText = baseCameraStrategy.modeItem.getSubTabRightToastText();
                return TextUtils.isEmpty(subTabRightToastText) ? baseCameraStrategy.modeItem.getName() : subTabRightToastText;
            } else if (getCurrentSubMode(baseCameraStrategy.modeItem.getId()) == 2) {
                String subTabThirdToastText = baseCameraStrategy.modeItem.getSubTabThirdToastText();
                return TextUtils.isEmpty(subTabThirdToastText) ? baseCameraStrategy.modeItem.getName() : subTabThirdToastText;
            }
        }
        return baseCameraStrategy.modeItem.getName();
    }
}
