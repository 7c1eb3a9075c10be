/*
 * End callback for an animation on the helper's totalTimeText: it detaches itself from that view's
 * animator, restores scale 1 on both axes, and sets the view GONE so it takes no layout space.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrimaryScaleHideListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ReciteAnimationHelper host;

    public PrimaryScaleHideListener(ReciteAnimationHelper host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11495, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        // RevealEndListener later scales totalTimeText in with animate() and attaches no listener
        // of its own, so without this line that scale-in would end by hiding the text again.
        host.totalTimeText.animate().setListener(null);
        // Scale returns to 1 while the view is GONE, so it comes back at normal size unless the
        // code that reveals it sets its own starting scale.
        host.totalTimeText.setScaleX(1);
        host.totalTimeText.setScaleY(1);
        host.totalTimeText.setVisibility(View.GONE);
    }
}
