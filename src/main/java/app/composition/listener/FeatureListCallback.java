/*
 * Converts a successful featured-feed response into feed items for the fragment, following the
 * attention callback but without the unread bookkeeping. Each non-null article becomes a
 * CircleFeedItem plus a CompositionItem in pendingItems for the header adapter. The presenter
 * merges the batch, which is appended to items before the pull view and adapter are updated. A
 * response with no data block is handled like a failed load.
 */
package app.composition.listener;

import com.baidu.homework.activity.composition.CompositionItem;
import com.baidu.homework.activity.composition.circle.CompoCircleFeatureFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompCircleGoodList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class FeatureListCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompoCircleFeatureFragment fragment;

    public FeatureListCallback(CompoCircleFeatureFragment compoCircleFeatureFragment) {
        this.fragment = compoCircleFeatureFragment;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Object.class};
        Class cls = Void.TYPE;
        // The generic entry point and the typed handler each get a PatchProxy check before any
        // work is done.
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1261, clsArr, cls).isSupported) {
            return;
        }
        CompCircleGoodList compCircleGoodList2 = (CompCircleGoodList) response;
        if (PatchProxy.proxy(new Object[]{compCircleGoodList2}, this, changeQuickRedirect, false, 1260, new Class[]{CompCircleGoodList.class}, cls).isSupported) {
            return;
        }
        CompoCircleFeatureFragment compoCircleFeatureFragment = this.fragment;
        // Whether this is the first page (pageOffset 0) is worked out only to be passed to the
        // fragment's PatchProxy check.
        boolean z = compoCircleFeatureFragment.pageOffset == 0;
        List<CircleFeedItem> list = compoCircleFeatureFragment.items;
        // A null response ends the call with no update to the list or the pull view.
        if (PatchProxy.proxy(new Object[]{compCircleGoodList2, new Byte(z ? (byte) 1 : (byte) 0)}, compoCircleFeatureFragment, CompoCircleFeatureFragment.changeQuickRedirect, false, 1254, new Class[]{CompCircleGoodList.class, Boolean.TYPE}, cls).isSupported || compCircleGoodList2 == null) {
            return;
        }
        List<CircleFeedItem> arrayList = new ArrayList<>();
        CompCircleGoodList.Data data = compCircleGoodList2.data;
        // If data is present but goodArticles is null, an empty batch is still merged and the pull
        // view is refreshed with hasMore.
        if (data != null) {
            List<CompCircleGoodList.Data.GoodArticlesItem> list2 = data.goodArticles;
            if (list2 != null) {
                for (CompCircleGoodList.Data.GoodArticlesItem goodArticlesItem : list2) {
                    if (goodArticlesItem != null) {
                        CircleFeedItem circleFeedItem = new CircleFeedItem<>();
                        circleFeedItem.viewType = 1;
                        circleFeedItem.articleId = goodArticlesItem.articleId;
                        long j = goodArticlesItem.publishTime;
                        // Only the first item of a new publish time carries the header time
                        if (j != compoCircleFeatureFragment.lastRefreshTime) {
                            circleFeedItem.headerTime = j;
                        }
                        // The time is stored on the fragment. So if one page ends at time 300 and
                        // the next page starts at 300, that first article gets no header time.
                        compoCircleFeatureFragment.lastRefreshTime = j;
                        // Unlike the attention items, featured items also carry the article url.
                        circleFeedItem.url = goodArticlesItem.url;
                        circleFeedItem.title = goodArticlesItem.title;
                        circleFeedItem.commentScore = goodArticlesItem.commentScore;
                        CompCircleGoodList.Data.GoodArticlesItem.CompUserInfo compUserInfo = goodArticlesItem.compUserInfo;
                        circleFeedItem.avatar = compUserInfo.avatar;
                        circleFeedItem.nickName = compUserInfo.nickName;
                        circleFeedItem.vipStatus = compUserInfo.vipStatus;
                        circleFeedItem.content = goodArticlesItem.content;
                        circleFeedItem.pageView = goodArticlesItem.pageView;
                        circleFeedItem.commentNum = goodArticlesItem.commentNum;
                        arrayList.add(circleFeedItem);
                        CompositionItem compositionItem = new CompositionItem();
                        // The publish time as a decimal string becomes the section title that the
                        // adapter returns.
                        compositionItem.setName(goodArticlesItem.publishTime + "");
                        compositionItem.setPublishTime(goodArticlesItem.publishTime);
                        compoCircleFeatureFragment.pendingItems.add(compositionItem);
                    }
                }
            }
            list.addAll(compoCircleFeatureFragment.presenter.mergeFeedRecords(arrayList));
            compoCircleFeatureFragment.pullView.refresh(list.isEmpty(), false, compCircleGoodList2.hasMore);
            compoCircleFeatureFragment.adapter.setItems(list);
        } else {
            // With no data, the refresh arguments match the error callback's, and items and the
            // adapter stay unchanged.
            compoCircleFeatureFragment.pullView.refresh(list.isEmpty(), true, false);
        }
        // The list state is updated on both branches.
        compoCircleFeatureFragment.updateListState(list);
    }
}
