package com.baidu.homework.activity.midario;

import android.widget.LinearLayout;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared Function0; the body that runs is selected by variant.
public final class MidaRioLazyResolver implements Function0 {
    public final Object target;
    /**
     * variant picks the body in invoke(): 0 looks up the answer bar, every other value finishes
     * the ad controller's load.
     */
    public final int variant;

    public MidaRioLazyResolver(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        if (i == 0) {
            Object[] objArr = new Object[]{obj};
            ChangeQuickRedirect changeQuickRedirect = MidaRioActivity.changeQuickRedirect;
            Class[] clsArr = new Class[]{MidaRioActivity.class};
            // When PatchProxy reports isSupported, its result is returned instead of running the
            // body below. The same guard comes before each branch in this class.
            PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 9930, clsArr, LinearLayout.class);
            if (proxy.isSupported) {
                return (LinearLayout) proxy.result;
            }
            return (LinearLayout) ((MidaRioActivity) obj).findViewById(R.id.id_layout_answer_bar);
        } else {
            // Variants 2 and 3 (the home feed's list helper and the hot topic's title container)
            // are built by the home feed itself; nothing builds them here.
            MidaRioAdController midaRioAdController = (MidaRioAdController) obj;
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{midaRioAdController}, null, MidaRioLoadCallback.changeQuickRedirect, true, 10050, new Class[]{MidaRioAdController.class}, Unit.class);
            if (proxy2.isSupported) {
                return (Unit) proxy2.result;
            }
            // The request is marked finished and the content shown before the controller is made
            // visible.
            midaRioAdController.requested = false;
            midaRioAdController.contentShown = true;
            MidaRioAdController.setVisibleStatic(midaRioAdController, true);
            return Unit.INSTANCE;
        }
    }
}
