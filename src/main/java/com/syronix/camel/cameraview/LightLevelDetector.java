/*
 * Estimates brightness from a byte buffer by averaging evenly spaced bytes read as unsigned
 * values. It records that average as a statistic and returns a two-state flag that separates dim
 * frames from bright ones.
 */
package com.syronix.camel.cameraview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LightLevelDetector {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int checkLightLevel(int limit, byte[] preprocessedBytes, int width, int height) {
        Class<Integer> intType = int.class;
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{preprocessedBytes, new Integer(limit), new Integer(width), new Integer(height)}, null,
                changeQuickRedirect, true, 34232, new Class[]{byte[].class, intType, intType, intType}, intType);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        int blobSize = Math.min(limit, (width * height));
        // The stride aims at about 100 samples: with width 640, height 480 and a larger limit,
        // blobSize is 307200, the stride is 3072 and 100 bytes are read; below 100 bytes the
        // stride is 1, so every byte is read.
        int iv = blobSize / 100;
        if (iv <= 0) iv = 1;
        long sum = 0;

        for (int i = 0; i < blobSize; i = i + iv) {
            // Masking with 0xFF gives each byte a value from 0 to 255 instead of a negative signed
            // value.
            sum += (preprocessedBytes[i] & 0xFFL);
        }

        final long average = sum / (blobSize / iv);
        CameraStatistics.instance.record("PRE_LIGHT", average + "");

        // 0 when the sampled average brightness is at least 32, otherwise 1
        return average >= 32 ? 0 : 1;
    }
}
