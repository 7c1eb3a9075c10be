/*
 * Supplies the animation for an e.a_2 callback. It fills the given AnimatorSet with one ALPHA
 * animator for the stored view, built from 240, "0" and "1", which is the reverse string order of
 * FadeInAnimator. It then passes the view and set to e.a and starts the set.
 */
package com.component.resource.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import com.baidu.mobads.container.util.animation.e;
import com.baidu.mobads.container.util.animation.j;

public class FadeOutAnimator extends e.a_2 {

    final Panels.ListPanel host;

    final View view;

    FadeOutAnimator(Panels.ListPanel host, View view) {
        super();
        this.host = host;
        this.view = view;
    }

    @Override
    public void a(AnimatorSet animatorSet) {

        Animator phase0 = j.b(com.baidu.mobads.container.util.animation.a_2
            .a(view)
            .a(240)
            .b("0")
            .c("1")
            .a(com.baidu.mobads.container.util.animation.a_2.b_2.ALPHA)
        );
        animatorSet.play(phase0);

        // e.a gets the set before start is called, so anything it does to the set is in place
        // before playback.
        e.a(view, animatorSet);
        animatorSet.start();
    }
}
