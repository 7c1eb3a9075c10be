/*
 * Click listener whose behavior depends on the type given at construction. Type 0 throws
 * UnsupportedOperationException. Any other type treats receiver as a
 * HomeFeedRepository.FollowerItemBean and argument as its FollowerVideoHolder. On click it logs
 * the FA4_040 event with the grade id and the content id, then asks the holder to open the item's
 * content detail page, using the home tab title when there is one. All three fields are set once
 * in the constructor and read on each click.
 */
package com.baidu.homework.activity.search.newsearchv3.correct.controller;

import android.content.Context;
import android.view.View;

import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper;
import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository;
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerVideoHolder;
import com.baidu.homework.share.ShareItem;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;

import kotlin.jvm.functions.Function1;

public final class ClickDispatchListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: only 0 is special, and every other value runs the
     * follower-video branch.
     */
    public final int type;

    public final Object receiver;

    public final Object argument;

    public ClickDispatchListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.argument;
        Object obj2 = this.receiver;
        switch (i) {
            case 0:
                // Stands inline in CorrectShareController.ShareChannelAdapter.onBindViewHolder (the
                // item view's click listener).
                throw new UnsupportedOperationException("ShareChannelAdapter handles its own item clicks");
            default:
                // The receiver is the item and the argument is the holder, so callers must build
                // this branch as (type, item, holder).
                HomeFeedRepository.FollowerItemBean item2 = (HomeFeedRepository.FollowerItemBean) obj2;
                FollowerVideoHolder holder = (FollowerVideoHolder) obj;
                // When the Robust PatchProxy reports the call as handled by a replacement
                // implementation, the rest of the body is skipped.
                if (PatchProxy.proxy(new Object[]{item2, holder, view}, null, FollowerVideoHolder.changeQuickRedirect, true, 23541, new Class[]{HomeFeedRepository.FollowerItemBean.class, FollowerVideoHolder.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                String gradeId = androidx.constraintlayout.core.parser.StatTextHelper.b();
                UgcstationFollowContentlist.ContentListItem contentListItem = item2.followerContent;
                // When followerContent is null, content_id is logged as the string "null" because
                // String.valueOf receives a null reference.
                StatKt.log("FA4_040", "gradeid", gradeId, "content_id", String.valueOf(contentListItem != null ? contentListItem.contentId : null));
                Context context = holder.context;
                UgcstationFollowContentlist.ContentListItem contentListItem2 = item2.followerContent;
                DHPHomeTabHelper.HomeTabBean homeTabBean = holder.homeTabBean;
                holder.openContentDetail(context, contentListItem2, homeTabBean != null ? homeTabBean.getTitle() : null, true);
                return;
        }
    }
}
