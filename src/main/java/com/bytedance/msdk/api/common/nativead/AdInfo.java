/*
 * Mutable holder for the raw data behind one ad: title, ID, type, return time, landing page,
 * request headers, placement ID, package name and an extras map. Each field has a plain getter and
 * setter with no checks, so any field may be null, or 0 for timestamp, until it is set.
 */
package com.bytedance.msdk.api.common.nativead;

import java.util.Map;

/**
 * 声明广告数据关联
 */
public class AdInfo {

    /**
     * @return 广告的标题
     */
    public String getAdTitle() {
        return adTitle;
    }

    /**
     * @param adTitle 广告的标题
     */
    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    private String adTitle;


    /**
     * @return 广告ID
     */
    public String getAdId() {
        return adId;
    }

    /**
     * @param adId 广告ID
     */
    public void setAdId(String adId) {
        this.adId = adId;
    }

    private String adId;

    /**
     * @return 广告类型
     */
    public String getAdType() {
        return adType;
    }

    /**
     * @param adType 广告类型
     */
    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * adType is a String here, unlike the int type codes used by AdSettings.
     */
    private String adType;

    /**
     * @return 广告返回时间
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp 广告返回时间
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * A long with no unit enforced here; it is 0 until setTimestamp is called.
     */
    private long timestamp;

    /**
     * @return 落地页地址
     */
    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * @param sourceUrl 落地页地址
     */
    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    private String sourceUrl;

    /**
     * @return 请求头
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * @param headers 请求头
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * setHeaders stores the caller's map reference, so later changes to that map show through
     * getHeaders.
     */
    private Map<String, String> headers;

    /**
     * @return 广告位ID
     */
    public String getPlacementId() {
        return placementId;
    }

    /**
     * @param placementId 广告位ID
     */
    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    private String placementId;

    /**
     * @return 包名
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * @param packageName 包名
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private String packageName;

    /**
     * 扩展参数
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    /**
     * Like headers, the map is kept by reference, not copied, and stays null until setExtras is
     * called.
     */
    private Map<String, Object> extras;

}
