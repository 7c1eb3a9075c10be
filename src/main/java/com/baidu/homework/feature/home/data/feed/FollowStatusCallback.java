/*
 * Delivers a user's follow status to a FollowResultCallback: onResponse casts the raw response to
 * UgcstationUserFollow, and doAfterResponse passes its followStatus on, or -1 when no response
 * object arrived. It calls the listener directly rather than resuming a coroutine.
 */
package com.baidu.homework.feature.home.data.feed;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UgcstationUserFollow;
import com.baidu.homework.feature.home.pages.feed.list.FollowResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FollowStatusCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final FollowResultCallback listener;

    public FollowStatusCallback(FollowResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 22753, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        doAfterResponse((UgcstationUserFollow) resp);
    }

    private void doAfterResponse(UgcstationUserFollow response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 22752, new Class[]{UgcstationUserFollow.class}, Void.TYPE).isSupported)
            return;
        // A null response gives -1 to the listener instead of reading a field, so onResult is
        // still called once when the body is missing.
        if (null != response) {
            listener.onResult(response.followStatus);
        } else {
            listener.onResult(-1);
        }
    }
}
