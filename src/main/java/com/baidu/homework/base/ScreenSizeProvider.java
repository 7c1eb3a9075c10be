/*
 * Returns the second and first slot states from the LoadStateHolder singleton as a pair of
 * strings, in that order. Any exception while reading them gives the pair "0", "0".
 */
package com.baidu.homework.base;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import loadstate.LoadStateHolder;

public final class ScreenSizeProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Pair<String, String> getScreenSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15978, new Class[0], Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        try {
            LoadStateHolder holder = LoadStateHolder.SingletonHolder.instance;
            // The second slot goes first in the pair. The values are turned into text with
            // String.valueOf, so a state of 2 becomes "2".
            return new Pair<>(String.valueOf(holder.getSecondSlotState()), String.valueOf(holder.getFirstSlotState()));
        } catch (Exception e) {
            return new Pair<>("0", "0");
        }
    }
}
