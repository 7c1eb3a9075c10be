/*
 * Dismiss listener that stops a splash animation when its dialog closes: it holds four object
 * animators and an animator set and cancels all five on dismiss. The Robust check uses
 * AnimatorCancelHelper's redirect field rather than one of its own, so a patch registered there
 * can take over the whole dismiss handling.
 */
package app.splash2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.jvm.functions.Function0;

public final class AnimatorDismissListener implements DialogInterface.OnDismissListener {
    public final ObjectAnimator firstAnimator;
    public final ObjectAnimator secondAnimator;
    public final ObjectAnimator thirdAnimator;
    public final ObjectAnimator fourthAnimator;
    public final AnimatorSet animatorSet;

    public AnimatorDismissListener(ObjectAnimator firstAnimator, ObjectAnimator secondAnimator, ObjectAnimator thirdAnimator, ObjectAnimator fourthAnimator, AnimatorSet animatorSet) {
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
        this.thirdAnimator = thirdAnimator;
        this.fourthAnimator = fourthAnimator;
        this.animatorSet = animatorSet;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        Object[] objArr = {this.firstAnimator, this.secondAnimator, this.thirdAnimator, this.fourthAnimator, this.animatorSet, null, it};
        ChangeQuickRedirect changeQuickRedirect2 = AnimatorCancelHelper.changeQuickRedirect;
        Class[] clsArr = {ObjectAnimator.class, ObjectAnimator.class, ObjectAnimator.class, ObjectAnimator.class, AnimatorSet.class, Function0.class, DialogInterface.class};
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 28804, clsArr, Void.TYPE).isSupported) {
            // Cancels run in order, first through fourth and then the set; an exception from any
            // of them ends the sequence there and is dropped, so dismissal itself never fails.
            try {
                this.firstAnimator.cancel();
                this.secondAnimator.cancel();
                this.thirdAnimator.cancel();
                this.fourthAnimator.cancel();
                this.animatorSet.cancel();
            } catch (Exception unused) {
            }
        }
    }
}
