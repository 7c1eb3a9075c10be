package com.homework.fastad.custom;

import com.homework.alrato.model.CodePos;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

import ad.alrato.AdAdapter;
import ad.alrato.BaseAd;

/**
 * The aggregator's adapter of a custom-rendered flow (feed) express ad. Stand-in: the ad networks
 * are not in this build, so it renders nothing (see AdAdapter); the lazy view the app's shared
 * lambda class asks of it is none.
 */
public class FlowExpressCustomAdapter extends AdAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlowExpressCustomAdapter(@Nullable CodePos codePos, @Nullable BaseAd baseAd) {
        super(codePos, baseAd);
    }

    public static Object createLazyValue(FlowExpressCustomAdapter adapter) {
        return null;
    }
}
