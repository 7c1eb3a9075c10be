/*
 * Handles a successful circle page response for one feed item in three steps. The response goes to
 * updateCommentInfo only when its list has entries. The contract's callback is then told that the
 * single item at position changed. Finally openDetail is called, the same closing step the error
 * callback takes.
 */
package app.circle.callback;

import com.baidu.homework.activity.composition.circle.CircleFeedItemContract2;
import com.baidu.homework.activity.composition.circle.viewholder.CircleOfficalHolder;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Compcirclepageviewnew;
import app.composition.listener.CircleFeedItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 圈子页面数据加载回调
 */
public final class CircleLoadCallback extends NetRequest.ResponseListener<Compcirclepageviewnew> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int position;
    public final CircleOfficalHolder holder;
    public final CircleFeedItem callback;

    public CircleLoadCallback(int p, CircleOfficalHolder h, CircleFeedItem c) {
        super();
        holder = h;
        position = p;
        callback = c;
    }

    @Override
    public final void onResponse(Compcirclepageviewnew response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1391, new Class[]{Compcirclepageviewnew.class}, Void.TYPE)
                .isSupported) {
            return;
        }

        // response.list is read without a null check, so a null response or list would throw here;
        // an empty list skips only the update, and the item refresh and openDetail still run.
        if (response.list.size() > 0) {
            CircleOfficalHolder.updateCommentInfo(holder, position, response);
        }
        ((CircleFeedItemContract2) (holder.contract)).callback.notifyItemRangeChanged(position, 1);

        CircleOfficalHolder.openDetail(position, holder, callback);
    }
}
