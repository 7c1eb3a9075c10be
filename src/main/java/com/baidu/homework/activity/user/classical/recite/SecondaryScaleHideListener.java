/*
 * End callback for an animation on the helper's currentTimeText, the counterpart of the
 * totalTimeText cleanup: it detaches itself, restores scale 1 on both axes, and sets the view GONE
 * so it takes no layout space.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecondaryScaleHideListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ReciteAnimationHelper host;

    public SecondaryScaleHideListener(ReciteAnimationHelper host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11496, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        // RevealEndListener later scales currentTimeText in with animate() and attaches no
        // listener, so without this line that scale-in would end by hiding the text again.
        host.currentTimeText.animate().setListener(null);
        host.currentTimeText.setScaleX(1);
        host.currentTimeText.setScaleY(1);
        host.currentTimeText.setVisibility(View.GONE);
    }
}
