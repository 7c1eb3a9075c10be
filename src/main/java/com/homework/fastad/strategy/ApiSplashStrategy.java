/*
 * Splash strategy that adds no behavior, passing its BaseStrategy straight to SplashAdStrategy.
 */
package com.homework.fastad.strategy;

import com.meituan.robust.ChangeQuickRedirect;

public final class ApiSplashStrategy extends SplashAdStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ApiSplashStrategy(BaseStrategy baseStrategy) {
        super(baseStrategy);
    }
}
