/*
 * Supplies the animation for an e.a_2 callback. Into the AnimatorSet it is handed, it places one
 * animator built for the stored view from the ALPHA property and the values 160, "1" and "0". It
 * then hands the view and set to e.b and starts the set.
 */
package com.component.resource.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import com.baidu.mobads.container.util.animation.e;
import com.baidu.mobads.container.util.animation.j;

public class FadeInAnimator extends e.a_2 {

    final Panels.ListPanel host;

    final View view;

    FadeInAnimator(Panels.ListPanel host, View view) {
        super();
        this.host = host;
        this.view = view;
    }

    @Override
    public void a(AnimatorSet animatorSet) {

        Animator phase0 = j.b(com.baidu.mobads.container.util.animation.a_2
            .a(view)
            .a(160)
            .b("1")
            .c("0")
            .a(com.baidu.mobads.container.util.animation.a_2.b_2.ALPHA)
        );
        animatorSet.play(phase0);

        // e.b runs before start, so whatever it does with the set is done before playback begins.
        e.b(view, animatorSet);
        animatorSet.start();
    }
}
