package com.dradenor.camera.view;

import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.meituan.robust.PatchProxy;
import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior;
import com.dradenor.org.chromium.net.AndroidTelephonyManagerBridge;

/**
 * Runs one of several deferred actions on the given target, selected by type.
 */
public final class DeferredActionRunnable implements Runnable {
    public final Object target;
    public final int type;

    public DeferredActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Types 0 and 1 pick fixed actions. Every other value falls to the default branch, so
        // target must then be a NewV2DraroLioActivity or the cast throws.
        switch (type) {
            case 0:
                AnimationGuideView.hideView((AnimationGuideView) target);
                return;
            case 1:
                AndroidTelephonyManagerBridge.a((AndroidTelephonyManagerBridge) target);
                return;
            default:
                NewV2DraroLioActivity activity = (NewV2DraroLioActivity) target;
                // When the proxy reports the call as supported, the local body is skipped.
                if (!PatchProxy.proxy(new Object[]{activity}, null, NewV2DraroLioActivity.changeQuickRedirect, true, 8362, new Class[]{NewV2DraroLioActivity.class}, Void.TYPE).isSupported) {
                    ViewPagerBottomSheetBehavior viewPagerBottomSheetBehavior = activity.bottomSheetBehavior;
                    // A null bottomSheetBehavior is skipped silently.
                    if (viewPagerBottomSheetBehavior != null) {
                        viewPagerBottomSheetBehavior.setState(3);
                    }
                }
        }
    }
}
