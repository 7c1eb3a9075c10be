/*
 * Carries the per-call parameters of one ad load, which AdxInputBuilder reads through the getters.
 * Only Builder assigns the fields. It starts every string empty, position at -1 and the lists
 * empty, and build copies the values into a new AdRequest. URLs are collected through addUrl and
 * addUrls into one list, which becomes getUrls, and its first entry becomes url.
 */
package com.syronix.imp;

import android.os.Bundle;

import com.baidu.homework.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    /**
     * Holds the first collected URL, or is empty when no URLs were added.
     */
    private String url;

    /**
     * Set from the builder's extraUrls, the list that addUrl and addUrls fill. The list is
     * assigned, not copied, so later addUrl calls on the same builder also change this request.
     */
    private List<String> urls;

    /**
     * AdxInputBuilder sends this value in two separate argument slots of the input.
     */
    private String adSlotId;

    private String sourceId;

    private String channel;

    private String campaign;

    private String creative;

    private String deviceId;

    private int maxCount;

    /**
     * Sent to the ADX input as 1 when true and 0 when false.
     */
    private boolean testMode;

    private String extra;

    private List<String> extraUrls;

    private Bundle bundle;

    /**
     * A value of -1 means unset, and AdxInputBuilder then sends config.getAppVersionCode() in its
     * place.
     */
    private int position;

    /**
     * When empty, AdxInputBuilder sends config.getUserId() in its place.
     */
    private String keyword;

    private String pageId;
    private String label;
    private String category;
    private String title;

    private String viewType;

    private int layout;

    private String sessionId;

    private String traceId;

    private String tag;

    public String getAdSlotId() {
        return adSlotId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getChannel() {
        return channel;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getCreative() {
        return creative;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public String getExtra() {
        return extra;
    }

    public List<String> getUrls() {
        return urls;
    }

    public int getPosition() {
        return position;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPageId() {
        return pageId;
    }

    public String getLabel() {
        return label;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getViewType() {
        return viewType;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Every default is non-null, so a request built with no setters has empty strings, position -1
     * and empty lists rather than nulls. The setters store whatever they are given, null included.
     */
    public static class Builder {
        private String url = "";
        private String adSlotId = "";
        private String sourceId = "";
        private String channel = "";
        private String campaign = "";
        private String creative = "";
        private String deviceId = "";
        private int maxCount = 8;
        private boolean testMode = false;
        private String extra = "";
        private List<String> urls = new ArrayList<>();
        private List<String> extraUrls = new ArrayList<>();
        private Bundle bundle = new Bundle();
        private int position = -1;
        private String keyword = "";
        private String pageId = "";
        private String label = "";
        private String category = "";
        private String title = "";
        private String viewType = "";
        private int layout = 0;
        private String sessionId = "";
        private String traceId = "";
        private String tag = "";

        /**
         * Skips any URL that StringUtils.isEmpty rejects, so the list holds only non-empty single
         * additions.
         */
        public Builder addUrl(String url){
            if(!StringUtils.isEmpty(url)){
                extraUrls.add(url);
            }
            return this;
        }

        /**
         * Unlike addUrl, this adds entries without checking each one. Empty items can therefore
         * enter the list, and AdxInputBuilder.joinUrls skips them when it builds the input string.
         * Order is kept and duplicates stay.
         */
        public Builder addUrls(List<String> urls){
            if(urls == null || urls.isEmpty()){
                return this;
            }
            extraUrls.addAll(urls);
            return this;
        }


        public Builder setAdSlotId(String adSlotId) {
            this.adSlotId = adSlotId;
            return this;
        }

        public Builder setSourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setCampaign(String campaign) {
            this.campaign = campaign;
            return this;
        }

        public Builder setCreative(String creative) {
            this.creative = creative;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }
        public Builder setCategory(String category){
            this.category = category;
            return this;
        }

        public Builder setLabel(String label){
            this.label = label;
            return this;
        }

        public Builder setPageId(String pageId){
            this.pageId = pageId;
            return this;
        }

        public Builder setKeyword(String keyword){
            this.keyword = keyword;
            return this;
        }

        public Builder setViewType(String viewType){
            this.viewType = viewType;
            return this;
        }

        public Builder setTag(String tag){
            this.tag = tag;
            return this;
        }

        /**
         * Each call returns a new AdRequest, but the URL list and the Bundle are shared with the
         * builder and with any other request it built.
         */
        public AdRequest build() {
            AdRequest obj = new AdRequest();
            // With URLs "a" then "b" added, url becomes "a"; with none added, it is empty.
            obj.url = extraUrls.isEmpty()?"":extraUrls.get(0);
            obj.urls = extraUrls;
            obj.adSlotId = adSlotId;
            obj.sourceId = sourceId;
            obj.channel = channel;
            obj.campaign = campaign;
            obj.creative = creative;
            obj.deviceId = deviceId;
            obj.maxCount = maxCount;
            obj.testMode = testMode;
            obj.extra = extra;
            obj.extraUrls = urls;
            obj.bundle = bundle;
            obj.title = title;
            obj.category = category;
            obj.position = position;
            obj.label = label;
            obj.pageId = pageId;
            obj.keyword = keyword;
            obj.viewType = viewType;
            obj.layout = layout;
            obj.sessionId = sessionId;
            obj.traceId = traceId;
            obj.tag = tag;
            return obj;
        }
    }
}
