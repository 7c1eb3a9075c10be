/*
 * Opens the practice screen for a knowledge point after logging SYNC_PRACTICE_POINT_CLICK; item
 * holders inherit it through the stored Activity. detailMode 0 opens PaperDetailActivity from the
 * parsed paper request JSON, gated by PaperEntryHelper.checkJumpInterval. Any other mode opens
 * KnowledgeDetailActivity, but only when a fragment is supplied, because the fragment's cached
 * book id and extra info are passed on.
 */
package app.knowledge.view;

import android.app.Activity;

import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.exercises.KnowledgeDetailActivity;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.PaperRequestParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.grade.GradeIdHelper;

/**
 * 练习导航：根据知识点打开试卷详情页或知识点详情页。
 */
public class PracticeNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;

    public interface PracticePointCallback {
    }

    public PracticeNavigator(Activity activity) {
        this.activity = activity;
    }

    public final void startPointPractice(String pointId, String pointName, String difficulty, int detailMode, String paperRequestJson, KnowledgeNewFragment fragment) {
        if (PatchProxy.proxy(new Object[]{pointId, pointName, difficulty, new Integer(detailMode), paperRequestJson, fragment}, this, changeQuickRedirect, false, 2595, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class, KnowledgeNewFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment != null) {
            // userExpanding is set before logging and navigation, even when no screen ends up
            // opening.
            fragment.userExpanding = true;
        }
        // 知识点点击打点：附带 pointId / 知识点名 / 难度 / 年级
        StatisticsLogger.logEvent("SYNC_PRACTICE_POINT_CLICK", "pointId", pointId,
                "pname", pointName,
                "degreeName", difficulty,
                "grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
        if (detailMode == 0) {
            if (fragment != null) {
                fragment.needsReload = true;
            }
            // When the interval check returns false, the tap opens nothing, although the event and
            // the reload flag are already recorded.
            if (PaperEntryHelper.checkJumpInterval()) {
                Activity activity = this.activity;
                activity.startActivity(PaperDetailActivity.createFormatIntent(activity, PaperRequestParams.parse(paperRequestJson), 109, 0, 1, ""));
            }
        } else if (fragment != null) {
            // Without a fragment this branch opens nothing, because the intent needs the
            // fragment's cachedBookId and extraInfo.
            fragment.needsReload = true;
            Activity activity2 = this.activity;
            activity2.startActivity(KnowledgeDetailActivity.createIntent(activity2, pointId, "FROM_POINT_PRACTICE", "", true, fragment.cachedBookId, fragment.extraInfo));
        }
    }
}
