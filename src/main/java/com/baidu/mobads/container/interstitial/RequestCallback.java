/*
 * Click dispatch callback that hands each dispatched request to a new AdClickHandler bound to the
 * controller.
 */
package com.baidu.mobads.container.interstitial;

import com.baidu.mobads.container.adrequest.AdRequestInfo;
import com.baidu.mobads.container.click.ClickDispatcher;
import com.baidu.mobads.container.components.handler.AdClickHandler;

public class RequestCallback implements ClickDispatcher.Callback {

    final AdContainerController owner;

    RequestCallback(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void onDispatch(AdRequestInfo requestParameters, Boolean isBreak, Boolean isReady) {
        AdClickHandler request = new AdClickHandler(owner);
        // The isBreak argument is not passed on; the landing page flag is computed from the
        // controller's context and this request.
        request.handleClick(owner, requestParameters, true,
                owner.getShouBaiLpFlag(owner.mAdContainerCxt, requestParameters), isReady);
    }
}
