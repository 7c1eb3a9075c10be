/*
 * Presents one shared ad request context under its own product, placement id and request options,
 * so several presenters can reuse one underlying request. Context, activity, container, app id and
 * secondary id come from the wrapped request. Size is reported as 0, and no instance or response
 * info is held. Events go through a DelegatingEventDispatcher that forwards them to the wrapped
 * request and marks dispatched event data with adType "feed".
 */
package com.baidu.mobads.container.nativecpu.feed.ad;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.baidu.mobads.container.adrequest.AdInstanceInfo;
import com.baidu.mobads.container.adrequest.AdRequestContext;
import com.baidu.mobads.container.adrequest.AdResponseInfo;
import com.baidu.mobads.container.adrequest.BaseAdRequestContext;
import com.baidu.mobads.container.util.EventDispatcher;

import org.json.JSONObject;

/**
 * AdRequest 包裹类
 */
public class AdRequestWrapper implements AdRequestContext {

    private final AdRequestContext wrapped;

    private final String prod;

    private final String adPlaceId;
    private final JSONObject extraParams;
    private final DelegatingEventDispatcher dispatcher;

    public AdRequestWrapper(BaseAdRequestContext request, String prod,
                            String adPlaceId, JSONObject extraParams) {
        this.wrapped = request;
        this.prod = prod;
        this.adPlaceId = adPlaceId;
        this.extraParams = extraParams;
        // Distribute the event through the delegator.
        this.dispatcher = new DelegatingEventDispatcher();
        // The wrapped request doubles as the event dispatcher, so listeners added through this
        // wrapper land on the shared request.
        dispatcher.setDelegate(request);
    }
    @Override
    public Context getContext() {
        return wrapped.getContext();
    }

    @Override
    public Activity getActivity() {
        return wrapped.getActivity();
    }

    @Override
    public void setActivity(Activity activity) {
        wrapped.setActivity(activity);
    }

    @Override
    public RelativeLayout getContainerLayout() {
        return wrapped.getContainerLayout();
    }

    /**
     * Returns the very options object given to the constructor, so later changes to it show up
     * here.
     */
    @Override
    public JSONObject getRequestOptions() {
        return extraParams;
    }

    /**
     * Width and height are fixed at 0.
     */
    @Override
    public int getAdWidth() {
        return 0;
    }

    @Override
    public int getAdHeight() {
        return 0;
    }

    @Override
    public AdInstanceInfo getAdInstanceInfo() {
        return null;
    }

    @Override
    public AdResponseInfo getAdResponseInfo() {
        return null;
    }

    @Override
    public EventDispatcher getEventDispatcher() {
        return this.dispatcher;
    }

    @Override
    public String getProd() {
        return this.prod;
    }

    @Override
    public String getAdPlaceId() {
        return this.adPlaceId;
    }

    @Override
    public String getAppId() {
        return wrapped.getAppId();
    }

    @Override
    public String getSecondaryId() {
        return wrapped.getSecondaryId();
    }
}
