/*
 * Failure side of the practice page's subject-tab request: onErrorResponse switches the fragment's
 * state view to its error view and does not read the exception, so every failure shows the same
 * view.
 */
package callbacks;

import com.baidu.homework.activity.discover.newdiscover.prac.PracticeFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A failed subject-tab request shows the practice page's error view, whose tap loads again.
 */
public final class RequestErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PracticeFragment fragment;

    public RequestErrorListener(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(NetException e) {
        // With no state view on the fragment, a failure changes nothing on screen.
        if (fragment.stateView != null) {
            fragment.stateView.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
        }
    }
}
