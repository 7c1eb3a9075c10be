/*
 * Listens to an animator and, when the animation starts, writes the profile's star count string
 * into the fragment's star count text after a 40 ms delay. The cancel and end callbacks only pass
 * through to the adapter's default behaviour. Each callback first offers the call to PatchProxy
 * and skips its own body when a patch reports it as handled.
 */
package com.baidu.homework.activity.exercises.newpager.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.homework.common.net.model.v1.BookTreev2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StarCountAnimListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment that owns starCountText, the view that is posted to and then updated.
     */
    public final KnowledgeNewFragment fragment;
    /**
     * The profile supplying stat.stars.countStr; it is captured here but read only when the
     * delayed runnable runs.
     */
    public final BookTreev2.Profile profile;

    public StarCountAnimListener(KnowledgeNewFragment fragment,
                                 BookTreev2.Profile profile) {

        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2573, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationCancel(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2574, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // A handled patch also skips the delayed text update, leaving the star count text
        // unchanged.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2575, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationStart(animation);
        // Shows the star count shortly after the animation starts
        fragment.starCountText.postDelayed((new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2576, new Class[0], Void.TYPE).isSupported) {
                    // The profile, stat and stars fields are dereferenced at run time, 40 ms
                    // later, so they must be non-null by then.
                    StarCountAnimListener.this.fragment.starCountText.setText(StarCountAnimListener.this.profile.stat.stars.countStr);
                }
            }
        }), 40);
    }
}
