// Stand-in for the QQ wallet SDK (com.tencent.mobileqq.openpay, not served by any registry): the answer to a
// request.
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    public static final int RET_OK = 0;

    public int retCode;
    public String retMsg = "";
    public String apiName = "";

    public boolean isSuccess() {
        return retCode == RET_OK;
    }
}
