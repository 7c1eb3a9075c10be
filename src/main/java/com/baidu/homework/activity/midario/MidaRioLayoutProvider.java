package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.widget.LinearLayout;


import com.baidu.homework.R;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Lazy suppliers keyed by classId. target is cast per case, and any id above 1 returns target
 * itself.
 */
public final class MidaRioLayoutProvider implements Function0 {

    public final int classId;
    public final Object target;

    public MidaRioLayoutProvider(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                Activity activity = (MidaRioActivity) this.target;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, MidaRioActivity.changeQuickRedirect, true, 9928, new Class[]{MidaRioActivity.class}, LinearLayout.class);
                if (proxy.isSupported) {
                    return (LinearLayout) proxy.result;
                }
                // Null if the activity's layout has no view with this id.
                return activity.findViewById(R.id.mViewBottomAdFeed);
            }
            case 1: {
                MidaRioAdController controller = (MidaRioAdController) this.target;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{controller}, null, MidaRioAdController.changeQuickRedirect, true, 10037, new Class[]{MidaRioAdController.class}, Unit.class);
                if (proxy.isSupported) {
                    return (Unit) proxy.result;
                }
                // A failed load or render resets the ad state and frees the loader.
                controller.requested = false;
                controller.contentShown = false;
                // The flags and visibility are reset before requestId is raised and the loader is
                // released, so callbacks of the failed request are stale.
                controller.setContainerVisible(false);
                controller.requestId++;
                controller.release();
                return Unit.INSTANCE;
            }
            // Ids 2 to 5 were the hot topic row's ad container, the reward video's container, the
            // splash media view and the upload action's uploader; those classes look them up
            // themselves, so nothing builds those ids here.
            default:
                // target is returned unchanged, with no cast.
                return this.target;
        }
    }
}
