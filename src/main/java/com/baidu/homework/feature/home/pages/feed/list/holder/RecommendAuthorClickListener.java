/*
 * Opens the personal page of a recommended author when its view is clicked. It resolves the
 * activity from the adapter's context and builds a scheme with the author's uid. The steps match
 * FollowerActionClickListener's type 0, but a different method number is passed to PatchProxy, so
 * a patch can target one without the other.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.view.View;

import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.meituan.robust.PatchProxy;
import app.ui4.ActivityUtils;

import java.util.Arrays;

public final class RecommendAuthorClickListener implements View.OnClickListener {
    public final UgcstationFollowContentlist.RecommendFollowerItem item;
    public final FollowerTailRecAuthorHolder.RecommendAuthorAdapter adapter;

    public RecommendAuthorClickListener(UgcstationFollowContentlist.RecommendFollowerItem recommendFollowerItem,
            FollowerTailRecAuthorHolder.RecommendAuthorAdapter recommendAuthorAdapter) {
        this.item = recommendFollowerItem;
        this.adapter = recommendAuthorAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UgcstationFollowContentlist.RecommendFollowerItem item = this.item;
        FollowerTailRecAuthorHolder.RecommendAuthorAdapter adapter = this.adapter;
        if (PatchProxy.proxy(new Object[]{item, adapter, view},
                null, FollowerTailRecAuthorHolder.RecommendAuthorAdapter.changeQuickRedirect, true, 23501,
                new Class[]{UgcstationFollowContentlist.RecommendFollowerItem.class,
                FollowerTailRecAuthorHolder.RecommendAuthorAdapter.class, View.class}, void.class).isSupported) {
            return;
        }
        // String.format gets a one-element array copy holding the uid. A null uid appears as
        // uid=null in the scheme.
        String scheme = String.format("zyb://ugc/page/personal?hideNativeTitleBar=1&ZybScreenFull=1&SupportKeyBoard=1&keyboardDisplayUserAction=0&uid=%s&lastfrom=12",
                Arrays.copyOf(new Object[]{item.uid}, 1));
        // The scheme is started from whatever activity ActivityUtils finds for the adapter's
        // context.
        SchemeIntentUtils.startSchemeActivity(ActivityUtils.findActivity(adapter.context), scheme);
    }
}
