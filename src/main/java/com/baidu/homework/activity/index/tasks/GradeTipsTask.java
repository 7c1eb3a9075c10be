/*
 * Startup task that, for a logged-in user whose gradeId is 255, sets the flag allowing the
 * update-grade tips when the stored shown state is 1. GradeTipsHelper patch checks apply at three
 * points: one on entry stops the task, one on the state read supplies the state, and one on the
 * final step prevents the flag write.
 */
package com.baidu.homework.activity.index.tasks;

import com.baidu.homework.activity.index.GradeTipsHelper;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.ranking.RankedItem;
import stats.LoginManager;

public final class GradeTipsTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3925, new Class[0], Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[0], null, GradeTipsHelper.changeQuickRedirect, true, 3445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        User user = LoginManager.getInstance().getUser();
        // No user, or any other grade id, ends the task with no preference change.
        if (user == null || user.gradeId != 255) {
            return;
        }
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, GradeTipsHelper.changeQuickRedirect, true, 3442, new Class[0], Integer.TYPE);
        // Without a patch the state is read from IS_SHOWED_UPDATE_GRADE_TIPS; any value other than
        // 1 leaves the allow flag as it was.
        int shownState = result.isSupported ? ((Integer) result.result).intValue()
                : PreferenceHelper.getInt(IndexPreference.IS_SHOWED_UPDATE_GRADE_TIPS);
        if (shownState == 1 && !PatchProxy.proxy(new Object[]{Byte.valueOf((byte) 1)}, null, GradeTipsHelper.changeQuickRedirect, true, 3444,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            PreferenceHelper.setBoolean(IndexPreference.IS_ALLOW_SHOWED_UPDATE_GRADE_TIPS, true);
        }
    }

    public GradeTipsTask(String str) {
        super(str);
    }
}
