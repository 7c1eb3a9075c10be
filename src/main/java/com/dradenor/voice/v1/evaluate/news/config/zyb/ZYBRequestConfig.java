/*
 * Holds the settings for one request in mutable fields, with plain getters and setters and a
 * toString that prints every field. The settings cover timeouts, server flags, identity strings,
 * endpoint URLs, extra headers and parameters, bucket and directory names, and scoring options.
 * Nothing is validated or copied, so the setters keep exactly the reference or value they are
 * given. Most fields are public and can be read or written directly as well as through the
 * accessors.
 */
package com.dradenor.voice.v1.evaluate.news.config.zyb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class ZYBRequestConfig {
    /**
     * Static hook that toString passes to PatchProxy.proxy; when the proxy reports the call as
     * supported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * serverTimeout (60) and connectTimeout (20) have no accessors and are read here only by
     * toString; the uploader's HTTP timeouts come from httpConnectTimeout and httpReadTimeout
     * instead.
     */
    public long serverTimeout = 60;
    public long connectTimeout = 20L;
    public boolean isEnableWSS;
    public boolean testServer = false;
    /**
     * Stays null until setExtraHeaders is called; the uploader checks for null and then adds no
     * extra headers.
     */
    protected Map<String, String> mExtraHeaders;
    protected Map<String, Object> mExtraParams;
    protected String mBosBucket;
    protected String mBosDir;
    protected boolean useWebSocket;
    /**
     * Both HTTP timeouts default to 0, and the uploader uses them only when greater than 0,
     * passing them to HttpURLConnection in milliseconds. For example, 0 keeps the uploader's
     * 120000 ms connect default, while 5000 gives a 5 second limit.
     */
    protected int httpConnectTimeout;
    protected int httpReadTimeout;
    /**
     * Has a setter but no getter, so it is read through the public field or seen in toString.
     */
    public long connectTime;
    /**
     * Defaults to "-1" rather than null, so a config whose uid is never set still prints and
     * returns a non-null id.
     */
    public String mUid = "-1";
    public String mCuid = "";
    public String mEvaluateUrl = "";
    public String mRecognitionUrl = "";
    /**
     * Defaults to false until setSendParamsOnQuery is called.
     */
    protected boolean mSendParamsOnQuery;
    public String mAkString = "";
    public boolean mAgeDetect = false;
    /**
     * Defaults to 0 and is changed only through setRealScore or the public field.
     */
    public int realScore = 0;
    public boolean isSelectV2 = false;
    public boolean isTipsUrl = false;// 是否开启话术自定义变更


    public ZYBRequestConfig() {
    }

    public int getHttpConnectTimeout() {
        return this.httpConnectTimeout;
    }

    public int getHttpReadTimeout() {
        return this.httpReadTimeout;
    }

    public String getBosBucket() {
        return this.mBosBucket;
    }

    public String getBosDir() {
        return this.mBosDir;
    }

    public boolean isUseWebSocket() {
        return this.useWebSocket;
    }

    public String getUid() {
        return this.mUid;
    }

    public String getCuid() {
        return this.mCuid;
    }

    public Map<String, Object> getExtraParams() {
        return this.mExtraParams;
    }

    public Map<String, String> getExtraHeaders() {
        return this.mExtraHeaders;
    }

    public String getEvaluateUrl() {
        return this.mEvaluateUrl;
    }

    public void setEvaluateUrl(String url) {
        this.mEvaluateUrl = url;
    }

    public String getRecognitionUrl() {
        return this.mRecognitionUrl;
    }

    public void setRecognitionUrl(String recognitionUrl) {
        this.mRecognitionUrl = recognitionUrl;
    }

    public boolean isSendParamsOnQuery() {
        return this.mSendParamsOnQuery;
    }

    public String getAkString() {
        return this.mAkString;
    }

    public boolean isAgeDetect() {
        return this.mAgeDetect;
    }

    public void setAgeDetect(boolean ageDetect) {
        this.mAgeDetect = ageDetect;
    }

    public int getRealScore() {
        return realScore;
    }

    public void setRealScore(int reSco) {
        this.realScore = reSco;
    }

    public boolean isSelectV2() {
        return isSelectV2;
    }

    public void setSelectV2(boolean selectV2) {
        isSelectV2 = selectV2;
    }

    public boolean isTipsUrl() {
        return isTipsUrl;
    }

    public void setTipsUrl(boolean tipsUrl) {
        isTipsUrl = tipsUrl;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public void setHttpReadTimeout(int httpReadTimeout) {
        this.httpReadTimeout = httpReadTimeout;
    }

    public void setHttpConnectTimeout(int httpConnectTimeout) {
        this.httpConnectTimeout = httpConnectTimeout;
    }

    public void setBosBucket(String bosBucket) {
        this.mBosBucket = bosBucket;
    }

    public void setBosDir(String bosDir) {
        this.mBosDir = bosDir;
    }

    public void setUseWebSocket(boolean useWebSocket) {
        this.useWebSocket = useWebSocket;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public void setCuid(String cuid) {
        this.mCuid = cuid;
    }

    /**
     * Keeps the caller's map itself, so later changes to that map are seen by getExtraParams.
     */
    public void setExtraParams(Map<String, Object> extraParams) {
        this.mExtraParams = extraParams;
    }

    /**
     * Stores the caller's map itself; the uploader iterates it during connect(), so changes made
     * before then take effect.
     */
    public void setExtraHeaders(Map<String, String> extraHeaders) {
        this.mExtraHeaders = extraHeaders;
    }

    public void setSendParamsOnQuery(boolean sendParamsOnQuery) {
        this.mSendParamsOnQuery = sendParamsOnQuery;
    }

    public void setAkString(String mAkString) {
        this.mAkString = mAkString;
    }

    @Override
    public String toString() {
        // The numeric id and empty argument arrays identify this method to the patch proxy; an
        // unsupported result falls through to the field dump below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54247, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("ZYBRequestConfig{");
            sb.append("serverTimeout=").append(this.serverTimeout);
            sb.append(", connectTimeout=").append(this.connectTimeout);
            sb.append(", isEnableWSS=").append(this.isEnableWSS);
            sb.append(", testServer=").append(this.testServer);
            sb.append(", mExtraHeaders=").append(this.mExtraHeaders);
            sb.append(", mExtraParams=").append(this.mExtraParams);
            sb.append(", mBosBucket='").append(this.mBosBucket).append('\'');
            sb.append(", mBosDir='").append(this.mBosDir).append('\'');
            sb.append(", useWebSocket=").append(this.useWebSocket);
            sb.append(", httpConnectTimeout=").append(this.httpConnectTimeout);
            sb.append(", httpReadTimeout=").append(this.httpReadTimeout);
            sb.append(", connectTime=").append(this.connectTime);
            sb.append(", mUid='").append(this.mUid).append('\'');
            sb.append(", mCuid='").append(this.mCuid).append('\'');
            sb.append(", mEvaluateUrl='").append(this.mEvaluateUrl).append('\'');
            sb.append(", mRecognitionUrl='").append(this.mRecognitionUrl).append('\'');
            sb.append(", mSendParamsOnQuery='").append(this.mSendParamsOnQuery).append('\'');
            sb.append(", mAkString='").append(this.mAkString).append('\'');
            sb.append(", mAgeDetect=").append(this.mAgeDetect);
            sb.append(", realScore=").append(this.realScore);
            sb.append(", isSelectV2=").append(this.isSelectV2);
            sb.append(", isTipsUrl=").append(this.isTipsUrl);
            // These three fields are declared after this method, which is legal for instance
            // fields, and by the time toString can run they already hold their initial values of
            // 0, 500 and 300.
            sb.append(", debugV2=").append(this.debugV2);
            sb.append(", nativeResultWaitTime=").append(this.nativeResultWaitTime);
            sb.append(", nativeTimeout=").append(this.nativeTimeout);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Defaults to 0; within this class it is only printed by toString.
     */
    public int debugV2 = 0;
    public int nativeResultWaitTime = 500;//等待ws 结果，超过这个时间，不管结果如何，立即发给端上
    public int nativeTimeout = 300;//ws 开始连接到结果
}
