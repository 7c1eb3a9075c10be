/*
 * Handles a tap on the study plan card after a jump-interval check. A custom web URL on the holder
 * opens directly. Without one, the tip popup is dismissed, and the tap goes to login, then to the
 * grade callback, then to the plan edit screen, whichever condition is met first. Each tap reaches
 * at most one destination. Before the edit screen opens, it sets needReload and needRefresh,
 * static state shared with StudyRecommendFragment.
 */
package app.practice.click;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.grade.GradeIdHelper;

import com.baidu.homework.activity.discover.newdiscover.PracticeTabFragment;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.StudyRecommendFragment;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StTypeStudyPlanHolder;
import com.baidu.homework.activity.discover.plan.edit.ObriZoEditActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.RecommendPopTip;
import stats.LoginManager;

/**
 * 学习计划点击监听器，用于处理学习计划卡片的点击事件
 */
public final class StudyPlanClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final StTypeStudyPlanHolder holder;
    public final Activity activity;
    public final PracticeTabFragment.GradeRequestCallback callback;

    /**
     * A FragmentActivity is passed in but stored as a plain Activity, and callback may be null.
     */
    public StudyPlanClickListener(StTypeStudyPlanHolder holder, FragmentActivity activity, PracticeTabFragment.GradeRequestCallback callback) {
        this.holder = holder;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1915,
                new Class[]{View.class}, Void.TYPE).isSupported)
            return;

        // When checkJumpInterval returns false, the tap is dropped with no other effect.
        if (PaperEntryHelper.checkJumpInterval()) {
            // A custom URL skips the tip, login and grade steps entirely.
            if (!TextUtils.isEmpty(holder.customUrl)) {
                activity.startActivity(ZybWebActivity.createIntent(activity, holder.customUrl));
            } else {
                RecommendPopTip tipsHelper = holder.tipsHelper;
                if (tipsHelper != null) {
                    tipsHelper.dismissAndMarkRead();
                }
                // Login is checked before grade, so a logged-out user is sent to login and must
                // tap again afterwards to go further.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    LoginManager.getInstance().launchLogin(this.activity);
                } else if (GradeHelper.getCurrentGrade() == 0) {
                    if (this.callback != null) {
                        this.callback.onGradeRequest();
                    }
                } else if (this.activity != null) {
                    View tipsView = holder.tipsView;
                    // dot is 1 only when tipsView exists and is VISIBLE, and a null or hidden view
                    // logs 0.
                    StatisticsLogger.logEvent("", "gradeId",
                            GradeIdHelper.appendGradeId("", new StringBuilder()),
                            "userStatus", "1", "pageType", "1",
                            "dot", (tipsView != null && tipsView.getVisibility() == View.VISIBLE) ? "1" : "0");
                    // Both flags are set before startActivity, so they are already true when the
                    // edit screen opens.
                    StudyRecommendFragment.needReload = true;
                    StudyRecommendFragment.needRefresh = true;
                    this.activity.startActivity(ObriZoEditActivity.createIntent(this.activity, true, "1", true, ""));
                }
            }
        }
    }
}
