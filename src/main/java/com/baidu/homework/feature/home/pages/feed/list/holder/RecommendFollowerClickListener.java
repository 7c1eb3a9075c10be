/*
 * Click handler for a recommended follower entry. It builds a personal-page scheme URL from the
 * entry's uid and opens it from the Activity behind the holder's context.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.view.View;

import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.meituan.robust.PatchProxy;

import app.ui4.ActivityUtils;

import java.util.Arrays;

public final class RecommendFollowerClickListener implements View.OnClickListener {
    public final UgcstationFollowContentlist.RecommendFollowerItem item;
    public final FollowerHeaderRecAuthorHolder holder;

    public RecommendFollowerClickListener(UgcstationFollowContentlist.RecommendFollowerItem recommendFollowerItem, FollowerHeaderRecAuthorHolder followerHeaderRecAuthorHolder) {
        this.item = recommendFollowerItem;
        this.holder = followerHeaderRecAuthorHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UgcstationFollowContentlist.RecommendFollowerItem item = this.item;
        FollowerHeaderRecAuthorHolder holder = this.holder;
        // When PatchProxy reports the call as supported, no page is opened.
        if (PatchProxy.proxy(new Object[]{item, holder, view}, null, FollowerHeaderRecAuthorHolder.changeQuickRedirect, true, 23413, new Class[]{UgcstationFollowContentlist.RecommendFollowerItem.class, FollowerHeaderRecAuthorHolder.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // %s formats the uid with String.valueOf, so a null uid yields "uid=null". For example,
        // uid 42 ends the URL with "uid=42&lastfrom=12".
        String url = String.format("zyb://ugc/page/personal?hideNativeTitleBar=1&ZybScreenFull=1&SupportKeyBoard=1&keyboardDisplayUserAction=0&uid=%s&lastfrom=12", Arrays.copyOf(new Object[]{item.uid}, 1));
        // The scheme opens from whatever Activity ActivityUtils finds for the holder's context.
        SchemeIntentUtils.openScheme(ActivityUtils.findActivity(holder.context), url);
    }
}
