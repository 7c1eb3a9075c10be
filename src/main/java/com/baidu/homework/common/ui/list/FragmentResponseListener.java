/*
 * Feeds a list page, from cache or from the network, into a SimpleNetListFragment. The items are
 * replaced or appended, handleResponse gets the data with hasMore's verdict, and pageIndex moves
 * on by getLoadType(). A cached page and a network page for the same request share the one-element
 * cacheHit array. onCacheResponse sets it so that onResponse neither appends the page twice nor
 * advances pageIndex twice.
 */
package com.baidu.homework.common.ui.list;

import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentResponseListener extends NetRequest.ResponseListener<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final boolean append;
    public final SimpleNetListFragment fragment;
    /**
     * A single-element array, so the flag set by one callback stays visible to the other callback
     * and to whoever built the listener.
     */
    public final boolean[] cacheHit;

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onCacheResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 19863, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCacheResponse(obj);
        if (!this.append) {
            this.fragment.items.clear();
        }
        SimpleNetListFragment simpleNetListFragment = this.fragment;
        simpleNetListFragment.handleResponse(obj, simpleNetListFragment.hasMore(obj));
        this.cacheHit[0] = true;
        // Example: with pageIndex at 0 and getLoadType() returning 20, pageIndex becomes 20.
        this.fragment.pageIndex += this.fragment.getLoadType();
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 19862, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without append, a network page that follows a cached one still clears and reloads the
        // list, replacing the cached data with fresh data.
        if (!this.append) {
            this.fragment.items.clear();
        } else if (this.cacheHit[0]) {
            // When appending, the cached page was already added, so the network page is not added again.
            return;
        }
        SimpleNetListFragment simpleNetListFragment = this.fragment;
        simpleNetListFragment.handleResponse(obj, simpleNetListFragment.hasMore(obj));
        // The page index was already advanced if a cached response arrived first
        if (!this.cacheHit[0]) {
            this.fragment.pageIndex += this.fragment.getLoadType();
        }
    }

    public FragmentResponseListener(SimpleNetListFragment simpleNetListFragment, boolean z, boolean[] zArr) {
        this.fragment = simpleNetListFragment;
        this.append = z;
        this.cacheHit = zArr;
    }
}
