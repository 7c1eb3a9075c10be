/*
 * Single click listener whose kind selects the action. Kind 0 opens the personal page of a
 * follower video item's author, and every other kind hands the tapped book to the hot-book
 * adapter's view model. Target and payload are untyped and are cast per kind, so a pair of the
 * wrong types fails with ClassCastException on click, not at construction.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.content.Context;
import android.view.View;

import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository;
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.HomeStateMapper;
import com.baidu.homework.index.indexsearch.widget.FeedHotBookAdapter;
import com.meituan.robust.PatchProxy;

import bookdata.SugItemBook;

public final class MultiTypeClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 takes the book branch.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    public MultiTypeClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FollowerVideoHolder holder = (FollowerVideoHolder) this.target;
                HomeFeedRepository.FollowerItemBean feedItem = (HomeFeedRepository.FollowerItemBean) this.payload;
                // When PatchProxy reports the call as supported, the personal page is not opened.
                if (!PatchProxy.proxy(new Object[]{holder, feedItem, view}, null, FollowerVideoHolder.changeQuickRedirect, true, 23533, new Class[]{FollowerVideoHolder.class, HomeFeedRepository.FollowerItemBean.class, View.class}, Void.TYPE).isSupported) {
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
            default: {
                // Here the target must be a FeedHotBookAdapter and the payload a SugItemBook.
                FeedHotBookAdapter adapter = (FeedHotBookAdapter) this.target;
                SugItemBook book = (SugItemBook) this.payload;
                if (!PatchProxy.proxy(new Object[]{adapter, book, view}, null, FeedHotBookAdapter.changeQuickRedirect, true, 24620, new Class[]{FeedHotBookAdapter.class, SugItemBook.class, View.class}, Void.TYPE).isSupported) {
                    HomeStateMapper bookClickHandler = adapter.getViewModel();
                    // A null view model makes the click do nothing.
                    if (bookClickHandler != null) {
                        bookClickHandler.invoke(book);
                    }
                }
                return;
            }
        }
    }
}
