/*
 * Maps a click to a handler picked by the integer type given at construction, casting the stored
 * target to the class that branch needs. Types 0 and 2 call static handlers on the verify-code
 * view and the camera control layout, and type 1 throws. Types 3, 4, 5 and the default branch run
 * inline, each first asking the patch proxy whether a patch takes over the click. These inline
 * branches close an ad-result dialog, open the float view's jump link, run a plain function, or
 * report a diagnose click.
 */
package com.baidu.homework.activity.user.base;

import android.view.View;

import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.debug.ConfigInstantTrackerDialog;
import com.baidu.homework.feature.home.components.HomePageFloatView;
import com.baidu.homework.feature.home.data.knowledge.OperatorItem;
import com.alrato.api.interstitial.InterstitialCallback;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.view.CameraViewControlLayout;

import kotlin.jvm.functions.Function0;

import app.splash2.SplashSkipLayout;
import welnerix.support.DiagnoseViews;
import com.dradenor.permission.CallBack;

public final class ViewClickDispatcherB implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Arguments are (target, type); a mismatch between them only shows up as a ClassCastException
     * on the first click.
     */
    public ViewClickDispatcherB(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BaseVerifyCodeView.onCloseClick((BaseVerifyCodeView) this.target, view);
                return;
            case 1:
                // The send click stands inline in AiBottomView (setInputContentSendListener); nothing builds
                // kind 1.
                throw new UnsupportedOperationException("kind 1 stands inline in AiBottomView");
            case 2:
                CameraViewControlLayout.onControlClick((CameraViewControlLayout) this.target, view);
                return;
            case 3: {
                ConfigInstantTrackerDialog dialog = (ConfigInstantTrackerDialog) this.target;
                if (!PatchProxy.proxy(new Object[]{dialog, view}, null,
                        ConfigInstantTrackerDialog.changeQuickRedirect, true, 22074,
                        new Class[]{ConfigInstantTrackerDialog.class, View.class}, Void.TYPE).isSupported) {
                    // The ad callback is told false before the dialog is dismissed, so it runs
                    // while the dialog still exists; with no callback set, the dialog is only
                    // dismissed.
                    InterstitialCallback resultCallback = dialog.interstitialAd;
                    if (resultCallback != null) {
                        resultCallback.invoke(Boolean.FALSE);
                    }
                    dialog.dismiss();
                }
                return;
            }
            case 4: {
                HomePageFloatView floatView = (HomePageFloatView) this.target;
                if (!PatchProxy.proxy(new Object[]{floatView, view}, null, HomePageFloatView.changeQuickRedirect, true,
                        22320, new Class[]{HomePageFloatView.class, View.class}, Void.TYPE).isSupported) {
                    // Nothing happens when the float view has no data or its item has no jump URL;
                    // the URL opens against the float view's activity.
                    OperatorItem operatorItem = floatView.floatData;
                    if (operatorItem != null) {
                        String jumpUrl = operatorItem.jumpUrl;
                        if (jumpUrl != null) {
                            SchemeIntentUtils.openUrl(floatView.getActivity(), jumpUrl);
                        }
                    }
                }
                return;
            }
            case 5: {
                // The target is a raw Function0 and its return value is dropped; the patch check
                // for it goes through SplashSkipLayout's redirect, not one of its own.
                Function0 function = (Function0) this.target;
                if (!PatchProxy.proxy(new Object[]{function, view}, null, SplashSkipLayout.changeQuickRedirect, true, 28901,
                        new Class[]{Function0.class, View.class}, Void.TYPE).isSupported) {
                    function.invoke();
                }
                return;
            }
            default: {
                // Any type other than 0 to 5 lands here, so the target must be a DiagnoseViews.
                DiagnoseViews diagnoseViews = (DiagnoseViews) this.target;
                if (!PatchProxy.proxy(new Object[]{diagnoseViews, view}, null, DiagnoseViews.changeQuickRedirect, true, 27932,
                        new Class[]{DiagnoseViews.class, View.class}, Void.TYPE).isSupported) {
                    CallBack clickCallback = diagnoseViews.clickCallback;
                    if (clickCallback != null) {
                        // The click is reported with the fixed value 0; with no callback
                        // registered, the click does nothing.
                        clickCallback.call(0);
                    }
                }
                return;
            }
        }
    }
}
