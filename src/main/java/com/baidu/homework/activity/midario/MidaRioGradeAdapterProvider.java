package com.baidu.homework.activity.midario;

import com.baidu.homework.activity.midario.adapter.MidaRioNewGradeAdapter;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lambda body for {@link MidaRioActivity}; {@code kind} selects the action.
 */
public final class MidaRioGradeAdapterProvider implements Function0 {
    public final int kind;
    public final MidaRioActivity activity;

    public MidaRioGradeAdapterProvider(MidaRioActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Kind 0 builds a new grade adapter on every call. Any other kind opens the VIP page and
     * returns Unit.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        MidaRioActivity activity = this.activity;
        switch (kind) {
            case 0: {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        MidaRioActivity.changeQuickRedirect, true, 9915, new Class[]{MidaRioActivity.class},
                        MidaRioNewGradeAdapter.class);
                return result.isSupported ? (MidaRioNewGradeAdapter) result.result
                        : new MidaRioNewGradeAdapter(activity);
            }
            default: {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        MidaRioActivity.changeQuickRedirect, true, 9962, new Class[]{MidaRioActivity.class},
                        Unit.class);
                Unit unit;
                // A patch result replaces the whole branch, so the VIP page is not opened.
                if (result.isSupported) {
                    unit = (Unit) result.result;
                } else {
                    activity.openReadLimitPage();
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
        }
    }
}
