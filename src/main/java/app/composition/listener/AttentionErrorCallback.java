/*
 * Handles a failed load of the attention feed by refreshing the fragment's pull view and list
 * state from the items it already holds. The exception itself is never read.
 */
package app.composition.listener;

import com.baidu.homework.activity.composition.circle.CompoCircleAttentionFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class AttentionErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompoCircleAttentionFragment fragment;

    public AttentionErrorCallback(CompoCircleAttentionFragment compoCircleAttentionFragment) {
        this.fragment = compoCircleAttentionFragment;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        CompoCircleAttentionFragment compoCircleAttentionFragment = this.fragment;
        ArrayList<CircleFeedItem> list = compoCircleAttentionFragment.items;
        Object[] objArr = {netException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {NetException.class};
        Class cls = Void.TYPE;
        // When PatchProxy reports the call as handled, the fallback body is skipped.
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1239, clsArr, cls).isSupported) {
            return;
        }
        // The first argument tells whether any items are still loaded. The second is true here and
        // false in the success path. The third is false here, where the success path passes
        // hasMore.
        compoCircleAttentionFragment.pullView.refresh(list.isEmpty(), true, false);
        compoCircleAttentionFragment.updateListState(list);
    }
}
