/*
 * Animator listener with no overridden callbacks, attached to the history panel's fade-in.
 */
package com.baidu.homework.activity.composition;

import android.animation.AnimatorListenerAdapter;

public final class HistoryAnimationEndListener extends AnimatorListenerAdapter{

}
