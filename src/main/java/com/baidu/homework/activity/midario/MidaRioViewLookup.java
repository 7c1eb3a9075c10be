package com.baidu.homework.activity.midario;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.R;
import com.baidu.homework.common.net.RecyclingImageView;
import com.alrato.api.reward.RewardAd1Activity;
import com.homework.ai_camera_search.DeferredViewTask;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.CommunityMatisseActivity;

import app.home.floatview.IndexFloatController;

import kotlin.jvm.functions.Function0;

// Shared Function0; the body that runs is selected by variant.
public final class MidaRioViewLookup implements Function0 {
    public final Object target;
    /**
     * 0 to 5 each have their own case. Any other value builds a DeferredViewTask for an
     * IndexFloatController target.
     */
    public final int variant;

    public MidaRioViewLookup(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The cast in each case must match the target passed with that variant. A mismatch throws
        // ClassCastException when invoke() runs, not at construction.
        switch (this.variant) {
            case 0:
                MidaRioActivity midaRioActivity = (MidaRioActivity) this.target;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{midaRioActivity}, null, MidaRioActivity.changeQuickRedirect, true, 9931, new Class[]{MidaRioActivity.class}, TextView.class);
                if (proxy.isSupported) {
                    return (TextView) proxy.result;
                }
                return midaRioActivity.findViewById(R.id.page_title);
            case 1:
                return RewardAd1Activity.initCloseView((RewardAd1Activity) this.target);
            // Variants 2 and 4 were the CSJ reward activity's close view and the upload action's
            // image processor; those classes build them themselves, so nothing builds those
            // variants here.
            case 3:
                CommunityMatisseActivity communityMatisseActivity = (CommunityMatisseActivity) this.target;
                return communityMatisseActivity.findViewById(2131302589);
            case 5:
                // Here the target is a bare View, not a holder, and the lookup runs on it
                // directly. The feedback list's view holder has no hot-fix hook of its own.
                View view = (View) this.target;
                return view.findViewById(2131298439);
            default:
                // A new task is built on every invoke; nothing is reused.
                return new DeferredViewTask((IndexFloatController) this.target, 3);
        }
    }
}
