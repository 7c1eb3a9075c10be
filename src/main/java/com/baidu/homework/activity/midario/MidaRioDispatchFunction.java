package com.baidu.homework.activity.midario;

import com.baidu.homework.R;
import com.baidu.homework.feature.home.components.HomePagePublishView$scrollListener$2$1;
import com.alrato.csj.half.reward.CsjRewardActivity;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.CommunityMatisseActivity;
import com.syronix.lib_correct.action.CorrectImageUploadAction;

import app.display2.ListStateView;
import app.home.floatview.IndexFloatController;
import ad.frequency.AdClickLimiter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared Function0; the body that runs is selected by variant.
public final class MidaRioDispatchFunction implements Function0 {
    public final Object target;
    /**
     * Variants 0 and 1 are handled first and 2 to 5 go through the switch. Any other value,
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
                // Variants 2, 3 and 4 run with no PatchProxy guard.
                case 3:
                    CommunityMatisseActivity communityMatisseActivity = (CommunityMatisseActivity) obj;
                    return (TabLayout) communityMatisseActivity.findViewById(2131301544);
                case 4:
                    return CorrectImageUploadAction.initUploadDialog((CorrectImageUploadAction) obj);
                case 5:
                    String str = (String) obj;
                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{str}, null, AdClickLimiter.changeQuickRedirect, true, 30337, new Class[]{String.class}, String.class);
                    if (proxy2.isSupported) {
                        return (String) proxy2.result;
                    }
                    return "策略优化被限制(互斥公用) adPosId : " + str + " 间隔限制不可用";
                default:
                    IndexFloatController indexFloatController = (IndexFloatController) obj;
                    PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{indexFloatController}, null, IndexFloatController.changeQuickRedirect, true, 22358, new Class[]{IndexFloatController.class}, HomePagePublishView$scrollListener$2$1.class);
                    if (proxy3.isSupported) {
                        return (HomePagePublishView$scrollListener$2$1) proxy3.result;
                    }
                    return new HomePagePublishView$scrollListener$2$1(indexFloatController);
                // This case is listed after default but still matches, because a Java switch picks
                // case 2 by value, not by position.
                case 2:
                    return CsjRewardActivity.initRewardLayout((CsjRewardActivity) obj);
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
