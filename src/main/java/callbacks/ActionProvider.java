package callbacks;

import com.baidu.homework.activity.discover.newdiscover.prac.PracticeFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Practice_found_tabv2;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Takes the practice page's subject tabs and record URL from the response, then builds the tabs
 * and selects the subject that refreshWithSubject asked for (or the first one).
 */
public final class ActionProvider extends NetRequest.ResponseListener<Practice_found_tabv2> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PracticeFragment fragment;

    public ActionProvider(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Practice_found_tabv2 response) {
        ListStateSwitcher stateView = fragment.stateView;
        if (response == null || response.courses == null || response.courses.isEmpty()) {
            if (stateView != null) {
                stateView.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
            }
            return;
        }
        fragment.recordUrl = response.url;
        fragment.courses = response.courses;
        if (stateView != null) {
            stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        }
        // A subject asked for by refreshWithSubject is selected once; later loads start at the
        // first tab.
        String tab = PracticeFragment.hasPendingTab ? PracticeFragment.pendingTabId : "";
        PracticeFragment.hasPendingTab = false;
        PracticeFragment.pendingTabId = "";
        fragment.refreshTabs(tab);
    }
}
