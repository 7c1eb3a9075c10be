/*
 * Click handler for the grade control on the practice tab; it holds the fragment it acts on.
 */
package practice.tab;

import android.view.View;

import com.baidu.homework.activity.discover.newdiscover.PracticeTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class PracticeGradeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PracticeTabFragment fragment;

    public PracticeGradeClickListener(final PracticeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        // Unless a patch handles the click, it logs the grade-change event with type 2 and source
        // newDiscover first, then opens the grade selector on the stored fragment.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1666, new Class[]{View.class}, Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("EXERCISE_GRADECHANGE_CLICK", "type", "2", "from", "newDiscover");
            PracticeTabFragment.showGradeSelector(this.fragment);
        }
    }
}
