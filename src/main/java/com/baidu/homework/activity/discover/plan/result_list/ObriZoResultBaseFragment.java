/*
 * A base fragment for a paged practice-list screen. onCreateView inflates the subclass layout once
 * and caches it, wraps the state container in a ListStateView whose retry click reloads page 1,
 * calls initViews, shows the loading state and sends the first request. loadData requests one page
 * for the subclass's type, with the append flag and this fragment handed to the response listener
 * and the fragment to the error listener. Subclasses supply the layout, type, view setup, list
 * rendering, error and back handling.
 */
package com.baidu.homework.activity.discover.plan.result_list;

import com.baidu.homework.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.display2.ListStateView;
import app.plan.PlanListErrorListener;
import app.plan.PlanListResponseListener;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Studyplan_practicelist;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ObriZoResultBaseFragment extends BaseFragment {
    /**
     * Redirect checked by each PatchProxy.proxy call in this class; when the proxy reports the
     * call as supported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public ListStateView stateView;
    
    /**
     * One-based page of the latest request. loadData(true) advances it and loadData(false) resets
     * it to 1.
     */
    public int page = 1;
    /**
     * Refreshed from getType() on every loadData and sent as the request's first argument.
     */
    public int type;

    
    /**
     * Kept after the first inflate so later onCreateView calls return the same view tree instead
     * of building a new one.
     */
    public View rootView;
    
    public abstract int getLayoutId();

    public abstract int getType();

    
    public abstract void initViews();

    public abstract void onNetError(NetException netException);

    public abstract void onBackPressed();

    public abstract void showPracticeList(Studyplan_practicelist studyplan_practicelist, boolean z);

    /**
     * With z true the next page is fetched: after two appends page is 3, and one more makes it 4.
     * With z false page goes back to 1, as on first load and retry.
     */
    public final void loadData(boolean z) {
            if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2232, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (z) {
            this.page++;
        } else {
            this.page = 1;
        }
        this.type = getType();
        // The type and page go into the request as strings, so page 3 is sent as "3".
        NetRequest.request(getActivity(), Studyplan_practicelist.Input.buildInput(android.support.v4.media.RouterAndAppendHelper.c(this.type, new StringBuilder(), ""), "" + this.page, "3"), new PlanListResponseListener(this, z), new PlanListErrorListener(this));
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 2231, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A View can have only one parent, so the cached view is removed from its old container
        // before it is returned; re-adding it while attached would throw IllegalStateException.
        View view = this.rootView;
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
            }
            return this.rootView;
        }
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        this.rootView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        View findViewById = this.rootView.findViewById(R.id.state_view_container);
        // The state view exists only when the layout has this container; otherwise stateView stays
        // null and the later null check skips the loading display.
        if (findViewById != null) {
            this.stateView = new ListStateView(getActivity(), findViewById, new View.OnClickListener() {
                
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view2) {
                        if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 2233, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ObriZoResultBaseFragment.this.loadData(false);
                }
            });
        }
        // initViews runs before loadData so the subclass's views and adapter exist before the
        // first request is sent.
        initViews();
        ListStateView listStateView = this.stateView;
        if (listStateView != null) {
            listStateView.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        }
        loadData(false);
        return this.rootView;
    }
}
