/*
 * Holds the views of a scan loading layout found under one root view, and stops its loading state.
 * Each view reference is null when the root is null or the lookup finds nothing, so every use
 * checks for null. stopLoading halts and hides the outline scan animation and the countdown view,
 * then sets the icon's background. SwitchRunnable type 0 does the reverse by showing the scan view
 * and starting its animation.
 */
package com.baidu.homework.activity.search.newsearchv3.correct.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.dradenor.camera.view.OutLineScanView;
import com.brivolix.framework.view.CountDownLoadingView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

public final class ScanLoadingHolder {
    /**
     * Robust redirect that PatchProxy consults for stopLoading (id 7684) and for the scan start in
     * SwitchRunnable (id 7686).
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public final View rootView;

    @Nullable
    public final OutLineScanView scanView;

    @Nullable
    public final CountDownLoadingView countDownView;

    @Nullable
    public final ImageView iconView;

    public ScanLoadingHolder(@Nullable View view) {
        this.rootView = view;
        if (view != null) {
            RelativeLayout layout = view.findViewById(2131300975);
        }
        this.scanView = view != null ? (OutLineScanView) view.findViewById(2131296676) : null;
        this.countDownView = view != null ? (CountDownLoadingView) view.findViewById(2131297375) : null;
        this.iconView = view != null ? (ImageView) view.findViewById(2131296446) : null;
    }

    public final void stopLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OutLineScanView outLineScanView = this.scanView;
        if (outLineScanView != null) {
            outLineScanView.stopAnim();
        }
        if (outLineScanView != null) {
            outLineScanView.setVisibility(View.GONE);
        }
        CountDownLoadingView countDownLoadingView = this.countDownView;
        if (countDownLoadingView != null) {
            countDownLoadingView.setVisibility(View.GONE);
        }
        if (countDownLoadingView != null) {
            countDownLoadingView.stopAnimation();
        }
        View view = this.rootView;
        // The root view supplies the Resources for the drawable, so the icon is left unchanged if
        // either the root or the icon is missing.
        if (view == null || this.iconView == null) {
            return;
        }
        this.iconView.setBackground(ResourcesCompat.getDrawable(view.getResources(), 2131233389, null));
    }
}
