/*
 * Handles the thumb-up button on a follower card. Logged-out users go to login; otherwise it logs
 * FA4_038 and asks the holder to thumb up the content, passing a LikeResultFunction built from the
 * holder, bean and position to receive the result.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.content.Context;
import android.view.View;

import com.baidu.homework.feature.home.data.feed.HomeFeedRepository.FollowerItemBean;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;

import stats.LoginManager;

public final class FollowerThumbUpClickListener implements View.OnClickListener {

    public final FollowerImageHolder holder;

    public final FollowerItemBean itemBean;

    /**
     * Position fixed at construction and handed unchanged to the result callback.
     */
    public final int position;

    public FollowerThumbUpClickListener(FollowerImageHolder followerImageHolder, FollowerItemBean followerItemBean, int i) {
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
        // If the Robust hook on FollowerImageHolder handles the click, neither the login check nor
        // the logging runs.
        if (!PatchProxy.proxy(new Object[]{followerImageHolder2, followerItemBean, new Integer(i), view}, null, FollowerImageHolder.changeQuickRedirect, true, 23449, new Class[]{FollowerImageHolder.class, FollowerItemBean.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            if (!LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().launchLogin(context);
                return;
            }
            // status is "1" only for existing content with isThumbUp 0; for example, isThumbUp 1
            // logs "0", and so does missing content.
            StatKt.log("FA4_038", "gradeid", androidx.constraintlayout.core.parser.StatTextHelper.b(), "content_id", String.valueOf(followerItemBean.followerContent != null ? followerItemBean.followerContent.contentId : null), "status", (followerItemBean.followerContent == null || followerItemBean.followerContent.isThumbUp != 0) ? "0" : "1");
            // Missing content sends state 0 and an empty content id, the same fallbacks as the
            // collect listener.
            followerImageHolder2.thumbUpContent(followerItemBean.followerContent != null ? followerItemBean.followerContent.isThumbUp : 0, context, (followerItemBean.followerContent != null && followerItemBean.followerContent.contentId != null) ? followerItemBean.followerContent.contentId : "", new LikeResultFunction(followerImageHolder2, followerItemBean, i));
        }
    }
}
