/*
 * Chooses capture and preview sizes from a camera's supported list, keeping only sizes matching
 * the aspect ratio fixed from the constructor's reference size. Both methods sort the caller's
 * list in place by area, log it to CameraStatistics and start from the largest size before
 * filtering. The capture path applies the inherited minIndex/maxIndex or selectedIndex/lastIndex
 * bounds and, when FeatureFlags.matchReferenceSize is set, takes the smallest match covering the
 * reference that no hot-patch excludes. The preview path drops sizes above the device height
 * limit, then takes the largest match that fits the screen, capped at 1920x1080.
 */
package com.syronix.camel.cameraview;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class RatioSizeSelector extends PreviewSizeSelector {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final AspectRatio aspectRatio;

    public RatioSizeSelector(@NonNull Size referenceSize) {
        super();
        this.aspectRatio = chooseAspectRatio(referenceSize);
    }

    /**
     * 拍照分辨率
     */
    @NonNull
    @Override
    public final Size selectPreferredSize(@NonNull ArrayList<Size> sizes, @NonNull Size referenceSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sizes, referenceSize}, this, changeQuickRedirect, false, 34257, new Class[]{ArrayList.class, Size.class}, Size.class);
        if (result.isSupported) {
            return (Size) result.result;
        }
        // Sorts the passed list in place by area; the list must be non-empty, because get(size() -
        // 1) fails otherwise.
        Collections.sort(sizes);
        CameraStatistics.instance.put("picSizes", sizesToString(sizes));
        // 默认支持的最大值
        Size res = sizes.get(sizes.size() - 1);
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

        // Only one bound pair applies: minIndex/maxIndex take precedence, and
        // selectedIndex/lastIndex are used only when the first pair is not both positive.
        if (minIndex > 0 && maxIndex > 0) {
            // Ascending walk, so the first match with width at least minIndex and height at least
            // maxIndex is the smallest that qualifies.
            for (int i = 0; i < targetSizes.size(); i++) {
                Size target = targetSizes.get(i);
                // 取不小于下限的最小值
                if (target.width >= minIndex &&
                        target.height >= maxIndex) {
                    res = target;
                    break;
                }
            }
        } else if (selectedIndex > 0 && lastIndex > 0) {
            for (int i = targetSizes.size() - 1; i >= 0; i--) {
                Size target = targetSizes.get(i);
                // 不超过上限的最大值
                if (target.width <= selectedIndex &&
                        target.height <= lastIndex) {
                    res = target;
                    break;
                }
            }
        }
        // Unlike AspectSizeSelector this step is optional; when it runs and finds a candidate, it
        // overrides the bound steps above.
        if (FeatureFlags.matchReferenceSize) {
            for (Size target : targetSizes) {
                // 取不小于参考分辨率的最小值
                if (target.width >= referenceSize.width &&
                        target.height >= referenceSize.height) {
                    // 热修复补丁可以排除该尺寸
                    PatchProxyResult excluded = PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 34256, new Class[]{Size.class}, boolean.class);
                    // A candidate is skipped only when a patch handles the check and returns true;
                    // the loop then tries the next larger match, and if all are excluded res keeps
                    // its earlier value.
                    if (!excluded.isSupported || !((Boolean) excluded.result).booleanValue()) {
                        res = target;
                        break;
                    }
                }
            }
        }
        return res;
    }

    /**
     * 预览分辨率（尽量贴近屏幕分辨率，可以适当小一点）
     */
    @NonNull
    @Override
    public final Size selectFallbackSize(@NonNull ArrayList<Size> sizes, @NonNull Size referenceSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sizes, referenceSize}, this, changeQuickRedirect, false, 34254, new Class[]{ArrayList.class, Size.class}, Size.class);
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
        // Integer.MAX_VALUE means no device limit and skips the height filter.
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
        // If filtering emptied the list, res stays at the pre-filter pick.
        if (targetSizes.size() >= 1) {
            res = (Size) androidx.constraintlayout.core.widgets.analyzer.OffsetListHelper.b(1, targetSizes);
        }

        if (targetSizes.size() > 1) {
            // Bounds come from the screen, not referenceSize: the longer side capped at 1920, the
            // shorter at 1080. A 1080x2400 screen gives 1920 and 1080, so matches 1280x720,
            // 1920x1080 and 2560x1440 yield 1920x1080; a 720x1600 screen gives 1600 and 720,
            // yielding 1280x720.
            int i1 = Math.max(DisplayUtils.getScreenMetrics().widthPixels, DisplayUtils.getScreenMetrics().heightPixels);
            int height = Math.min(1080, Math.min(DisplayUtils.getScreenMetrics().widthPixels, DisplayUtils.getScreenMetrics().heightPixels));

            int min = Math.min(1920, i1);
            // 列表按升序排列
            for (int s = targetSizes.size() - 1; s >= 0; s--) {
                Size target = targetSizes.get(s);
                // 取不超过屏幕尺寸且不超过1920x1080的最大值
                if (target.width <= min &&
                        target.height <= height) {
                    res = target;
                    break;
                }
            }

        }

        return res;
    }

}
