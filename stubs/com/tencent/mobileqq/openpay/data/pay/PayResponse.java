// Stand-in for the QQ wallet SDK (com.tencent.mobileqq.openpay, not served by any registry): the answer to a
// payment. The stand-in's own answers are never paid; only a caller that sets the fields itself
// makes one that is.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    /** 1 when the wallet paid through WeChat Pay instead of QQ. */
    public int payChannel;

    public boolean isPayByWeChat() {
        return payChannel == 1;
    }
}
