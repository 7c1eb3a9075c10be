/*
 * Opens the personal page of a recommended user in ZybWebActivity when clicked. The address is
 * built from the ZYB_USER_PERSONAL hybrid route and the user's uid.
 */
package com.baidu.homework.activity.composition.circle;

import android.view.View;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.PageRoute;
import com.baidu.homework.common.net.model.v1.ComCircleFeedList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserProfileClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CircleRecommendItemAdapter adapter;
    public final ComCircleFeedList.Data.RecommendUsersItem user;

    public UserProfileClickListener(CircleRecommendItemAdapter adapter, ComCircleFeedList.Data.RecommendUsersItem user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1189, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The hybrid url is given ZybScreenFull=1, hideNativeTitleBar=1 and the uid as query
        // parameters.
        String url = PageRoute.ZYB_USER_PERSONAL.getHybridUrl() + "?ZybScreenFull=1&hideNativeTitleBar=1&uid=" + user.uid;
        // The adapter's activity both creates the intent and starts it.
        adapter.activity.startActivity(ZybWebActivity.createIntent(adapter.activity, url));
    }
}
