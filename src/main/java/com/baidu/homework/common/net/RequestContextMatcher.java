/*
 * Decides whether a request belongs to a given activity. It compares the referent of the request's
 * WeakReference tag with that activity by identity.
 */
package com.baidu.homework.common.net;

import com.android.volley.Request;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

/**
 * 判断请求的 tag 是否为指向该 Activity 的弱引用
 */
public final class RequestContextMatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ZybBaseActivity activity;

    public RequestContextMatcher(ZybBaseActivity activity) {
        this.activity = activity;
    }

    public final boolean isTaggedWith(Request<?> request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 17181, new Class[]{Request.class}, Boolean.TYPE);
        if (!result.isSupported) {
            boolean matched = false;
            // Any other tag type, including null, gives false without logging.
            if (request.getTag() instanceof WeakReference) {
                try {
                    WeakReference tag = (WeakReference) request.getTag();
                    // A cleared reference returns null, which matches only when the activity
                    // stored here is also null.
                    matched = tag.get() == this.activity;
                    return matched;
                } catch (ClassCastException e) {
                    NetRequest.logger.errorFormat("Request %s is not tagged with context", request.getUrl());
                }
            }

            return matched;
        } else {
            return ((Boolean) result.result).booleanValue();
        }
    }
}
