/*
 * Routes a click to one of two handlers, chosen by the type given at construction, and casts
 * target and item to the types that handler expects. Type 0 opens the personal page of the
 * follower content's author through the FollowerVideoHolder. Any other type treats the click as a
 * teaching book collect button: it logs a statistics event and forwards the book to the adapter's
 * handler. Each branch first lets a Robust patch replace its body.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.content.Context;
import android.view.View;

import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository;
import com.baidu.homework.feature.home.pages.books.TeachingBookAdapter;
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.HomeStateMapper;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import home.teaching.TeachingBookItem;

public final class HolderClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object item;

    /**
     * Target and item are untyped, so a wrong pairing for the type only fails, as a
     * ClassCastException, when the view is clicked.
     */
    public HolderClickListener2(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object item = this.item;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    FollowerVideoHolder holder = (FollowerVideoHolder) target;
                    HomeFeedRepository.FollowerItemBean followerItem = (HomeFeedRepository.FollowerItemBean) item;
                    if (!PatchProxy.proxy(new Object[]{holder, followerItem, view}, null, FollowerVideoHolder.changeQuickRedirect,
                            true, 23532,
                            new Class[]{FollowerVideoHolder.class,
                            HomeFeedRepository.FollowerItemBean.class, View.class}, void.class).isSupported) {
                        Context context = holder.context;
                        UgcstationFollowContentlist.ContentListItem contentItem = followerItem.followerContent;
                        UgcstationFollowContentlist.ContentListItem.UserInfo userInfo;
                        String uid;
                        // A missing content item or user info yields a null uid, which is still
                        // passed to openPersonalPage.
                        if (contentItem != null && (userInfo = contentItem.userInfo) != null) {
                            uid = userInfo.uid;
                        } else {
                            uid = null;
                        }
                        holder.openPersonalPage(context, uid);
                    }
                    return;
                }
            // Every type other than 0 lands here, not only 1.
            default:
                {
                    TeachingBookAdapter adapter = (TeachingBookAdapter) target;
                    TeachingBookItem book = (TeachingBookItem) item;
                    if (!PatchProxy.proxy(new Object[]{adapter, book, view}, null,
                            TeachingBookAdapter.changeQuickRedirect, true, 22851,
                            new Class[]{TeachingBookAdapter.class, TeachingBookItem.class, View.class}, void.class).isSupported) {
                        // The list-type value follows the adapter's hotSelected flag: "1" when
                        // set, "2" otherwise.
                        String listType = adapter.hotSelected ? "1" : "2";
                        String bookId = book.getBookId();
                        boolean collected = book.isCollected();
                        // The collect fields are read before the handler runs, so they describe
                        // the state at click time. An already collected book logs is_collected "1"
                        // and collect_button_type "2"; an uncollected one logs "0" and "1".
                        StatisticsLogger.logEvent("FA4_060_2", "book_list_type", listType, "book_id", bookId, "is_collected", collected ? "1" : "0",
                                "collect_button_type", collected ? "2" : "1");
                        HomeStateMapper collectClick = adapter.getFilterViewModel();
                        // With no handler the event is still logged, but nothing else happens.
                        if (collectClick != null) {
                            collectClick.invoke(book);
                        }
                    }
                    return;
                }
        }
    }
}
