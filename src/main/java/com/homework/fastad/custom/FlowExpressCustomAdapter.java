package com.homework.fastad.custom;

import com.homework.alrato.model.CodePos;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

import ad.alrato.AdAdapter;
import ad.alrato.BaseAd;
import ad.flow2.FlowAdController;
import app.data.AdEventData;
import kotlin.Unit;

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

    /** Ends the ad's interaction offer (its extra click area); no ad view is shown here. */
    public void downgrade() {
    }

    /** An event (1: the ad-free button) of the ad view in the feed slot; none is shown here. */
    public static Unit handleCallback(FlowExpressCustomAdapter adapter, FlowAdController slot, int event) {
        return Unit.INSTANCE;
    }

    /** An event of the ad view (AdEventData); none is shown here. */
    public static Unit handleAdEvent(FlowExpressCustomAdapter adapter, AdEventData event) {
        return Unit.INSTANCE;
    }
}
