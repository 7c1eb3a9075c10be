package androidx.room;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.homework.feature.home.components.HomePageFloatView;
import com.homework.ai_dialog.widget.DialogAiBottomView;
import com.meituan.robust.PatchProxy;
import com.syronix.hybrid.util.ActionScanChecker;

import app.home.floatview.FloatViewFlagOffListener;
import app.home.floatview.FloatViewMarginEndNullSafeListener;

/**
 * A Runnable whose action is chosen by b0. e0 must match the type that the chosen case casts it
 * to.
 */
public final class s_2 implements Runnable {
    public final int b0;
    public final Object e0;

    public s_2(Object obj, int i) {
        this.b0 = i;
        this.e0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b0) {
            case 0:
                // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
                // served Room library keeps its own, so nothing builds kind 0 here.
                throw new UnsupportedOperationException("kind 0 belongs to the Room library");
            case 1:
                DialogAiBottomView.initView$lambda11$lambda10((DialogAiBottomView) this.e0);
                return;
            case 2:
                // In this case e0 is a String, not a view.
                ActionScanChecker.doScanAction$lambda0((String) this.e0);
                return;
            case 3:
                // Kind 3 was the hide lambda of AiTagComponent, which keeps it inline as hideRunnable; nothing
                // builds kind 3 here.
                throw new UnsupportedOperationException("kind 3 is kept inline in AiTagComponent");
            default: {
                HomePageFloatView view = (HomePageFloatView) this.e0;
                // A hot patch may replace this body
                if (!PatchProxy.proxy(new Object[]{view}, null, HomePageFloatView.changeQuickRedirect, true, 22318,
                        new Class[]{HomePageFloatView.class}, void.class).isSupported) {
                    View contentView = view.contentView;
                    // The view animates only when a content view exists and the click-once flag is
                    // set. Otherwise run does nothing.
                    if (contentView != null && view.getClickJustOnce().get()) {
                        // Fade back in while animating the offset, in 500 ms
                        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(contentView, "alpha", new float[]{0.5F, 1.0F});
                        ValueAnimator offsetAnimator = ValueAnimator.ofInt(view.getStartOffset(), view.getEndOffset());
                        offsetAnimator.addUpdateListener(new FloatViewMarginEndNullSafeListener(view));
                        AnimatorSet set = new AnimatorSet();
                        // The duration set on the AnimatorSet overrides both child animators, so
                        // alpha and offset finish together.
                        set.setDuration(500L);
                        set.playTogether(alphaAnimator, offsetAnimator);
                        // The listener is attached before start so that it receives the end of
                        // this run.
                        set.addListener(new FloatViewFlagOffListener(view));
                        set.start();
                    }
                }
                return;
            }
        }
    }
}
