/*
 * Handles a failed circle page request for one feed item: updateCommentInfo is called with a null
 * response for the holder and position, then openDetail is called with the same position, holder
 * and callback, so the item still moves on to the same final step as after a successful load.
 */
package app.circle.callback;

import com.baidu.homework.activity.composition.circle.viewholder.CircleOfficalHolder;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import app.composition.listener.CircleFeedItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 圈子页面数据加载失败回调
 */
public final class CircleErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int position;
    public final CircleOfficalHolder holder;
    public final CircleFeedItem callback;

    public CircleErrorCallback(int p, CircleOfficalHolder h, CircleFeedItem c) {
        super();
        holder = h;
        position = p;
        callback = c;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        // If a hot patch loaded through PatchProxy reports this call as supported, the patch's
        // handling stands and the default steps below are skipped.
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 1393, new Class[]{NetException.class}, Void.TYPE)
                .isSupported) {
            return;
        }

        CircleOfficalHolder.updateCommentInfo(holder, position, null);
        CircleOfficalHolder.openDetail(position, holder, callback);
    }
}
