/*
 * Opens the activity's course page in the in-app web screen when its icon is clicked, and sends a
 * logged-out user to login instead. When the page opens, it also marks the knowledge-popup
 * preference as shown and logs a click event.
 */
package app.knowledge.response;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.grade.GradeIdHelper;

import com.baidu.homework.activity.exercises.newpager.KnowledgeNewActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import stats.LoginManager;

public final class KnowledgeWebClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeNewActivity activity;

    public KnowledgeWebClickListener(KnowledgeNewActivity knowledgeNewActivity) {
        this.activity = knowledgeNewActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2502, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Nothing happens when courseUrl is null or empty, or when checkJumpInterval returns
            // false.
            if (!TextUtils.isEmpty(this.activity.courseUrl) && PaperEntryHelper.checkJumpInterval()) {
                // A logged-out user gets the login screen and the method returns. On that click
                // the page is not opened, the preference is not set and no event is logged.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    LoginManager.getInstance().launchLogin(this.activity);
                    return;
                }
                // courseUrl goes through AppEnvironment.toH5Url before it is put in the intent.
                intent = ZybWebActivity.createIntent(this.activity, AppEnvironment.toH5Url(this.activity.courseUrl));
                this.activity.startActivity(intent);
                PreferenceUtils.setBoolean(CommonPreference.KEY_KNOWLEDGE_POP_HAS_SHOW, true);
                StatisticsLogger.logEvent("STUDY_ITEM_RECOND_ICON_CLICK", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "from", "synExeIcon");
            }
        }
    }
}
