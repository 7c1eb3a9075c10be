/*
 * Handles the kotlin.Result delivered for one follower feed item. Once no Robust patch claims the
 * call, a non-failure outcome tells the holder's listener to toggle the item at the captured
 * position, and a failure shows an error toast. Unit is returned in every unpatched path.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.ToastUtil;

public final class FollowerLikeCallback implements Function1 {
    public final FollowerVideoHolder holder;
    public final HomeFeedRepository.FollowerItemBean item;
    public final int position;

    /**
     * Captures the row's holder, item and position when the callback is created; the callback
     * never re-reads them from the list.
     */
    public FollowerLikeCallback(FollowerVideoHolder followerVideoHolder, HomeFeedRepository.FollowerItemBean followerItemBean, int i) {
        this.holder = followerVideoHolder;
        this.item = followerItemBean;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Result outcome = (kotlin.Result) obj;
        ChangeQuickRedirect changeQuickRedirect = FollowerVideoHolder.changeQuickRedirect;
        int position;
        Integer boxedPosition = new Integer(position = this.position);
        Object[] args = new Object[4];
        FollowerVideoHolder holder = this.holder;
        args[0] = holder;
        HomeFeedRepository.FollowerItemBean item = this.item;
        args[1] = item;
        args[2] = boxedPosition;
        args[3] = outcome;
        // A supported patch result is returned as it is and skips both the listener call and the
        // toast.
        PatchProxyResult result = PatchProxy.proxy(args, null, FollowerVideoHolder.changeQuickRedirect, true, 23530,
                new Class[]{FollowerVideoHolder.class, HomeFeedRepository.FollowerItemBean.class,
                int.class, kotlin.Result.class}, Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        // Any outcome other than a failure counts as success.
        if (!results.Result.isFailure(outcome)) {
            DFeedFollowerAdapter.ItemActionListener listener = holder.listener;
            // Without a listener, a successful outcome is silently ignored.
            if (listener != null) {
                UgcstationFollowContentlist.ContentListItem contentItem = item.followerContent;
                String contentId;
                // The id falls back to an empty string when either the content or its contentId is
                // null, so onItemToggle never receives a null id.
                if (contentItem == null || (contentId = contentItem.contentId) == null) {
                    contentId = "";
                }
                listener.onItemToggle(position, contentId, false);
            }
        } else {
            // On failure the listener is told nothing; only the fixed toast appears.
            ToastUtil.showToast("\u70b9\u8d5e\u5931\u8d25,\u8bf7\u91cd\u8bd5");
        }
        return Unit.INSTANCE;
    }
}
