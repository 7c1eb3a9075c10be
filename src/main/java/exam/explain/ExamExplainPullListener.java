/*
 * Forwards pull-to-refresh events from the list view to the fragment's loadExams, passing the same
 * boolean through unchanged.
 */
package exam.explain;

import com.baidu.homework.activity.exam_explain.ExamExplainFragment;
import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExamExplainPullListener implements RecyclerPullView.PullRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExamExplainFragment fragment;

    public ExamExplainPullListener(ExamExplainFragment examExplainFragment) {
        this.fragment = examExplainFragment;
    }

    @Override
    public final void onRefresh(boolean z) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch hook.
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2295, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.fragment.loadExams(z);
    }
}
