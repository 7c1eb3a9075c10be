/*
 * Picks a capture size and a preview size from a camera's supported sizes, keeping only sizes
 * whose aspect ratio matches the ratio fixed from the reference size at construction. Both methods
 * sort the caller's list in place by area, record it in CameraStatistics, start from the largest
 * size and then narrow to matching sizes. The capture path applies the inherited minIndex/maxIndex
 * or selectedIndex/lastIndex bounds, then prefers the smallest match covering the reference. The
 * preview path drops sizes taller than the device limit, then prefers the smallest match covering
 * the reference in either orientation.
 */
package com.syronix.camel.cameraview;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class AspectSizeSelector extends PreviewSizeSelector {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only to 1 by the constructor, so the reference-size step at the end of
     * selectPreferredSize always runs.
     */
    public final int mode;
    @NonNull
    public final AspectRatio aspectRatio;

    public AspectSizeSelector(@NonNull Size referenceSize) {
        super();
        this.mode = 1;
        // The ratio is fixed here from the constructor's reference size; later calls match against
        // it even when they are given a different reference.
        this.aspectRatio = chooseAspectRatio(referenceSize);
    }

    /**
     * 拍照分辨率
     */
    @NonNull
    @Override
    public final Size selectPreferredSize(@NonNull ArrayList<Size> sizes, @NonNull Size referenceSize) {
        // A hot-patch proxy can replace the whole method; when it reports support, its result is
        // returned and nothing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sizes, referenceSize}, this, changeQuickRedirect, false, 34253, new Class[]{ArrayList.class, Size.class}, Size.class);
        if (result.isSupported) {
            return (Size) result.result;
        }
        // Sorts the caller's list in place by area (see Size.compareTo), so targetSizes below is
        // ascending too and the last entry is the largest. sizes must be non-empty, since
        // get(size() - 1) throws on an empty list.
        Collections.sort(sizes);
        CameraStatistics.instance.put("picSizes", sizesToString(sizes));
        // 默认支持的最大值
        Size res = sizes.get(sizes.size() - 1);
        // A single supported size is returned without any aspect filtering.
        if (sizes.size() == 1) {
            return res;
        }

        ArrayList<Size> targetSizes = new ArrayList<>();
        for (Size size : sizes) {
            // 只保留宽高比匹配的尺寸
            if (aspectRatio.matches(size)) {
                targetSizes.add(size);
            }
        }
        if (targetSizes.size() >= 1) {
            // 保底取匹配尺寸中的最后一个
            res = (Size) androidx.constraintlayout.core.widgets.analyzer.OffsetListHelper.b(1, targetSizes);
        }

        // Lower-bound case: the first match, which is the smallest by area, whose width reaches
        // minIndex and height reaches maxIndex; if none qualifies, res keeps the earlier pick.
        if (minIndex > 0 && maxIndex > 0) {
            for (Size target : targetSizes) {
                // 取不小于下限的最小值
                if (target.width >= minIndex &&
                        target.height >= maxIndex) {
                    res = target;
                    break;
                }
            }
        } else if (selectedIndex > 0 && lastIndex > 0) {
            // Walks from the largest match down, so the first size inside both bounds is the
            // biggest that fits.
            for (int i = targetSizes.size() - 1; i >= 0; i--) {
                Size target = targetSizes.get(i);
                // 取不超过上限的最大值
                if (target.width <= selectedIndex &&
                        target.height <= lastIndex) {
                    res = target;
                    break;
                }
            }
        }
        // Runs after the bound steps and overrides them whenever some match covers the reference;
        // e.g. matches 1280x720, 1920x1080 and 3840x2160 with reference 1920x1080 give 1920x1080.
        if (mode == 1) {
            for (Size target : targetSizes) {
                // 取不小于参考分辨率的最小值
                if (target.width >= referenceSize.width &&
                        target.height >= referenceSize.height) {
                    res = target;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * 预览分辨率
     */
    @NonNull
    @Override
    public final Size selectFallbackSize(@NonNull ArrayList<Size> sizes, @NonNull Size referenceSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sizes, referenceSize}, this, changeQuickRedirect, false, 34251, new Class[]{ArrayList.class, Size.class}, Size.class);
        if (result.isSupported) {
            return (Size) result.result;
        }
        Collections.sort(sizes);
        CameraStatistics.instance.put("preSizes", sizesToString(sizes));
        // 默认支持的最大值
        Size res = sizes.get(sizes.size() - 1);
        if (sizes.size() == 1) {
            return res;
        }

        // Using the longer and shorter reference sides makes the test orientation-free: a portrait
        // 1080x1920 reference is treated as width 1920, height 1080.
        int max = Math.max(referenceSize.width, referenceSize.height);
        int min = Math.min(referenceSize.width, referenceSize.height);

        ArrayList<Size> targetSizes = new ArrayList<>();
        for (Size size : sizes) {
            // 只保留宽高比匹配的尺寸
            if (aspectRatio.matches(size)) {
                targetSizes.add(size);
            }
        }
        if (targetSizes.size() >= 1) {
            // 保底取匹配尺寸中的最后一个
            res = (Size) androidx.constraintlayout.core.widgets.analyzer.OffsetListHelper.b(1, targetSizes);
        }
        int featureBlockRatio = DeviceCompat.getMaxPreviewHeight();
        // 去掉高度超过设备上限的尺寸
        if (featureBlockRatio != Integer.MAX_VALUE) {
            Iterator<Size> iterator = targetSizes.iterator();
            while (iterator.hasNext()) {
                Size size = iterator.next();
                if (size.height > featureBlockRatio) {
                    iterator.remove();
                }
            }
        }
        // If the filter removed every match, res keeps the pick made before filtering.
        if (targetSizes.size() >= 1) {
            res = (Size) androidx.constraintlayout.core.widgets.analyzer.OffsetListHelper.b(1, targetSizes);
        }

        // With one remaining match it is already res; with more, the smallest match covering the
        // reference wins, otherwise the earlier pick stays.
        if (targetSizes.size() > 1) {
            for (Size target : targetSizes) {
                // 取不小于参考分辨率的最小值
                if (target.width >= max &&
                        target.height >= min) {
                    res = target;
                    break;
                }
            }
        }
        return res;
    }

}
