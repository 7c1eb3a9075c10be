// Stand-in for the JD Pay SDK (com.jdpaysdk, not served by any registry): there is no JD wallet
// here, so the checkout is never opened and no payment happens.
package com.jdpaysdk.author;

import android.app.Activity;

public class JDPayAuthor {
    public void author(Activity activity, String orderId, String merchant, String account, String signData,
                       String extraInfo) {
    }
}
