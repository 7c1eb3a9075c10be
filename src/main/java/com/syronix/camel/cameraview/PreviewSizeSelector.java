/*
 * Base class for preview size choosers: subclasses implement the two size-picking methods, and
 * static helpers pick an aspect ratio for a size and format a size list as text. chooseAspectRatio
 * checks, in order, a Robust patch, a device override, the adaptive aspect ratio feature flag and
 * a second patch hook. Only after those does it pick the nearer of the two listed ratios.
 */
package com.syronix.camel.cameraview;

import com.baidu.homework.common.utils.DeviceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;
import config.FeatureFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PreviewSizeSelector {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Candidate ratios are in a fixed order, 4:3 then 16:9; because the loop uses strict
     * less-than, the earlier entry wins when both are equally close.
     */
    public static final ArrayList<AspectRatio> aspectRatios;
    public static final Logger logger = LoggerFactory.getLogger("ZybCameraViewDebug");
    public int selectedIndex = -1, lastIndex = -1, minIndex = -1, maxIndex = -1;

    static {
        List<AspectRatio> aspectRatios43169 = Arrays.asList(AspectRatio.of(4, 3), AspectRatio.of(16, 9));
        aspectRatios = new ArrayList<>(aspectRatios43169);
    }

    public static AspectRatio chooseAspectRatio(Size size) {
        int w = size.width;

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{size}, null, changeQuickRedirect, true, 34231,
                new Class[]{Size.class}, AspectRatio.class);
        if (proxyResult.isSupported) {
            return (AspectRatio) proxyResult.result;
        }

        // The China Telecom TYP211C is always given 16:9
        PatchProxyResult deviceResult = PatchProxy.proxy(new Object[0], null, DeviceCompat.changeQuickRedirect, true,
                34217, new Class[0], boolean.class);
        // When a patch answers the device check, its boolean is used; otherwise brand and model
        // are read through DeviceUtils2.
        boolean force169 = deviceResult.isSupported ? (Boolean) deviceResult.result
                : DeviceUtils2.isBrand("ChinaTelecom") && DeviceUtils2.isModel("TYP211C");
        if(force169) {
            return AspectRatio.of(16, 9);
        }

        // With the flag off, every other device gets 4:3 without the size being examined.
        if(!FeatureFlags.adaptiveAspectRatio) {
            return AspectRatio.of(4, 3);
        }

        // A second patch hook may supply the nearest-ratio result before the loop below runs.
        PatchProxyResult nearestResult = PatchProxy.proxy(new Object[]{size}, null, changeQuickRedirect, true, 34229,
                new Class[]{Size.class}, AspectRatio.class);
        if (nearestResult.isSupported) {
            return (AspectRatio) nearestResult.result;
        }

        // Dividing the shorter side by the longer makes the match independent of orientation:
        // 1080x1920 and 1920x1080 both give 0.5625.
        final int longerSide = Math.max(w, size.height);
        final int shorterSide = Math.min(w, size.height);

        double currentDiff = Double.MAX_VALUE;
        double shorterRatio = ((double) shorterSide) * 1.0 / longerSide;
        AspectRatio result = null;

        for (AspectRatio ar : aspectRatios) {
            double ratio1 = ((double) ar.height) * 1.0 / ar.width;
            double diff1 = Math.abs(ratio1 - shorterRatio);

            if(diff1 < currentDiff) {
                currentDiff = diff1;
                result = ar;
            }
        }

        return result;
    }

    public static String sizesToString(ArrayList<Size> sizes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sizes}, null, changeQuickRedirect, true, 34230,
                new Class[]{List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Joins sizes as width x height pairs separated by commas, for example 1280x720,1920x1080;
        // an empty list yields an empty string.
        StringBuilder ss = new StringBuilder();
        boolean first = true;

        for (Size s : sizes) {
            if (!first) ss.append(",");

            ss.append(s.width).append("x").append(s.height);
            first = false;
        }

        return ss.toString();
    }

    public abstract Size selectPreferredSize(ArrayList<Size> sizes, Size expectedSize);
    public abstract Size selectFallbackSize(ArrayList<Size> sizes, Size expectedSize);
}
