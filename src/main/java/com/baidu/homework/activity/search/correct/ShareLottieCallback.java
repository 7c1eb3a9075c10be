/*
 * Takes the loaded Lottie composition and turns it into a dialog that plays the share animation.
 * It builds a cancelable, wrap-content Dialog around the inflated view and shows it only while the
 * activity is alive. It then sets the composition, starts playback and attaches a
 * DismissAnimatorListener that holds the dialog.
 */
package com.baidu.homework.activity.search.correct;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.widget.SecureLottieAnimationView;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.airbnb.lottie.LottieComposition;

public final class ShareLottieCallback implements ResultCallback {
    public final NewV2CorrectSearchActivity activity;
    public final View contentView;
    public final SecureLottieAnimationView animationView;

    public ShareLottieCallback(NewV2CorrectSearchActivity activity, View contentView, SecureLottieAnimationView animationView) {
        this.activity = activity;
        this.contentView = contentView;
        this.animationView = animationView;
    }

    @Override
    public final void callback(Object o) {
        // The result is cast to LottieComposition; when it is null the method returns before any
        // dialog is created, so nothing is shown.
        LottieComposition practiceLoadingParams = (LottieComposition) o;
        if (PatchProxy.proxy(new Object[]{activity, contentView, animationView, practiceLoadingParams}, null,
                CorrectShareDialogHelper.changeQuickRedirect, true, 6487,
                new Class[]{Activity.class, View.class, SecureLottieAnimationView.class, LottieComposition.class}, void.class).isSupported
                || practiceLoadingParams == null) {
            return;
        }
        // A Robust patch may supply the dialog itself; then none of the setup below runs, and the
        // patched dialog is what gets animated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, contentView}, CorrectShareDialogHelper.instance,
                CorrectShareDialogHelper.changeQuickRedirect, false, 6486, new Class[]{Activity.class, View.class}, Dialog.class);
        Dialog dialog;
        if (result.isSupported) {
            dialog = (Dialog) result.result;
        } else {
            dialog = new Dialog(activity, 2131886448);
            // The view is detached from any earlier parent first, because an Android View can have
            // only one parent and setContentView would throw if it still had one.
            ViewUtils.removeFromParent(contentView);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            // Both dimensions become WRAP_CONTENT so the dialog sizes to the animation view;
            // getWindow can return null, hence the null checks before writing and applying the
            // attributes.
            WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
            if (attributes != null) {
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            if (attributes != null) {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setAttributes(attributes);
            }
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // Showing on a finishing or destroyed activity would fail to attach a window. The
            // dialog is still created and the animation still starts.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
            }
        }
        animationView.setComposition(practiceLoadingParams);
        animationView.playAnimation();
        // The listener gets the dialog whether or not it was shown, and it is attached after
        // playback has started.
        animationView.addAnimatorListener(new DismissAnimatorListener(dialog));
    }
}
