package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.widget.ImageView;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * Looks up an image view of the book detail screen; target must be a MidaRioActivity.
 */
public final class MidaRioImageFactory implements Function0 {
    public final int kind;
    public final Object target;

    public MidaRioImageFactory(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            default: {
                Activity activity = (MidaRioActivity) obj;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, MidaRioActivity.changeQuickRedirect, true, 9904, new Class[]{MidaRioActivity.class}, ImageView.class);
                return result.isSupported ? (ImageView) result.result : (ImageView) activity.findViewById(2131298477);
            }
            // Kinds 1 to 5 and the rest were the splash adapter's lazy value, the express button
            // injector's run, the community holder's image, the handwriting debug paint, the VIP
            // card margin and the AI input's arrow; those classes build them themselves, so nothing
            // builds them here.
        }
    }
}
