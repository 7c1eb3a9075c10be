/*
 * Web view callback that switches a TabSvipFragment's list state switcher: a finished page shows
 * the main view, and a load error shows the retry view. Each callback passes three PatchProxy
 * checks in order: its own, then a static fragment accessor, then a fragment instance method. It
 * stops at the first check that a patch handles.
 */
package milato;

import com.baidu.homework.activity.index.svip.TabSvipFragment;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

public final class MilaToViewClient extends HybridWebView.ErrorPageStatusAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held for the listener's lifetime; both callbacks read its listStateSwitcher field at call
     * time rather than a cached copy.
     */
    public final TabSvipFragment fragment;

    public MilaToViewClient(TabSvipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        Object[] objArr = new Object[2];
        objArr[0] = webView;
        objArr[1] = str;
        ChangeQuickRedirect changeQuickRedirect = MilaToViewClient.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = WebView.class;
        clsArr[1] = String.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 3886, clsArr, Void.TYPE).isSupported) {
            return;
        }
        TabSvipFragment fragment = this.fragment;
        // Checked under the fragment's redirect; when a patch handles either fragment method, the
        // view switch below is skipped.
        if (PatchProxy.proxy(new Object[]{fragment}, null, TabSvipFragment.changeQuickRedirect, true, 3884, new Class[]{TabSvipFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[0], fragment, TabSvipFragment.changeQuickRedirect, false, 3881, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ListStateSwitcher switcher = fragment.listStateSwitcher;
        // A null switcher means no view change.
        if (switcher != null) {
            switcher.showView(ListStateSwitcher.ViewType.MAIN_VIEW);
        }
    }

    /**
     * The int and the two string arguments only feed the patch check; every error leads to the
     * same retry view.
     */
    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        Object[] objArr = new Object[4];
        objArr[0] = webView;
        objArr[1] = Integer.valueOf(i);
        objArr[2] = str;
        objArr[3] = str2;
        ChangeQuickRedirect changeQuickRedirect = MilaToViewClient.changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = WebView.class;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = String.class;
        clsArr[3] = String.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 3887, clsArr, Void.TYPE).isSupported) {
            return;
        }
        TabSvipFragment fragment = this.fragment;
        if (PatchProxy.proxy(new Object[]{fragment}, null, TabSvipFragment.changeQuickRedirect, true, 3885, new Class[]{TabSvipFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[0], fragment, TabSvipFragment.changeQuickRedirect, false, 3879, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ListStateSwitcher switcher = fragment.listStateSwitcher;
        // LOADING_ERROR_RETRY stays shown until something else switches the view, such as a later
        // onPageFinished.
        if (switcher != null) {
            switcher.showView(ListStateSwitcher.ViewType.LOADING_ERROR_RETRY);
        }
    }
}
