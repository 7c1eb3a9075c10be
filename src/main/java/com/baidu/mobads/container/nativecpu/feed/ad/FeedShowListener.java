/*
 * Show callback for one feed ad view that forwards to the owner's handleFeedShow, but only when
 * the view still reports itself as showing at the moment the callback fires.
 */
package com.baidu.mobads.container.nativecpu.feed.ad;

import com.component.feed.FeedAdView;

public class FeedShowListener extends FeedAdView.ShowListener {
    final FeedAdView feedAd;
    final com.baidu.mobads.container.adrequest.AdInstanceInfo adInstance;
    final FeedPresenter owner;

    FeedShowListener(FeedPresenter thisr,
                     FeedAdView adVar,
                     com.baidu.mobads.container.adrequest.AdInstanceInfo adInstance2) {
        this.owner = thisr;
        this.feedAd = adVar;
        this.adInstance = adInstance2;
    }

    @Override
    public void onShow() {
        if (this.feedAd.isShowing()) {
            this.owner.handleFeedShow(this.feedAd, this.adInstance);
        }
    }
}
