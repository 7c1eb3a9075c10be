// Stand-in for the Baidu OAuth SDK (com.baidu.oauth.sdkbqt, not served by any registry): the sign-in
// flow's callback types.
package com.baidu.oauth.sdkbqt.auth;

public class i {
    /** Holds the sign-in screen while the flow runs. */
    public interface j {
    }

    /** Told when the sign-in screen closes. */
    public interface f_2 {
    }
}
