/*
 * Routes a view click to one of several handlers, chosen by the integer type fixed at
 * construction. Each branch casts the stored target to the class it expects. Types 0 and 1 forward
 * to static click handlers, type 2 throws, and types 3, 4 and every other value run their handler
 * inline behind a patch-proxy check. A target that does not match its type fails with
 * ClassCastException when the click happens, not when the listener is built.
 */
package com.baidu.homework.activity.user.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.feature.home.components.HomePageFloatView;
import com.homework.alrato.reward.RewardDialogActivity;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.view.CameraViewControlLayout;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import evaluate.EvaluateDialogs;

/**
 * Holds no state besides its two final fields, so one instance can be set on several views.
 */
public final class ViewClickDispatcherA implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The target comes first here, while the fields are assigned type first; callers must pass
     * (target, type) in this order.
     */
    public ViewClickDispatcherA(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BaseVerifyCodeView.onGetCodeClick((BaseVerifyCodeView) this.target, view);
                return;
            case 1:
                CameraViewControlLayout.onControlClick((CameraViewControlLayout) this.target, view);
                return;
            case 2:
                // HalfScreenWebView binds its close click in its own lambda (its constructor, on
                // info_close), so no caller passes type 2.
                throw new UnsupportedOperationException("HalfScreenWebView handles its own close click");
            case 3: {
                Activity activity = (RewardDialogActivity) this.target;
                // The static patch proxy gets the activity and view as arguments with a null
                // receiver; when it reports isSupported, a patch has already handled the click and
                // the body is skipped.
                if (!PatchProxy.proxy(new Object[]{activity, view}, null, RewardDialogActivity.changeQuickRedirect,
                        true, 29879, new Class[]{RewardDialogActivity.class, View.class}, Void.TYPE).isSupported) {
                    // The close callback is static, so it may be null if none was registered
                    // before this dialog opened.
                    Function0<Unit> closeCallback = RewardDialogActivity.closeCallback;
                    if (closeCallback != null) {
                        closeCallback.invoke();
                    }
                    // Both static callbacks are cleared before finishing, so a later reward dialog
                    // cannot fire the ones left by this one.
                    RewardDialogActivity.rewardCallback = null;
                    RewardDialogActivity.closeCallback = null;
                    activity.finish();
                }
                return;
            }
            case 4: {
                HomePageFloatView floatView = (HomePageFloatView) this.target;
                if (!PatchProxy.proxy(new Object[]{floatView, view}, null, HomePageFloatView.changeQuickRedirect, true,
                        22319, new Class[]{HomePageFloatView.class, View.class}, Void.TYPE).isSupported) {
                    floatView.closeFloatView();
                    // Stores the wall-clock close time in milliseconds under the new-user
                    // float-view key, after the view is closed.
                    PreferenceHelper.setLong(IndexPreference.KEY_FLOAT_VIEW_NEW_USER_CLOSE, System.currentTimeMillis());
                }
                return;
            }
            // Catches every type other than 0 to 4, including negatives, so the target must then
            // be a Dialog or the cast throws.
            default: {
                Dialog dialog = (Dialog) this.target;
                if (!PatchProxy.proxy(new Object[]{dialog, view}, null, EvaluateDialogs.changeQuickRedirect, true, 13442,
                        new Class[]{Dialog.class, View.class}, Void.TYPE).isSupported) {
                    dialog.dismiss();
                }
                return;
            }
        }
    }
}
