/*
 * Landing page callback that opens the resulting ad's landing page through LandingPageOpener,
 * passing the owner presenter, true, and the owner's getShouBaiLpFlag for this ad and container.
 */
package com.baidu.mobads.container.nativecpu.feed.ad;

import com.baidu.mobads.container.components.landing.LandingPageOpener;
import com.baidu.mobads.container.landing.LandingPageHelper;

public class ShouBaiLpListener implements LandingPageHelper.Callback {

    final FeedPresenter owner;

        ShouBaiLpListener(FeedPresenter thisr) {
            this.owner = thisr;
        }

        @Override
        public void onResult(com.baidu.mobads.container.adrequest.AdInstanceInfo adInstance,
                      Boolean bool,
                      Boolean bool2) {
            // The first Boolean is ignored; the second is unboxed, so it must not be null.
            new LandingPageOpener().open(this.owner,
                    adInstance,
                    true,
                    this.owner.getShouBaiLpFlag(this.owner.mAdContainerCxt,
                            adInstance),
                    bool2.booleanValue());
        }
}
