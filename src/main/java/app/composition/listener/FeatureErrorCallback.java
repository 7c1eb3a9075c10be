/*
 * Handles a failed load of the featured feed the same way the attention error handler does. The
 * pull view and list state are refreshed from the items already loaded, and the exception is
 * ignored.
 */
package app.composition.listener;

import com.baidu.homework.activity.composition.circle.CompoCircleFeatureFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class FeatureErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompoCircleFeatureFragment fragment;

    public FeatureErrorCallback(CompoCircleFeatureFragment compoCircleFeatureFragment) {
        this.fragment = compoCircleFeatureFragment;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        CompoCircleFeatureFragment compoCircleFeatureFragment = this.fragment;
        ArrayList<CircleFeedItem> list = compoCircleFeatureFragment.items;
        Object[] objArr = {netException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {NetException.class};
        Class cls = Void.TYPE;
        // A call that PatchProxy handles skips the rest.
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1262, clsArr, cls).isSupported) {
            return;
        }
        // The same true and false pair is passed when a feature response arrives with no data
        // block.
        compoCircleFeatureFragment.pullView.refresh(list.isEmpty(), true, false);
        compoCircleFeatureFragment.updateListState(list);
    }
}
