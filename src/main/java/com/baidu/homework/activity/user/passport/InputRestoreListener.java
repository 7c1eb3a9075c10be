/*
 * When the enter button's fade-in ends, replaces the field's sideways shift with a layout that
 * shows the same thing: full width, right padding of twice the shift, and no translation.
 */
package com.baidu.homework.activity.user.passport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

public final class InputRestoreListener extends AnimatorListenerAdapter {

    public final EnterPreDrawListener listener;
    public final int padding;

    public InputRestoreListener(EnterPreDrawListener listener, int padding) {
        this.listener = listener;
        this.padding = padding;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ViewGroup.LayoutParams param = listener.inputView.input.getLayoutParams();
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Twice the shift, because toggleEnter(false, true) later reads half of this right padding
        // back as the reverse starting offset.
        listener.inputView.input.setPadding(0, 0, padding * 2, 0);
        listener.inputView.input.setTranslationX(0);
        listener.inputView.input.requestLayout();
    }
}
