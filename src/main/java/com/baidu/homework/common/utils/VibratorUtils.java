/*
 * Vibrates the device with a pattern through the system Vibrator service, reached from the
 * app-wide context. jArr alternates off and on durations in milliseconds, and i is the index to
 * repeat from, or -1 for a single run.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.os.Vibrator;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VibratorUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void vibrate(long[] jArr, int i) {
        if (!PatchProxy.proxy(new Object[]{jArr, new Integer(i)}, null, changeQuickRedirect, true, 21469, new Class[]{long[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            ((Vibrator) AppContext.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(jArr, i);
        }
    }
}
