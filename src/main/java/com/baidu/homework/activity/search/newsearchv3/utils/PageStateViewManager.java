/*
 * PageStateViewManager picks the view that a list page shows for each state, such as loading,
 * error, empty or no network, and hands it to a ListStateView host. showState is switchState with
 * the flag off. switchState looks up a stored view for the state and inflates a layout from the
 * activity when there is none, then attaches the retry listener to states that offer a retry. Next
 * it tells the host's switch listener, shows the view through the host and resets its offset and
 * background. switchState dereferences stateHost and stateViews without null checks, so both must
 * be set before the first call.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.core.NoNetworkRetryClickListener;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.ListStateView;

import java.util.EnumMap;

public final class PageStateViewManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This color is applied to every non-null view that switchState shows, unless it equals
     * 16777215; the unset default of 0 is applied too.
     */
    public int backgroundColor;
    public AbstractSearchV2Activity activity;
    public ListStateView stateHost;
    public NoNetworkRetryClickListener retryListener;
    /**
     * switchState only reads this map, so a state with no entry gets a newly inflated view on
     * every call.
     */
    public EnumMap<ListStateSwitcher.StateViewType, View> stateViews;

    /**
     * Same as switchState with the flag false, so a newly inflated error view keeps its layout's
     * own background.
     */
    public final void showState(ListStateSwitcher.StateViewType listStateViewType) {
        // When the patch proxy reports the call as handled, the method returns without switching
        // anything.
        if (PatchProxy.proxy(new Object[]{listStateViewType}, this, changeQuickRedirect, false, 8642, new Class[]{ListStateSwitcher.StateViewType.class}, Void.TYPE).isSupported) {
            return;
        }
        switchState(listStateViewType, false);
    }

    /**
     * The flag matters only when an error view is inflated (dark background) and as an argument to
     * the loading-view proxy.
     */
    public final void switchState(ListStateSwitcher.StateViewType listStateViewType, boolean z) {
        ListStateView listStateView = this.stateHost;
        NoNetworkRetryClickListener noNetworkRetryClickListener = this.retryListener;
        AbstractSearchV2Activity abstractSearchV2Activity = this.activity;
        // The flag is boxed here only to pass it in the proxy's argument array.
        Byte valueOf = Byte.valueOf(z ? (byte) 1 : 0);
        if (PatchProxy.proxy(new Object[]{listStateViewType, null, valueOf}, this, changeQuickRedirect, false, 8645, new Class[]{ListStateSwitcher.StateViewType.class, View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View view = this.stateViews.get(listStateViewType);
        // MAIN_VIEW has no inflation branch, so it relies entirely on the map entry.
        if (listStateViewType.equals(ListStateSwitcher.StateViewType.MAIN_VIEW)) {
            // MAIN_VIEW still goes on to the listener and showView below, with whatever view
            // is cached for it, possibly null.
            listStateView.showMainView();
        } else if (listStateViewType.equals(ListStateSwitcher.StateViewType.ERROR_VIEW)) {
            if (view == null) {
                // Inflating with a null parent means the layout's root layout params are not
                // applied.
                View inflate = LayoutInflater.from(abstractSearchV2Activity).inflate(R.layout.server_fail, null);
                view = inflate;
                // Only a view inflated in this call gets the dark background; a view taken from
                // the map keeps the color it already has.
                if (z && inflate != null && abstractSearchV2Activity != null) {
                    Resources resources = abstractSearchV2Activity.getResources();
                    if (resources != null) {
                        inflate.setBackgroundColor(resources.getColor(R.color.common_bg_dark));
                    }
                }
            }
            // Only the error_retry child receives the retry listener, not the rest of the error
            // view.
            TextView textView = view.findViewById(R.id.error_retry);
            if (noNetworkRetryClickListener != null && textView != null) {
                textView.setOnClickListener(noNetworkRetryClickListener);
            }
        } else if (listStateViewType.equals(ListStateSwitcher.StateViewType.LOADING_VIEW)) {
            if (view == null) {
                // The loading view comes from the proxy result when the proxy supports the call;
                // otherwise the layout is inflated.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{abstractSearchV2Activity, Byte.valueOf(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 8648, new Class[]{Context.class, Boolean.TYPE}, View.class);
                view = proxy.isSupported ? (View) proxy.result : LayoutInflater.from(abstractSearchV2Activity).inflate(R.layout.include_list_loading, null);
            }
        } else if (listStateViewType.equals(ListStateSwitcher.StateViewType.EMPTY_VIEW)) {
            if (view == null) {
                view = LayoutInflater.from(abstractSearchV2Activity).inflate(R.layout.include_list_content_empty, null);
            }
            // On the empty, load-fail and no-network views the whole view acts as the retry
            // target.
            if (noNetworkRetryClickListener != null) {
                view.setOnClickListener(noNetworkRetryClickListener);
            }
        } else if (listStateViewType.equals(ListStateSwitcher.StateViewType.LOADING_ERROR_RETRY)) {
            if (view == null) {
                view = LayoutInflater.from(abstractSearchV2Activity).inflate(R.layout.include_list_content_loading_fail, null);
            }
            if (noNetworkRetryClickListener != null) {
                view.setOnClickListener(noNetworkRetryClickListener);
            }
        } else if (listStateViewType.equals(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW)) {
            if (view == null) {
                view = LayoutInflater.from(abstractSearchV2Activity).inflate(R.layout.include_list_content_no_network, null);
            }
            if (noNetworkRetryClickListener != null) {
                view.setOnClickListener(noNetworkRetryClickListener);
            }
        } else if (listStateViewType.equals(ListStateSwitcher.StateViewType.NO_LOGIN_VIEW)) {
            // The no-login and content-deleted views get no click listener here.
            if (view == null) {
                view = LayoutInflater.from(abstractSearchV2Activity).inflate(R.layout.include_list_no_login, null);
            }
        } else if (listStateViewType.equals(ListStateSwitcher.StateViewType.CONTENT_DELETED)) {
            if (view == null) {
                view = LayoutInflater.from(abstractSearchV2Activity).inflate(R.layout.include_list_content_empty_not_floating, null);
            }
        } else {
            // Any other state type shows null, even when the map holds a view for it.
            view = null;
        }
        // The host's listener hears about the switch before showView runs, and it receives null
        // for the unhandled types.
        ListStateView.OnViewSwitchListener stateChangeListener = listStateView.viewSwitchListener;
        if (stateChangeListener != null) {
            stateChangeListener.onViewSwitch(listStateViewType, view);
        }
        listStateView.showView(view);
        if (view != null) {
            // Clearing the translation places the view at its laid-out position whenever it is
            // shown.
            view.setTranslationY(0.0f);
            int i = this.backgroundColor;
            // Example: with backgroundColor 0 the view is painted with 0; with 16777215 it keeps
            // whatever background it already has.
            if (i != 16777215) {
                view.setBackgroundColor(i);
            }
        }
    }
}
