/*
 * Ties the cover shake view to the lifecycle of the template widget named cover_shake_lottie.
 * Shaking starts when the widget is shown and stops when it is hidden.
 */
package com.baidu.mobads.container.interstitial;

import android.view.View;

import com.baidu.mobads.container.shake.ShakeView;
import com.component.template.core.lifecycle.ViewLifecycleAdapter;
import com.component.template.model.TemplateNode;

public class ShakeLottieListener extends ViewLifecycleAdapter {

    final AdContainerController owner;

    ShakeLottieListener(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void onViewShown(TemplateNode.Widget widget) {
        // Any other widget, or a cover view that is not a ShakeView, is ignored.
        if (!(owner.coverShakeView instanceof ShakeView)
                || !"cover_shake_lottie".equals(widget.getName(""))) {
            return;
        }

        // Shaking only starts while neither overlay is showing.
        if ((owner.overlayView != null && owner.overlayView.getVisibility() == View.VISIBLE)
                || (owner.shakeOverlayView != null && owner.shakeOverlayView.getVisibility() == View.VISIBLE)) {
            return;
        }

        ((ShakeView) owner.coverShakeView).startShake();
    }

    @Override
    public void onViewHidden(TemplateNode.Widget widget, boolean b) {
        // Stopping has no overlay check, so a hidden widget always stops shaking.
        if (!(owner.coverShakeView instanceof ShakeView)
                || !"cover_shake_lottie".equals(widget.getName(""))) {
            return;
        }

        ((ShakeView) owner.coverShakeView).stopShake();
    }
}
