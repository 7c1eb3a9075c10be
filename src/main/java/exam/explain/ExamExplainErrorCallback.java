/*
 * Handles a failed exam list request by ending the fragment's pull view refresh. It passes whether
 * the fragment's list is empty, true as the second flag and false as the third, where the success
 * path passes false and the hasMore value.
 */
package exam.explain;

import com.baidu.homework.activity.exam_explain.ExamExplainFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExamExplainErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExamExplainFragment fragment;

    public ExamExplainErrorCallback(ExamExplainFragment examExplainFragment) {
        this.fragment = examExplainFragment;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        // When PatchProxy reports the call as supported, the patch's handling replaces this body.
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 2298, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        ExamExplainFragment examExplainFragment = this.fragment;
        examExplainFragment.pullView.refresh(examExplainFragment.examItems.size() == 0, true, false);
    }
}
