/*
 * Callback for the outcome of a toggle request on one follower feed item. It captures the holder,
 * the item and its adapter position at construction, and it must be invoked with a kotlin.Result.
 * It then either shows a toast or notifies the holder's item listener.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository.FollowerItemBean;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function1;
import ui.ToastUtil;

public final class LikeResultFunction implements Function1 {
    public final FollowerImageHolder $holder;
    public final FollowerItemBean $item;
    public final int $position;

    public LikeResultFunction(FollowerImageHolder followerImageHolder, FollowerItemBean followerItemBean, int i) {
        this.$holder = followerImageHolder;
        this.$item = followerItemBean;
        this.$position = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a kotlin.Result throws ClassCastException here.
        kotlin.Result result = (kotlin.Result) obj;
        // The static patch hook receives the holder, item, position and result. When it reports
        // isSupported, its Unit is returned and nothing below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{this.$holder, this.$item, Integer.valueOf(this.$position), result}, null, FollowerImageHolder.changeQuickRedirect, true, 23441, new Class[]{FollowerImageHolder.class, FollowerItemBean.class, Integer.TYPE, kotlin.Result.class}, kotlin.Unit.class);
        if (proxy.isSupported) {
            return (kotlin.Unit) proxy.result;
        }
        // A failed result shows the retry toast. Anything else reports the item to the listener
        // with false.
        if (!results.Result.isFailure(result)) {
            DFeedFollowerAdapter.ItemActionListener listener = this.$holder.getListener();
            // With no listener set, the success path has no visible effect.
            if (listener != null) {
                // The position is the one captured at construction and is not read again from the
                // holder.
                int i = this.$position;
                UgcstationFollowContentlist.ContentListItem contentListItem = this.$item.followerContent;
                String str = "";
                String contentId;
                // contentId becomes "" when the item has no followerContent or that content has no
                // id, so onItemToggle never receives null.
                if (!(contentListItem == null || (contentId = contentListItem.contentId) == null)) {
                    str = contentId;
                }
                listener.onItemToggle(i, str, false);
            }
        } else {
            ToastUtil.showToast("点赞失败,请重试");
        }
        // Every path not taken over by the proxy returns kotlin.Unit.INSTANCE.
        return kotlin.Unit.INSTANCE;
    }
}
