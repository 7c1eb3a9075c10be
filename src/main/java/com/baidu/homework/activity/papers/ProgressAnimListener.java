/*
 * Ties a PAG progress animation to a number shown in a TextView. When the animation starts, an
 * accelerating two-second counter drives the text. When it ends, PaperDetailHelper.stopAnimation
 * receives the helper, callback and view, which is the same exit PagLoadListener uses on a failed
 * load. The helper, callback, view and text are all fixed at construction.
 */
package com.baidu.homework.activity.papers;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.libpag.PAGImageView;

import pag.PagAnimationAdapter;

public final class ProgressAnimListener extends PagAnimationAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailHelper helper;
    public final PaperDetailHelper.AnimFinishListener callback;
    public final PAGImageView imageView;
    public final TextView progressText;

    public ProgressAnimListener(PaperDetailHelper paperHelper, PaperDetailHelper.AnimFinishListener callback, PAGImageView imageView, TextView textView) {
        this.helper = paperHelper;
        this.callback = callback;
        this.imageView = imageView;
        this.progressText = textView;
    }

    @Override
    public final void onAnimationEnd(@Nullable PAGImageView pagImageView) {
        if (PatchProxy.proxy(new Object[]{pagImageView}, this, changeQuickRedirect, false, 5483, new Class[]{PAGImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter's own end handling runs before the stop call.
        super.onAnimationEnd(pagImageView);
        PaperDetailHelper.AnimFinishListener animFinishListener = this.callback;
        PAGImageView pagImageView2 = this.imageView;
        PaperDetailHelper.stopAnimation(this.helper, animFinishListener, pagImageView2);
    }

    @Override
    public final void onAnimationStart(@Nullable PAGImageView pagImageView) {
        if (PatchProxy.proxy(new Object[]{pagImageView}, this, changeQuickRedirect, false, 5484, new Class[]{PAGImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationStart(pagImageView);
        PaperDetailHelper paperDetailHelper = this.helper;
        TextView textView = this.progressText;
        // The helper's patch hook is checked here, so a patch on the helper can replace the text
        // count.
        if (!PatchProxy.proxy(new Object[]{textView}, paperDetailHelper, PaperDetailHelper.changeQuickRedirect, false, 5480, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            // Count the progress text up from 1 to 100
            ValueAnimator textAnim = ValueAnimator.ofInt(1, 100);
            textAnim.setDuration(2000);
            // Accelerate interpolation makes the number climb slowly at first and faster near the
            // end. The 2000 ms duration sets the total time.
            textAnim.setInterpolator(new AccelerateInterpolator());
            // NumberTextUpdater is handed textView and receives each animated value.
            textAnim.addUpdateListener(new NumberTextUpdater(textView));
            textAnim.start();
        }
    }
}
