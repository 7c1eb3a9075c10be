/*
 * Runs once a favorite request for a follower image item completes. It receives the request's
 * kotlin.Result and either reports the tap to the holder's listener or shows a toast. The holder,
 * item and position are captured at construction, so the position reported is the one the item had
 * then, not where it sits when the result arrives.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ui.ToastUtil;

import kotlin.jvm.functions.Function1;

/**
 * Handles the Result of a favorite request for the item at position in a follower image holder.
 * It always returns Unit, whether the request succeeded or failed.
 */
public final class FollowerImageFavoriteAction implements Function1 {
    public final FollowerImageHolder holder;
    public final HomeFeedRepository.FollowerItemBean item;
    public final int position;

    public FollowerImageFavoriteAction(FollowerImageHolder followerImageHolder, HomeFeedRepository.FollowerItemBean followerItemBean, int i) {
        this.holder = followerImageHolder;
        this.item = followerItemBean;
        this.position = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        kotlin.Result outcome = (kotlin.Result) obj;
        ChangeQuickRedirect changeQuickRedirect = FollowerImageHolder.changeQuickRedirect;
        int position = this.position;
        FollowerImageHolder holder = this.holder;
        HomeFeedRepository.FollowerItemBean item = this.item;
        // The captured values and the outcome go to PatchProxy first. If a patch supports the
        // call, its result is returned as the Unit and neither branch runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder, item, new Integer(position), outcome}, null,
                FollowerImageHolder.changeQuickRedirect, true, 23442,
                new Class[]{FollowerImageHolder.class, HomeFeedRepository.FollowerItemBean.class,
                int.class, kotlin.Result.class}, kotlin.Unit.class);
        if (result.isSupported) {
            return (kotlin.Unit) result.result;
        }
        // Only an outcome that is not a failure reaches the listener. On success, a missing
        // listener means nothing happens.
        if (!results.Result.isFailure(outcome)) {
            DFeedFollowerAdapter.ItemActionListener listener = holder.getListener();
            if (listener != null) {
                UgcstationFollowContentlist.ContentListItem contentItem = item.followerContent;
                // If followerContent is null, a null content id is reported, while the position is
                // still passed.
                listener.onItemTap(position, contentItem != null ? contentItem.contentId : null);
            }
        } else {
            // Collecting failed: ask the user to retry
            ToastUtil.showToast("\u6536\u85cf\u5931\u8d25,\u8bf7\u91cd\u8bd5");
        }
        return kotlin.Unit.INSTANCE;
    }
}
