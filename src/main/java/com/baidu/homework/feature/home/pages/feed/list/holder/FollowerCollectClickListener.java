/*
 * Handles the collect button on a follower card. Logged-out users are sent to login; otherwise it
 * logs FA4_039 and asks the holder to collect the content, passing a FollowerImageFavoriteAction
 * built from the holder, bean and position to receive the result.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.content.Context;
import android.view.View;

import com.baidu.homework.feature.home.data.feed.HomeFeedRepository.FollowerItemBean;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;

import stats.LoginManager;

public final class FollowerCollectClickListener implements View.OnClickListener {

    public final FollowerImageHolder holder;

    public final FollowerItemBean itemBean;

    /**
     * Adapter position captured when the listener was made; it is final and passed on unchanged,
     * so it does not follow later row moves.
     */
    public final int position;

    public FollowerCollectClickListener(FollowerImageHolder followerImageHolder, FollowerItemBean followerItemBean, int i) {
        this.holder = followerImageHolder;
        this.itemBean = followerItemBean;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FollowerImageHolder followerImageHolder = this.holder;
        Context context = followerImageHolder.context;
        FollowerImageHolder followerImageHolder2 = this.holder;
        FollowerItemBean followerItemBean = this.itemBean;
        int i = this.position;
        if (!PatchProxy.proxy(new Object[]{followerImageHolder2, followerItemBean, new Integer(i), view}, null, FollowerImageHolder.changeQuickRedirect, true, 23450, new Class[]{FollowerImageHolder.class, FollowerItemBean.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            // Logged-out users only see the login screen; nothing is logged or sent.
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().launchLogin(context);
                return;
            }
            // status is "1" only when content exists and isCollect is 0; any other isCollect
            // value, or missing content, logs "0".
            StatKt.log("FA4_039", "gradeid", androidx.constraintlayout.core.parser.StatTextHelper.b(), "content_id", String.valueOf(followerItemBean.followerContent != null ? followerItemBean.followerContent.contentId : null), "status", (followerItemBean.followerContent == null || followerItemBean.followerContent.isCollect != 0) ? "0" : "1");
            // Missing content is sent as state 0 with an empty content id.
            followerImageHolder2.collectContent(followerItemBean.followerContent != null ? followerItemBean.followerContent.isCollect : 0, context, (followerItemBean.followerContent != null && followerItemBean.followerContent.contentId != null) ? followerItemBean.followerContent.contentId : "", new FollowerImageFavoriteAction(followerImageHolder2, followerItemBean, i));
        }
    }
}
