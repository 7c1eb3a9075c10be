/*
 * Animator listener with no overrides, used to replace any earlier listener on the history panel's
 * animator.
 */
package com.baidu.homework.activity.composition;

import android.animation.AnimatorListenerAdapter;

public final class NoOpAnimatorListener extends AnimatorListenerAdapter {
}
