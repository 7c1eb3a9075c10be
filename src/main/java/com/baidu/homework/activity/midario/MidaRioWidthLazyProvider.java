package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.widget.LinearLayout;

import com.baidu.homework.common.net.NetException;
import com.homework.alrato.strategy.BiddingErrorListener;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * Shared lazy initializer; {@code kind} selects which value is created for {@code target}.
 */
public final class MidaRioWidthLazyProvider implements Function0 {
    public final int kind;
    public final Object target;

    public MidaRioWidthLazyProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Activity activity = (MidaRioActivity) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        MidaRioActivity.changeQuickRedirect, true, 9901, new Class[]{MidaRioActivity.class},
                        LinearLayout.class);
                return result.isSupported ? (LinearLayout) result.result
                        : (LinearLayout) activity.findViewById(2131299543);
            }
            // Kinds 1, 3, 4 and the rest were the interstitial's listener, the community grid's
            // item width, the AI loading view's progress and the AI input's animator; those classes
            // build them themselves, so nothing builds them here.
            default: {
                NetException exception = (NetException) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{exception}, null,
                        BiddingErrorListener.changeQuickRedirect, true, 30304,
                        new Class[]{NetException.class}, String.class);
                // The message is the fixed prefix followed by the exception's toString().
                return result.isSupported ? (String) result.result
                        : "startBidding:\u670d\u52a1\u7aef\u961f\u5217\u8fd4\u56de" + exception;
            }
        }
    }
}
