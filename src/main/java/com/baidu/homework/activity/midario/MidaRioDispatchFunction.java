package com.baidu.homework.activity.midario;

import com.baidu.homework.R;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.CommunityMatisseActivity;

import app.display2.ListStateView;
import ad.frequency.AdClickLimiter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared Function0; the body that runs is selected by variant.
public final class MidaRioDispatchFunction implements Function0 {
    public final Object target;
    /**
     * Variants 0 and 1 are handled first and 3 and 5 go through the switch. Any other value,
     * negatives included, reaches default.
     */
    public final int variant;

    public MidaRioDispatchFunction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        if (i == 0) {
            MidaRioActivity midaRioActivity = (MidaRioActivity) obj;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{midaRioActivity}, null, MidaRioActivity.changeQuickRedirect, true, 9896, new Class[]{MidaRioActivity.class}, ListStateView.class);
            if (proxy.isSupported) {
                return (ListStateView) proxy.result;
            }
            return new ListStateView(midaRioActivity, midaRioActivity.findViewById(R.id.curriculum_summary_group), null);
        } else if (i != 1) {
            switch (i) {
                // Variant 3 runs with no PatchProxy guard.
                case 3:
                    CommunityMatisseActivity communityMatisseActivity = (CommunityMatisseActivity) obj;
                    return communityMatisseActivity.findViewById(2131301544);
                case 5:
                    String str = (String) obj;
                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{str}, null, AdClickLimiter.changeQuickRedirect, true, 30337, new Class[]{String.class}, String.class);
                    if (proxy2.isSupported) {
                        return (String) proxy2.result;
                    }
                    return "策略优化被限制(互斥公用) adPosId : " + str + " 间隔限制不可用";
                default:
                    // Variants 2 and 4 (the reward layout and the upload dialog) and the float
                    // controller's scroll listener are built by the home publish view, the reward
                    // activity and the upload action themselves; IndexFloatController never reads
                    // the value of its variant 6.
                    throw new UnsupportedOperationException("variant " + i + " is built by its own class");
            }
        } else {
            MidaRioAdController midaRioAdController = (MidaRioAdController) obj;
            PatchProxyResult proxy4 = PatchProxy.proxy(new Object[]{midaRioAdController}, null, MidaRioLoadCallback.changeQuickRedirect, true, 10053, new Class[]{MidaRioAdController.class}, Unit.class);
            if (proxy4.isSupported) {
                return (Unit) proxy4.result;
            }
            // Order matters here. The flags are set and the view is hidden before release(), and
            // the listener is told last, after the controller is torn down.
            midaRioAdController.keepState = true;
            midaRioAdController.requested = false;
            MidaRioAdController.setVisibleStatic(midaRioAdController, false);
            // requestId grows by one on each run of this variant.
            midaRioAdController.requestId++;
            // When this redirect reports isSupported, only release() is skipped; the listener
            // below still runs.
            if (!PatchProxy.proxy(new Object[]{midaRioAdController}, null, MidaRioAdController.changeQuickRedirect, true, 10042, new Class[]{MidaRioAdController.class}, Void.TYPE).isSupported) {
                midaRioAdController.release();
            }
            midaRioAdController.listener.invoke();
            return Unit.INSTANCE;
        }
    }
}
