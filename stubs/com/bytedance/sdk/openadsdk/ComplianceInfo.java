// Stand-in for the ad network SDK (com.bytedance.sdk.openadsdk, not served by any registry): the app
// details an app ad must show.
package com.bytedance.sdk.openadsdk;

public interface ComplianceInfo {
    String getAppName();

    String getAppVersion();

    String getDeveloperName();

    String getFunctionDescUrl();

    String getPermissionUrl();

    String getPrivacyUrl();
}
