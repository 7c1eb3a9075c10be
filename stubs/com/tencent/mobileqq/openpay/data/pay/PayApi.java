// Stand-in for the QQ wallet SDK (com.tencent.mobileqq.openpay, not served by any registry): a payment
// request and its local check.
package com.tencent.mobileqq.openpay.data.pay;

public class PayApi {
    public String appId;
    public String serialNumber;
    public String callbackScheme;
    public String tokenId;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;

    private static boolean present(String s) {
        return s != null && !s.isEmpty();
    }

    /** The fields a payment cannot go without are all given. */
    public boolean checkParams() {
        return present(appId) && present(serialNumber) && present(callbackScheme) && present(tokenId)
                && present(nonce) && timeStamp > 0 && present(bargainorId) && present(sig) && present(sigType);
    }
}
