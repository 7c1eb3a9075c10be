/*
 * Hides a Panels.ListPanel once an animation ends. It first removes itself from its
 * AnimationController, so each registration triggers the hide only once.
 */
package com.component.resource.ui;

import android.animation.Animator;

import com.component.layout.anim.AnimationController;

public class AnimatorEndListener extends AnimationController.AnimationListener {

    final Panels.ListPanel host;

    final AnimationController animator;

    AnimatorEndListener(Panels.ListPanel host, AnimationController animator) {
        super();
        this.host = host;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.removeListener(this);
        host.hide();
    }

}
