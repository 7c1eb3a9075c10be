/*
 * Opens the notebook collection screen from the knowledge activity when its collect control is
 * clicked, and logs a click event first.
 */
package app.knowledge.response;

import android.content.Intent;
import android.view.View;

import com.baidu.homework.activity.exercises.newpager.KnowledgeNewActivity;
import com.baidu.homework.activity.notebook.NoteBookCollectActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class CollectClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeNewActivity activity;

    public CollectClickListener(KnowledgeNewActivity knowledgeNewActivity) {
        this.activity = knowledgeNewActivity;
    }

    @Override
    public final void onClick(View view) {
        // The Robust patch proxy runs first, and if a patch handles the call nothing else happens.
        // checkJumpInterval is only evaluated when no patch did, and a false result drops the
        // click with no log and no navigation.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2501, new Class[]{View.class}, Void.TYPE).isSupported && PaperEntryHelper.checkJumpInterval()) {
            // The grade goes through ValueSuffixText.b with an empty second argument before it is
            // logged under "grade".
            StatisticsLogger.logEvent("STUDY_COLLECT_CLICK", "grade", androidx.collection.ValueSuffixText.b(GradeHelper.getCurrentGrade(), ""), "from", "synExercise");
            Intent createIntent = NoteBookCollectActivity.createIntent(this.activity);

            this.activity.startActivity(createIntent);
        }
    }
}
