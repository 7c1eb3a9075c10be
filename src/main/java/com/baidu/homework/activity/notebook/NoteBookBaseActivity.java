/*
 * Base for note-book screens that places a ListStateSwitcher over a container chosen by the
 * subclass and swaps it between loading, main, empty and no-network views. Calling setContentView
 * builds the title bar and then the switcher, so a subclass must call it before any show method.
 * Subclasses supply the container id and the loadData step. Most methods first call
 * PatchProxy.proxy and return early when its result reports isSupported.
 */
package com.baidu.homework.activity.notebook;

import android.os.Bundle;
import android.view.View;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.ListStateView;
import app.notebook.ui.RetryClickListener;
import ui.ToastUtil;

public abstract class NoteBookBaseActivity extends CompatTitleActivity {
    /**
     * Shared by all instances and passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setContentView has run initViews; every show method dereferences it, so calling
     * one earlier fails.
     */
    public ListStateSwitcher stateManager;

    public NoteBookBaseActivity() {
        new ToastUtil();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5058, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void setContentView(int layoutResID) {
        if (PatchProxy.proxy(new Object[]{layoutResID}, this, changeQuickRedirect, false, 5060, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The layout is inflated first so initTitleBar and initViews work on the new views;
        // because of this order, a subclass's initTitleBar runs before stateManager exists.
        super.setContentView(layoutResID);
        initTitleBar();
        initViews();
    }

    public abstract void loadData();

    public abstract int getContainerId();

    public void initTitleBar() {
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Being private, this method is not replaced by a subclass method of the same name; the
        // switcher wraps the view whose id getContainerId returns.
        stateManager = new ListStateSwitcher(this, getContainerId(), new RetryClickListener(this));
    }

    public void showEmptyView(View emptyView) {
        if (PatchProxy.proxy(new Object[]{emptyView}, this, changeQuickRedirect, false, 5064, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The custom state view gets its text from a string resource and is applied before the
        // EMPTY_VIEW state is shown.
        ListStateView.SwitchViewBuilder builder = stateManager.customStateView();
        builder.text = getResources().getString(2131821900);
        builder.apply();
        stateManager.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
    }

    public final void showErrorView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stateManager.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
    }

    public final void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5061, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stateManager.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
    }

    public final void showMainView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stateManager.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
    }

    public final void showToast(int resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 5065, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(this, resId);
    }

}
