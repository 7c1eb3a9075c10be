/*
 * Opens the hosting KnowledgeNewActivity's course page in ZybWebActivity when its icon is clicked,
 * logging a statistics event first. Clicks do nothing when the fragment's activity is not a
 * KnowledgeNewActivity, including when detached, or when its courseUrl is null or empty.
 */
package app.knowledge.listener;

import android.text.TextUtils;
import android.view.View;

import app.grade.GradeIdHelper;

import com.baidu.homework.activity.exercises.newpager.KnowledgeNewActivity;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StudyItemIconClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeNewFragment fragment;

    public StudyItemIconClickListener(KnowledgeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2580, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (fragment.getActivity() instanceof KnowledgeNewActivity) {
            String courseUrl = ((KnowledgeNewActivity) fragment.getActivity()).courseUrl;
            // TextUtils.isEmpty treats null and empty alike, so neither the event nor the launch
            // happens without a URL.
            if (!TextUtils.isEmpty(courseUrl)) {
                // The event carries the gradeId from GradeIdHelper and a fixed from value, and is
                // sent before the page opens.
                StatisticsLogger.logEvent("STUDY_ITEM_RECOND_ICON_CLICK", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "from", "synExeCard");
                // courseUrl goes through AppEnvironment.toH5Url before it is opened.
                fragment.startActivity(ZybWebActivity.createIntent(fragment.getActivity(), AppEnvironment.toH5Url(courseUrl)));
            }
        }
    }
}
