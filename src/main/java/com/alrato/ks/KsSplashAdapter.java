package com.alrato.ks;

import com.kwad.sdk.api.KsScene;
import com.meituan.robust.ChangeQuickRedirect;

import kotlin.Unit;

/**
 * The ks network's splash adapter of an older aggregator generation. Stand-in: the ks ad SDK is
 * not in this build and nothing builds this adapter (the aggregator loads KsHalfSplashAdapter);
 * its load step, which the app's shared lambda classes name, loads nothing.
 */
public class KsSplashAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Unit loadSplashAd(KsSplashAdapter adapter, KsScene scene) {
        return Unit.INSTANCE;
    }
}
