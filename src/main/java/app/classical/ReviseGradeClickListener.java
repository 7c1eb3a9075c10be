/*
 * Opens the grade-change screen from ClassicalChoiceActivity when the bound view is clicked,
 * logging a statistics event first. The intent is built with the activity as its context.
 */
package app.classical;

import android.view.View;

import com.baidu.homework.activity.user.classical.ClassicalChoiceActivity;
import com.baidu.homework.activity.user.classical.ClassicalModifyGradeActivity;
import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReviseGradeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClassicalChoiceActivity activity;

    public ReviseGradeClickListener(ClassicalChoiceActivity classicalChoiceActivity) {
        this.activity = classicalChoiceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, patch, false, 11231, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The event is logged before navigation, so it is recorded even if starting the activity
        // fails.
        StatisticsLogger.logEvent("CLASSICAL_CHINESE_REVISEGRADE_CLICK");
        this.activity.startActivity(ClassicalModifyGradeActivity.createIntent(this.activity));
    }
}
