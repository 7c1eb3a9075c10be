package com.baidu.homework.share;

/**
 * 分享 AppId 配置
 */
public final class ShareConfig {

    public static String wxAppId = "YOUR_WX_APP_ID";

    /**
     * These are mutable statics. initTencent reads qqAppId on every call, so it must be set before
     * sharing.
     */
    public static String qqAppId = "YOUR_QQ_APP_ID";

    public static final class SingletonHolder {
        public static final ShareConfig instance = new ShareConfig();
    }

}
