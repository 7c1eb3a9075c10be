/*
 * Reads and writes the last-chosen sub-tab side for each camera mode family as an int in
 * PreferenceUtils2, keyed by SearchPreference constants. Each getter pairs with the update method
 * that uses the same key. The values written are normally LEFT_TYPE, RIGHT_TYPE or THIRD_TYPE, but
 * no method checks the range. Any PatchProxy result that isSupported replaces the stored value or
 * skips the write.
 */
package com.dradenor.camera.subtab;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.preference.SearchPreference;

public class SubTabLastTypeUtil {
    /**
     * Sides are numbered left to right from 0. MiddleToastUtil and CameraWrongRetrainingAllHelper
     * compare against these literals directly.
     */
    public static final int LEFT_TYPE = 0;
    public static final int RIGHT_TYPE = 1;
    public static final int THIRD_TYPE = 2;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * What an unset key returns is decided by PreferenceUtils2.getInt, not by this class.
     */
    public static int getSubTabLastCorrectType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43460, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PreferenceUtils2.getInt(SearchPreference.LAST_CORRECT_TYPE);
    }

    public static int getSubTabLastCorrectWithEssayCorrectType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43461, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PreferenceUtils2.getInt(SearchPreference.LAST_CORRECT_WITH_ESSAY_CORRECT_TYPE);
    }

    /**
     * Reads the LAST_PIC_SEARCH_TYPE key; the write side is updateSubTabLastDraroLioType.
     */
    public static int getSubTabLastDraroLioType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43462, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PreferenceUtils2.getInt(SearchPreference.LAST_PIC_SEARCH_TYPE);
    }

    public static int getSubTabLastDraroLioWithSearchCompositionType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43463, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PreferenceUtils2.getInt(SearchPreference.LAST_PIC_SEARCH_WITH_SEARCH_COMPOSITION_TYPE);
    }

    public static int getSubTabLastTranslateType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43464, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PreferenceUtils2.getInt(SearchPreference.LAST_ENGLISH_TRANSLATE_TYPE);
    }

    /**
     * Read by CameraWrongRetrainingAllHelper when the intent type is 0, and by MiddleToastUtil for
     * mode id 11.
     */
    public static int getSubTabLastWrongRetrainingType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43465, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PreferenceUtils2.getInt(SearchPreference.LAST_WRONG_RETRAINING_TYPE);
    }

    /**
     * Stores the value as given; out-of-range ints are kept and later make MiddleToastUtil fall
     * back to the generic drawable and name.
     */
    public static void updateSubTabLastCorrectType(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 43454, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PreferenceUtils2.setInt(SearchPreference.LAST_CORRECT_TYPE, i);
    }

    public static void updateSubTabLastCorrectWithEssayCorrectType(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 43455, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PreferenceUtils2.setInt(SearchPreference.LAST_CORRECT_WITH_ESSAY_CORRECT_TYPE, i);
    }

    public static void updateSubTabLastDraroLioType(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 43456, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PreferenceUtils2.setInt(SearchPreference.LAST_PIC_SEARCH_TYPE, i);
    }

    /**
     * Pairs with getSubTabLastDraroLioWithSearchCompositionType, which MiddleToastUtil reads for
     * mode id 20.
     */
    public static void updateSubTabLastDraroLioWithSearchCompositionType(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 43457, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PreferenceUtils2.setInt(SearchPreference.LAST_PIC_SEARCH_WITH_SEARCH_COMPOSITION_TYPE, i);
    }

    /**
     * One key serves both mode ids 7 and 15 in MiddleToastUtil, so a change here affects both.
     */
    public static void updateSubTabLastTranslateType(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 43458, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PreferenceUtils2.setInt(SearchPreference.LAST_ENGLISH_TRANSLATE_TYPE, i);
    }

    /**
     * Written on every allowed tab click, every selectLeft or selectRight call, and saveLastMode
     * in CameraWrongRetrainingAllHelper, so the last of these calls wins.
     */
    public static void updateSubTabLastWrongRetrainingType(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 43459, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PreferenceUtils2.setInt(SearchPreference.LAST_WRONG_RETRAINING_TYPE, i);
    }
}
