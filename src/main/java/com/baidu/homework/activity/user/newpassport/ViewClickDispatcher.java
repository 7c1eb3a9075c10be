/*
 * Routes a click to a handler chosen by type and casts the shared target to the class that case
 * expects, so a mismatched target throws ClassCastException on click. Type 0 flips the approval
 * screen's agreement flag and logs the checkbox state, type 1 hands the click to
 * RewardAd3Activity, and type 2 throws. Type 3 calls AddErrorBookHelper, and every other value
 * treats the target as a push notice.
 */
package com.baidu.homework.activity.user.newpassport;

import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.common.net.model.v1.PushNotifyBean;
import com.alrato.api.reward.RewardAd3Activity;
import com.meituan.robust.PatchProxy;
import app.errorbook.AddErrorBookHelper;
import push2.PushMessageManager;
import stats.StatsReporter;

public final class ViewClickDispatcher implements View.OnClickListener {
    // Selects which target's click handling runs
    public final int type;
    public final Object target;

    public ViewClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                OneKeyApproveNewActivity activity = (OneKeyApproveNewActivity) this.target;
                if (!PatchProxy.proxy(new Object[]{view}, activity, OneKeyApproveNewActivity.changeQuickRedirect, false, 11964, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // The flag is toggled, but the logged value comes from the checkbox itself: 1
                    // when checked and 2 when not.
                    activity.agreementChecked ^= true;
                    String checked = activity.agreementCheckBox.isChecked() ? "1" : "2";
                    StatsReporter.log("NB_N52_5_2", ChoiceLoginModeNewActivity.lastLoginSource, checked);
                }
                return;
            }
            case 1:
                RewardAd3Activity.onViewClick((RewardAd3Activity) this.target, view);
                return;
            case 2:
                throw new UnsupportedOperationException("kind 2 stands inline in WordDetailView (wordError's click listener)");
            case 3: {
                AbstractSearchV2Activity activity = (AbstractSearchV2Activity) this.target;
                if (!PatchProxy.proxy(new Object[]{activity, view}, null, AddErrorBookHelper.changeQuickRedirect, true, 7814, new Class[]{AbstractSearchV2Activity.class, View.class}, Void.TYPE).isSupported) {
                    AddErrorBookHelper.getInstance().addErrorBook(activity, true);
                }
                return;
            }
            // The default covers every unlisted type, including negatives and values above 3, so a
            // wrong type reaches the push handler instead of failing.
            default:
                PushMessageManager.onNoticeClick((PushNotifyBean) this.target, view);
                return;
        }
    }
}
