/*
 * Base for ad presenters that each own one ProdAdRequestInfo built for the drama context. The
 * constructor fixes the setup order: app id, then a request with a RelativeLayout container, the
 * product handler from buildProdParams, event forwarding keyed by getProd, and finally load and
 * request parameters. Those hooks run inside the superclass constructor, so subclass overrides
 * must not rely on their own instance fields, which are still unset at that point.
 */
package com.baidu.mobads.container.nativecpu.feed.ad;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.baidu.mobads.container.adrequest.ProdAdRequestInfo;
import com.baidu.mobads.container.nativecpu.feed.DramaContext;
import com.baidu.mobads.container.util.SimpleAdEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdPresenter {

    protected String appId;
    protected ProdAdRequestInfo requestInfo;

    public AdPresenter(DramaContext context) {
        this.appId = context.getAppId();
        this.requestInfo = new ProdAdRequestInfo(context.appContext);
        requestInfo.setAdContainer(new RelativeLayout(context.appContext));
        requestInfo.createProdHandler(buildProdParams());
        this.addEventListeners(getProd(), context);
        requestInfo.setRequestParameter(buildLoadParams(), buildRequestParams());
    }

    /**
     * Skips empty bidding data. Otherwise it hands the data to the request under the key
     * bidding_data, as a server-bidding onHandleEvent call built by buildAdUrl.
     */
    protected void reportBiddingData(String biddingData) {
        if (TextUtils.isEmpty(biddingData)) {
            return;
        }
        Map<String,Object> bindingData = new HashMap<>();
        bindingData.put("bidding_data", biddingData);
        JSONObject adMsgObject = new JSONObject();
        try {
            adMsgObject.put("event_type", "server_bidding");
            adMsgObject.put("msg", "load_bidding_data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestInfo.onAdTaskProcess(buildAdUrl("onHandleEvent", adMsgObject),
                bindingData);
    }

    protected abstract JSONObject buildProdParams();

    protected JSONObject buildLoadParams() {
        return new JSONObject();
    }

    protected JSONObject buildRequestParams() {
        return new JSONObject();
    }

    protected abstract String getProd();

    /**
     * Wraps the event type with a one-entry data map holding adType and dispatches it on the given
     * context.
     */
    void dispatchAdEvent(String type, String adType, DramaContext extListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("adType", adType);
        extListener.dispatchEvent(new SimpleAdEvent(type, map));
    }

    private void addEventListeners(String adType, DramaContext listener) {
        AdEventForwarder wrapper = new AdEventForwarder(this, adType, listener);
        this.requestInfo.addEventListener("AdUserClick", wrapper);
        this.requestInfo.addEventListener("AdImpression", wrapper);
        this.requestInfo.addEventListener("AdExposureFailed", wrapper);
        this.requestInfo.addEventListener("AdStarted", wrapper);
    }

    protected String buildAdUrl(String methodName, JSONObject data) {
        try {
            if (data == null) {
                data = new JSONObject();
            }
            return "bdsdk://" + methodName + "?jsonObj=" + Uri.encode(data.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
