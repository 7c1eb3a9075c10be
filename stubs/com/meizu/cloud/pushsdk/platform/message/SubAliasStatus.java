// Stand-in for the push SDK (com.meizu.cloud.pushsdk, not served by any registry): the outcome of a
// push request.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
