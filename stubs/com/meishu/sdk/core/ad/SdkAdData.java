// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): what a loaded ad
// tells of its source.
package com.meishu.sdk.core.ad;

public interface SdkAdData {
    String getSdkName();
}
