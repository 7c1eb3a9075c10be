/*
 * Holds the WeChat and QQ app ids in static fields that QqShareHelper reads directly. The
 * singleton's setters write those same statics, so a new id applies everywhere, and each setter
 * returns the instance so calls can be chained.
 */
package com.baidu.homework.share;

/**
 * 分享 AppId 配置
 */
public final class ShareConfig {

    public static String wxAppId = "YOUR_WX_APP_ID";

    public static String qqAppId = "YOUR_QQ_APP_ID";

    /**
     * While false, ShareToast shows its toasts; nothing in this build sets it.
     */
    private boolean initialized;

    public static final class SingletonHolder {
        public static final ShareConfig instance = new ShareConfig();
    }

    public static ShareConfig getInstance() {
        return SingletonHolder.instance;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public ShareConfig setQqAppId(String appId) {
        qqAppId = appId;
        return this;
    }

    public ShareConfig setWechatAppId(String appId) {
        wxAppId = appId;
        return this;
    }

}
