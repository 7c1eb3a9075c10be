/*
 * Handles a page-view response for items already in the feed. It copies new comment counts,
 * comment scores and page views from matching response entries onto the current items, and removes
 * items the response marks as deleted. It then reports the edited list to the callback. The
 * current list is changed in place, so the caller's list object changes too. Three Robust patch
 * checks come first, one on the helper's behalf, and any of them can end the method early.
 */
package com.baidu.homework.activity.composition.circle;

import android.text.TextUtils;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Compcirclepageviewnew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.composition.listener.CircleFeedItem;

import java.util.List;
import java.util.ListIterator;

public final class CircleFeedPageViewHandler extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CircleFeedHelper helper;
    public final List currentItems;
    public final CircleFeedNextPageCallback callback;

    public CircleFeedPageViewHandler(CircleFeedHelper circleFeedHelper, List list, CircleFeedNextPageCallback circleFeedNextPageCallback) {
        this.helper = circleFeedHelper;
        this.currentItems = list;
        this.callback = circleFeedNextPageCallback;
    }

    @Override
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1171, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the request was made for Compcirclepageviewnew; any other response type
        // would throw ClassCastException here.
        Compcirclepageviewnew compcirclepageviewnew = (Compcirclepageviewnew) obj;
        if (PatchProxy.proxy(new Object[]{compcirclepageviewnew}, this, changeQuickRedirect, false, 1170, new Class[]{Compcirclepageviewnew.class}, Void.TYPE).isSupported) {
            return;
        }
        CircleFeedHelper circleFeedHelper = this.helper;
        List list = this.currentItems;
        CircleFeedNextPageCallback circleFeedNextPageCallback = this.callback;
        // If a patch takes over this helper step, the method returns without calling onFeedLoaded.
        if (PatchProxy.proxy(new Object[]{compcirclepageviewnew, list, circleFeedNextPageCallback}, circleFeedHelper, CircleFeedHelper.changeQuickRedirect, false, 1157, new Class[]{Compcirclepageviewnew.class, List.class, CircleFeedHelper.CircleFeedCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Refresh counters of the current items and drop deleted articles
        if (compcirclepageviewnew != null) {
            // A null response skips the update, and the unchanged list is still reported below.
            List<Compcirclepageviewnew.ListItem> list2 = compcirclepageviewnew.list;
            // With an empty current list there is nothing to match, so the response list is never
            // read.
            if (list.size() > 0) {
                ListIterator listIterator = list.listIterator();
                while (listIterator.hasNext()) {
                    CircleFeedItem circleFeedItem = (CircleFeedItem) listIterator.next();
                    String str = circleFeedItem.articleId;
                    boolean z = false;
                    // Every response entry is scanned for each current item, so the cost is
                    // current size times response size. A later matching entry overwrites earlier
                    // values field by field.
                    ListIterator<Compcirclepageviewnew.ListItem> listIterator2 = list2.listIterator();
                    while (listIterator2.hasNext()) {
                        Compcirclepageviewnew.ListItem next = listIterator2.next();
                        if (next != null && TextUtils.equals(str, next.articleId)) {
                            // One deleted match is enough to remove the item, even if another
                            // match for the same article carries new counts.
                            if (next.isDeleted) {
                                z = true;
                            } else {
                                // TextUtils.isEmpty is true for null and "", so missing counts
                                // keep the old value instead of blanking it.
                                if (!TextUtils.isEmpty(next.commentNum)) {
                                    circleFeedItem.commentNum = next.commentNum;
                                }
                                if (!TextUtils.isEmpty(next.commentScore)) {
                                    circleFeedItem.commentScore = next.commentScore;
                                }
                                if (!TextUtils.isEmpty(next.pageView)) {
                                    circleFeedItem.pageView = next.pageView;
                                }
                            }
                        }
                    }
                    if (z) {
                        // Removing through the iterator keeps the outer loop valid; calling
                        // list.remove here would throw ConcurrentModificationException.
                        listIterator.remove();
                    }
                }
            }
        }
        // The more-flag is whether any items remain, the page number is 0 and the count is the
        // remaining size. Example: 5 items with 1 deleted gives true, 0 and 4.
        circleFeedNextPageCallback.onFeedLoaded(list, !list.isEmpty(), 0, list.size());
    }
}
