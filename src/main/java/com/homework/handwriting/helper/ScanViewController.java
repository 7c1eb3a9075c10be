/*
 * Holds optional references to the scan overlay views, filled in from outside, and tears them all
 * down in hide. Any reference still null is skipped, so hide is safe to call before every view has
 * been set or more than once.
 */
package com.homework.handwriting.helper;

import android.view.View;
import android.widget.RelativeLayout;

import com.dradenor.camera.view.OutLineScanView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.brivolix.framework.view.CountDownLoadingView;
import com.brivolix.framework.view.touch.TouchImageView;

import org.jetbrains.annotations.Nullable;

public final class ScanViewController {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public CountDownLoadingView countDownView;
    @Nullable
    public RelativeLayout container;
    @Nullable
    public OutLineScanView scanView;
    @Nullable
    public TouchImageView imageView = null;

    public final void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31034, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout relativeLayout = this.container;
        if (relativeLayout != null) {
            // View.GONE, so hidden views take no layout space.
            relativeLayout.setVisibility(View.GONE);
        }
        OutLineScanView hOutLineScanView = this.scanView;
        if (hOutLineScanView != null) {
            // The scan animation is stopped as well as hidden, so it does not keep running while
            // not visible.
            hOutLineScanView.stopAnim();
        }
        OutLineScanView hOutLineScanView2 = this.scanView;
        if (hOutLineScanView2 != null) {
            hOutLineScanView2.setVisibility(View.GONE);
        }
        CountDownLoadingView countDownLoadingView = this.countDownView;
        if (countDownLoadingView != null) {
            countDownLoadingView.setVisibility(View.GONE);
        }
        CountDownLoadingView countDownLoadingView2 = this.countDownView;
        if (countDownLoadingView2 != null) {
            // The countdown is hidden first and then its animation is stopped; both steps need the
            // same non-null view.
            countDownLoadingView2.stopAnimation();
        }
    }
}
