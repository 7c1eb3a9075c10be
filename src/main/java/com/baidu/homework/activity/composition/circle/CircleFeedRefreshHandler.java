/*
 * Turns a feed refresh response into a new batch of feed entries for the callback. It records the
 * refresh time and builds feed articles (type 2) followed by top articles (type 0). It strips old
 * type 0 and 4 entries from the caller's list, runs the batch through the helper's
 * mergeFeedRecords, and may insert a recommend-users entry (type 4). New items whose article id
 * already appears in the current list are dropped, and a type-3 entry may be moved from the
 * current list to the end of the batch. The static CircleFeedHelper.instanceCount carries the size
 * of each delivered batch into the next refresh.
 */
package com.baidu.homework.activity.composition.circle;

import android.text.TextUtils;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ComCircleFeedList;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.composition.listener.CircleFeedItem;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class CircleFeedRefreshHandler extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CircleFeedHelper helper;
    public final List currentItems;
    public final CircleFeedHelper.CircleFeedCallback callback;

    public CircleFeedRefreshHandler(CircleFeedHelper circleFeedHelper, List list, CircleFeedHelper.CircleFeedCallback circleFeedCallback) {
        this.helper = circleFeedHelper;
        this.currentItems = list;
        this.callback = circleFeedCallback;
    }

    @Override
    public final void onResponse(Object obj) {
        // Decides whether a type-3 entry is appended. It starts true and is cleared when no new
        // items survive, unless a patch supplies the value.
        boolean z2 = true;
        // Robust hotfix hooks: a loaded patch may take over this method
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1168, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ComCircleFeedList comCircleFeedList = (ComCircleFeedList) obj;
        if (PatchProxy.proxy(new Object[]{comCircleFeedList}, this, changeQuickRedirect, false, 1167, new Class[]{ComCircleFeedList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before parsing, so the time is recorded even when the response carries no data.
        PreferenceHelper.setLong(CommonPreference.KEY_DO_REFRESH_FEED_CIRCLE_TIME, System.currentTimeMillis());
        ArrayList<CircleFeedItem> arrayList = new ArrayList<>();
        // When data is null nothing is built, and the cleanup and merge below run on an empty
        // list.
        if (comCircleFeedList != null && comCircleFeedList.data != null) {
            // Feed articles are added first, so they come before the top articles in the built
            // list; null entries are skipped.
            for (ComCircleFeedList.Data.FeedArticlesItem feedArticlesItem : comCircleFeedList.data.feedArticles) {
                if (feedArticlesItem != null) {
                    CircleFeedItem circleFeedItem = new CircleFeedItem<>();
                    circleFeedItem.type = 2;
                    System.currentTimeMillis();
                    circleFeedItem.url = feedArticlesItem.url;
                    circleFeedItem.articleId = feedArticlesItem.articleId;
                    circleFeedItem.title = feedArticlesItem.title;
                    circleFeedItem.commentScore = feedArticlesItem.commentScore;
                    circleFeedItem.avatar = feedArticlesItem.compUserInfo.avatar;
                    circleFeedItem.nickName = feedArticlesItem.compUserInfo.nickName;
                    circleFeedItem.content = feedArticlesItem.content;
                    circleFeedItem.pageView = feedArticlesItem.pageView;
                    circleFeedItem.commentNum = feedArticlesItem.commentNum;
                    arrayList.add(circleFeedItem);
                }
            }
            List<ComCircleFeedList.Data.TopArticlesItem> list = comCircleFeedList.data.topArticles;
            int size = list.size();
            // An index loop is used so the last position of the server list can be recognised.
            for (int i = 0; i < size; i++) {
                ComCircleFeedList.Data.TopArticlesItem topArticlesItem = list.get(i);
                if (topArticlesItem != null) {
                    CircleFeedItem circleFeedItem2 = new CircleFeedItem<>();
                    circleFeedItem2.type = 0;
                    circleFeedItem2.articleId = topArticlesItem.articleId;
                    circleFeedItem2.title = topArticlesItem.title;
                    circleFeedItem2.url = topArticlesItem.url;
                    // Only the final server position is flagged. Example: with 3 entries, index 2
                    // is flagged; if that entry is null, no built item gets the flag.
                    if (i == size - 1) {
                        circleFeedItem2.lastTopArticle = true;
                    } else {
                        circleFeedItem2.lastTopArticle = false;
                    }
                    arrayList.add(circleFeedItem2);
                }
            }
        }
        // Drop old top articles (type 0) and the recommend-users entry (type 4)
        List list2 = this.currentItems;
        // Edits the caller's list in place; feed articles (type 2) and type-3 entries stay.
        ListIterator listIterator = list2.listIterator();
        while (listIterator.hasNext()) {
            int i2 = ((CircleFeedItem) listIterator.next()).type;
            if (i2 == 0 || i2 == 4) {
                listIterator.remove();
            }
        }
        CircleFeedHelper circleFeedHelper = this.helper;
        // From here on, every step uses the list mergeFeedRecords returns, not the freshly built
        // one.
        List<CircleFeedItem> arrayList2 = circleFeedHelper.mergeFeedRecords(arrayList);
        List<ComCircleFeedList.Data.RecommendUsersItem> recommendUsers = (comCircleFeedList != null && comCircleFeedList.data != null) ? comCircleFeedList.data.recommendUsers : null;
        // The entry is only added when the response lists recommended users and the merged list is
        // non-empty.
        if (recommendUsers != null && recommendUsers.size() > 0 && arrayList2 != null && arrayList2.size() > 0) {
            ComCircleFeedList.Data data = comCircleFeedList.data;
            CircleFeedItem circleFeedItem3 = new CircleFeedItem<>(0);
            // Every text field is emptied and the whole data block is attached, so this entry
            // carries the response rather than an article.
            circleFeedItem3.title = "";
            circleFeedItem3.content = "";
            circleFeedItem3.url = "";
            circleFeedItem3.commentNum = "";
            circleFeedItem3.commentScore = "";
            circleFeedItem3.pageView = "";
            circleFeedItem3.nickName = "";
            circleFeedItem3.avatar = "";
            circleFeedItem3.status = 0;
            circleFeedItem3.flag = 0;
            circleFeedItem3.data = data;
            circleFeedItem3.type = 4;
            // This count includes null top-article entries, which were skipped when building the
            // list.
            int size2 = data.topArticles.size();
            int size3 = arrayList2.size();
            // Recommend-users entry goes two places after the top articles
            int i3 = 2 + size2;
            // The entry is inserted at that index. Example: 3 top articles give index 5. With 6 or
            // more built items, it is inserted at index 5; with 5 or fewer, the entry is appended.
            if (size3 > i3) {
                arrayList2.add(i3, circleFeedItem3);
            } else {
                arrayList2.add(circleFeedItem3);
            }
        }
        // Skip new items whose article is already in the current list
        ArrayList<CircleFeedItem> arrayList3 = new ArrayList<>();
        // With an empty current list, every merged item is kept, including the recommend-users
        // entry.
        if (list2.size() <= 0) {
            arrayList3.addAll(arrayList2);
        } else {
            nextItem:
            for (CircleFeedItem next : arrayList2) {
                for (CircleFeedItem existing : (List<CircleFeedItem>) list2) {
                    // Type-4 entries are never treated as duplicates, and two null article ids
                    // count as equal. Example: new A, B, C against a current list holding B keeps
                    // A and C.
                    if (next.type != 4 && TextUtils.equals(existing.articleId, next.articleId)) {
                        continue nextItem;
                    }
                }
                arrayList3.add(next);
            }
        }
        boolean z3 = comCircleFeedList.hasMore;
        // The count passed on is taken before any type-3 entry is appended. Example: 4 kept items
        // give a count of 4 while the delivered list may hold 5.
        int i4 = comCircleFeedList.pn;
        long size4 = arrayList3.size();
        CircleFeedHelper.CircleFeedCallback circleFeedCallback = this.callback;
        // If a patch handles this helper step, the callback is not invoked and instanceCount keeps
        // its old value.
        if (PatchProxy.proxy(new Object[]{list2, new Byte(z3 ? (byte) 1 : (byte) 0), Integer.valueOf(i4), new Long(size4), new Byte((byte) 0), arrayList3, circleFeedCallback}, circleFeedHelper, CircleFeedHelper.changeQuickRedirect, false, 1154, new Class[]{List.class, Boolean.TYPE, Integer.TYPE, Long.TYPE, Boolean.TYPE, List.class, CircleFeedHelper.CircleFeedCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list2, arrayList3, new Byte((byte) 0)}, circleFeedHelper, CircleFeedHelper.changeQuickRedirect, false, 1155, new Class[]{List.class, List.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            z2 = ((Boolean) proxyResult.result).booleanValue();
        } else if (arrayList3.size() <= 0 || list2 == null || list2.size() < 0) {
            z2 = false;
        }
        if (z2) {
            // Move the type-3 entry from the previously loaded range to the end of the new items
            CircleFeedItem circleFeedItem4 = null;
            int i5 = 0;
            for (CircleFeedItem circleFeedItem5 : (List<CircleFeedItem>) list2) {
                int i6 = i5 + 1;
                // Only indices 0 through instanceCount are searched, and the last type-3 entry
                // found there wins. Example: instanceCount 10 checks indices 0 to 10.
                if (i5 <= CircleFeedHelper.instanceCount && circleFeedItem5 != null && circleFeedItem5.type == 3) {
                    circleFeedItem4 = circleFeedItem5;
                }
                i5 = i6;
            }
            if (circleFeedItem4 != null) {
                // remove(Object) takes the first equal element out of the caller's list.
                list2.remove(circleFeedItem4);
            }
            // A bare type-3 entry is appended whenever z2 holds, even if none was found above.
            CircleFeedItem circleFeedItem6 = new CircleFeedItem<>();
            circleFeedItem6.type = 3;
            arrayList3.add(circleFeedItem6);
        }
        circleFeedCallback.onFeedLoaded(arrayList3, z3, i4, size4);
        // Set after the callback, so the next refresh limits its type-3 search to this batch's
        // size.
        CircleFeedHelper.instanceCount = arrayList3.size();
    }
}
