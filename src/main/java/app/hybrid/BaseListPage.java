package app.hybrid;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.view.HostCallback;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The default Engine: shows the loading view (loadingView, else stateSwitcher) while the page
 * loads, the page itself once it has loaded and the error view (a tap goes to the switcher's
 * listener) when it failed. A page sets the switchers in init().
 */
public class BaseListPage implements Engine {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HostCallback host;
    public Activity activity;
    public Context context;
    public View contentView;
    public ListStateSwitcher loadingView;
    public ListStateSwitcher stateSwitcher;
    /** Set by a page shown without a title bar. */
    public boolean fullScreen;

    @Override
    public void setHost(HostCallback hostCallback) {
        this.host = hostCallback;
        if (hostCallback != null) {
            this.activity = hostCallback.activity;
            this.context = hostCallback.activity;
            // The box that holds the web view, where the page has one; else the page's content view.
            View webBox = hostCallback.rootView.findViewById(com.baidu.homework.R.id.zyb_activity_base_root);
            this.contentView = webBox != null ? webBox : hostCallback.rootView;
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void onShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40637, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ListStateSwitcher switcher = loadingView != null ? loadingView : stateSwitcher;
        if (switcher != null) {
            switcher.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        }
    }

    @Override
    public void onLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40638, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ListStateSwitcher switcher = loadingView != null ? loadingView : stateSwitcher;
        if (switcher != null) {
            switcher.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        }
    }

    @Override
    public void onError() {
        ListStateSwitcher switcher = loadingView != null ? loadingView : stateSwitcher;
        if (switcher != null) {
            switcher.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
        }
    }
}
