/*
 * Handles taps on the practice record entry. A logged-out user is sent to login and nothing else
 * happens. Otherwise, only when PaperEntryHelper.checkJumpInterval() returns true, the fragment's
 * current page is asked for a record URL, which is opened in ZybWebActivity, and a grade event is
 * logged.
 */
package com.baidu.homework.activity.discover.newdiscover;

import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import stats.LoginManager;

public final class PracticeRecordClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PracticeTabFragment practiceTabFragment;

    public PracticeRecordClickListener(PracticeTabFragment practiceTabFragment) {
        this.practiceTabFragment = practiceTabFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        BaseFragment tabFragment;
        // Robust hot-patch hook: when a patch reports the call as supported, the patch has handled
        // the click and this body is skipped.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1665, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().launchLogin(this.practiceTabFragment.activity);
                return;
            }
            if (PaperEntryHelper.checkJumpInterval()) {
                tabFragment = this.practiceTabFragment.currentFragment;
                // Only a PracticeRecordPage supplies a record URL. For any other page, or an empty
                // URL, nothing opens, yet the grade event below is still logged.
                if (tabFragment != null && (tabFragment instanceof PracticeTabFragment.PracticeRecordPage)) {
                    String url = ((PracticeTabFragment.PracticeRecordPage) tabFragment).getRecordUrl();
                    if (!TextUtils.isEmpty(url)) {
                        this.practiceTabFragment.startActivity(ZybWebActivity.createIntent(this.practiceTabFragment.activity, AppEnvironment.toH5Url(url)));
                        // The preference flag is set only after a page was actually started.
                        PreferenceHelper.setBoolean(CommonPreference.KEY_KNOWLEDGE_POP_HAS_SHOW, true);
                    }
                }
                StatisticsLogger.logEvent("LX_N11_8_2", "gradeId", String.valueOf(GradeHelper.getCurrentGrade()));
            }
        }
    }
}
