/*
 * Small stateless helpers that compute a crop offset, build a splash monitor record and join two
 * strings.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import android.graphics.RectF;

import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;

public final class UnloadCameraUtils {

    /**
     * With oldBottom 0.9, totalH 1000, a crop height of 600 and screenH 2000, the result is 0.9 -
     * 400/2000 = 0.7. A screenH of 0 gives an infinite or NaN result instead of throwing.
     */
    public static float calcRectOffset(RectF cropRect, float totalH, float screenH, float oldBottom) {
        return oldBottom - (totalH - cropRect.height()) / screenH;
    }

    public static SplashMonitorInfo createMonitorInfo(int status) {
        return new SplashMonitorInfo().setStatus(status);
    }

    /**
     * A null s1 throws in the StringBuilder constructor, while a null s2 appends the text null.
     */
    public static StringBuilder concatStrings(String s1, String s2) {
        return new StringBuilder(s1).append(s2);
    }
}
