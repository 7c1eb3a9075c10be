/*
 * Wraps an android WebBackForwardList behind a null-checked factory so callers can read its
 * current index.
 */
package com.syronix.common.web;

import android.webkit.WebBackForwardList;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BackForwardListWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by wrap. An instance made through the implicit public constructor keeps it null,
     * and getCurrentIndex then throws NullPointerException.
     */
    public WebBackForwardList mList;

    /**
     * Returns null for a null list rather than a wrapper around nothing, so callers must
     * null-check the result.
     */
    public static BackForwardListWrapper wrap(WebBackForwardList list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 34440, new Class[]{WebBackForwardList.class}, BackForwardListWrapper.class);
        if (result.isSupported) {
            return (BackForwardListWrapper) result.result;
        } else if (list == null) {
            return null;
        } else {
            BackForwardListWrapper wrapper = new BackForwardListWrapper();
            wrapper.mList = list;
            return wrapper;
        }
    }

    public final int getCurrentIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34442, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return this.mList.getCurrentIndex();
        }
    }
}
