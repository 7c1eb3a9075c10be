/*
 * Feed ad presenter for the drama pages. It registers its base request under product "feed" and
 * builds two FeedPresenters, one for the list slot and one for the detail slot, each over its own
 * AdRequestWrapper around the same drama context. List views are bound and list events sent
 * through the list presenter, while detail ad views come from the detail presenter.
 */
package com.baidu.mobads.container.nativecpu.feed.ad;

import android.view.View;

import com.baidu.mobads.container.XAdInstanceInfoExt;
import com.baidu.mobads.container.adrequest.BaseAdRequestContext;
import com.baidu.mobads.container.nativecpu.feed.DramaContext;

import java.util.List;

import org.json.JSONObject;

public class FeedAdPresenter extends AdPresenter {

    protected static final String FEED_TYPE = "feed";

    protected static final String LIST_SLOT_ID = "cpu_drama_feed_list";
    protected static final String DETAIL_SLOT_ID = "cpu_drama_feed_detail";

    protected final FeedPresenter listPresenter;
    protected final FeedPresenter detailPresenter;

    public FeedAdPresenter(DramaContext context) {
        super(context);
        // Built after super returns, so these fields are still null while the superclass
        // constructor calls the overridden hooks below.
        listPresenter = createPresenter(context, LIST_SLOT_ID);
        detailPresenter = createPresenter(context, DETAIL_SLOT_ID);
    }

    public View getDetailView(XAdInstanceInfoExt info) {
        return detailPresenter.createView(info);
    }

    public void bindListView(XAdInstanceInfoExt info, View target,
                             List<View> clickViews, List<View> impressionViews) {
        listPresenter.bindView(info, target, clickViews, impressionViews);
    }

    public void dispatchListEvent(String type, XAdInstanceInfoExt info, String point) {
        listPresenter.dispatchEvent(type, info, point);
    }

    @Override
    protected JSONObject buildProdParams() {
        return new JSONObject();
    }

    /**
     * Options for the base request; the per-slot wrappers get their own options in
     * createPresenter, with appConfirmPolicy 3 instead of 1 and no timeout.
     */
    @Override
    protected JSONObject buildRequestParams() {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("isCacheVideo", false);
            requestParams.put("cacheVideoOnlyWifi", false);
            requestParams.put("appConfirmPolicy", 1);
            requestParams.put("timeout", 8000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return requestParams;
    }

    /**
     * Each call makes a fresh options object, so the two slots never share one.
     */
    private FeedPresenter createPresenter(BaseAdRequestContext adRequest,
                                          String slotId) {
        JSONObject extraParams = new JSONObject();
        try {
            extraParams.put("isCacheVideo", false);
            extraParams.put("cacheVideoOnlyWifi", false);
            extraParams.put("appConfirmPolicy", 3);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AdRequestWrapper wrapper = new AdRequestWrapper(adRequest, FEED_TYPE,
                slotId, extraParams);
        return new FeedPresenter(wrapper);
    }

    @Override
    protected String getProd() {
        return FEED_TYPE;
    }
}
