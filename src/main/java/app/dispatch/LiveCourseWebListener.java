/*
 * Each callback here runs three PatchProxy checks in order: its own, then a static one for the
 * fragment, then the fragment's instance check. It stops at the first check that reports the call
 * handled. Only when none does is the fragment's stateSwitcher changed.
 */
package app.dispatch;

import com.baidu.homework.activity.live.TabLiveCourseFragment;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

/**
 * Callbacks for the live-course WebView's load outcome, which switch the
 * fragment's list view to the main view or to the error-retry view.
 */
public final class LiveCourseWebListener extends HybridWebView.ErrorPageStatusAdapter {
    /**
     * Redirect hook for this listener's own callbacks; the fragment checks use the fragment's hook
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final TabLiveCourseFragment fragment;

    public LiveCourseWebListener(TabLiveCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 4084, new Class[] { WebView.class, String.class }, Void.TYPE).isSupported) {
            return;
        }
        // The fragment checks run only after this listener's own check falls through.
        if (PatchProxy.proxy(new Object[]{this.fragment}, null, TabLiveCourseFragment.changeQuickRedirect, true, 4082, new Class[] { TabLiveCourseFragment.class }, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[0], this.fragment, TabLiveCourseFragment.changeQuickRedirect, false, 4078, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ListStateSwitcher switcher = this.fragment.stateSwitcher;
        // A null switcher leaves the list view's state unchanged after the page finishes.
        if (switcher != null) {
            switcher.showView(ListStateSwitcher.ViewType.MAIN_VIEW);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The error code, description and URL go only to the redirect check; the retry view is
        // chosen for any error.
        if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 4085, new Class[] { WebView.class, Integer.TYPE, String.class, String.class }, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{this.fragment}, null, TabLiveCourseFragment.changeQuickRedirect, true, 4083, new Class[] { TabLiveCourseFragment.class }, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[0], this.fragment, TabLiveCourseFragment.changeQuickRedirect, false, 4076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ListStateSwitcher switcher = this.fragment.stateSwitcher;
        // As in onPageFinished, a null switcher skips the change.
        if (switcher != null) {
            switcher.showView(ListStateSwitcher.ViewType.LOADING_ERROR_RETRY);
        }
    }
}
