package com.baidu.homework.activity.midario;

import android.view.View;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.alrato.AdAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared lazy initializer; {@code kind} selects which value is created for {@code target}.
 */
public final class MidaRioInflateLazyProvider implements Function0 {
    public final int kind;
    public final Object target;

    public MidaRioInflateLazyProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each case casts target to its own type. Any kind other than 0 needs an AdAdapter.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                MidaRioActivity activity = (MidaRioActivity) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        MidaRioActivity.changeQuickRedirect, true, 9897, new Class[]{MidaRioActivity.class},
                        View.class);
                // With a null root, the inflated view has no parent and gets no layout params from
                // one. Each call inflates a new copy.
                return result.isSupported ? (View) result.result : View.inflate(activity, 2131493229, null);
            }
            // Kinds 1, 2, 4 and the rest were the practice result's share view, the video action's
            // right panel, the slide wave's stop and the express adapter's view; those classes
            // build them themselves, so nothing builds them here.
            default: {
                AdAdapter adAdapter = (AdAdapter) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{adAdapter}, null, AdAdapter.changeQuickRedirect,
                        true, 29859, new Class[]{AdAdapter.class}, Unit.class);
                Unit unit;
                if (result.isSupported) {
                    unit = (Unit) result.result;
                } else {
                    // The adapter of this build holds no strategy request, so reloadAd receives a
                    // null position.
                    AdAdapter.reloadAd(adAdapter, null, true, true, 4);
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
        }
    }
}
