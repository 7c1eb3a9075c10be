/*
 * Sends a click to the handler that matches the integer type set at construction, casting the
 * stored target to what that branch expects. Type 0 calls a static confirm handler on the
 * verify-code view. Types 1, 2 and 7 run inline behind a patch-proxy check: they close a web
 * dialog activity, toggle the camera flash with its stat, icon and animation, or forward the click
 * to a list item's own listener. Types 3 to 6 and every other value throw
 * UnsupportedOperationException.
 */
package com.baidu.homework.activity.user.base;

import android.text.TextUtils;
import android.view.View;

import app.grade.UserIdHelper;
import app.grade.GradeIdHelper;

import com.baidu.homework.activity.user.user_tab.func.UFListFunctionsRecyclerAdapter;
import com.baidu.homework.activity.web.DialogZybWebActivity;
import com.baidu.homework.common.camera.CameraManyQuestionsActivity;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.user.user_tab.func.UFListFunctionItem;

/**
 * Type-to-handler dispatcher. Target must be of the type the chosen branch casts to.
 */
public final class ViewClickDispatcherE implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickDispatcherE(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // "1" marks flash-on-top in the camera stat.
        String s = "1";
        switch (this.type) {
            case 0:
                BaseVerifyCodeView.onConfirmClick((BaseVerifyCodeView) this.target, view);
                return;
            case 1: {
                DialogZybWebActivity dialogZybWebActivity = (DialogZybWebActivity) this.target;
                // Unlike the static handlers, this proxy call passes the activity as the receiver
                // and false for the static flag, with only the view as argument.
                if (!PatchProxy.proxy(new Object[]{view}, dialogZybWebActivity, DialogZybWebActivity.changeQuickRedirect, false, 13475, new Class[]{View.class}, Void.TYPE).isSupported) {
                    dialogZybWebActivity.finish();
                }
                return;
            }
            case 2: {
                CameraManyQuestionsActivity activity = (CameraManyQuestionsActivity) this.target;
                if (!PatchProxy.proxy(new Object[]{view}, activity, CameraManyQuestionsActivity.changeQuickRedirect,
                        false, 16210, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // The uid and grade values are each built from an empty prefix and a fresh
                    // StringBuilder; flashPosition is "1" when flashOnRight is true and "2"
                    // otherwise.
                    StatisticsLogger.logEvent("PS_N30_0_2", "uid", UserIdHelper.buildUid("", new StringBuilder()), "grade",
                            GradeIdHelper.appendGradeId("", new StringBuilder()), "flashPosition", !activity.flashOnRight ? "2" : s);
                    // The flash mode is switched before the icon is updated and before the mode is
                    // read below, so both see the new mode.
                    activity.cameraPreview.changeFlashMode();
                    activity.updateFlashIcon();
                    // with the flash switched off in low light, the flash animation is shown again
                    if (TextUtils.equals(activity.cameraPreview.getCurrentFlashMode(), "off") && activity.lowLight) {
                        activity.showFlashAnimation();
                    } else {
                        activity.stopFlashAnimation();
                    }
                    // The tracking event is sent last, after the flash state and its animation
                    // have been updated.
                    activity.trackEvent("CAMERA_TORCH_CLICK");
                }
                return;
            }
            case 3:
                // Kinds 3 to 6 and the default branch stand inline in the views they served, so
                // nothing builds them here.
                throw new UnsupportedOperationException("kind 3 stands inline in DialogAiBottomView (setInputContentSendListener)");
            case 4:
                throw new UnsupportedOperationException("kind 4 stands inline in BaseSplashView (bindAd, textviewJump)");
            case 5:
                throw new UnsupportedOperationException("kind 5 stands inline in GuideBottomCountdownView (setBottomContainerClick)");
            case 6:
                throw new UnsupportedOperationException("kind 6 stands inline in ImpNaPayViewXiFu (init, btnView)");
            case 7: {
                UFListFunctionItem functionListItem = (UFListFunctionItem) this.target;
                // The patch check for a list item uses the adapter's redirect, with the item and
                // view as static arguments.
                if (!PatchProxy.proxy(new Object[]{functionListItem, view}, null,
                        UFListFunctionsRecyclerAdapter.changeQuickRedirect, true, 13013,
                        new Class[]{UFListFunctionItem.class, View.class}, Void.TYPE).isSupported) {
                    // The item's own listener receives the same view. A null onClickListener throws
                    // NullPointerException.
                    functionListItem.getOnClickListener().onClick(view);
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("the default kind stands inline in NPSReportNewUtil (showDialog, nps_close_iv)");
        }
    }
}
