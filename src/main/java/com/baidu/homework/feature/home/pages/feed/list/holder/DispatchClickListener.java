package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.content.Context;
import android.view.View;

import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository;
import com.meituan.robust.PatchProxy;

/**
 * Dispatches on id. 0 needs a FollowerImageHolder and a FollowerItemBean.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final Object arg;
    public final int id;
    public final Object obj;

    /**
     * The argument order is id, obj, arg; wrong types surface as ClassCastException when clicked.
     */
    public DispatchClickListener(int i, Object obj, Object obj2) {
        this.id = i;
        this.obj = obj;
        this.arg = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                FollowerImageHolder holder = (FollowerImageHolder) this.obj;
                HomeFeedRepository.FollowerItemBean feedItem = (HomeFeedRepository.FollowerItemBean) this.arg;
                if (!PatchProxy.proxy(new Object[]{holder, feedItem, view}, null, FollowerImageHolder.changeQuickRedirect, true, 23443, new Class[]{FollowerImageHolder.class, HomeFeedRepository.FollowerItemBean.class, View.class}, Void.TYPE).isSupported) {
                    Context context = holder.context;
                    UgcstationFollowContentlist.ContentListItem contentItem = feedItem.followerContent;
                    UgcstationFollowContentlist.ContentListItem.UserInfo userInfo;
                    String uid;
                    // A missing content item or user info gives a null uid, which openPersonalPage
                    // still receives.
                    if (contentItem != null && (userInfo = contentItem.userInfo) != null) {
                        uid = userInfo.uid;
                    } else {
                        uid = null;
                    }
                    holder.openPersonalPage(context, uid);
                }
                return;
            }
            // Id 1 and the rest were the composition word list's number click and the comment
            // photo list's item click; those adapters handle their own clicks, so nothing builds
            // them here.
        }
    }
}
