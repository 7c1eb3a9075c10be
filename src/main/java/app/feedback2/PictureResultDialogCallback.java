/*
 * Runs when a Lottie composition has loaded for the picture-search feedback screen. It puts the
 * captured content view into a dialog and shows it, wires the confirm button to the dialog, and
 * then starts the animation looping. The activity, content view, button and animation view are
 * fixed at construction, and the composition arrives through onResult. Building the dialog can be
 * taken over by a patch on CameraVideoCache, and the dialog that patch returns is then used
 * unchanged.
 */
package app.feedback2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.homework.activity.index.desktop.unload_camera.ClickDispatcher;
import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity;
import com.baidu.homework.common.camera.video.CameraVideoCache;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.widget.SecureLottieAnimationView;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class PictureResultDialogCallback implements LottieListener<LottieComposition> {
    public final PictureSearchResultFeedbackActivity activity;
    public final View contentView;
    public final TextView confirmButton;
    public final SecureLottieAnimationView animationView;

    public PictureResultDialogCallback(PictureSearchResultFeedbackActivity pictureSearchResultFeedbackActivity, View view, TextView textView, SecureLottieAnimationView secureLottieAnimationView) {
        this.activity = pictureSearchResultFeedbackActivity;
        this.contentView = view;
        this.confirmButton = textView;
        this.animationView = secureLottieAnimationView;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(LottieComposition practiceLoadingParams) {
        PictureSearchResultFeedbackActivity pictureSearchResultFeedbackActivity = this.activity;
        View view = this.contentView;
        TextView textView = this.confirmButton;
        SecureLottieAnimationView secureLottieAnimationView = this.animationView;
        Class[] clsArr = {PictureSearchResultFeedbackActivity.class, View.class, TextView.class, SecureLottieAnimationView.class, LottieComposition.class};
        Class cls = Void.TYPE;
        // This is a static patch check on the activity's hook that passes all five values. If it
        // is handled, nothing below runs, including the animation.
        if (PatchProxy.proxy(new Object[]{pictureSearchResultFeedbackActivity, view, textView, secureLottieAnimationView, practiceLoadingParams}, null, PictureSearchResultFeedbackActivity.changeQuickRedirect, true, 6564, clsArr, cls).isSupported) {
            return;
        }
        // Builds and shows the dialog unless a patch supplies it.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pictureSearchResultFeedbackActivity, view}, null, CameraVideoCache.changeQuickRedirect, true, 16381, new Class[]{Activity.class, View.class}, Dialog.class);
        Dialog dialog;
        if (proxy.isSupported) {
            dialog = (Dialog) proxy.result;
        } else {
            dialog = new Dialog(pictureSearchResultFeedbackActivity, 2131887299);
            // A view can have only one parent, so it is detached first. Otherwise setContentView
            // would throw IllegalStateException if the view was still attached to an earlier
            // dialog or layout.
            ViewUtils.removeFromParent(view);
            dialog.setContentView(view);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // WRAP_CONTENT on both sides sizes the window to the content view instead of the
            // style's default size.
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(attributes);
            // With both settings on, a back press or a tap outside the window closes the dialog.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // show is skipped for a finishing activity, and any exception from show is dropped. In
            // those cases the dialog stays hidden, but the button and animation are still set up.
            if (!pictureSearchResultFeedbackActivity.isFinishing()) {
                try {
                    dialog.show();
                } catch (Exception e) {
                }
            }
        }
        // The confirm button gets a ClickDispatcher built with the dialog and the value 7.
        textView.setOnClickListener(new ClickDispatcher(dialog, 7));
        secureLottieAnimationView.setComposition(practiceLoadingParams);
        // A repeat count of -1 is Lottie's infinite repeat, so the animation loops until it is
        // stopped.
        secureLottieAnimationView.setRepeatCount(-1);
        secureLottieAnimationView.playAnimation();
    }
}
