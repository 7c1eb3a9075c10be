/*
 * Subclass of SplashAdStrategy that only forwards a BaseStrategy to the parent constructor and
 * adds no behavior of its own.
 */
package com.homework.alrato.strategy;

import com.homework.fastad.strategy.SplashAdStrategy;
import com.meituan.robust.ChangeQuickRedirect;

public final class FeedbackLayoutListener extends SplashAdStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedbackLayoutListener(BaseStrategy arg1) {
        super(arg1);
    }

}
